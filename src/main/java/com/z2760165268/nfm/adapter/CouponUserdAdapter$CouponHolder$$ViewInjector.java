/*
 * Binds each of CouponHolder's eight view fields to the view with the matching id inside a row,
 * and clears them again in reset. inject looks up every id under source through the finder, which
 * fails with the quoted field description when an id is absent. It then casts the found view to
 * the field's declared type. The ids here must stay in step with the @InjectView fields in
 * CouponUserdAdapter and with the ids in the coupon_adapter_item layout.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class CouponUserdAdapter$CouponHolder$$ViewInjector<T extends CouponUserdAdapter.CouponHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.tvMiandan, "field 'tvMiandan'");
    target.tvMiandan = finder.castView(view, R.id.tvMiandan, "field 'tvMiandan'");
  }

  /**
   * Sets every field bound in inject back to null so the holder drops its view references; a field
   * added to inject needs a matching line here.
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
