/*
 * Binds the title, detail and container views of a search result row into its holder by id,
 * casting each to its field type; reset nulls them.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SearchResultAdapter$SearchResultHolder$$ViewInjector<T extends com.z2760165268.nfm.adapter.SearchResultAdapter.SearchResultHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id fails here with an exception naming the field, before the holder is used.
    view = finder.findRequiredView(source, R.id.tvTitleAddress, "field 'tvTitleAddress'");
    target.tvTitleAddress = finder.castView(view, R.id.tvTitleAddress, "field 'tvTitleAddress'");
    view = finder.findRequiredView(source, R.id.tvDetailAddress, "field 'tvDetailAddress'");
    target.tvDetailAddress = finder.castView(view, R.id.tvDetailAddress, "field 'tvDetailAddress'");
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
  }

  /**
   * Clears the three view references set by inject.
   */
  @Override public void reset(T target) {
    target.tvTitleAddress = null;
    target.tvDetailAddress = null;
    target.linearItem = null;
  }
}
