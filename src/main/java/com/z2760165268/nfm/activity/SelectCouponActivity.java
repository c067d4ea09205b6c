/*
 * Lists the coupons the server allows for the amount passed in the "money" extra, and returns the
 * user's choice to the caller. onCreate binds the views, reads money, builds the list over datas,
 * requests the coupons and then attaches the item listener. Choosing a coupon, or the linearNoUser
 * row, sets RESULT_OK with the same four extras (id, youhuiId, price, couponType) and then calls
 * Utils.animFinishActivity. The back button calls it with no result set.
 */
package com.z2760165268.nfm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.SelectCouponAdapter;
import com.z2760165268.nfm.bean.SelectCouponBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class SelectCouponActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.recyclerView)
    RecyclerView recycleView;
    @InjectView(R.id.linearNoUser)
    LinearLayout linearNoUser;
    @InjectView(R.id.imgCheck)
    ImageView imgCheck;
    private LinearLayoutManager layoutManager;
    private SelectCouponAdapter adapter;
    /**
     * Coupons shown by the adapter. Click positions index into this list, and each response clears
     * and refills it.
     */
    private List<SelectCouponBean> datas;
    private boolean isClick;

    /**
     * Amount taken from the starting intent and sent as the money parameter. It is null if the
     * caller supplied no such extra.
     */
    private String money;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        ButterKnife.inject(this);
        context = this;

        money = getIntent().getStringExtra("money");

        tvTitle.setText("使用优惠券");
        imgBack.setOnClickListener(this);
        linearNoUser.setOnClickListener(this);
        // initView creates the adapter, so it must run before setListener, which registers a
        // listener on that adapter.
        initView();
        setListener();
    }

    private void initView() {
        datas = new ArrayList<>();
        initRecycler();
        requestDatas();
    }

    private void setListener() {
        adapter.setOnItemActionListener(new SelectCouponAdapter.OnItemActionListener() {
            @Override
            public void onItemClickListener(int position) {
                SelectCouponBean selectCouponBean = datas.get(position);
                Intent intent = new Intent();
                intent.putExtra("id", selectCouponBean.getId());
                // Both id and youhuiId carry the coupon's getId value. Price and couponType come
                // from its nested coupon object.
                intent.putExtra("youhuiId", selectCouponBean.getId());
                intent.putExtra("price", selectCouponBean.getCoupon().getVal_price());
                intent.putExtra("couponType", selectCouponBean.getCoupon().getCoupon_type());
                setResult(RESULT_OK, intent);
                Utils.animFinishActivity(context);
            }
        });
    }

    private void initRecycler() {
        recycleView.setNestedScrollingEnabled(false);
        recycleView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(this, 10)));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        adapter = new SelectCouponAdapter(this, datas);
        recycleView.setAdapter(adapter);
    }

    private void requestDatas() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Parameters go in insertion order: the stored "UID" value (0 as default), then money.
        params.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        params.put("money", money);

        KHttpRequest request = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.coupon_can_list, params), true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    // The list is cleared before parsing, so each response replaces the old
                    // entries rather than adding to them.
                    datas.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // A missing or non-array "data" becomes an empty array. The adapter is still
                    // notified, so the list shows no rows.
                    if (jsonArray == null) jsonArray = new JSONArray();
                    List<SelectCouponBean> selectCouponBeen = JSON.parseArray(jsonArray.toString(), SelectCouponBean.class);
                    if (selectCouponBeen.size() > 0) {
                        datas.addAll(selectCouponBeen);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A response that is not a JSON object is only logged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {

            }
        }, "GET", "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                // Calls animFinishActivity without setResult, so the caller receives none of the
                // four extras.
                Utils.animFinishActivity(this);
                break;
            case R.id.linearNoUser:
                Intent intent = new Intent();
                // Uses the same four keys as an item click, with fixed values: id "-1", youhuiId
                // "0", price "0.00" and couponType 0.
                intent.putExtra("id", "-1");
                intent.putExtra("youhuiId", "0");
                intent.putExtra("price", "0.00");
                intent.putExtra("couponType", 0);
                setResult(RESULT_OK, intent);
                Utils.animFinishActivity(context);
                break;
            default:
                break;
        }
    }
}
