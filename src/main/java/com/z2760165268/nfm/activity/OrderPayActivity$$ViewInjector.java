/*
 * Binds the eight views of the order payment screen into the activity's fields and releases them
 * again. inject finds each id in source and casts it to the field's type, so a layout view of a
 * different class fails here rather than later, and reset nulls all eight so the activity drops
 * its references.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class OrderPayActivity$$ViewInjector<T extends OrderPayActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required, so a missing id throws with the quoted field name in the message.
     * The order of lookups does not matter, since each field is set independently.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.imgAli, "field 'imgAli'");
        target.imgAli = finder.castView(view, R.id.imgAli, "field 'imgAli'");
        view = finder.findRequiredView(source, R.id.linearAli, "field 'linearAli'");
        target.linearAli = finder.castView(view, R.id.linearAli, "field 'linearAli'");
        view = finder.findRequiredView(source, R.id.imgWx, "field 'imgWx'");
        target.imgWx = finder.castView(view, R.id.imgWx, "field 'imgWx'");
        view = finder.findRequiredView(source, R.id.linearWx, "field 'linearWx'");
        target.linearWx = finder.castView(view, R.id.linearWx, "field 'linearWx'");
        view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    }

    /**
     * After this, any read of these fields yields null, so it belongs where the views are no
     * longer used.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.imgBack = null;
        target.tvRight = null;
        target.imgAli = null;
        target.linearAli = null;
        target.imgWx = null;
        target.linearWx = null;
        target.tvMoney = null;
    }
}
