/*
 * Binds the views of the paid-order detail screen to the matching fields of a PaidInfoActivity.
 * inject looks up each id in the source, checks that it is present, casts it to the field's type
 * and stores it. reset sets the same fields back to null. ButterKnife runs inject when the
 * activity calls ButterKnife.inject(this), so the layout holding these ids must already be set.
 * After reset the activity no longer holds references to the views.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

/**
 * Generic over T so the binder serves PaidInfoActivity or a subclass. It writes the
 * package-visible fields directly, so those fields cannot be private.
 */
public class PaidInfoActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.PaidInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * source is whatever holds the views (here the activity itself), and finder does the lookup on
   * it. The single local view is reused for every lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so every id here must exist in the layout set
    // before injection. The quoted description only feeds that error message.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    // castView converts to the declared type of the field being assigned, here TextView. A view of
    // another type makes it fail with the same field description.
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // linearConpon and linearWatchRuler are the rows the activity attaches its click listener to,
    // so they must be bound before onCreate sets those listeners.
    view = finder.findRequiredView(source, R.id.linearConpon, "field 'linearConpon'");
    target.linearConpon = finder.castView(view, R.id.linearConpon, "field 'linearConpon'");
    view = finder.findRequiredView(source, R.id.linearWatchRuler, "field 'linearWatchRuler'");
    target.linearWatchRuler = finder.castView(view, R.id.linearWatchRuler, "field 'linearWatchRuler'");
    view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tvStopTime, "field 'tvStopTime'");
    target.tvStopTime = finder.castView(view, R.id.tvStopTime, "field 'tvStopTime'");
    view = finder.findRequiredView(source, R.id.tvStopPrice, "field 'tvStopPrice'");
    target.tvStopPrice = finder.castView(view, R.id.tvStopPrice, "field 'tvStopPrice'");
    view = finder.findRequiredView(source, R.id.tvSingleStopPrice, "field 'tvSingleStopPrice'");
    target.tvSingleStopPrice = finder.castView(view, R.id.tvSingleStopPrice, "field 'tvSingleStopPrice'");
    view = finder.findRequiredView(source, R.id.tvCharTime, "field 'tvCharTime'");
    target.tvCharTime = finder.castView(view, R.id.tvCharTime, "field 'tvCharTime'");
    view = finder.findRequiredView(source, R.id.tvCharPrice, "field 'tvCharPrice'");
    target.tvCharPrice = finder.castView(view, R.id.tvCharPrice, "field 'tvCharPrice'");
    view = finder.findRequiredView(source, R.id.tvSingleCahrPrice, "field 'tvSingleCahrPrice'");
    target.tvSingleCahrPrice = finder.castView(view, R.id.tvSingleCahrPrice, "field 'tvSingleCahrPrice'");
    view = finder.findRequiredView(source, R.id.tvLicense, "field 'tvLicense'");
    target.tvLicense = finder.castView(view, R.id.tvLicense, "field 'tvLicense'");
    view = finder.findRequiredView(source, R.id.tvStopCode, "field 'tvStopCode'");
    target.tvStopCode = finder.castView(view, R.id.tvStopCode, "field 'tvStopCode'");
    view = finder.findRequiredView(source, R.id.tvStopPlace, "field 'tvStopPlace'");
    target.tvStopPlace = finder.castView(view, R.id.tvStopPlace, "field 'tvStopPlace'");
    view = finder.findRequiredView(source, R.id.tvOrderNo, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tvOrderNo, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tvStopStartTime, "field 'tvStopStartTime'");
    target.tvStopStartTime = finder.castView(view, R.id.tvStopStartTime, "field 'tvStopStartTime'");
    view = finder.findRequiredView(source, R.id.tvStopEndTime, "field 'tvStopEndTime'");
    target.tvStopEndTime = finder.castView(view, R.id.tvStopEndTime, "field 'tvStopEndTime'");
    view = finder.findRequiredView(source, R.id.tvCharStartTime, "field 'tvCharStartTime'");
    target.tvCharStartTime = finder.castView(view, R.id.tvCharStartTime, "field 'tvCharStartTime'");
    view = finder.findRequiredView(source, R.id.tvCharEndTime, "field 'tvCharEndTime'");
    target.tvCharEndTime = finder.castView(view, R.id.tvCharEndTime, "field 'tvCharEndTime'");
    view = finder.findRequiredView(source, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tvTotalPrice, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tvPayName, "field 'tvPayName'");
    target.tvPayName = finder.castView(view, R.id.tvPayName, "field 'tvPayName'");
    view = finder.findRequiredView(source, R.id.tvUnPayMoney, "field 'tvUnPayMoney'");
    target.tvUnPayMoney = finder.castView(view, R.id.tvUnPayMoney, "field 'tvUnPayMoney'");
    // The layout id tv_coupon_money differs from the field name tvCouponMoney. The message uses
    // the field name, so an error points at the Java field.
    view = finder.findRequiredView(source, R.id.tv_coupon_money, "field 'tvCouponMoney'");
    target.tvCouponMoney = finder.castView(view, R.id.tv_coupon_money, "field 'tvCouponMoney'");
  }

  /**
   * Nulls each field bound in inject, in the same order, so later access to them from the activity
   * throws NullPointerException. A field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.linearConpon = null;
    target.linearWatchRuler = null;
    target.tvRight = null;
    target.tvStopTime = null;
    target.tvStopPrice = null;
    target.tvSingleStopPrice = null;
    target.tvCharTime = null;
    target.tvCharPrice = null;
    target.tvSingleCahrPrice = null;
    target.tvLicense = null;
    target.tvStopCode = null;
    target.tvStopPlace = null;
    target.tvOrderNo = null;
    target.tvStopStartTime = null;
    target.tvStopEndTime = null;
    target.tvCharStartTime = null;
    target.tvCharEndTime = null;
    target.tvTotalPrice = null;
    target.tvPayName = null;
    target.tvUnPayMoney = null;
    target.tvCouponMoney = null;
  }
}
