/*
 * Binds the three views of a search history row into its holder, looking each up by id and casting
 * it to its field type; reset nulls those fields again.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SearchHistoryAdapter$SearchHistoryHolder$$ViewInjector<T extends com.z2760165268.nfm.adapter.SearchHistoryAdapter.SearchHistoryHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this field description if the row layout lacks the id.
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvDelete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tvDelete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
  }

  /**
   * Drops the three view references set by inject.
   */
  @Override public void reset(T target) {
    target.tvContent = null;
    target.tvDelete = null;
    target.linearItem = null;
  }
}
