/*
 * Binds the title, content, row container, tag image and separator views of a billing detail row
 * to a JiFeiAdapter.MyHolder. inject finds each required id in the source view and assigns it to
 * the field. reset nulls the same five fields.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class JiFeiAdapter$MyHolder$$ViewInjector<T extends JiFeiAdapter.MyHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tvContent, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.linearItem, "field 'linearItem'");
    target.linearItem = (LinearLayout) finder.castView(view, R.id.linearItem, "field 'linearItem'");
    view = finder.findRequiredView(source, R.id.imgTag, "field 'imgTag'");
    target.imgTag = (ImageView) finder.castView(view, R.id.imgTag, "field 'imgTag'");
    // lineView is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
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
