/*
 * Binds the view with id recyclerView in source to CouponNoUserFragment's recycleView field,
 * failing when the id is missing; reset sets that field back to null.
 */
package com.z2760165268.nfm.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class CouponNoUserFragment$$ViewInjector<T extends CouponNoUserFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recyclerView, "field 'recycleView'");
    }

    @Override public void reset(T target) {
        target.recycleView = null;
    }
}
