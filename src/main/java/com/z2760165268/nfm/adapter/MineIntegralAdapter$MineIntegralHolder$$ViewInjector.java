/*
 * Binds the description, time and count text views of one points row to a
 * MineIntegralAdapter.MineIntegralHolder. The ids carry an item_ prefix that the field names drop,
 * e.g. item_tv_desp is bound to tv_desp. reset nulls all three fields.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class MineIntegralAdapter$MineIntegralHolder$$ViewInjector<T extends MineIntegralAdapter.MineIntegralHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field, not the id, so error messages show tv_desp.
    view = finder.findRequiredView(source, R.id.item_tv_desp, "field 'tv_desp'");
    target.tv_desp = (TextView) finder.castView(view, R.id.item_tv_desp, "field 'tv_desp'");
    view = finder.findRequiredView(source, R.id.item_tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.item_tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.item_tv_count, "field 'tv_count'");
    target.tv_count = (TextView) finder.castView(view, R.id.item_tv_count, "field 'tv_count'");
  }

  @Override public void reset(T target) {
    target.tv_desp = null;
    target.tv_time = null;
    target.tv_count = null;
  }
}
