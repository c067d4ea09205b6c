/*
 * Binds the six views of a message row to the MsgHolder fields and releases them again. inject
 * looks up each resource id in source through the Finder and casts the view to its field's type.
 * findRequiredView fails at once if the row layout lacks that id, so every field is non-null once
 * inject returns. reset sets every field back to null so the holder no longer refers to the row's
 * views.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class MsgAdapter$MsgHolder$$ViewInjector<T extends MsgAdapter.MsgHolder> implements ButterKnife.Injector<T> {
  /**
   * The order of the lookups is free, because each view is looked up by its own id and assigned to
   * its own field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
    target.imgTag = finder.castView(view, R.id.imgTag, "field 'imgTag'");
    view = finder.findRequiredView(source, R.id.tvTag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tvTag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvOrder, "field 'tvOrder'");
    target.tvOrder = finder.castView(view, R.id.tvOrder, "field 'tvOrder'");
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
  }

  @Override public void reset(T target) {
    target.imgTag = null;
    target.tvTag = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvOrder = null;
    target.linearItem = null;
  }
}
