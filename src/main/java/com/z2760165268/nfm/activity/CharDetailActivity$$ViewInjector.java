/*
 * Binds each view field of the charging-detail activity to the widget with the matching id in the
 * given source, and can clear those fields again. ButterKnife.inject passes a finder and a source.
 * For each field, findRequiredView looks up the id and castView converts the view to the field's
 * declared type. The result is then stored straight into the target, which works because those
 * fields are not private. reset sets the same fields back to null, so the two methods must list
 * the same 26 fields.
 */
package com.z2760165268.nfm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.widget.CircleImageView;

/**
 * The type parameter is bounded by the activity class, so the injector also serves any subclass of
 * it.
 */
public class CharDetailActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.CharDetailActivity> implements ButterKnife.Injector<T> {
    /**
     * The lookups do not depend on each other, so their order only decides which missing id is
     * reported first.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch reference is reused for every lookup, because each found view is needed only
        // until it has been cast and assigned.
        View view;
        // findRequiredView fails with an error naming the given field text when the id is absent
        // from the source. A layout that lacks any of these ids therefore stops injection instead
        // of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
        // castView casts to the type of the field being assigned, inferred from the target. A
        // widget of an incompatible class in the layout raises an error that names the field
        // rather than a bare cast failure.
        target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.tvLicense, "field 'tvLicense'");
        target.tvLicense = finder.castView(view, R.id.tvLicense, "field 'tvLicense'");
        view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
        target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.linearLicenseInfo, "field 'linearLicenseInfo'");
        target.linearLicenseInfo = finder.castView(view, R.id.linearLicenseInfo, "field 'linearLicenseInfo'");
        view = finder.findRequiredView(source, R.id.tvStop, "field 'tvStop'");
        target.tvStop = finder.castView(view, R.id.tvStop, "field 'tvStop'");
        view = finder.findRequiredView(source, R.id.tvCharg, "field 'tvCharg'");
        target.tvCharg = finder.castView(view, R.id.tvCharg, "field 'tvCharg'");
        view = finder.findRequiredView(source, R.id.tvTimeDay, "field 'tvTimeDay'");
        target.tvTimeDay = finder.castView(view, R.id.tvTimeDay, "field 'tvTimeDay'");
        view = finder.findRequiredView(source, R.id.tvTimeHour, "field 'tvTimeHour'");
        target.tvTimeHour = finder.castView(view, R.id.tvTimeHour, "field 'tvTimeHour'");
        view = finder.findRequiredView(source, R.id.tvHour, "field 'tvHour'");
        target.tvHour = finder.castView(view, R.id.tvHour, "field 'tvHour'");
        view = finder.findRequiredView(source, R.id.tvMinuter, "field 'tvMinuter'");
        target.tvMinuter = finder.castView(view, R.id.tvMinuter, "field 'tvMinuter'");
        view = finder.findRequiredView(source, R.id.tvSeconds, "field 'tvSeconds'");
        target.tvSeconds = finder.castView(view, R.id.tvSeconds, "field 'tvSeconds'");
        view = finder.findRequiredView(source, R.id.linearCharg, "field 'linearCharg'");
        target.linearCharg = finder.castView(view, R.id.linearCharg, "field 'linearCharg'");
        view = finder.findRequiredView(source, R.id.linearInfo, "field 'linearInfo'");
        target.linearInfo = finder.castView(view, R.id.linearInfo, "field 'linearInfo'");
        view = finder.findRequiredView(source, R.id.relativePhone, "field 'relativePhone'");
        target.relativePhone = finder.castView(view, R.id.relativePhone, "field 'relativePhone'");
        view = finder.findRequiredView(source, R.id.linearStopCharg, "field 'linearStopCharg'");
        target.linearStopCharg = finder.castView(view, R.id.linearStopCharg, "field 'linearStopCharg'");
        view = finder.findRequiredView(source, R.id.linearYanChangCharg, "field 'linearYanChangCharg'");
        target.linearYanChangCharg = finder.castView(view, R.id.linearYanChangCharg, "field 'linearYanChangCharg'");
        view = finder.findRequiredView(source, R.id.imgLa, "field 'imgLa'");
        target.imgLa = finder.castView(view, R.id.imgLa, "field 'imgLa'");
        view = finder.findRequiredView(source, R.id.imgPay, "field 'imgPay'");
        target.imgPay = finder.castView(view, R.id.imgPay, "field 'imgPay'");
        view = finder.findRequiredView(source, R.id.imgPayChar, "field 'imgPayChar'");
        target.imgPayChar = finder.castView(view, R.id.imgPayChar, "field 'imgPayChar'");
        view = finder.findRequiredView(source, R.id.imgHuJiao, "field 'imgHuJiao'");
        target.imgHuJiao = finder.castView(view, R.id.imgHuJiao, "field 'imgHuJiao'");
        view = finder.findRequiredView(source, R.id.linearStopTime, "field 'linearStopTime'");
        target.linearStopTime = finder.castView(view, R.id.linearStopTime, "field 'linearStopTime'");
        // The resource id has an underscore but the field does not, so the description string
        // carries the field name; that is what an error message reports.
        view = finder.findRequiredView(source, R.id.tvHour_char, "field 'tvHourChar'");
        target.tvHourChar = finder.castView(view, R.id.tvHour_char, "field 'tvHourChar'");
        view = finder.findRequiredView(source, R.id.tvMinuter_char, "field 'tvMinuterChar'");
        target.tvMinuterChar = finder.castView(view, R.id.tvMinuter_char, "field 'tvMinuterChar'");
        view = finder.findRequiredView(source, R.id.tvSeconds_char, "field 'tvSecondsChar'");
        target.tvSecondsChar = finder.castView(view, R.id.tvSeconds_char, "field 'tvSecondsChar'");
        view = finder.findRequiredView(source, R.id.linearChargTime, "field 'linearChargTime'");
        target.linearChargTime = finder.castView(view, R.id.linearChargTime, "field 'linearChargTime'");
    }

    /**
     * Clears every field filled by inject so the target no longer references the old views. A
     * field added to inject but not here stays pointing at its view after reset.
     */
    @Override
    public void reset(T target) {
        target.imgBack = null;
        target.tvLicense = null;
        target.tvAddress = null;
        target.recyclerView = null;
        target.linearLicenseInfo = null;
        target.tvStop = null;
        target.tvCharg = null;
        target.tvTimeDay = null;
        target.tvTimeHour = null;
        target.tvHour = null;
        target.tvMinuter = null;
        target.tvSeconds = null;
        target.linearCharg = null;
        target.linearInfo = null;
        target.relativePhone = null;
        target.linearStopCharg = null;
        target.linearYanChangCharg = null;
        target.imgLa = null;
        target.imgPay = null;
        target.imgPayChar = null;
        target.imgHuJiao = null;
        target.linearStopTime = null;
        target.tvHourChar = null;
        target.tvMinuterChar = null;
        target.tvSecondsChar = null;
        target.linearChargTime = null;
    }
}
