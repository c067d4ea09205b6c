/*
 * Binds StopParkListActivity's back icon, title text and list view to layout views by id. It fails
 * with an error naming the field when a view is missing or has the wrong type, and clears those
 * fields again on reset.
 */
package com.z2760165268.nfm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class StopParkListActivity$$ViewInjector<T extends com.z2760165268.nfm.activity.StopParkListActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup must find the id inside source and cast the view to the field's type. The quoted
   * field name goes into the error raised when either step fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    target.imgBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  /**
   * After this the activity holds no references to the three views until inject runs again.
   */
  @Override public void reset(T target) {
    target.imgBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
