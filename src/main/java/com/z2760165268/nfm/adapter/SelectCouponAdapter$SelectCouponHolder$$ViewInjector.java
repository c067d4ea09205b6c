/*
 * Copies the twelve views of a coupon row into the matching fields of a
 * SelectCouponAdapter.SelectCouponHolder, and clears those fields again. inject looks up each view
 * in source by its resource id through the ButterKnife Finder, then casts it to the field's
 * declared type. The quoted field name is used only in the error raised when a view is absent or
 * has the wrong type. reset sets the same twelve fields back to null, so inject and reset always
 * cover the same set of views.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class SelectCouponAdapter$SelectCouponHolder$$ViewInjector<T extends com.z2760165268.nfm.adapter.SelectCouponAdapter.SelectCouponHolder> implements ButterKnife.Injector<T> {
  /**
   * Reached from the holder's constructor through ButterKnife.inject. Every lookup is required, so
   * a row layout that lacks any of these ids fails here at once instead of leaving a null field to
   * fail later during binding.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast target is the declared type of each field, so linearItem must be a LinearLayout and
    // relativeCheck a RelativeLayout in the row layout.
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
    view = finder.findRequiredView(source, R.id.imgBeijing, "field 'imgBeijing'");
    target.imgBeijing = finder.castView(view, R.id.imgBeijing, "field 'imgBeijing'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.imgCheck, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.imgCheck, "field 'imgCheck'");
    view = finder.findRequiredView(source, R.id.linearManJian, "field 'linearManJian'");
    target.linearManJian = finder.castView(view, R.id.linearManJian, "field 'linearManJian'");
    view = finder.findRequiredView(source, R.id.tvReson, "field 'tvReson'");
    target.tvReson = finder.castView(view, R.id.tvReson, "field 'tvReson'");
    view = finder.findRequiredView(source, R.id.relativeCheck, "field 'relativeCheck'");
    target.relativeCheck = finder.castView(view, R.id.relativeCheck, "field 'relativeCheck'");
    view = finder.findRequiredView(source, R.id.tvMiandan, "field 'tvMiandan'");
    target.tvMiandan = finder.castView(view, R.id.tvMiandan, "field 'tvMiandan'");
    view = finder.findRequiredView(source, R.id.linearContent, "field 'linearContent'");
    target.linearContent = finder.castView(view, R.id.linearContent, "field 'linearContent'");
  }

  /**
   * Drops every view reference set by inject, in the same order, so the holder no longer points at
   * the row's views.
   */
  @Override public void reset(T target) {
    target.linearItem = null;
    target.imgBeijing = null;
    target.tvMoney = null;
    target.tvContent = null;
    target.tvType = null;
    target.tvTime = null;
    target.imgCheck = null;
    target.linearManJian = null;
    target.tvReson = null;
    target.relativeCheck = null;
    target.tvMiandan = null;
    target.linearContent = null;
  }
}
