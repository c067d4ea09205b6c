/*
 * Binds the message screen's back icon, title, swipe list and refresh layout from an inflated view
 * into a MsgFragment, and nulls those same fields again on reset.
 */
package com.z2760165268.nfm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.z2760165268.nfm.R;

public class MsgFragment$$ViewInjector<T extends com.z2760165268.nfm.fragment.MsgFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // all four ids must exist in the view passed as source.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
        target.listView = finder.castView(view, R.id.listView, "field 'listView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
        target.refresh_layout = finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    }

    @Override public void reset(T target) {
        // Nulling the fields lets network callbacks that arrive after the view is gone detect it
        // by checking for null.
        target.imgBack = null;
        target.tvTitle = null;
        target.listView = null;
        target.refresh_layout = null;
    }
}
