/*
 * Connects ChargingFragment's annotated fields to views in its layout. inject looks up the five
 * ids in source, and reset clears the same fields once the fragment's view is gone.
 */
package com.z2760165268.nfm.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class ChargingFragment$$ViewInjector<T extends ChargingFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails with an error naming the field in the given text when an id is
     * missing from source. castView converts the found view to the field's type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.imgSao, "field 'imgSao'");
        target.imgSao = finder.castView(view, R.id.imgSao, "field 'imgSao'");
        view = finder.findRequiredView(source, R.id.linearFirst, "field 'linearFirst'");
        target.linearFirst = finder.castView(view, R.id.linearFirst, "field 'linearFirst'");
    }

    /**
     * Called through ButterKnife.reset in ChargingFragment.onDestroyView so the fragment holds no
     * references to destroyed views.
     */
    @Override public void reset(T target) {
        target.imgBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.imgSao = null;
        target.linearFirst = null;
    }
}
