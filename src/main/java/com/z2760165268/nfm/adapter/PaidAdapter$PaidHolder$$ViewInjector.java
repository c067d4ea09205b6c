/*
 * Binds the eight views of a paid-order row into the matching PaidHolder fields, and clears them
 * again. inject looks up each id under source through the finder, then casts the view with
 * castView to the field's type. reset sets the same fields back to null, so the holder no longer
 * refers to the views.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class PaidAdapter$PaidHolder$$ViewInjector<T extends com.z2760165268.nfm.adapter.PaidAdapter.PaidHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast. The description string is what the finder reports if the
    // view is absent or of the wrong type.
    view = finder.findRequiredView(source, R.id.imgState, "field 'imgState'");
    target.imgState = finder.castView(view, R.id.imgState, "field 'imgState'");
    view = finder.findRequiredView(source, R.id.imgPay, "field 'imgPay'");
    target.imgPay = finder.castView(view, R.id.imgPay, "field 'imgPay'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tvPlace, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tvPlace, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.tvLicense, "field 'tvLicense'");
    target.tvLicense = finder.castView(view, R.id.tvLicense, "field 'tvLicense'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.textMoney, "field 'textMoney'");
    target.textMoney = finder.castView(view, R.id.textMoney, "field 'textMoney'");
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
  }

  /**
   * Must cover the same fields that inject sets, so a field added to one needs adding to the
   * other.
   */
  @Override public void reset(T target) {
    target.imgState = null;
    target.imgPay = null;
    target.tvCode = null;
    target.tvPlace = null;
    target.tvLicense = null;
    target.tvTime = null;
    target.textMoney = null;
    target.linearItem = null;
  }
}
