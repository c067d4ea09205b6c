/*
 * Binds the views of QuestionCenterActivity for ButterKnife. inject finds five views by resource
 * id, casts them and assigns them to the activity's fields. The recycler list, the title, the back
 * image, the category grid and the suggestion row are covered. reset sets the same five fields to
 * null.
 */
package com.z2760165268.nfm.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.widget.MyGridView;

public class QuestionCenterActivity$$ViewInjector<T extends QuestionCenterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The field is named recycleView, but the id in the layout is recyclerView; both spellings
    // must stay as they are for the lookup to match.
    target.recycleView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recycleView'"), R.id.recyclerView, "field 'recycleView'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.imgBack = finder.castView((View) finder.findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.gridview = finder.castView((View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
    target.linearJianyi = finder.castView((View) finder.findRequiredView(source, R.id.linearJianyi, "field 'linearJianyi'"), R.id.linearJianyi, "field 'linearJianyi'");
  }

  /**
   * Releases all five view references, mirroring inject.
   */
  @Override public void reset(T target) {
    target.recycleView = null;
    target.tvTitle = null;
    target.imgBack = null;
    target.gridview = null;
    target.linearJianyi = null;
  }
}
