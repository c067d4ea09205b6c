/*
 * Binds the six views of one invoice history row to the fields of an
 * InvoiceHistoryAdapter.InvoiceHistoryHolder, and clears them again. inject finds each id inside
 * the source view through the Finder and casts it to the field's type. reset nulls those same six
 * fields, so the holder no longer refers to the row's views.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class InvoiceHistoryAdapter$InvoiceHistoryHolder$$ViewInjector<T extends InvoiceHistoryAdapter.InvoiceHistoryHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // row layout, and castView does the same when the found view has the wrong type, so a layout
    // edit breaks here.
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = (TextView) finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvTaitou, "field 'tvTaitou'");
    target.tvTaitou = (TextView) finder.castView(view, R.id.tvTaitou, "field 'tvTaitou'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = (LinearLayout) finder.castView(view, R.id.linearItem, "field 'linearItem'");
  }

  /**
   * Clears exactly the fields inject set. A field added to inject must be nulled here too.
   */
  @Override public void reset(T target) {
    target.tvTime = null;
    target.tvContent = null;
    target.tvState = null;
    target.tvTaitou = null;
    target.tvMoney = null;
    target.linearItem = null;
  }
}
