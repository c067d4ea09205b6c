/*
 * Binds the five views of a ChargiAdapter row holder to its fields and clears them again. inject
 * asks the ButterKnife Finder for each id in turn, which fails on a missing required view, then
 * casts the view to the field's declared type. reset sets every field back to null so the holder
 * stops referring to the row's views.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class ChargiAdapter$MyHolder$$ViewInjector<T extends ChargiAdapter.MyHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
    view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
    target.imgTag = finder.castView(view, R.id.imgTag, "field 'imgTag'");
    // lineView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.lineView = view;
  }

  @Override public void reset(T target) {
    target.tvContent = null;
    target.tvTitle = null;
    target.linearItem = null;
    target.imgTag = null;
    target.lineView = null;
  }
}
