/*
 * Screen shown after a successful payment. Each way out of it opens MineOrderDetailActivity and
 * then finishes this screen: the back image, the confirm image and the hardware back key. So the
 * user never returns to the payment flow from here.
 */
package com.z2760165268.nfm.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.util.Utils;

public class PaySuccessActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.iv_confirm)
    ImageView iv_confirm;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Runs after setContentView so that the three views already exist when they are looked up.
        ButterKnife.inject(this);
        tvTitle.setText("支付成功");
        imgBack.setOnClickListener(this);
        iv_confirm.setOnClickListener(this);
    }

    /**
     * Both imgBack and iv_confirm end up here, so the two buttons behave the same: open the order
     * detail first, then finish.
     */
    @Override
    public void onClick(View v) {
        Utils.animStartActivity(PaySuccessActivity.this, MineOrderDetailActivity.class);
        finish();
    }

    /**
     * 点击返回键
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as handled, so super never gets it and the default
        // back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.animStartActivity(PaySuccessActivity.this,MineOrderDetailActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }
}
