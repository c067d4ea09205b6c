/*
 * Binds each of LoginActivity's ten view fields to its view in the layout, and clears those fields
 * again. inject looks up each id in source through the finder, which requires the view to exist.
 * It then casts the view to the field's widget type, passing the quoted field name as the
 * description the finder uses when it reports a problem. reset sets the same fields back to null.
 * inject has to run after the layout is set, since every lookup is a required one.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
    /**
     * The lookups do not depend on each other. The shared view local only holds the latest result
     * before it is cast and stored. A missing id fails here instead of leaving a null field
     * behind.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.imgLogin, "field 'imgLogin'");
        target.imgLogin = (ImageView) finder.castView(view, R.id.imgLogin, "field 'imgLogin'");
        view = finder.findRequiredView(source, R.id.tvVerify, "field 'tvVerify'");
        target.tvVerify = (TextView) finder.castView(view, R.id.tvVerify, "field 'tvVerify'");
        view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.relativeDelete, "field 'relativeDelete'");
        target.relativeDelete = (RelativeLayout) finder.castView(view, R.id.relativeDelete, "field 'relativeDelete'");
        view = finder.findRequiredView(source, R.id.etVertify, "field 'etVertify'");
        target.etVertify = (EditText) finder.castView(view, R.id.etVertify, "field 'etVertify'");
        view = finder.findRequiredView(source, R.id.imgGou, "field 'imgGou'");
        target.imgGou = (ImageView) finder.castView(view, R.id.imgGou, "field 'imgGou'");
        view = finder.findRequiredView(source, R.id.tvPro, "field 'tvPro'");
        target.tvPro = (TextView) finder.castView(view, R.id.tvPro, "field 'tvPro'");
        view = finder.findRequiredView(source, R.id.linearCheck, "field 'linearCheck'");
        target.linearCheck = (LinearLayout) finder.castView(view, R.id.linearCheck, "field 'linearCheck'");
        view = finder.findRequiredView(source, R.id.linearWeiXin, "field 'linearWeiXin'");
        target.linearWeiXin = (LinearLayout) finder.castView(view, R.id.linearWeiXin, "field 'linearWeiXin'");
        view = finder.findRequiredView(source, R.id.linearqq, "field 'linearqq'");
        target.linearqq = (LinearLayout) finder.castView(view, R.id.linearqq, "field 'linearqq'");
    }

    /**
     * Nulls exactly the fields that inject assigns. A field added to inject also needs a matching
     * line here, or it keeps its view after reset.
     */
    @Override public void reset(T target) {
        target.imgLogin = null;
        target.tvVerify = null;
        target.etPhone = null;
        target.relativeDelete = null;
        target.etVertify = null;
        target.imgGou = null;
        target.tvPro = null;
        target.linearCheck = null;
        target.linearWeiXin = null;
        target.linearqq = null;
    }
}
