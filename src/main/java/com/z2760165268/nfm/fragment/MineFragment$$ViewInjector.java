/*
 * Binds the views that MineFragment marks with @InjectView to its fields, and clears them again.
 * ButterKnife.inject, called from MineFragment.onCreateView, reaches this injector. Its inject
 * method looks up each id in the given source through the Finder and assigns the cast result to
 * the matching field. reset nulls the same thirteen fields, so the fragment no longer holds views
 * that have gone away.
 */
package com.z2760165268.nfm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

/**
 * T is bounded by MineFragment, so the same injector can also fill the fields of a subclass
 * instance.
 */
public class MineFragment$$ViewInjector<T extends MineFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails instead of returning null when the id is absent from source, and
        // the quoted text names the field in that error. castView then converts the View to the
        // field's declared type and names the field again if the cast does not fit.
        target.linerOrder = finder.castView((View) finder.findRequiredView(source, R.id.linerOrder, "field 'linerOrder'"), R.id.linerOrder, "field 'linerOrder'");
        target.linearInvoice = finder.castView((View) finder.findRequiredView(source, R.id.linearInvoice, "field 'linearInvoice'"), R.id.linearInvoice, "field 'linearInvoice'");
        target.linearMyCar = finder.castView((View) finder.findRequiredView(source, R.id.linearMyCar, "field 'linearMyCar'"), R.id.linearMyCar, "field 'linearMyCar'");
        target.linearInfo = finder.castView((View) finder.findRequiredView(source, R.id.linearInfo, "field 'linearInfo'"), R.id.linearInfo, "field 'linearInfo'");
        target.linearIntegral = finder.castView((View) finder.findRequiredView(source, R.id.linearIntegral, "field 'linearIntegral'"), R.id.linearIntegral, "field 'linearIntegral'");
        target.linearLogout = finder.castView((View) finder.findRequiredView(source, R.id.linearLogout, "field 'linearLogout'"), R.id.linearLogout, "field 'linearLogout'");
        target.linearCoupon = finder.castView((View) finder.findRequiredView(source, R.id.linearCoupon, "field 'linearCoupon'"), R.id.linearCoupon, "field 'linearCoupon'");
        target.imgAvatar = finder.castView((View) finder.findRequiredView(source, R.id.imgAvatar, "field 'imgAvatar'"), R.id.imgAvatar, "field 'imgAvatar'");
        target.tvIntegrayNum = finder.castView((View) finder.findRequiredView(source, R.id.tvIntegrayNum, "field 'tvIntegrayNum'"), R.id.tvIntegrayNum, "field 'tvIntegrayNum'");
        target.tvPhone = finder.castView((View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'"), R.id.tvPhone, "field 'tvPhone'");
        target.tvCouponNum = finder.castView((View) finder.findRequiredView(source, R.id.tvCouponNum, "field 'tvCouponNum'"), R.id.tvCouponNum, "field 'tvCouponNum'");
        // The field name and the id differ here: linear_tealme is bound to mine_linear_tealme.
        // Renaming either side means changing this line, the reset line and the @InjectView
        // annotation together.
        target.linear_tealme = finder.castView((View) finder.findRequiredView(source, R.id.mine_linear_tealme, "field 'linear_tealme'"), R.id.mine_linear_tealme, "field 'linear_tealme'");
        target.linearPay = finder.castView((View) finder.findRequiredView(source, R.id.linearPay, "field 'linearPay'"), R.id.linearPay, "field 'linearPay'");
    }

    @Override
    public void reset(T target) {
        target.linerOrder = null;
        target.linearInvoice = null;
        target.linearMyCar = null;
        target.linearInfo = null;
        target.linearIntegral = null;
        target.linearLogout = null;
        target.linearCoupon = null;
        target.imgAvatar = null;
        target.tvIntegrayNum = null;
        target.tvPhone = null;
        target.tvCouponNum = null;
        target.linear_tealme = null;
        target.linearPay = null;
    }
}
