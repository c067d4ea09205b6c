/*
 * Binds five views of ManagerShouQuanActivity to its fields through ButterKnife. inject finds and
 * casts each one from the source, and reset sets the same fields back to null. The field
 * recycleView takes the view whose id is recyclerview.
 */
package com.z2760165268.nfm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class ManagerShouQuanActivity$$ViewInjector<T extends ManagerShouQuanActivity> implements ButterKnife.Injector<T> {
  /**
   * Every view is looked up as required, so a missing id or a view of the wrong type stops
   * injection with a ButterKnife error naming the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvLicense, "field 'tvLicense'");
    target.tvLicense = finder.castView(view, R.id.tvLicense, "field 'tvLicense'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recyclerview, "field 'recycleView'");
  }

  @Override public void reset(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvLicense = null;
    target.recycleView = null;
  }
}
