/*
 * Binds the title, content and item container of a question-list row into QuestionListHolder
 * fields, casting each to its field type, and nulls them on reset. Any missing id makes the finder
 * fail with the description string.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class QuestionListAdapter$QuestionListHolder$$ViewInjector<T extends com.z2760165268.nfm.adapter.QuestionListAdapter.QuestionListHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
  }

  /**
   * Clears only the three fields that inject assigns.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvContent = null;
    target.linearItem = null;
  }
}
