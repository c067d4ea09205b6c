/*
 * Binds the ToAppealActivity views to layout views by id: the title, the back and confirm icons,
 * the photo and type grids, the text field and the refund checkbox. A lookup fails with the
 * field's name when its view is missing or mistyped, and reset nulls all seven fields.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.widget.MyGridView;

public class ToAppealActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.ToAppealActivity> implements ButterKnife.Injector<T> {
  /**
   * Lookups run in field order and stop at the first failure, so any fields bound before that
   * point keep their views.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.gridview = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
    target.imgConfirm = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgConfirm, "field 'imgConfirm'"), R.id.imgConfirm, "field 'imgConfirm'");
    target.gridType = (MyGridView) finder.castView((View) finder.findRequiredView(source, R.id.gridType, "field 'gridType'"), R.id.gridType, "field 'gridType'");
    target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    target.cb_need_refund = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_need_refund, "field 'cb_need_refund'"), R.id.cb_need_refund, "field 'cb_need_refund'");
  }

  /**
   * After reset, the activity must not touch these fields until inject runs again.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.gridview = null;
    target.imgConfirm = null;
    target.gridType = null;
    target.etContent = null;
    target.cb_need_refund = null;
  }
}
