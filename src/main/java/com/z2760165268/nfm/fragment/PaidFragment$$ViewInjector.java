/*
 * Binds the paid-order RecyclerView and refresh layout into a PaidFragment, and nulls both on
 * reset.
 */
package com.z2760165268.nfm.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.z2760165268.nfm.R;

public class PaidFragment$$ViewInjector<T extends com.z2760165268.nfm.fragment.PaidFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted field, when R.id.recyclerView is absent from
        // the source view.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'");
        target.recycleView = finder.castView(view, R.id.recyclerView, "field 'recycleView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
        target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    }

    @Override public void reset(T target) {
        target.recycleView = null;
        target.refresh_layout = null;
    }
}
