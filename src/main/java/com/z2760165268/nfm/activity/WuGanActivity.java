/*
 * Presents a three-page swipeable introduction under a fixed title. onCreate inflates the layout
 * and binds the views. It wires both the back image and the RelativeLayout so that a tap on either
 * closes the screen through the animated-finish helper. initView then fills the ViewPager with the
 * fragments from showView through the pager adapter.
 */
package com.z2760165268.nfm.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.YphViewPagerAdapter;
import com.z2760165268.nfm.fragment.Fragment1;
import com.z2760165268.nfm.fragment.Fragment2;
import com.z2760165268.nfm.fragment.Fragment3;
import com.z2760165268.nfm.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class WuGanActivity extends BaseActivity {


    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    @InjectView(R.id.viewpager)
    ViewPager viewpager;
    @InjectView(R.id.relativeWuGan)
    RelativeLayout relativeWuGan;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wugan);
        // Views are bound before any of them is used below, and initView relies on viewpager
        // already being set.
        ButterKnife.inject(this);
        // The click listeners read the inherited context field when tapped, so it must refer to
        // this activity.
        context = this;
        tvTitle.setText("无感支付介绍");
        relativeWuGan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.animFinishActivity(context);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.animFinishActivity(context);
            }
        });
        initView();
    }

    private void initView() {
        // Each call builds new fragment instances and passes them, with the support fragment
        // manager, to the adapter.
        viewpager.setAdapter(new YphViewPagerAdapter(getSupportFragmentManager(), showView()));
    }

    //添加fragment布局
    private List<Fragment> showView() {
        // Returns Fragment1, Fragment2 and Fragment3 in that list order.
        List<Fragment> list = new ArrayList<>();
        Fragment1 fragment1 = new Fragment1();
        Fragment2 fragment2 = new Fragment2();
        Fragment3 fragment3 = new Fragment3();
        list.add(fragment1);
        list.add(fragment2);
        list.add(fragment3);
        return list;
    }
}
