/*
 * Binds the divider, title, content and item container of a question-center row into
 * QuestionCenterHolder fields, and clears them on reset. viewLine is stored as a plain View with
 * no cast, while the other three are cast to their field types. A missing id makes the finder fail
 * with the given description.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class QuestionCenterAdapter$QuestionCenterHolder$$ViewInjector<T extends com.z2760165268.nfm.adapter.QuestionCenterAdapter.QuestionCenterHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
  }

  /**
   * Nulls exactly the four fields that inject assigns.
   */
  @Override public void reset(T target) {
    target.viewLine = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.linearItem = null;
  }
}
