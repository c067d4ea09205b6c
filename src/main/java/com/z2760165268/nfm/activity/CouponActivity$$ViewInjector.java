/*
 * Copies view references from an inflated layout into the fields of a CouponActivity, and can
 * clear them again. inject looks up each of the fourteen ids through the Finder, which fails when
 * a required view is missing, then casts the view to the field's declared type. reset sets the
 * same fourteen fields to null. ButterKnife.inject(this) in CouponActivity.onCreate reaches this
 * class, so the activity's fields are usable only after that call, and only after setContentView
 * has inflated the layout.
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
 * The type parameter lets the same injector fill any subclass of CouponActivity, since it only
 * touches fields declared in CouponActivity.
 */
public class CouponActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.CouponActivity>
    implements ButterKnife.Injector<T> {
  /**
   * source is the object the Finder searches, which is the activity itself when called from
   * onCreate; the description strings appear only in the error raised when an id is absent or the
   * view has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup, and each field is assigned right after its own
    // lookup, so a failure part way through leaves the earlier fields already set.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.mine_order_tabBtn, "field 'mine_order_tabBtn'");
    target.mine_order_tabBtn = (TabButton) finder.castView(view, R.id.mine_order_tabBtn, "field 'mine_order_tabBtn'");
    view = finder.findRequiredView(source, R.id.mine_order_vp, "field 'mine_order_vp'");
    target.mine_order_vp = (ViewPager) finder.castView(view, R.id.mine_order_vp, "field 'mine_order_vp'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvOne, "field 'tvOne'");
    target.tvOne = (TextView) finder.castView(view, R.id.tvOne, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.imgOne, "field 'imgOne'");
    target.imgOne = (ImageView) finder.castView(view, R.id.imgOne, "field 'imgOne'");
    view = finder.findRequiredView(source, R.id.linearOne, "field 'linearOne'");
    target.linearOne = (LinearLayout) finder.castView(view, R.id.linearOne, "field 'linearOne'");
    view = finder.findRequiredView(source, R.id.tvTwo, "field 'tvTwo'");
    target.tvTwo = (TextView) finder.castView(view, R.id.tvTwo, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.imgTwo, "field 'imgTwo'");
    target.imgTwo = (ImageView) finder.castView(view, R.id.imgTwo, "field 'imgTwo'");
    view = finder.findRequiredView(source, R.id.linearTwo, "field 'linearTwo'");
    target.linearTwo = (LinearLayout) finder.castView(view, R.id.linearTwo, "field 'linearTwo'");
    view = finder.findRequiredView(source, R.id.tvThree, "field 'tvThree'");
    target.tvThree = (TextView) finder.castView(view, R.id.tvThree, "field 'tvThree'");
    view = finder.findRequiredView(source, R.id.imgThree, "field 'imgThree'");
    target.imgThree = (ImageView) finder.castView(view, R.id.imgThree, "field 'imgThree'");
    view = finder.findRequiredView(source, R.id.linearThree, "field 'linearThree'");
    target.linearThree = (LinearLayout) finder.castView(view, R.id.linearThree, "field 'linearThree'");
  }

  /**
   * Nulls exactly the fields inject set, so the activity stops holding the view tree; the
   * listeners CouponActivity attached to those views are not removed here.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.mine_order_tabBtn = null;
    target.mine_order_vp = null;
    target.tvRight = null;
    target.tvOne = null;
    target.imgOne = null;
    target.linearOne = null;
    target.tvTwo = null;
    target.imgTwo = null;
    target.linearTwo = null;
    target.tvThree = null;
    target.imgThree = null;
    target.linearThree = null;
  }
}
