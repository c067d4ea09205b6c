/*
 * Binds the order screen's annotated view fields to the views under their resource ids, and clears
 * them again. inject checks that every id is present and of the field's type before storing the
 * view on the target; reset nulls the same eleven fields.
 */
package com.z2760165268.nfm.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.widget.TabButton;

/**
 * Bounded to MineOrderDetailActivity so it can assign that activity's package-private fields
 * directly.
 */
public class MineOrderDetailActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.MineOrderDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * A missing id or a view of the wrong type makes findRequiredView or castView throw, naming the
   * field. In the layout, mine_order_tabBtn must be a TabButton and mine_order_vp a ViewPager.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.mine_order_tabBtn = (TabButton) finder.castView((View) finder.findRequiredView(source, R.id.mine_order_tabBtn, "field 'mine_order_tabBtn'"), R.id.mine_order_tabBtn, "field 'mine_order_tabBtn'");
    target.mine_order_vp = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.mine_order_vp, "field 'mine_order_vp'"), R.id.mine_order_vp, "field 'mine_order_vp'");
    target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'"), R.id.tvRight, "field 'tvRight'");
    target.tvPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvPay, "field 'tvPay'"), R.id.tvPay, "field 'tvPay'");
    target.imgPay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgPay, "field 'imgPay'"), R.id.imgPay, "field 'imgPay'");
    target.tvUnPay = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvUnPay, "field 'tvUnPay'"), R.id.tvUnPay, "field 'tvUnPay'");
    target.imgUnPay = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgUnPay, "field 'imgUnPay'"), R.id.imgUnPay, "field 'imgUnPay'");
    target.linearUnPay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearUnPay, "field 'linearUnPay'"), R.id.linearUnPay, "field 'linearUnPay'");
    target.linearPay = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearPay, "field 'linearPay'"), R.id.linearPay, "field 'linearPay'");
  }

  /**
   * Nulls exactly the fields set by inject; keep both lists in step when a binding is added or
   * removed.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.mine_order_tabBtn = null;
    target.mine_order_vp = null;
    target.tvRight = null;
    target.tvPay = null;
    target.imgPay = null;
    target.tvUnPay = null;
    target.imgUnPay = null;
    target.linearUnPay = null;
    target.linearPay = null;
  }
}
