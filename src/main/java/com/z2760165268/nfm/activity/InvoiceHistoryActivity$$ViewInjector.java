/*
 * Binds the invoice history screen's five views to their fields by resource id, and clears them
 * again on reset; inject runs when the activity calls ButterKnife.inject, and reset nulls every
 * field that inject set.
 */
package com.z2760165268.nfm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class InvoiceHistoryActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.InvoiceHistoryActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is looked up as required, so a layout lacking any of these ids fails at injection.
   * The list's field recycleView is filled from the recyclerView id.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recyclerView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.linearState, "field 'linearState'");
    target.linearState = finder.castView(view, R.id.linearState, "field 'linearState'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.recycleView = null;
    target.linearState = null;
    target.refresh_layout = null;
  }
}
