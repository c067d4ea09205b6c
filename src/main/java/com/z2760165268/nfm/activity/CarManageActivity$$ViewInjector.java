/*
 * Binds the four views that CarManageActivity marks with @InjectView. inject looks up each id in
 * source through the Finder, casts the view to the field's type and stores it on the target. reset
 * sets the same four fields back to null so the target stops holding the views.
 */
package com.z2760165268.nfm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class CarManageActivity$$ViewInjector<T extends CarManageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error the Finder raises when the id is not found in
    // source.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'");
    target.recycleView = finder.castView(view, R.id.recyclerView, "field 'recycleView'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    view = finder.findRequiredView(source, R.id.imgAddCar, "field 'imgAddCar'");
    target.imgAddCar = finder.castView(view, R.id.imgAddCar, "field 'imgAddCar'");
  }

  @Override public void reset(T target) {
    target.recycleView = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.imgAddCar = null;
  }
}
