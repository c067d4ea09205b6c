/*
 * ButterKnife view binding for ToReportActivity. On inject, each of six layout views is looked up
 * by id in the source, cast to its field's declared type and stored on the target, so the activity
 * can use its fields right after injecting. Reset clears the same six fields back to null.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.widget.MyGridView;

/**
 * The type bound keeps the target to ToReportActivity or a subclass, which declares the six
 * package-visible fields written here.
 */
public class ToReportActivity$$ViewInjector<T extends ToReportActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair first requires the view to exist, with the quoted field description used when
        // it is missing, then casts it to the field's type.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.gridType, "field 'gridType'");
        target.gridType = finder.castView(view, R.id.gridType, "field 'gridType'");
        view = finder.findRequiredView(source, R.id.imgConfirm, "field 'imgConfirm'");
        target.imgConfirm = finder.castView(view, R.id.imgConfirm, "field 'imgConfirm'");
        view = finder.findRequiredView(source, R.id.etContent, "field 'etContent'");
        target.etContent = finder.castView(view, R.id.etContent, "field 'etContent'");
    }

    @Override
    public void reset(T target) {
        // Clears every reference set by inject, in the same order, so the target no longer holds
        // the views.
        target.tvTitle = null;
        target.imgBack = null;
        target.gridview = null;
        target.gridType = null;
        target.imgConfirm = null;
        target.etContent = null;
    }
}
