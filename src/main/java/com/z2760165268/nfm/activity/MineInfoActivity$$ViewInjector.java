/*
 * Binds the twelve view fields of MineInfoActivity to views looked up by id in a given source, and
 * clears them again. ButterKnife.inject(this) in the activity calls inject, which must run before
 * any of these fields is read. reset sets the same fields back to null.
 */
package com.z2760165268.nfm.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.z2760165268.nfm.R;
import com.z2760165268.nfm.widget.CircleImageView;

public class MineInfoActivity$$ViewInjector<T extends MineInfoActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitle = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.imgBack = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.imgBack, "field 'imgBack'"), R.id.imgBack, "field 'imgBack'");
    target.linearGender = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.linearGender, "field 'linearGender'"), R.id.linearGender, "field 'linearGender'");
    target.tvGender = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tvGender, "field 'tvGender'"), R.id.tvGender, "field 'tvGender'");
    target.linearBirthday = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.linearBirthday, "field 'linearBirthday'"), R.id.linearBirthday, "field 'linearBirthday'");
    target.tvDate = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tvDate, "field 'tvDate'"), R.id.tvDate, "field 'tvDate'");
    target.linearAvatar = finder.<LinearLayout>castView(finder.<View>findRequiredView(source, R.id.linearAvatar, "field 'linearAvatar'"), R.id.linearAvatar, "field 'linearAvatar'");
    target.imgSave = finder.<ImageView>castView(finder.<View>findRequiredView(source, R.id.imgSave, "field 'imgSave'"), R.id.imgSave, "field 'imgSave'");
    target.etNickName = finder.<EditText>castView(finder.<View>findRequiredView(source, R.id.etNickName, "field 'etNickName'"), R.id.etNickName, "field 'etNickName'");
    target.circleImg = finder.<CircleImageView>castView(finder.<View>findRequiredView(source, R.id.circleImg, "field 'circleImg'"), R.id.circleImg, "field 'circleImg'");
    target.tvMobile = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tvMobile, "field 'tvMobile'"), R.id.tvMobile, "field 'tvMobile'");
    target.tvState = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.tvState, "field 'tvState'"), R.id.tvState, "field 'tvState'");
  }
  
  @Override
  public void reset(T target) {
    target.tvTitle = null;
    target.imgBack = null;
    target.linearGender = null;
    target.tvGender = null;
    target.linearBirthday = null;
    target.tvDate = null;
    target.linearAvatar = null;
    target.imgSave = null;
    target.etNickName = null;
    target.circleImg = null;
    target.tvMobile = null;
    target.tvState = null;
  }
}
