/*
 * Binds the six views of the message detail screen into the activity's package-visible fields and
 * clears them again. inject looks each id up in source through the finder and casts it to the
 * field's declared type, and reset sets every field back to null so the activity no longer holds
 * the views.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class MsgDetailActivity$$ViewInjector<T extends MsgDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws if the id is absent from source, and the quoted field name goes into
     * that error, so each id must exist in the inflated layout.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
        target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
        view = finder.findRequiredView(source, R.id.tvClick, "field 'tvClick'");
        target.tvClick = finder.castView(view, R.id.tvClick, "field 'tvClick'");
    }

    @Override public void reset(T target) {
        target.tvTitle = null;
        target.imgBack = null;
        target.tvTime = null;
        target.tvContent = null;
        target.tvOrder = null;
        target.tvClick = null;
    }
}
