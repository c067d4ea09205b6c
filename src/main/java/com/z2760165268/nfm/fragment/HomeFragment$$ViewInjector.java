/*
 * Binds the ten view fields of a HomeFragment to their views, and clears them again, as the
 * ButterKnife injector for that class. inject looks up each view by id in the source and casts it
 * into the matching field of the target. reset sets the same fields back to null, so the two
 * methods must name the same fields.
 */
package com.z2760165268.nfm.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class HomeFragment$$ViewInjector<T extends com.z2760165268.nfm.fragment.HomeFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids throws
   * here instead of leaving the field null. The quoted text names the field in that error.
   * castView turns the found View into the field's declared type, such as MapView or ScrollView.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.srcollBanner, "field 'srcollBanner'");
    target.srcollBanner = finder.castView(view, R.id.srcollBanner, "field 'srcollBanner'");
    view = finder.findRequiredView(source, R.id.tvPay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tvPay, "field 'tvPay'");
    view = finder.findRequiredView(source, R.id.tvCityTitle, "field 'tvCityTitle'");
    target.tvCityTitle = finder.castView(view, R.id.tvCityTitle, "field 'tvCityTitle'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.linearQuestion, "field 'linearQuestion'");
    target.linearQuestion = finder.castView(view, R.id.linearQuestion, "field 'linearQuestion'");
    view = finder.findRequiredView(source, R.id.linearMoney, "field 'linearMoney'");
    target.linearMoney = finder.castView(view, R.id.linearMoney, "field 'linearMoney'");
    view = finder.findRequiredView(source, R.id.linearLitle, "field 'linearLitle'");
    target.linearLitle = finder.castView(view, R.id.linearLitle, "field 'linearLitle'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.linearSearch, "field 'linearSearch'");
    target.linearSearch = finder.castView(view, R.id.linearSearch, "field 'linearSearch'");
  }

  /**
   * HomeFragment.onDestroyView reaches this through ButterKnife.reset. It drops every injected
   * reference, so the fragment keeps nothing from the destroyed view hierarchy until the next
   * inject.
   */
  @Override public void reset(T target) {
    target.gridview = null;
    target.srcollBanner = null;
    target.tvPay = null;
    target.tvCityTitle = null;
    target.mapView = null;
    target.linearQuestion = null;
    target.linearMoney = null;
    target.linearLitle = null;
    target.scrollView = null;
    target.linearSearch = null;
  }
}
