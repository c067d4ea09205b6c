/*
 * Shows a vertical list of parking lots near the user's stored location that match a search text
 * passed in the launching intent. onCreate binds the views and reads that text. initView then
 * builds the list and adapter and starts the request, and setListener attaches handlers to that
 * adapter, so initView must run first. The response fills the shared datas list that the adapter
 * displays. Tapping a row opens a centered popup offering two map apps or cancel, and each choice
 * dismisses the popup after acting.
 */
package com.z2760165268.nfm.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.z2760165268.nfm.adapter.RecommendStopAdapter;
import com.z2760165268.nfm.bean.ParkLotBean;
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

/**
 * 附近车位列表
 */

public class StopParkListActivity extends BaseActivity {

    /**
     * These three views are filled in by ButterKnife.inject in onCreate, so they are null until
     * that call.
     */
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private RecommendStopAdapter adapter;
    /**
     * This is the same list object the adapter was given. It is changed in place and never
     * replaced, so notifyDataSetChanged is enough to refresh the rows.
     */
    private List<ParkLotBean> datas;
    /**
     * Search text from the intent extra "content". It is null when the caller set none, and it is
     * sent as-is in the request.
     */
    private String content;
    /**
     * Holds the most recently shown map chooser. Each row tap builds a new popup and overwrites
     * this field, and the click handlers dismiss whichever popup it holds at that moment.
     */
    private PopupWindow mapPop;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_park_list);
        // Must follow setContentView, because the bindings look up views in the inflated layout.
        ButterKnife.inject(this);
        // initView and every listener below use context, so it is set before they run.
        context = this;
        content = getIntent().getStringExtra("content");
        tvTitle.setText("附近停车场");
        // initView creates the adapter that setListener registers on; reversing these calls would
        // pass a null adapter to setListener.
        initView();
        setListener();
    }

    private void initView() {
        datas = new ArrayList<>();
        // Adds 10 dp of spacing between rows, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(context, 10)));
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RecommendStopAdapter(context, datas);
        recyclerView.setAdapter(adapter);
        // Only starts the load; the list stays empty until a non-empty response arrives.
        requestDatas();
    }

    private void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.animFinishActivity(context);
            }
        });
        adapter.setOnItemActionListener(new RecommendStopAdapter.OnItemActionListener() {
            @Override
            public void onItemClickListener(int i) {
                // i indexes datas, which holds the same items in the same order as the adapter
                // rows.
                ParkLotBean item = datas.get(i);
                showMapDialog(item);
            }
        });
    }

    //显示打开选择地图
    private void showMapDialog(final ParkLotBean parkBean) {
        // The layout is inflated with no parent, so the popup window alone sets its size: full
        // width, and the height of its content.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_show_map, null);
        RelativeLayout layoutCancel = (RelativeLayout) layout.findViewById(R.id.layout_cancel);
        RelativeLayout layoutGaoDe = (RelativeLayout) layout.findViewById(R.id.layout_gaode);
        RelativeLayout layoutBaiDu = (RelativeLayout) layout.findViewById(R.id.layout_baidu);
        mapPop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mapPop.setTouchable(true);
        // Together with outside-touchable, this lets touches outside the popup reach it, and the
        // interceptor below uses them to dismiss it.
        mapPop.setFocusable(true);
        mapPop.setOutsideTouchable(true);
        //设置PopupWindow显示在中间
        mapPop.showAtLocation(tvTitle, Gravity.CENTER, 0, 0);
        layoutGaoDe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Concatenates province, city, district and detail address with no separators into
                // one string, which is passed along with the lot's coordinates.
                String address = parkBean.getAddr_province() + parkBean.getAddr_city() + parkBean.getAddr_area() + parkBean.getAddr_detail();
                Utils.toGaoDeMap(context, address, parkBean.getLat(), parkBean.getLng());
                mapPop.dismiss();
            }
        });
        layoutBaiDu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String address = parkBean.getAddr_province() + parkBean.getAddr_city() + parkBean.getAddr_area() + parkBean.getAddr_detail();
                Utils.toBaiDuMap(context, address, parkBean.getLat(), parkBean.getLng());
                mapPop.dismiss();
            }
        });
        layoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapPop.dismiss();
            }
        });
        // Consumes ACTION_OUTSIDE after dismissing. Every other touch returns false, so the
        // popup's own rows still receive it.
        mapPop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mapPop.dismiss();
                    return true;
                }
                return false;
            }
        });
        mapPop.setAnimationStyle(R.style.anmial_popwin);
    }

    /**
     * Sends a GET built from uid (0 when none is stored), the shared latitude and longitude, and
     * the search text. LinkedHashMap keeps these keys in insertion order for the URL builder.
     */
    private void requestDatas() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        params.put("lat", Utils.latLng.latitude);
        params.put("lng", Utils.latLng.longitude);
        params.put("content", content);
        KHttpRequest kHttpRequest = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_search, params), false);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray jsonArray = object.optJSONArray("data");
                    // A response without a "data" array is treated as an empty array, so parsing
                    // yields an empty list instead of failing.
                    if (jsonArray == null) jsonArray = new JSONArray();
                    List<ParkLotBean> list = JSON.parseArray(jsonArray.toString(), ParkLotBean.class);
                    // An empty result leaves the current rows in place rather than clearing them.
                    if (list.size() > 0) {
                        datas.clear();
                        datas.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String info) {
            }
        }, "GET", "");
    }
}
