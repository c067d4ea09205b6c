/*
 * Shows one parking lot's details. The id from the starting Intent is sent with the stored UID in
 * a GET, the JSON "data" object is parsed into a StopParkDetailBean kept in bean, and initUI
 * copies its address, name, free and total space counts and fee texts into the views. The
 * navigation icon opens a popup offering two map helpers for the lot's address and coordinates,
 * and it does so only once a response has set bean.
 */
package com.z2760165268.nfm.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.StopParkDetailBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

/**
 * Description :停车场详情
 */
public class StopDetailActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.imgDao)
    ImageView imgDao;
    @InjectView(R.id.tvKongNum)
    TextView tvKongNum;
    @InjectView(R.id.tvKongTotalNum)
    TextView tvKongTotalNum;
    @InjectView(R.id.tvChargNum)
    TextView tvChargNum;
    @InjectView(R.id.tvCharTotalNum)
    TextView tvCharTotalNum;
    @InjectView(R.id.tvName)
    TextView tvName;
    /**
     * Views from the include_fee layout, found by hand in initView rather than injected.
     */
    View includeView;
    TextView tv_parking_rules;
    TextView tv_charging_rules;
    private Long parkId;
    /**
     * Null until requestDatas gets a response with a "data" object; initUI and the map popup both
     * read it.
     */
    private StopParkDetailBean bean;
    private PopupWindow mapPop;
    View tv_power_fee;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_detail);

        // initView runs right after setContentView, since findViewById needs the content in place;
        // its order relative to ButterKnife.inject does not matter, because neither touches the
        // other's fields.
        initView();
        ButterKnife.inject(this);
        context = this;
        tvTitle.setText("停车场详情");
        imgBack.setOnClickListener(this);
        imgDao.setOnClickListener(this);
        // A missing extra gives parkId 0, which is then sent as the id.
        parkId = getIntent().getLongExtra("id", 0);
        requestDatas();
    }

    private void initView() {
        includeView = findViewById(R.id.include_fee);
        tv_power_fee = includeView.findViewById(R.id.tv_power_fee);
        tv_parking_rules = (TextView) includeView.findViewById(R.id.tv_parking_rules);
        tv_charging_rules = (TextView) includeView.findViewById(R.id.tv_charging_rules);


    }

    /**
     * Asks for the detail of parkId; only a response with a "data" object fills bean and the
     * views, so a missing object or an unparsable body leaves the screen at its layout defaults.
     */
    private void requestDatas() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("id", parkId);
        KHttpRequest kHttpRequest = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.park_app_detail, map), true);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String responseBody) {
                try {
                    JSONObject objt = new JSONObject(responseBody);
                    JSONObject data = objt.optJSONObject("data");
                    if (data != null) {
                        bean = JSON.parseObject(data.toString(), StopParkDetailBean.class);
                        initUI();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(String error) {

            }
        }, "GET", "");
    }

    //    初始化各种view
    private void initUI() {

        //        设置地址
        tvAddress.setText(bean.getAddr_province() + "" + bean.getAddr_city() + "" + bean.getAddr_area() + "" + bean.getAddr_detail());
        tvName.setText(bean.getName());
//        设置车库空闲数
        tvKongNum.setText(String.valueOf(bean.getDevice_park_can_use_count()));
        // Each total is shown with a leading slash beside its free count, so free 3 and total 10
        // read as "3" and "/10".
        tvKongTotalNum.setText(String.format("/%s", String.valueOf(bean.getDevice_park_count())));
        tvChargNum.setText(String.valueOf(bean.getDevice_charge_can_use_count()));
        tvCharTotalNum.setText(String.format("/%s", String.valueOf(bean.getDevice_charge_count())));
        tv_parking_rules.setText(bean.getShoufei_desc());
        tv_charging_rules.setText(bean.getShoufei_desc2());

        // When park type is 1 or the second fee text is empty, the charging fee label and its
        // rules are hidden; otherwise their visibility is left as the layout sets it.
        if (bean.getPark_type() == 1 || TextUtils.isEmpty(bean.getShoufei_desc2())) {
            tv_power_fee.setVisibility(View.GONE);
            tv_charging_rules.setVisibility(View.GONE);
        }

    }


    //  地址
    private void showMapDialog() {
        // Builds a full-width popup centred in the window, with tvName serving only to reach that
        // window. Each map row sends the joined address with lat and lng to its Utils helper and
        // closes the popup, while cancel or a touch outside just closes it.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View menuView = inflater.inflate(R.layout.pop_show_map, null);
        RelativeLayout layoutCancel = (RelativeLayout) menuView.findViewById(R.id.layout_cancel);
        RelativeLayout layoutGaode = (RelativeLayout) menuView.findViewById(R.id.layout_gaode);
        RelativeLayout layoutBaidu = (RelativeLayout) menuView.findViewById(R.id.layout_baidu);
        mapPop = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mapPop.setTouchable(true);
        mapPop.setFocusable(true);
        mapPop.setOutsideTouchable(true);
        mapPop.showAtLocation(tvName, Gravity.CENTER, 0, 0);
        layoutGaode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same four address parts as the address line in initUI, joined without
                // separators.
                String address = bean.getAddr_province() + bean.getAddr_city() + bean.getAddr_area() + bean.getAddr_detail();
                Utils.toGaoDeMap(context, address, bean.getLat(), bean.getLng());
                mapPop.dismiss();
            }
        });
//        使用百度地图
        layoutBaidu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String address = bean.getAddr_province() + bean.getAddr_city() + bean.getAddr_area() + bean.getAddr_detail();
                Utils.toBaiDuMap(context, address, bean.getLat(), bean.getLng());

                mapPop.dismiss();
            }
        });
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapPop.dismiss();
            }
        });
        mapPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_OUTSIDE is consumed here to dismiss the popup; other touches return
                // false, so the rows still get their clicks.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mapPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        mapPop.setAnimationStyle(R.style.anmial_popwin);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                // Closes the screen without setting a result.
                Utils.animFinishActivity(this);
                break;
            case R.id.imgDao:
                // No place to navigate to until the detail has come.
                if (bean != null) {
                    showMapDialog();
                }
                break;
        }
    }
}
