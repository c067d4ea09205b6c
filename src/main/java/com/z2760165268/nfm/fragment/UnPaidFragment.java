/*
 * Shows the user's unpaid orders in a paged, pull-to-refresh list and lets them select orders and
 * pay for them together. onCreateView injects the views, sets up the list and starts a page-1
 * load. requestDatas posts the query and merges each returned page into datas, the list that was
 * handed to the adapter. The adapter reports selection changes through onOrderCheckedChanged,
 * which caches the count and total that onClick reads later. A positive total opens
 * OrderPayActivity; a zero total skips that screen and notifies the server directly through
 * requestBack.
 */
package com.z2760165268.nfm.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.MyApplication;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.MineOrderDetailActivity;
import com.z2760165268.nfm.activity.OrderPayActivity;
import com.z2760165268.nfm.adapter.UnPaidAdapter;
import com.z2760165268.nfm.bean.OrderInfoBean;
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

public class UnPaidFragment extends Fragment implements UnPaidAdapter.UnpaidListener, View.OnClickListener,OnRefreshListener, OnLoadmoreListener {
    @InjectView(R.id.recyclerView)
    RecyclerView recycleView;
    @InjectView(R.id.cb_check_all)
    CheckBox cb_check_all;
    @InjectView(R.id.tv_order_count)
    TextView tv_order_count;
    @InjectView(R.id.tv_order_money)
    TextView tv_order_money;
    @InjectView(R.id.iv_pay_all)
    ImageView iv_pay_all;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    private View view;
    /**
     * This is the same list instance passed to UnPaidAdapter. It is only cleared and appended to,
     * never replaced, so the adapter keeps seeing the changes.
     */
    private List<OrderInfoBean> datas;
    private UnPaidAdapter unPaidAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * This and mTotalCount hold the selected-order total and count as last reported by the
     * adapter. onClick uses them to choose between pay and requestBack.
     */
    private double mPayMoney = 0.00;
    private int mTotalCount;
    /**
     * Highest page that has returned data so far. A load-more asks for mPage + 1 and advances
     * mPage only when that page brings orders.
     */
    private int mPage = 1;
    private final int PAGE_SIZE = 10;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.unpaid_fragment,null);
        // Injection must come before initRecycler and the listener calls below, because the fields
        // are null until ButterKnife.inject runs.
        ButterKnife.inject(this,view);
        initRecycler();
        cb_check_all.setOnClickListener(this);
        iv_pay_all.setOnClickListener(this);
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadmoreListener(this);
        return view;
    }
    private void initRecycler(){
        datas = new ArrayList<>();
        recycleView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(getActivity(),10)));
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        unPaidAdapter = new UnPaidAdapter(getActivity(),datas,this);
        recycleView.setAdapter(unPaidAdapter);
        // Starts the first page-1 load directly with no RefreshLayout. This works because
        // onRefresh ignores its argument.
        onRefresh(null);
    }
    private void requestDatas(final int page){
        JSONObject object = new JSONObject();
        try {
            // uid falls back to 0 when no UID is stored. limit is PAGE_SIZE, so each page holds at
            // most ten orders.
            object.put("uid", SharedPreferencesUtil.getValue("UID",0));
            object.put("weifu",1);
            object.put("page",page);
            object.put("limit",PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest kHttpRequest = new KHttpRequest(getActivity(), UrlConstant.order_app_lists, true);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String ret) {
                try {
                    JSONObject jsonObject = new JSONObject(ret);
                    JSONArray array = jsonObject.optJSONArray("data");
                    // A missing or non-array data field is treated as an empty page, not as an
                    // error.
                    if (array == null) array = new JSONArray();
                    String data = array.toString();
                    List<OrderInfoBean> list = JSON.parseArray(data, OrderInfoBean.class);

                    // A page-1 result replaces the whole list and clears every selection. For
                    // example, a refresh after three pages have loaded resets mPage from 3 to 1
                    // and leaves only page 1's rows.
                    if (page == 1){
                        mPage = 1;
                        datas.clear();
                        datas.addAll(list);
                        unPaidAdapter.notifyDataSetChanged();
                        unPaidAdapter.checkAll(false);
                    }else{
                        // An empty later page leaves mPage unchanged, so the next load-more asks
                        // for the same page again. For example, with mPage at 2, an empty page 3
                        // keeps mPage at 2.
                        if (list.isEmpty()){
                            Toast.makeText(getActivity(),"没有更多了",Toast.LENGTH_SHORT).show();
                        }else {
                            mPage ++;
                            datas.addAll(list);
                            unPaidAdapter.notifyDataSetChanged();
                            // Only the select-all box is unticked here. Unlike the page-1 path, no
                            // adapter.checkAll call resets the rows already shown.
                            setCheckedAll(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both spinners are stopped whichever action started the request. This also
                // happens after a JSON parse error, because these calls run after the catch.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadmore();
            }
            @Override
            public void onFailure(String errMsg) {
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadmore();
            }
        }, "POST", object.toString());
    }
    /**
     * 订单选中状态变化
     */
    @Override
    public void onOrderCheckedChanged(int orderCount,double orderMoney) {
        // The adapter calls this method. The stored values are what a later pay tap acts on, and
        // the money label goes through Utils.convertTo2String.
        mTotalCount = orderCount;
        mPayMoney = orderMoney;
        tv_order_count.setText(String.format("%s",orderCount));
        tv_order_money.setText(String.format("¥%s", Utils.convertTo2String(orderMoney)));
    }

    @Override
    public void setCheckedAll(boolean checkeAll) {
        cb_check_all.setChecked(checkeAll);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cb_check_all:
                // isChecked already reflects the click, so the box's new state is applied to every
                // row through the adapter.
                unPaidAdapter.checkAll(cb_check_all.isChecked());
                break;
            case R.id.iv_pay_all:
                // For example, two selected orders totalling 0.00 go to requestBack, and any
                // positive total opens the payment screen. With nothing selected, a toast asks the
                // user to choose orders.
                if (mTotalCount > 0){
                    if (mPayMoney > 0){
                        pay();
                    }else{
                        requestBack();
                    }
                }else{
                    Toast.makeText(getActivity(),"请选择订单",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * 支付
     */
    private void pay(){
        Intent intent = new Intent(getActivity(), OrderPayActivity.class);
        // getCheckedOrderNo returns the selection as one string, the same value that requestBack
        // tests for commas.
        intent.putExtra("orderNo",unPaidAdapter.getCheckedOrderNo());
        intent.putExtra("money",Utils.convertTo2String(mPayMoney));
        intent.putExtra("hongbao","0");
        intent.putExtra("coupon_id","0");
        getActivity().startActivity(intent);
        Utils.setAnim(getActivity());
    }
    private void requestBack(){
        String url;
        String key = "orderno";
        String orderno = unPaidAdapter.getCheckedOrderNo();
        // A comma means several orders, for example "A1,A2". That switches the endpoint to the
        // batch one and renames the parameter to ordernos.
        if (orderno.contains(",")){
            key = "ordernos";
            url = UrlConstant.batch_pay_notify_order;
        }else{
            url = UrlConstant.pay_notify_order;
        }
        // LinkedHashMap keeps insertion order for the parameters that Utils.getMyUrl combines into
        // the request URL. pay_type 3 is sent with zero red money and a zero coupon id.
        LinkedHashMap<String,Object> params = new LinkedHashMap<>();
        params.put(key,orderno);
        params.put("pay_type",3);
        params.put("redmoney",0);
        params.put("user_couponid",0);
        String myUrl = Utils.getMyUrl(url,params);
        KHttpRequest kHttpRequest = new KHttpRequest(getActivity(), myUrl, true);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String ret) {
                // The fragment may have been detached while the request was running, so the result
                // is dropped when getActivity returns null.
                Activity context = getActivity();
                if (context != null) {
                    ((MyApplication) context.getApplication()).clearTempActivityInBackStack(MainActivity.class);
                    Intent intent = new Intent(context, MineOrderDetailActivity.class);
                    intent.putExtra("index",1);
                    startActivity(intent);
                }
            }
            @Override
            public void onFailure(String errMsg) {}
        }, "GET", "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestDatas(1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the page after the last one that returned data; see how requestDatas updates
        // mPage.
        requestDatas(mPage + 1);
    }
}
