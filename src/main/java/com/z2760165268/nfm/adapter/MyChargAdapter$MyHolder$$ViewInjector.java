/*
 * Binds the five views of a MyChargAdapter row to the MyHolder fields and clears them in reset.
 * Each id is looked up in source with findRequiredView, so a layout without any of them fails
 * right away rather than leaving a null field. tvContent, tvTitle, linearItem and imgTag are cast
 * to their declared types. lineView stays a plain View.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class MyChargAdapter$MyHolder$$ViewInjector<T extends MyChargAdapter.MyHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = finder.castView(view, R.id.linearItem, "field 'linearItem'");
    view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
    target.imgTag = finder.castView(view, R.id.imgTag, "field 'imgTag'");
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // lineView needs no cast because its field is declared as View.
    target.lineView = view;
  }

  @Override public void reset(T target) {
    target.tvContent = null;
    target.tvTitle = null;
    target.linearItem = null;
    target.imgTag = null;
    target.lineView = null;
  }
}
