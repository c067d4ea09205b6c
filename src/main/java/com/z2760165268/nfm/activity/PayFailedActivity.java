/*
 * Screen shown when a payment fails. It shows a fixed title, and a tap on the back image closes it
 * and returns to the previous screen.
 */
package com.z2760165268.nfm.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;

public class PayFailedActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.iv_back)
    ImageView iv_back;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_failed);
        context = this;
        // Must follow setContentView, because the injector finds tvTitle and iv_back in the layout
        // that call inflates.
        ButterKnife.inject(this);
        tvTitle.setText("支付失败");
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // iv_back is the only view registered with this listener, so every click here means
        // "back".
        finish();
    }
}
