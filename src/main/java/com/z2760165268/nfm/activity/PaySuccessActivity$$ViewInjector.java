/*
 * Binds the views of PaySuccessActivity for ButterKnife. inject finds the back image, the title
 * text and the confirm image by resource id, casts each one and assigns it to the activity's
 * matching field. reset sets all three fields back to null.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class PaySuccessActivity$$ViewInjector<T extends PaySuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.imgBack = finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.iv_confirm = finder.castView((View) finder.findRequiredView(source, R.id.iv_confirm, "field 'iv_confirm'"), R.id.iv_confirm, "field 'iv_confirm'");
  }

  /**
   * Drops the three view references so the views can be released after unbinding.
   */
  @Override public void reset(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.iv_confirm = null;
  }
}
