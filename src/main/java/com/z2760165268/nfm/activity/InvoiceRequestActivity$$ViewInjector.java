/*
 * Binds each annotated view field of an InvoiceRequestActivity to its view in the layout, and
 * clears those fields again. inject looks up every id through the ButterKnife finder, casts the
 * view to the field's type and stores it on the target. reset sets the same eleven fields back to
 * null. inject has to run after the layout is set and before any of the fields are used.
 */
package com.z2760165268.nfm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.z2760165268.nfm.R;

public class InvoiceRequestActivity$$ViewInjector<T extends InvoiceRequestActivity> implements ButterKnife.Injector<T> {
    @Override

    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so a missing view shows up here rather than as a later null dereference.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'"), R.id.tvRight, "field 'tvRight'");
        target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
        target.imgReqInvoice = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgReqInvoice, "field 'imgReqInvoice'"), R.id.imgReqInvoice, "field 'imgReqInvoice'");
        // The layout id is recyclerView while the field is recycleView, so renaming either side
        // means editing both the id arguments and the description here.
        target.recycleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'"), R.id.recyclerView, "field 'recycleView'");
        target.tvone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvone, "field 'tvone'"), R.id.tvone, "field 'tvone'");
        target.tvtwo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvtwo, "field 'tvtwo'"), R.id.tvtwo, "field 'tvtwo'");
        target.tvthree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvthree, "field 'tvthree'"), R.id.tvthree, "field 'tvthree'");
        target.linearBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearBottom, "field 'linearBottom'"), R.id.linearBottom, "field 'linearBottom'");
        target.linearState = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearState, "field 'linearState'"), R.id.linearState, "field 'linearState'");
        target.refresh_layout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'"), R.id.refresh_layout, "field 'refresh_layout'");
    }

    @Override

    public void reset(T target) {
        // Clears exactly the fields assigned in inject, so the activity no longer holds its views
        // after reset.
        target.tvTitle = null;
        target.tvRight = null;
        target.imgBack = null;
        target.imgReqInvoice = null;
        target.recycleView = null;
        target.tvone = null;
        target.tvtwo = null;
        target.tvthree = null;
        target.linearBottom = null;
        target.linearState = null;
        target.refresh_layout = null;
    }
}
