/*
 * Binds PayActivity's city title, back image and Baidu MapView by id in inject, failing with the
 * quoted field name when one is missing or of the wrong type. reset clears all three, which
 * PayActivity's onDestroy triggers through ButterKnife.reset.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.z2760165268.nfm.R;

public class PayActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.PayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCityTitle, "field 'tvCityTitle'");
    target.tvCityTitle = finder.castView(view, R.id.tvCityTitle, "field 'tvCityTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
  }

  @Override public void reset(T target) {
    target.tvCityTitle = null;
    target.imgBack = null;
    target.mapView = null;
  }
}
