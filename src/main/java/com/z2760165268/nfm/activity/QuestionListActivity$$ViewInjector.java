/*
 * Binds QuestionListActivity's list, title, back icon and contact row fields to their layout views
 * and nulls them on reset. findRequiredView throws, naming the field, if an id is missing, and
 * castView casts to the field's type.
 */
package com.z2760165268.nfm.activity;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class QuestionListActivity$$ViewInjector<T extends QuestionListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.recycleView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'"), R.id.recyclerView, "field 'recycleView'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.linearKefu = finder.castView(finder.findRequiredView(source, R.id.linearKefu, "field 'linearKefu'"), R.id.linearKefu, "field 'linearKefu'");
  }

  /**
   * Reset leaves the activity holding no view references.
   */
  @Override public void reset(T target) {
    target.recycleView = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.linearKefu = null;
  }
}
