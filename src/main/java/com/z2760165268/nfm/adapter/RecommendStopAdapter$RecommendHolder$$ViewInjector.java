/*
 * Looks up the six views of a recommendation row by id and casts each to the type of its holder
 * field. The tagged strings name the field in any failure, and reset sets all six fields back to
 * null.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RecommendStopAdapter$RecommendHolder$$ViewInjector<T extends com.z2760165268.nfm.adapter.RecommendStopAdapter.RecommendHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming this field, when the row layout lacks the id. castView
    // throws when the view found is not of the field's type.
    view = finder.findRequiredView(source, R.id.tvPlaceName, "field 'tvPlaceName'");
    target.tvPlaceName = finder.castView(view, R.id.tvPlaceName, "field 'tvPlaceName'");
    view = finder.findRequiredView(source, R.id.tvDistance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tvDistance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tvAddressName, "field 'tvAddressName'");
    target.tvAddressName = finder.castView(view, R.id.tvAddressName, "field 'tvAddressName'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tvNum, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.imgNavigation, "field 'imgNavigation'");
    target.imgNavigation = finder.castView(view, R.id.imgNavigation, "field 'imgNavigation'");
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
  }

  /**
   * Clears the six view references that inject assigned, so the holder no longer points at the
   * row.
   */
  @Override public void reset(T target) {
    target.tvPlaceName = null;
    target.tvDistance = null;
    target.tvAddressName = null;
    target.tvNum = null;
    target.imgNavigation = null;
    target.linearItem = null;
  }
}
