/*
 * Binds each view field of UnPaidInfoActivity to its view in the layout, and clears those fields
 * again. inject looks up each id on the source through the Finder, casts the view to the field's
 * declared type and stores it on the target. reset sets the same fields back to null. The
 * activity's ButterKnife.inject(this) call in onCreate runs inject, so it has to follow
 * setContentView, or the lookups find no views. Each field name and id here must match an
 * @InjectView field in the activity.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

/**
 * T is bounded by UnPaidInfoActivity, so a subclass reuses these bindings. The target fields carry
 * no access modifier, which is why this class has to be in the activity's package.
 */
public class UnPaidInfoActivity$$ViewInjector<T extends UnPaidInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * source is what the Finder searches; for an activity that is its content view. Each pair of
   * lines reuses the local view. findRequiredView throws an exception carrying the quoted
   * description if the id is absent, and castView throws likewise if the view is not the field's
   * type. So a layout change that drops or retypes one of these ids makes onCreate fail at once
   * rather than leaving a null field to fail later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = (ImageView) finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // linearConpon, linearWatchRuler, linearWxPay, linearApliPay, imgPay and imgBack get click
    // listeners in the activity's onCreate. imgGouWx and imgGouApli only have their check images
    // swapped.
    view = finder.findRequiredView(source, R.id.linearConpon, "field 'linearConpon'");
    target.linearConpon = (LinearLayout) finder.castView(view, R.id.linearConpon, "field 'linearConpon'");
    view = finder.findRequiredView(source, R.id.linearWatchRuler, "field 'linearWatchRuler'");
    target.linearWatchRuler = (LinearLayout) finder.castView(view, R.id.linearWatchRuler, "field 'linearWatchRuler'");
    view = finder.findRequiredView(source, R.id.imgPay, "field 'imgPay'");
    target.imgPay = (ImageView) finder.castView(view, R.id.imgPay, "field 'imgPay'");
    view = finder.findRequiredView(source, R.id.imgGouWx, "field 'imgGouWx'");
    target.imgGouWx = (ImageView) finder.castView(view, R.id.imgGouWx, "field 'imgGouWx'");
    view = finder.findRequiredView(source, R.id.linearWxPay, "field 'linearWxPay'");
    target.linearWxPay = (LinearLayout) finder.castView(view, R.id.linearWxPay, "field 'linearWxPay'");
    view = finder.findRequiredView(source, R.id.imgGouApli, "field 'imgGouApli'");
    target.imgGouApli = (ImageView) finder.castView(view, R.id.imgGouApli, "field 'imgGouApli'");
    view = finder.findRequiredView(source, R.id.linearApliPay, "field 'linearApliPay'");
    target.linearApliPay = (LinearLayout) finder.castView(view, R.id.linearApliPay, "field 'linearApliPay'");
    // The TextViews from here on are display-only. initUI fills most of them from the order detail
    // response. tvUnPayMoney is set by jisuanMoney, and tvYouhuiMoney is set by the coupon result
    // in onActivityResult.
    view = finder.findRequiredView(source, R.id.tvStopTime, "field 'tvStopTime'");
    target.tvStopTime = (TextView) finder.castView(view, R.id.tvStopTime, "field 'tvStopTime'");
    view = finder.findRequiredView(source, R.id.tvCharTime, "field 'tvCharTime'");
    target.tvCharTime = (TextView) finder.castView(view, R.id.tvCharTime, "field 'tvCharTime'");
    view = finder.findRequiredView(source, R.id.tvSingleStopPrice, "field 'tvSingleStopPrice'");
    target.tvSingleStopPrice = (TextView) finder.castView(view, R.id.tvSingleStopPrice, "field 'tvSingleStopPrice'");
    view = finder.findRequiredView(source, R.id.tvSingleCahrPrice, "field 'tvSingleCahrPrice'");
    target.tvSingleCahrPrice = (TextView) finder.castView(view, R.id.tvSingleCahrPrice, "field 'tvSingleCahrPrice'");
    view = finder.findRequiredView(source, R.id.tvStopStartTime, "field 'tvStopStartTime'");
    target.tvStopStartTime = (TextView) finder.castView(view, R.id.tvStopStartTime, "field 'tvStopStartTime'");
    view = finder.findRequiredView(source, R.id.tvStopEndTime, "field 'tvStopEndTime'");
    target.tvStopEndTime = (TextView) finder.castView(view, R.id.tvStopEndTime, "field 'tvStopEndTime'");
    view = finder.findRequiredView(source, R.id.tvCharStartTime, "field 'tvCharStartTime'");
    target.tvCharStartTime = (TextView) finder.castView(view, R.id.tvCharStartTime, "field 'tvCharStartTime'");
    view = finder.findRequiredView(source, R.id.tvCharEndTime, "field 'tvCharEndTime'");
    target.tvCharEndTime = (TextView) finder.castView(view, R.id.tvCharEndTime, "field 'tvCharEndTime'");
    view = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = (TextView) finder.castView(view, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tvLicense, "field 'tvLicense'");
    target.tvLicense = (TextView) finder.castView(view, R.id.tvLicense, "field 'tvLicense'");
    view = finder.findRequiredView(source, R.id.tvStopCode, "field 'tvStopCode'");
    target.tvStopCode = (TextView) finder.castView(view, R.id.tvStopCode, "field 'tvStopCode'");
    view = finder.findRequiredView(source, R.id.tvStopPlace, "field 'tvStopPlace'");
    target.tvStopPlace = (TextView) finder.castView(view, R.id.tvStopPlace, "field 'tvStopPlace'");
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    target.tvOrderNo = (TextView) finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tvStopPrice, "field 'tvStopPrice'");
    target.tvStopPrice = (TextView) finder.castView(view, R.id.tvStopPrice, "field 'tvStopPrice'");
    view = finder.findRequiredView(source, R.id.tvCharPrice, "field 'tvCharPrice'");
    target.tvCharPrice = (TextView) finder.castView(view, R.id.tvCharPrice, "field 'tvCharPrice'");
    view = finder.findRequiredView(source, R.id.tvUnPayMoney, "field 'tvUnPayMoney'");
    target.tvUnPayMoney = (TextView) finder.castView(view, R.id.tvUnPayMoney, "field 'tvUnPayMoney'");
    view = finder.findRequiredView(source, R.id.tvYouhuiMoney, "field 'tvYouhuiMoney'");
    target.tvYouhuiMoney = (TextView) finder.castView(view, R.id.tvYouhuiMoney, "field 'tvYouhuiMoney'");
  }

  /**
   * Nulls every field that inject set, in the same order, so the target no longer holds the views.
   * Any code that reads one of these fields after reset gets null.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.linearConpon = null;
    target.linearWatchRuler = null;
    target.imgPay = null;
    target.imgGouWx = null;
    target.linearWxPay = null;
    target.imgGouApli = null;
    target.linearApliPay = null;
    target.tvStopTime = null;
    target.tvCharTime = null;
    target.tvSingleStopPrice = null;
    target.tvSingleCahrPrice = null;
    target.tvStopStartTime = null;
    target.tvStopEndTime = null;
    target.tvCharStartTime = null;
    target.tvCharEndTime = null;
    target.tvTotalPrice = null;
    target.tvLicense = null;
    target.tvStopCode = null;
    target.tvStopPlace = null;
    target.tvOrderNo = null;
    target.tvStopPrice = null;
    target.tvCharPrice = null;
    target.tvUnPayMoney = null;
    target.tvYouhuiMoney = null;
  }
}
