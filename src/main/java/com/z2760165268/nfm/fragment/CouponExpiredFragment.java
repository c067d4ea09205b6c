/*
 * Lists the coupons returned for type 2. onCreateView binds the RecyclerView, and initRecycler
 * sets up a vertical list over datas and sends the request. The response refills datas, refreshes
 * the adapter and reports the count to CouponActivity through setThreeTitle. The fragment needs a
 * CouponActivity host, which onAttach stores for that callback.
 */
package com.z2760165268.nfm.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.CouponActivity;
import com.z2760165268.nfm.adapter.CouponExpiredAdapter;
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

/**
 * A simple {@link Fragment} subclass.
 */
public class CouponExpiredFragment extends Fragment {


    @InjectView(R.id.recyclerView)
    RecyclerView recycleView;
    private View view;
    private LinearLayoutManager layoutManager;
    private List<SelectCouponBean> datas;
    private CouponExpiredAdapter adapter;
    private CouponActivity couponActivity;

    public CouponExpiredFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a CouponActivity.
        couponActivity = (CouponActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout_ attributes have no parent to
        // apply to.
        view = inflater.inflate(R.layout.fragment_coupon, null);
        ButterKnife.inject(this, view);
        //数据初始化
        initRecycler();
        return view;
    }

    /**
     * recycle初始化
     */
    private void initRecycler() {
        // datas is created once here and is afterwards only cleared and refilled, never replaced,
        // so the object passed to the adapter constructor is the one the response changes.
        datas = new ArrayList<>();

        // With nested scrolling off, the list does not pass its scroll events on to a scrolling
        // parent.
        recycleView.setNestedScrollingEnabled(false);
        recycleView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(getActivity(), 10)));
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        adapter = new CouponExpiredAdapter(getActivity(), datas);
        recycleView.setAdapter(adapter);

        // The request is sent each time the view is created, after the adapter exists, so the
        // response always has an adapter to notify.
        requestDatas();
    }

    private void requestDatas() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // The user id is read from the stored UID value, with 0 passed as the default.
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        // Type 2 is sent here, while the sibling coupon fragments send 1 and 3 to the same
        // coupon_lists address.
        map.put("type", 2);

        KHttpRequest request = new KHttpRequest(getActivity(), Utils.getMyUrl(UrlConstant.coupon_lists, map), true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.optJSONArray("data");
                    // optJSONArray gives null when data is missing or not an array. The empty
                    // array keeps the code below running, so the list is cleared and the title set
                    // to 0 instead of left stale.
                    if (array == null) array = new JSONArray();
                    //解析优惠券列表
                    List<SelectCouponBean> list1 = JSON.parseArray(array.toString(), SelectCouponBean.class);
                    datas.clear();
                    if (list1.size() > 0) {
                        datas.addAll(list1);
                    }
                    // The count is taken after the refill, so the title reflects the list just
                    // loaded.
                    couponActivity.setThreeTitle(String.valueOf(datas.size()));
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A response that is not a JSON object ends up here, and datas, the adapter
                    // and the title stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        }, "GET", "");
    }
}
