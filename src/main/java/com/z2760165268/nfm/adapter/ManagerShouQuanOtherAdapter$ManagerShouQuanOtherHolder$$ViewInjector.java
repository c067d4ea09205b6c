/*
 * Binds the phone, agree and tvHulue text views of a pending authorization row to a
 * ManagerShouQuanOtherAdapter.ManagerShouQuanOtherHolder. Each id must be present and be a
 * TextView. reset nulls all three fields.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class ManagerShouQuanOtherAdapter$ManagerShouQuanOtherHolder$$ViewInjector<T extends ManagerShouQuanOtherAdapter.ManagerShouQuanOtherHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the id is missing or has another type.
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvAgree, "field 'tvAgree'");
    target.tvAgree = (TextView) finder.castView(view, R.id.tvAgree, "field 'tvAgree'");
    view = finder.findRequiredView(source, R.id.tvHulue, "field 'tvHulue'");
    target.tvHulue = (TextView) finder.castView(view, R.id.tvHulue, "field 'tvHulue'");
  }

  @Override public void reset(T target) {
    target.tvPhone = null;
    target.tvAgree = null;
    target.tvHulue = null;
  }
}
