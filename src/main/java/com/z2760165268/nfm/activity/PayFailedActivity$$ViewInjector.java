/*
 * Binds the views of PayFailedActivity for ButterKnife. inject looks up the title text view and
 * the back image view in the source by resource id, casts each one to its field's type and stores
 * it on the activity. reset clears both fields.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class PayFailedActivity$$ViewInjector<T extends PayFailedActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.iv_back = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
  }

  /**
   * Clears both references so the activity no longer holds the views after unbinding.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.iv_back = null;
  }
}
