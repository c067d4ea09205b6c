/*
 * Shows a contact screen that sets its title, displays the app's version name prefixed with "v",
 * and closes when the back icon is tapped.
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
import com.z2760165268.nfm.bean.MineInfoBean;
import com.z2760165268.nfm.util.AppInfoUtil;
import com.z2760165268.nfm.util.Utils;

/**
 * 联系我们
 */

public class TealMeActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.tealme_tv_version)
    TextView tv_version;
    private String imgStr;
    private MineInfoBean bean;
    private int sex;


    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tealme_layout);
        ButterKnife.inject(this);
        // The click handler closes the screen through context, so context is set here before any
        // tap can arrive.
        context=this;
        tvTitle.setText("联系我们");
        imgBack.setOnClickListener(this);
       //显示版本名称号
        tv_version.setText("v"+ AppInfoUtil.getInstance().getInfo(this).getVersionName());
    }


    @Override
    public void onClick(View view) {
        // Only the back icon registers this listener, so no other id reaches this switch.
        switch (view.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(context);
                break;
        }
    }
}
