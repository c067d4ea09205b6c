/*
 * Binds the five view fields of SelectCouponActivity by id on inject and sets them to null on
 * reset. Each lookup goes through the finder against source, then castView converts the view to
 * the field's declared type before it is assigned.
 */
package com.z2760165268.nfm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class SelectCouponActivity$$ViewInjector<T extends SelectCouponActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        // The field recycleView is filled from the id recyclerView. The description string names
        // the field, so a lookup error points to recycleView.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recyclerView, "field 'recycleView'");
        view = finder.findRequiredView(source, R.id.linearNoUser, "field 'linearNoUser'");
        target.linearNoUser = finder.castView(view, R.id.linearNoUser, "field 'linearNoUser'");
        view = finder.findRequiredView(source, R.id.imgCheck, "field 'imgCheck'");
        target.imgCheck = finder.castView(view, R.id.imgCheck, "field 'imgCheck'");
    }

    @Override public void reset(T target) {
        target.tvTitle = null;
        target.imgBack = null;
        target.recycleView = null;
        target.linearNoUser = null;
        target.imgCheck = null;
    }
}
