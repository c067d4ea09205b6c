/*
 * Binds the views of PerfactCarInfoActivity for ButterKnife. inject looks up eleven views by
 * resource id, casts each one to its field's type and stores it on the activity. These are the
 * title, the back, photo and confirm images, the hidden right-hand text, the license and color
 * labels, the name and brand edit fields, the photo row and the background layout. reset clears
 * the same eleven fields.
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

public class PerfactCarInfoActivity$$ViewInjector<T extends PerfactCarInfoActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses the same id for findRequiredView and castView, and the "field '…'" text names
   * the field in any error raised for that view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.imgBack = finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.imgID = finder.castView((View) finder.findRequiredView(source, R.id.imgID, "field 'imgID'"), R.id.imgID, "field 'imgID'");
    target.imgConfirm = finder.castView((View) finder.findRequiredView(source, R.id.imgConfirm, "field 'imgConfirm'"), R.id.imgConfirm, "field 'imgConfirm'");
    target.tvRight = finder.castView((View) finder.findRequiredView(source, R.id.tvRight, "field 'tvRight'"), R.id.tvRight, "field 'tvRight'");
    target.tvLicense = finder.castView((View) finder.findRequiredView(source, R.id.tvLicense, "field 'tvLicense'"), R.id.tvLicense, "field 'tvLicense'");
    target.tvColor = finder.castView((View) finder.findRequiredView(source, R.id.tvColor, "field 'tvColor'"), R.id.tvColor, "field 'tvColor'");
    target.etName = finder.castView((View) finder.findRequiredView(source, R.id.etName, "field 'etName'"), R.id.etName, "field 'etName'");
    target.etBrand = finder.castView((View) finder.findRequiredView(source, R.id.etBrand, "field 'etBrand'"), R.id.etBrand, "field 'etBrand'");
    // linearPhoto and relativeBackGround are cast to LinearLayout and RelativeLayout, so the views
    // in the layout must have those types.
    target.linearPhoto = finder.castView((View) finder.findRequiredView(source, R.id.linearPhoto, "field 'linearPhoto'"), R.id.linearPhoto, "field 'linearPhoto'");
    target.relativeBackGround = finder.castView((View) finder.findRequiredView(source, R.id.relativeBackGround, "field 'relativeBackGround'"), R.id.relativeBackGround, "field 'relativeBackGround'");
  }

  /**
   * Sets every bound field to null, in the same order as inject, so none of the views stays
   * referenced.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.imgID = null;
    target.imgConfirm = null;
    target.tvRight = null;
    target.tvLicense = null;
    target.tvColor = null;
    target.etName = null;
    target.etBrand = null;
    target.linearPhoto = null;
    target.relativeBackGround = null;
  }
}
