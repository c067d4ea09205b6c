/*
 * Binds each view field of the billing detail screen to the view with the matching id, and clears
 * those fields again. inject runs after the layout is set. For each field it looks up the view
 * with findRequiredView, which throws with the quoted field description in the message when no
 * view has that id. castView then casts the view to the field's declared type. reset sets the same
 * fields back to null.
 */
package com.z2760165268.nfm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class JiFeiDetailActivity$$ViewInjector<T extends JiFeiDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * One lookup-and-cast pair per injected field. The source is searched for each id, and the
   * target's package-private field is assigned directly. A missing view or a view of the wrong
   * type throws, so the layout and the field declarations must stay in step.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused scratch variable that holds each looked-up view until it is cast into its field.
    View view;
    // The back arrow, then the order header views (license, address, list of other orders).
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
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
    // The four timer text views receive the start date and time and the running hours, minutes and
    // seconds.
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
    // Action areas for calling, stopping and extending, followed by the pay, stop and call images.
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
    view = finder.findRequiredView(source, R.id.imgShowStop, "field 'imgShowStop'");
    target.imgShowStop = finder.castView(view, R.id.imgShowStop, "field 'imgShowStop'");
    view = finder.findRequiredView(source, R.id.tvShowStop, "field 'tvShowStop'");
    target.tvShowStop = finder.castView(view, R.id.tvShowStop, "field 'tvShowStop'");
    view = finder.findRequiredView(source, R.id.imgHuJiao, "field 'imgHuJiao'");
    target.imgHuJiao = finder.castView(view, R.id.imgHuJiao, "field 'imgHuJiao'");
  }

  /**
   * Drops every reference that inject set, field for field, so the target no longer holds the
   * views. The list must match inject's list when fields are added or removed.
   */
  @Override public void reset(T target) {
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
    target.imgShowStop = null;
    target.tvShowStop = null;
    target.imgHuJiao = null;
  }
}
