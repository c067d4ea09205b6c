/*
 * Shows a title bar above a map that sits inside an app bar layout. While a finger is down on the
 * map, onCreate's touch listener tells the app bar layout not to intercept touches, so drags pan
 * the map instead of scrolling the parent; lifting the finger hands interception back. onPause,
 * onResume and onDestroy pass the lifecycle through to the map view.
 */
package com.z2760165268.nfm.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.map.MapView;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.util.Utils;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	@InjectView(R.id.imgBack)
	ImageView imgBack;
	@InjectView(R.id.mapView)
	MapView mapView;
	@InjectView(R.id.appLayout)
	AppBarLayout appLayout;

	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet);
		ButterKnife.inject(this);
		context = this;
		tvTitle.setText("------");
		imgBack.setOnClickListener(this);
		// getChildAt(0) needs the map to already have a child at this point. Returning false
		// leaves each event for the map to handle itself.
		mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					//当手指离开的时候
					appLayout.requestDisallowInterceptTouchEvent(false);
				} else {
					appLayout.requestDisallowInterceptTouchEvent(true);
				}
				return false;
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		//释放地图
		mapView.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgBack:
				Utils.animFinishActivity(this);
				break;
		}
	}
}
