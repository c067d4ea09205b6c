/*
 * Binds WalletActivity's title, back button, map view and app bar layout by id, and nulls them in
 * reset. Each lookup throws an exception naming the field if the id is missing or the view has
 * another type, so the layout must keep all four.
 */
package com.z2760165268.nfm.activity;

import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.z2760165268.nfm.R;

public class WalletActivity$$ViewInjector<T extends WalletActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.appLayout, "field 'appLayout'");
    target.appLayout = (AppBarLayout) finder.castView(view, R.id.appLayout, "field 'appLayout'");
  }

  /**
   * Clears the four references that inject set, so the activity stops holding its views.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.mapView = null;
    target.appLayout = null;
  }
}
