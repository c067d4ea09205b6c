/*
 * Binds the five view fields of SearcbActivity to their views by id, and later clears them. inject
 * looks up each id in source through the finder, casts the view to the field's declared type and
 * stores it on target. reset sets the same five fields back to null.
 */
package com.z2760165268.nfm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class SearcbActivity$$ViewInjector<T extends SearcbActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting the description string, when the id is not found. So
        // inject either sets every field or stops at the first missing view.
        view = finder.findRequiredView(source, R.id.tvCancle, "field 'tvCancle'");
        target.tvCancle = finder.castView(view, R.id.tvCancle, "field 'tvCancle'");
        view = finder.findRequiredView(source, R.id.recyclerViewHistory, "field 'recyclerViewHistory'");
        target.recyclerViewHistory = finder.castView(view, R.id.recyclerViewHistory, "field 'recyclerViewHistory'");
        view = finder.findRequiredView(source, R.id.recyclerViewResult, "field 'recyclerViewResult'");
        target.recyclerViewResult = finder.castView(view, R.id.recyclerViewResult, "field 'recyclerViewResult'");
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
        view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
        target.imgTag = finder.castView(view, R.id.imgTag, "field 'imgTag'");
    }

    @Override public void reset(T target) {
        target.tvCancle = null;
        target.recyclerViewHistory = null;
        target.recyclerViewResult = null;
        target.etContent = null;
        target.imgTag = null;
    }
}
