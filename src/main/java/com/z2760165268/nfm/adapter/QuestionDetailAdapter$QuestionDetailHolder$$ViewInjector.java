/*
 * Binds the title, divider and item container of a question-detail row into QuestionDetailHolder
 * fields, and nulls them on reset. The divider is kept as a plain View, the other two are cast to
 * their field types, and a missing id makes the finder fail with the given description.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class QuestionDetailAdapter$QuestionDetailHolder$$ViewInjector<T extends com.z2760165268.nfm.adapter.QuestionDetailAdapter.QuestionDetailHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
  }

  /**
   * Clears the same three fields that inject sets.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.viewLine = null;
    target.linearItem = null;
  }
}
