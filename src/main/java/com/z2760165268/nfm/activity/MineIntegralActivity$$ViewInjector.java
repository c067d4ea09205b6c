/*
 * Binds each annotated view field of the integral screen to the view found under its resource id,
 * and clears those fields again. inject looks up every id in the source, checks that the view is
 * present and of the field's type, and stores it on the target. reset nulls the same thirteen
 * fields so the views can be released.
 */
package com.z2760165268.nfm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

/**
 * T is bounded to MineIntegralActivity so the assignments compile against its package-private
 * fields, which means this class has to stay in the same package as the activity.
 */
public class MineIntegralActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.MineIntegralActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. findRequiredView throws, naming the field, if the id is absent from
   * the inflated layout, and castView throws if the view is not of the field's type, so the layout
   * must contain all thirteen ids before inject runs.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.linearTypeOne = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearTypeOne, "field 'linearTypeOne'"), R.id.linearTypeOne, "field 'linearTypeOne'");
    target.linearTypeTwo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearTypeTwo, "field 'linearTypeTwo'"), R.id.linearTypeTwo, "field 'linearTypeTwo'");
    target.linearTypeThree = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearTypeThree, "field 'linearTypeThree'"), R.id.linearTypeThree, "field 'linearTypeThree'");
    // The field name differs from its id here, so a rename of integral_linear_round has to be
    // matched both here and in the activity's annotation.
    target.linear_round = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.integral_linear_round, "field 'linear_round'"), R.id.integral_linear_round, "field 'linear_round'");
    target.tvTypeOne = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTypeOne, "field 'tvTypeOne'"), R.id.tvTypeOne, "field 'tvTypeOne'");
    target.tvTypeTwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTypeTwo, "field 'tvTypeTwo'"), R.id.tvTypeTwo, "field 'tvTypeTwo'");
    target.tvTypeThree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTypeThree, "field 'tvTypeThree'"), R.id.tvTypeThree, "field 'tvTypeThree'");
    target.tvIntegray = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvIntegray, "field 'tvIntegray'"), R.id.tvIntegray, "field 'tvIntegray'");
    target.tvHuoTotalNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvHuoTotalNum, "field 'tvHuoTotalNum'"), R.id.tvHuoTotalNum, "field 'tvHuoTotalNum'");
    target.tvUserTotalNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUserTotalNum, "field 'tvUserTotalNum'"), R.id.tvUserTotalNum, "field 'tvUserTotalNum'");
  }

  /**
   * Sets to null exactly the fields that inject filled; a binding added to inject needs a matching
   * line here.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.recyclerView = null;
    target.linearTypeOne = null;
    target.linearTypeTwo = null;
    target.linearTypeThree = null;
    target.linear_round = null;
    target.tvTypeOne = null;
    target.tvTypeTwo = null;
    target.tvTypeThree = null;
    target.tvIntegray = null;
    target.tvHuoTotalNum = null;
    target.tvUserTotalNum = null;
  }
}
