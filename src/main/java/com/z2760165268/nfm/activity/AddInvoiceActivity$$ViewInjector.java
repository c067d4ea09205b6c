/*
 * Binds the six views of an AddInvoiceActivity to its annotated fields and clears them again.
 * inject looks up each resource id in the source through the ButterKnife Finder and casts the view
 * to the field's declared type. reset nulls the same six fields so the activity keeps no view
 * references after unbinding.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.z2760165268.nfm.R;

public class AddInvoiceActivity$$ViewInjector<T extends AddInvoiceActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source; the quoted field name is only
    // used to describe that failure.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.etShuihao, "field 'etShuihao'");
    target.etShuihao = finder.castView(view, R.id.etShuihao, "field 'etShuihao'");
    view = finder.findRequiredView(source, R.id.etTaitou, "field 'etTaitou'");
    target.etTaitou = finder.castView(view, R.id.etTaitou, "field 'etTaitou'");
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
  }

  /**
   * Clears exactly the fields that inject assigns, so the two lists must change together.
   */
  @Override public void reset(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etShuihao = null;
    target.etTaitou = null;
    target.tvConfirm = null;
  }
}
