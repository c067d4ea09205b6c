/*
 * Copies the eight views of an unpaid order row into the matching fields of an
 * UnPaidAdapter.UnPaidHolder, and nulls them again in reset. inject finds each view in source by
 * resource id through the ButterKnife Finder and casts it to the field's declared type. So
 * cb_check_item must be a CheckBox and imgState and imgPay must be ImageViews in the layout. A
 * missing or mistyped view fails at once with an error naming the quoted field.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class UnPaidAdapter$UnPaidHolder$$ViewInjector<T extends com.z2760165268.nfm.adapter.UnPaidAdapter.UnPaidHolder> implements ButterKnife.Injector<T> {
  /**
   * Must finish before the holder's constructor adds click listeners to imgPay and cb_check_item,
   * since those fields are still null until this runs.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.cb_check_item, "field 'cb_check_item'");
    target.cb_check_item = finder.castView(view, R.id.cb_check_item, "field 'cb_check_item'");
  }

  /**
   * Clears all eight references that inject set.
   */
  @Override public void reset(T target) {
    target.imgState = null;
    target.imgPay = null;
    target.tvCode = null;
    target.tvPlace = null;
    target.tvLicense = null;
    target.tvTime = null;
    target.textMoney = null;
    target.cb_check_item = null;
  }
}
