/*
 * Binds the four views that SelectInvoiceActivity declares with @InjectView, looking each up by id
 * in the given source and casting it to the field's type, while reset nulls the same four fields.
 */
package com.z2760165268.nfm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class SelectInvoiceActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.SelectInvoiceActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup uses findRequiredView, so a layout lacking any of these four ids fails here,
     * before onCreate goes on to set text or listeners on them.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recyclerView, "field 'recycleView'");
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
    }

    @Override public void reset(T target) {
        target.recycleView = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.tvRight = null;
    }
}
