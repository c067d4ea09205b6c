/*
 * Copies view references from the inflated invoice detail layout into eleven fields of an
 * InvoiceDetailActivity, and can clear them again. inject looks up each id through the Finder,
 * which fails when a required view is absent, then casts it to the field's type. reset nulls the
 * same eleven fields. ButterKnife.inject(this) in InvoiceDetailActivity.onCreate reaches this
 * class after setContentView.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class InvoiceDetailActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.InvoiceDetailActivity>
    implements ButterKnife.Injector<T> {
  /**
   * Fields are bound in the order the activity declares them; when a cast fails, the description
   * string names the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = (TextView) finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvTaitou, "field 'tvTaitou'");
    target.tvTaitou = (TextView) finder.castView(view, R.id.tvTaitou, "field 'tvTaitou'");
    view = finder.findRequiredView(source, R.id.tvShuihao, "field 'tvShuihao'");
    target.tvShuihao = (TextView) finder.castView(view, R.id.tvShuihao, "field 'tvShuihao'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = (TextView) finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.imgEmail, "field 'imgEmail'");
    target.imgEmail = (ImageView) finder.castView(view, R.id.imgEmail, "field 'imgEmail'");
  }

  /**
   * Only the references are cleared; the listener set on imgBack and any text already shown remain
   * on the views themselves.
   */
  @Override public void reset(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvState = null;
    target.tvTaitou = null;
    target.tvShuihao = null;
    target.tvMoney = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvEmail = null;
    target.imgEmail = null;
  }
}
