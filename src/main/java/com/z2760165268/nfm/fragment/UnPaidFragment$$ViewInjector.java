/*
 * Binds the views of the unpaid-orders layout to UnPaidFragment's package-private fields, and
 * clears them again. inject looks up each of the six views by id in source. reset sets the same
 * six fields back to null.
 */
package com.z2760165268.nfm.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.z2760165268.nfm.R;

@SuppressWarnings("ALL")
public class UnPaidFragment$$ViewInjector<T extends com.z2760165268.nfm.fragment.UnPaidFragment> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the field when the id is missing from source, so
        // every id used here must exist in the inflated layout. castView then checks that the view
        // has the expected type.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'");
        target.recycleView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recycleView'");
        view = (View) finder.findRequiredView(source, R.id.cb_check_all, "field 'cb_check_all'");
        target.cb_check_all = (CheckBox) finder.castView(view, R.id.cb_check_all, "field 'cb_check_all'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_count, "field 'tv_order_count'");
        target.tv_order_count = (TextView) finder.castView(view, R.id.tv_order_count, "field 'tv_order_count'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_money, "field 'tv_order_money'");
        target.tv_order_money = (TextView) finder.castView(view, R.id.tv_order_money, "field 'tv_order_money'");
        view = (View) finder.findRequiredView(source, R.id.iv_pay_all, "field 'iv_pay_all'");
        target.iv_pay_all = (ImageView) finder.castView(view, R.id.iv_pay_all, "field 'iv_pay_all'");
        view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
        target.refresh_layout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    }

    @Override
    public void reset(T target) {
        // Nulling the references lets the old view hierarchy be released once the fragment's view
        // is gone.
        target.recycleView = null;
        target.cb_check_all = null;
        target.tv_order_count = null;
        target.tv_order_money = null;
        target.iv_pay_all = null;
        target.refresh_layout = null;
    }
}
