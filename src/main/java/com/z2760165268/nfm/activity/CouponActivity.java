/*
 * Shows a coupon screen with three swipeable pages, one fragment each, under a row of three tab
 * headers. onCreate inflates the layout and lets ButterKnife fill the view fields. It then wires
 * click handling before initView builds the page list and adapter, so initView depends on the
 * injected views. Two paths keep the headers in step with the pager: a header click both moves the
 * pager and recolors the headers, while a scroll listener recolors them from the pager's reported
 * position.
 */
package com.z2760165268.nfm.activity;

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
import com.z2760165268.nfm.fragment.CouponExpiredFragment;
import com.z2760165268.nfm.fragment.CouponNoUserFragment;
import com.z2760165268.nfm.fragment.CouponRecordFragment;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.TabButton;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity implements View.OnClickListener {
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
    /**
     * Pages 0, 1 and 2 map to the One, Two and Three header groups. The highlighted group gets
     * mainColor text and a visible image; the other two get gray text and an invisible image.
     */
    @InjectView(R.id.tvOne)
    TextView tvOne;
    @InjectView(R.id.imgOne)
    ImageView imgOne;
    @InjectView(R.id.linearOne)
    LinearLayout linearOne;
    @InjectView(R.id.tvTwo)
    TextView tvTwo;
    @InjectView(R.id.imgTwo)
    ImageView imgTwo;
    @InjectView(R.id.linearTwo)
    LinearLayout linearTwo;
    @InjectView(R.id.tvThree)
    TextView tvThree;
    @InjectView(R.id.imgThree)
    ImageView imgThree;
    @InjectView(R.id.linearThree)
    LinearLayout linearThree;
    private MinePagerAdapter minePagerAdapter;
    private List<Fragment> fragments;
    private List<CharSequence> titles;
    private CouponNoUserFragment couponNoUserFragment;
    private CouponRecordFragment couponRecordFragment;
    private CouponExpiredFragment couponExpiredFragment;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.inject(this);
        context=this;

        tvTitle.setText("优惠券");
        imgBack.setOnClickListener(this);
        linearOne.setOnClickListener(this);
        linearTwo.setOnClickListener(this);
        linearThree.setOnClickListener(this);
        // initView must run after ButterKnife.inject because it dereferences mine_order_vp,
        // mine_order_tabBtn and the header views.
        initView();
    }


    /**
     * Rewrites only the first header's text and inserts num unchanged, e.g. "3" gives 未使用(3); the
     * titles list handed to the adapter keeps its (0) entries.
     */
    public void setOneTitle(String num){
        tvOne.setText("未使用("+num+")");
    }
    public void setTwoTitle(String num){
        tvTwo.setText("使用记录("+num+")");
    }
    public void setThreeTitle(String num){
        tvThree.setText("已过期("+num+")");
    }

    private void initView() {
        //加载viewpager数据
        fragments = new ArrayList<Fragment>();
        titles = new ArrayList<CharSequence>();
        // fragments and titles are filled in step, so index i of each describes the same page, and
        // the order of these adds fixes which page is index 0, 1 and 2.
        couponNoUserFragment = new CouponNoUserFragment();
        fragments.add(couponNoUserFragment);
        titles.add("未使用(0)");
        couponRecordFragment=new CouponRecordFragment();
        fragments.add(couponRecordFragment);
        titles.add("使用记录(0)");
        couponExpiredFragment=new CouponExpiredFragment();
        fragments.add(couponExpiredFragment);
        titles.add("已过期(0)");
        minePagerAdapter = new MinePagerAdapter(getSupportFragmentManager(), fragments, titles);
        mine_order_vp.setAdapter(minePagerAdapter);


        mine_order_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mine_order_tabBtn.setViewPager(mine_order_vp);
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so the pager
        // keeps all three fragments alive instead of recreating them when the user moves between
        // the ends.
        mine_order_vp.setOffscreenPageLimit(3);
        mine_order_vp.setCurrentItem(0);


        //滑动时高亮当前页对应的标签
        mine_order_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // This fires repeatedly while dragging and settling, and position is the page at the
            // left edge of what is visible. As a result, the highlight switches as soon as a drag
            // toward a lower page starts, but only when a drag toward a higher page ends; e.g.
            // dragging from page 1 toward 2 keeps reporting 1 until page 2 fills the view.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position==0){
                    tvOne.setTextColor(getResources().getColor(R.color.mainColor));
                    imgOne.setVisibility(View.VISIBLE);
                    tvTwo.setTextColor(getResources().getColor(R.color.gray));
                    imgTwo.setVisibility(View.INVISIBLE);
                    tvThree.setTextColor(getResources().getColor(R.color.gray));
                    imgThree.setVisibility(View.INVISIBLE);
                }else if (position==1){
                    tvOne.setTextColor(getResources().getColor(R.color.gray));
                    imgOne.setVisibility(View.INVISIBLE);
                    tvTwo.setTextColor(getResources().getColor(R.color.mainColor));
                    imgTwo.setVisibility(View.VISIBLE);
                    tvThree.setTextColor(getResources().getColor(R.color.gray));
                    imgThree.setVisibility(View.INVISIBLE);
                }else {
                    tvOne.setTextColor(getResources().getColor(R.color.gray));
                    imgOne.setVisibility(View.INVISIBLE);
                    tvTwo.setTextColor(getResources().getColor(R.color.gray));
                    imgTwo.setVisibility(View.INVISIBLE);
                    tvThree.setTextColor(getResources().getColor(R.color.mainColor));
                    imgThree.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Only imgBack and the three header rows register this listener; any other id matches
            // no case and is ignored.
            case R.id.imgBack:
                Utils.animFinishActivity(CouponActivity.this);
                break;
            // A header click sets the highlight at once, but the animated move also triggers
            // onPageScrolled. For example, clicking the third header from page 0 passes through
            // positions 0 and 1, which briefly highlight those headers before position 2
            // highlights the third header again.
            case R.id.linearOne:
                mine_order_vp.setCurrentItem(0);
                tvOne.setTextColor(getResources().getColor(R.color.mainColor));
                imgOne.setVisibility(View.VISIBLE);
                tvTwo.setTextColor(getResources().getColor(R.color.gray));
                imgTwo.setVisibility(View.INVISIBLE);
                tvThree.setTextColor(getResources().getColor(R.color.gray));
                imgThree.setVisibility(View.INVISIBLE);
                break;
            case R.id.linearTwo:
                mine_order_vp.setCurrentItem(1);
                tvOne.setTextColor(getResources().getColor(R.color.gray));
                imgOne.setVisibility(View.INVISIBLE);
                tvTwo.setTextColor(getResources().getColor(R.color.mainColor));
                imgTwo.setVisibility(View.VISIBLE);
                tvThree.setTextColor(getResources().getColor(R.color.gray));
                imgThree.setVisibility(View.INVISIBLE);
                break;
            case R.id.linearThree:
                mine_order_vp.setCurrentItem(2);
                tvOne.setTextColor(getResources().getColor(R.color.gray));
                imgOne.setVisibility(View.INVISIBLE);
                tvTwo.setTextColor(getResources().getColor(R.color.gray));
                imgTwo.setVisibility(View.INVISIBLE);
                tvThree.setTextColor(getResources().getColor(R.color.mainColor));
                imgThree.setVisibility(View.VISIBLE);
                break;
        }
    }
}
