/*
 * Binds the eight views of a CouponExpiredAdapter row holder and clears them again. inject looks
 * up each id through the ButterKnife Finder, which fails when a required view is missing, then
 * casts the view to the field's declared type. The ids match those of the CouponAdapter holder, so
 * both adapters can share one row layout.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class CouponExpiredAdapter$CouponHolder$$ViewInjector<T extends CouponExpiredAdapter.CouponHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.linearBeijing, "field 'linearBeijing'");
    target.linearBeijing = finder.castView(view, R.id.linearBeijing, "field 'linearBeijing'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.imgRight, "field 'imgRight'");
    target.imgRight = finder.castView(view, R.id.imgRight, "field 'imgRight'");
    view = finder.findRequiredView(source, R.id.linearContent, "field 'linearContent'");
    target.linearContent = finder.castView(view, R.id.linearContent, "field 'linearContent'");
    // tvMiandan is the label the adapter shows in place of the money block for type 3 coupons.
    view = finder.findRequiredView(source, R.id.tvMiandan, "field 'tvMiandan'");
    target.tvMiandan = finder.castView(view, R.id.tvMiandan, "field 'tvMiandan'");
  }

  /**
   * reset sets each of the eight fields back to null so the holder drops its references to the row
   * views until it is injected again.
   */
  @Override public void reset(T target) {
    target.tvMoney = null;
    target.linearBeijing = null;
    target.tvContent = null;
    target.tvType = null;
    target.tvTime = null;
    target.imgRight = null;
    target.linearContent = null;
    target.tvMiandan = null;
  }
}
