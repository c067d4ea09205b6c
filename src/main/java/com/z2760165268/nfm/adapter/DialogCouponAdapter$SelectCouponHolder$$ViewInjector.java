/*
 * Binds the eight view fields of SelectCouponHolder to views found by id in a row, and clears them
 * in reset. For each field, inject asks the finder for the required view under source, which fails
 * with the quoted field description if the id is missing. It then casts that view to the field's
 * type. The ids must match both the @InjectView fields of DialogCouponAdapter and the ids in the
 * dialog_adapter_item layout.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class DialogCouponAdapter$SelectCouponHolder$$ViewInjector<T extends DialogCouponAdapter.SelectCouponHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tvMiandan, "field 'tvMiandan'");
    target.tvMiandan = finder.castView(view, R.id.tvMiandan, "field 'tvMiandan'");
    view = finder.findRequiredView(source, R.id.linearContent, "field 'linearContent'");
    target.linearContent = finder.castView(view, R.id.linearContent, "field 'linearContent'");
  }

  /**
   * Nulls exactly the fields that inject assigns; both lists need to change together when a field
   * is added or removed.
   */
  @Override public void reset(T target) {
    target.linearItem = null;
    target.imgBeijing = null;
    target.tvMoney = null;
    target.tvContent = null;
    target.tvType = null;
    target.tvTime = null;
    target.tvMiandan = null;
    target.linearContent = null;
  }
}
