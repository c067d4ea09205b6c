/*
 * Binds the sixteen views of an AppealOverActivity, from the title and back button to the result
 * block, to its annotated fields. inject resolves each resource id from the source with the
 * ButterKnife Finder and casts the found view to the field's declared type. This includes the
 * custom MyGridView for the image grid and a LinearLayout for the result section. reset nulls the
 * same sixteen fields in the same order.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.widget.MyGridView;

public class AppealOverActivity$$ViewInjector<T extends AppealOverActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is a required one, so the layout set by the activity must contain every one of
   * these ids or binding fails at the first missing view.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    // The cast target is inferred from the field, so the gridview id must belong to a MyGridView
    // in the layout, not a plain GridView.
    target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvStates, "field 'tvStates'");
    target.tvStates = finder.castView(view, R.id.tvStates, "field 'tvStates'");
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tvStopPlace, "field 'tvStopPlace'");
    target.tvStopPlace = finder.castView(view, R.id.tvStopPlace, "field 'tvStopPlace'");
    view = finder.findRequiredView(source, R.id.tvLicense, "field 'tvLicense'");
    target.tvLicense = finder.castView(view, R.id.tvLicense, "field 'tvLicense'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tvType, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tvResult, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tvManyi, "field 'tvManyi'");
    target.tvManyi = finder.castView(view, R.id.tvManyi, "field 'tvManyi'");
    view = finder.findRequiredView(source, R.id.tvBuManyi, "field 'tvBuManyi'");
    target.tvBuManyi = finder.castView(view, R.id.tvBuManyi, "field 'tvBuManyi'");
    view = finder.findRequiredView(source, R.id.linearResult, "field 'linearResult'");
    // linearResult is later shown or hidden as one block by the activity, so it must be the
    // container view, not a child.
    target.linearResult = finder.castView(view, R.id.linearResult, "field 'linearResult'");
  }

  /**
   * Drops every view reference so the activity can be released without holding its old layout;
   * keep this list in step with inject.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.gridview = null;
    target.tvRight = null;
    target.tvStates = null;
    target.tvOrderNo = null;
    target.tvStopPlace = null;
    target.tvLicense = null;
    target.tvTime = null;
    target.tvType = null;
    target.tvContent = null;
    target.tvResult = null;
    target.tvMoney = null;
    target.tvManyi = null;
    target.tvBuManyi = null;
    target.linearResult = null;
  }
}
