/*
 * Shows the user's orders in two swipeable pages, unpaid at position 0 and paid at position 1,
 * under a TabButton strip and a pair of custom tab headers. onCreate binds the views, reads the
 * starting page from the index extra and builds the pager. The headers are recoloured both when
 * the pager scrolls and when a header is tapped. A static instance lets other code reach the live
 * activity, and a successful result with request code 32 makes the paid page reload.
 */
package com.z2760165268.nfm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.MinePagerAdapter;
import com.z2760165268.nfm.fragment.PaidFragment;
import com.z2760165268.nfm.fragment.UnPaidFragment;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.TabButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MineOrderDetailActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.mine_order_tabBtn)
    TabButton mine_order_tabBtn;
    @InjectView(R.id.mine_order_vp)
    ViewPager mine_order_vp;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    @InjectView(R.id.tvPay)
    TextView tvPay;
    @InjectView(R.id.imgPay)
    ImageView imgPay;
    @InjectView(R.id.tvUnPay)
    TextView tvUnPay;
    @InjectView(R.id.imgUnPay)
    ImageView imgUnPay;
    @InjectView(R.id.linearUnPay)
    LinearLayout linearUnPay;
    @InjectView(R.id.linearPay)
    LinearLayout linearPay;

    private List<CharSequence> titles;
    private List<Fragment> fragments;
    private MinePagerAdapter minePagerAdapter;
    private UnPaidFragment unPaidFragment;
    private PaidFragment paidFragment;

    /**
     * Points at the most recently created instance; onCreate assigns it and nothing here clears
     * it.
     */
    public static MineOrderDetailActivity instance;
    private int index;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_order_detail);
        ButterKnife.inject(this);
        context = this;
        instance=this;
        // Page to open first; without the extra it is 0, the unpaid page.
        index=getIntent().getIntExtra("index",0);
        tvTitle.setText("我的订单");
        imgBack.setOnClickListener(this);
        linearPay.setOnClickListener(this);
        linearUnPay.setOnClickListener(this);
        initView();

    }

    /**
     * The order of the add calls fixes the page positions, and that order must match the header
     * handling in onPageScrolled and onClick.
     */
    private void initView() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        unPaidFragment = new UnPaidFragment();
        fragments.add(unPaidFragment);
        titles.add("未付款");

        paidFragment = new PaidFragment();
        fragments.add(paidFragment);
        titles.add("已付款");

        minePagerAdapter = new MinePagerAdapter(getSupportFragmentManager(), fragments, titles);
        mine_order_vp.setAdapter(minePagerAdapter);

        // The pager gets its adapter before it is handed to the tab strip and before the starting
        // page is set.
        mine_order_tabBtn.setViewPager(mine_order_vp);
        mine_order_vp.setCurrentItem(index);

        mine_order_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports the leftmost visible page, so the headers flip as soon as
                // page 0 comes into view during a drag. Position 0 highlights tvPay and imgPay,
                // the same state that tapping linearUnPay produces.
                if(position==0){
                    tvPay.setTextColor(getResources().getColor(R.color.mainColor));
                    imgPay.setVisibility(View.VISIBLE);
                    tvUnPay.setTextColor(getResources().getColor(R.color.gray));
                    imgUnPay.setVisibility(View.INVISIBLE);
                }else {
                    tvUnPay.setTextColor(getResources().getColor(R.color.mainColor));
                    imgUnPay.setVisibility(View.VISIBLE);
                    tvPay.setTextColor(getResources().getColor(R.color.gray));
                    imgPay.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) { }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            // linearPay opens page 1 and highlights the tvUnPay pair, the mirror of the page-0
            // styling.
            case R.id.linearPay:
                mine_order_vp.setCurrentItem(1);
                tvUnPay.setTextColor(getResources().getColor(R.color.mainColor));
                imgUnPay.setVisibility(View.VISIBLE);
                tvPay.setTextColor(getResources().getColor(R.color.gray));
                imgPay.setVisibility(View.INVISIBLE);
                break;
            // linearUnPay opens page 0 and applies the same styling that onPageScrolled uses for
            // position 0.
            case R.id.linearUnPay:
                mine_order_vp.setCurrentItem(0);
                tvPay.setTextColor(getResources().getColor(R.color.mainColor));
                imgPay.setVisibility(View.VISIBLE);
                tvUnPay.setTextColor(getResources().getColor(R.color.gray));
                imgUnPay.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Acts only on a successful result for request code 32, reloading the paid page; other codes
     * and cancelled results do nothing after the superclass call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 32:
                    if(paidFragment!=null){
                        paidFragment.refreshDatas();
                    }
                    break;
            }
        }
    }
}
