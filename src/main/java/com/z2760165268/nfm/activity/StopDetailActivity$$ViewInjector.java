/*
 * Binds the ten views that StopDetailActivity declares with @InjectView, each looked up by id in
 * the source and cast to its field's type, while reset clears the same ten fields.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class StopDetailActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.StopDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView makes every one of these ids mandatory in the layout the activity has set;
     * a single missing id fails the whole injection, so a view dropped from that layout needs its
     * field and both of its lines here removed as well.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The views inside include_fee are not bound here; the activity finds those itself in
        // initView.
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tvRight, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.imgDao, "field 'imgDao'");
        target.imgDao = finder.castView(view, R.id.imgDao, "field 'imgDao'");
        view = finder.findRequiredView(source, R.id.tvKongNum, "field 'tvKongNum'");
        target.tvKongNum = finder.castView(view, R.id.tvKongNum, "field 'tvKongNum'");
        view = finder.findRequiredView(source, R.id.tvKongTotalNum, "field 'tvKongTotalNum'");
        target.tvKongTotalNum = finder.castView(view, R.id.tvKongTotalNum, "field 'tvKongTotalNum'");
        view = finder.findRequiredView(source, R.id.tvChargNum, "field 'tvChargNum'");
        target.tvChargNum = finder.castView(view, R.id.tvChargNum, "field 'tvChargNum'");
        view = finder.findRequiredView(source, R.id.tvCharTotalNum, "field 'tvCharTotalNum'");
        target.tvCharTotalNum = finder.castView(view, R.id.tvCharTotalNum, "field 'tvCharTotalNum'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    }

    /**
     * Nulls the fields in the same order they were bound, so the activity no longer holds the old
     * views, and any later use of them meets null.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.imgBack = null;
        target.tvRight = null;
        target.tvAddress = null;
        target.imgDao = null;
        target.tvKongNum = null;
        target.tvKongTotalNum = null;
        target.tvChargNum = null;
        target.tvCharTotalNum = null;
        target.tvName = null;
    }
}
