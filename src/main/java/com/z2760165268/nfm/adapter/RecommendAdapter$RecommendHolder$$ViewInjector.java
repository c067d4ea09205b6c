/*
 * Binds the six row views of a recommendation holder. For each field it looks the view up by id in
 * the source, casts it to the field's type and stores it on the target; reset clears the same
 * fields.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class RecommendAdapter$RecommendHolder$$ViewInjector<T extends com.z2760165268.nfm.adapter.RecommendAdapter.RecommendHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is used only in the exception ButterKnife raises when the id is
    // not in the inflated row. A layout lacking this id therefore fails at bind time, not later as
    // a null view.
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
   * Nulling every field drops the holder's references to the row views set by inject.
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
