/*
 * Binds the invoice detail screen's fourteen views to their fields by resource id, and clears them
 * on reset. inject runs when InvoiceInfoActivity calls ButterKnife.inject; the activity's click
 * handlers, confirmation dialog and submit request then use these fields.
 */
package com.z2760165268.nfm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class InvoiceInfoActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.InvoiceInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails here rather than later
   * with a null field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.imgCommit, "field 'imgCommit'");
    target.imgCommit = finder.castView(view, R.id.imgCommit, "field 'imgCommit'");
    view = finder.findRequiredView(source, R.id.linearAdd, "field 'linearAdd'");
    target.linearAdd = finder.castView(view, R.id.linearAdd, "field 'linearAdd'");
    // tvUnit and tvGeren are the two type tabs the activity listens to for clicks.
    view = finder.findRequiredView(source, R.id.tvUnit, "field 'tvUnit'");
    target.tvUnit = finder.castView(view, R.id.tvUnit, "field 'tvUnit'");
    view = finder.findRequiredView(source, R.id.tvGeren, "field 'tvGeren'");
    target.tvGeren = finder.castView(view, R.id.tvGeren, "field 'tvGeren'");
    // castView casts to the declared field type. tvTaitou and tvShuihao are EditText fields in the
    // activity, so these ids must name EditText views.
    view = finder.findRequiredView(source, R.id.tvTaitou, "field 'tvTaitou'");
    target.tvTaitou = finder.castView(view, R.id.tvTaitou, "field 'tvTaitou'");
    view = finder.findRequiredView(source, R.id.tvShuihao, "field 'tvShuihao'");
    target.tvShuihao = finder.castView(view, R.id.tvShuihao, "field 'tvShuihao'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.etEmail, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.etEmail, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.etTaitou2, "field 'etTaitou2'");
    target.etTaitou2 = finder.castView(view, R.id.etTaitou2, "field 'etTaitou2'");
    // linearShui and linearTwoShui are the two rows the activity switches between when the invoice
    // type changes.
    view = finder.findRequiredView(source, R.id.linearShui, "field 'linearShui'");
    target.linearShui = finder.castView(view, R.id.linearShui, "field 'linearShui'");
    view = finder.findRequiredView(source, R.id.linearTwoShui, "field 'linearTwoShui'");
    target.linearTwoShui = finder.castView(view, R.id.linearTwoShui, "field 'linearTwoShui'");
  }

  /**
   * Nulls all fourteen fields set in inject, so the activity holds no view references after reset.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.imgCommit = null;
    target.linearAdd = null;
    target.tvUnit = null;
    target.tvGeren = null;
    target.tvTaitou = null;
    target.tvShuihao = null;
    target.tvMoney = null;
    target.etContent = null;
    target.etEmail = null;
    target.etTaitou2 = null;
    target.linearShui = null;
    target.linearTwoShui = null;
  }
}
