/*
 * Binds the fifteen views of one car row to the fields of CarManagerAdapter's CarManagerHolder,
 * and clears them again. inject fetches each view by id with findRequiredView, which raises an
 * error naming the quoted field if the id is absent from the row. It then casts the view to the
 * field's type, and reset sets every one of those fields back to null. The holder's constructor
 * triggers this through ButterKnife.inject.
 */
package com.z2760165268.nfm.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;

public class CarManagerAdapter$CarManagerHolder$$ViewInjector<T extends CarManagerAdapter.CarManagerHolder> implements ButterKnife.Injector<T> {
  /**
   * The source is the row's item view, so every id must exist inside car_manager_adapter_item;
   * otherwise binding stops at the first absent one.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPai, "field 'tvPai'");
    target.tvPai = finder.castView(view, R.id.tvPai, "field 'tvPai'");
    view = finder.findRequiredView(source, R.id.tvState, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tvState, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tvJieBang, "field 'tvJieBang'");
    target.tvJieBang = finder.castView(view, R.id.tvJieBang, "field 'tvJieBang'");
    view = finder.findRequiredView(source, R.id.lineView, "field 'lineView'");
    // lineView is declared as a plain View, so the looked-up view is assigned without a cast.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.tvSwitch, "field 'tvSwitch'");
    target.tvSwitch = finder.castView(view, R.id.tvSwitch, "field 'tvSwitch'");
    view = finder.findRequiredView(source, R.id.tvWanshan, "field 'tvWanshan'");
    target.tvWanshan = finder.castView(view, R.id.tvWanshan, "field 'tvWanshan'");
    // The id and the field are both spelled lienarUntied, and the two must keep matching.
    view = finder.findRequiredView(source, R.id.lienarUntied, "field 'lienarUntied'");
    target.lienarUntied = finder.castView(view, R.id.lienarUntied, "field 'lienarUntied'");
    view = finder.findRequiredView(source, R.id.linearPerfactCarInfo, "field 'linearPerfactCarInfo'");
    target.linearPerfactCarInfo = finder.castView(view, R.id.linearPerfactCarInfo, "field 'linearPerfactCarInfo'");
    view = finder.findRequiredView(source, R.id.linearError, "field 'linearError'");
    target.linearError = finder.castView(view, R.id.linearError, "field 'linearError'");
    view = finder.findRequiredView(source, R.id.linearBackground, "field 'linearBackground'");
    target.linearBackground = finder.castView(view, R.id.linearBackground, "field 'linearBackground'");
    view = finder.findRequiredView(source, R.id.linearShowShouquan, "field 'linearShowShouquan'");
    target.linearShowShouquan = finder.castView(view, R.id.linearShowShouquan, "field 'linearShowShouquan'");
    view = finder.findRequiredView(source, R.id.linearShouquan, "field 'linearShouquan'");
    target.linearShouquan = finder.castView(view, R.id.linearShouquan, "field 'linearShouquan'");
    view = finder.findRequiredView(source, R.id.linearJiebang, "field 'linearJiebang'");
    target.linearJiebang = finder.castView(view, R.id.linearJiebang, "field 'linearJiebang'");
    // tvShouQuan is both a status label and a tap target in the adapter, and it is bound here as a
    // TextView.
    view = finder.findRequiredView(source, R.id.tvShouQuan, "field 'tvShouQuan'");
    target.tvShouQuan = finder.castView(view, R.id.tvShouQuan, "field 'tvShouQuan'");
    view = finder.findRequiredView(source, R.id.tvCount, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tvCount, "field 'tvCount'");
  }

  /**
   * Must null the same fifteen fields that inject set, so that no row view stays referenced after
   * reset.
   */
  @Override public void reset(T target) {
    target.tvPai = null;
    target.tvState = null;
    target.tvJieBang = null;
    target.lineView = null;
    target.tvSwitch = null;
    target.tvWanshan = null;
    target.lienarUntied = null;
    target.linearPerfactCarInfo = null;
    target.linearError = null;
    target.linearBackground = null;
    target.linearShowShouquan = null;
    target.linearShouquan = null;
    target.linearJiebang = null;
    target.tvShouQuan = null;
    target.tvCount = null;
  }
}
