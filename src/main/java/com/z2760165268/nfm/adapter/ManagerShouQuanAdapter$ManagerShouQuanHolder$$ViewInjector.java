/*
 * Binds the state and phone text views of one authorization row to a
 * ManagerShouQuanAdapter.ManagerShouQuanHolder. Each id must exist in the row layout and be a
 * TextView. reset nulls both fields.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class ManagerShouQuanAdapter$ManagerShouQuanHolder$$ViewInjector<T extends ManagerShouQuanAdapter.ManagerShouQuanHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Finds by id and then casts; a missing id or a non-TextView fails with the quoted field name.
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = (TextView) finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
  }

  @Override public void reset(T target) {
    target.tvState = null;
    target.tvPhone = null;
  }
}
