/*
 * Binds the five views of a ConfirmSpaceAdapter row holder and clears them again. inject finds
 * each id through the ButterKnife Finder, which fails when a required view is absent, and casts it
 * to the type of the matching field. Every id looked up here must exist in the row layout the
 * adapter inflates. reset nulls every field so the holder drops its references to the row views.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class ConfirmSpaceAdapter$ConfirmSpaceHolder$$ViewInjector<T extends ConfirmSpaceAdapter.ConfirmSpaceHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
    view = finder.findRequiredView(source, R.id.imgGou, "field 'imgGou'");
    target.imgGou = finder.castView(view, R.id.imgGou, "field 'imgGou'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.tvLicense, "field 'tvLicense'");
    target.tvLicense = finder.castView(view, R.id.tvLicense, "field 'tvLicense'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tvCode, "field 'tvCode'");
  }

  @Override public void reset(T target) {
    target.linearItem = null;
    target.imgGou = null;
    target.img = null;
    target.tvLicense = null;
    target.tvCode = null;
  }
}
