/*
 * Binds InvoiceHolder's eight fields to the views with matching ids in an invoice row, and nulls
 * them in reset. inject fetches each required view from source through the finder, which fails
 * with the quoted field description when an id is missing. It then casts the view to the field's
 * type. The ids must match the @InjectView fields in InvoiceAdapter and the ids in the
 * invoice_adapter_item layout.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class InvoiceAdapter$InvoiceHolder$$ViewInjector<T extends InvoiceAdapter.InvoiceHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgCheck, "field 'imgCheck'");
    target.imgCheck = finder.castView(view, R.id.imgCheck, "field 'imgCheck'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tvPlace, "field 'tvPlace'");
    target.tvPlace = finder.castView(view, R.id.tvPlace, "field 'tvPlace'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvPayType, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tvPayType, "field 'tvPayType'");
    // viewLine is declared as a plain View, so it is assigned directly without the cast step.
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
  }

  /**
   * Clears the same eight fields that inject sets.
   */
  @Override public void reset(T target) {
    target.imgCheck = null;
    target.tvCode = null;
    target.tvPlace = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvPayType = null;
    target.viewLine = null;
    target.linearItem = null;
  }
}
