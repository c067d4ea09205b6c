/*
 * Binds the five view fields of QuestionDetailActivity to views in its inflated layout and nulls
 * them again; ButterKnife.inject in the activity runs inject.
 */
package com.z2760165268.nfm.activity;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class QuestionDetailActivity$$ViewInjector<T extends QuestionDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent and quotes the field in its message; castView
    // casts the found view to the field's declared type.
    target.recycleView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'"), R.id.recyclerView, "field 'recycleView'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.imgBack = finder.castView(finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.tvQuestion = finder.castView(finder.findRequiredView(source, R.id.tvQuestion, "field 'tvQuestion'"), R.id.tvQuestion, "field 'tvQuestion'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'"), R.id.tvContent, "field 'tvContent'");
  }

  @Override public void reset(T target) {
    // After reset the activity holds no view references.
    target.recycleView = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.tvQuestion = null;
    target.tvContent = null;
  }
}
