/*
 * Binds WuGanActivity's back image, title, right-hand text, ViewPager and clickable RelativeLayout
 * to its fields by id, and clears them again. Each lookup goes through findRequiredView, which
 * raises an error naming the quoted field when the id is absent. castView then converts the view
 * to the field's type, and reset nulls all five fields so that inject can bind them afresh.
 */
package com.z2760165268.nfm.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class WuGanActivity$$ViewInjector<T extends WuGanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.relativeWuGan, "field 'relativeWuGan'");
    target.relativeWuGan = finder.castView(view, R.id.relativeWuGan, "field 'relativeWuGan'");
  }

  /**
   * Leaves the target holding no view references.
   */
  @Override public void reset(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.viewpager = null;
    target.relativeWuGan = null;
  }
}
