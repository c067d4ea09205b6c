/*
 * Copies the five views of an invoice row into the matching fields of a
 * SelectInvoiceAdapter.SelectInvoiceHolder: tvTaitou, tvShuihao, relativeEdit, relativeDelete and
 * linearItem. Each view is found by resource id in source and cast to the field's type. A missing
 * or mistyped view raises an error that names the quoted field.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class SelectInvoiceAdapter$SelectInvoiceHolder$$ViewInjector<T extends com.z2760165268.nfm.adapter.SelectInvoiceAdapter.SelectInvoiceHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTaitou, "field 'tvTaitou'");
    target.tvTaitou = finder.castView(view, R.id.tvTaitou, "field 'tvTaitou'");
    view = finder.findRequiredView(source, R.id.tvShuihao, "field 'tvShuihao'");
    target.tvShuihao = finder.castView(view, R.id.tvShuihao, "field 'tvShuihao'");
    view = finder.findRequiredView(source, R.id.relativeEdit, "field 'relativeEdit'");
    target.relativeEdit = finder.castView(view, R.id.relativeEdit, "field 'relativeEdit'");
    view = finder.findRequiredView(source, R.id.relativeDelete, "field 'relativeDelete'");
    target.relativeDelete = finder.castView(view, R.id.relativeDelete, "field 'relativeDelete'");
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
  }

  /**
   * Clears the same five references that inject set, so the holder stops pointing at the row's
   * views.
   */
  @Override public void reset(T target) {
    target.tvTaitou = null;
    target.tvShuihao = null;
    target.relativeEdit = null;
    target.relativeDelete = null;
    target.linearItem = null;
  }
}
