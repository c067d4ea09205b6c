/*
 * Binds TealMeActivity's title, back icon and version label to layout views. It stops with an
 * error naming the field if a view is missing or of the wrong type, and nulls all three on reset.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class TealMeActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.TealMeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    // The field tv_version is looked up under the id tealme_tv_version, so the field and id names
    // differ here.
    target.tv_version = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tealme_tv_version, "field 'tv_version'"), R.id.tealme_tv_version, "field 'tv_version'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.tv_version = null;
  }
}
