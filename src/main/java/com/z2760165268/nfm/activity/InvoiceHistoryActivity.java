/*
 * Shows the user's invoice history as a paged list with pull-to-refresh and load-more. Both
 * gestures, and the first load from initRecycler, go through requestDatas. It posts the user id,
 * page and page size, then merges the returned rows into the list it shares with the adapter. Page
 * 1 replaces the list; later pages append and advance mPage only when rows arrive. Every response
 * or failure stops both the refresh and load-more indicators.
 */
package com.z2760165268.nfm.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.InvoiceHistoryAdapter;
import com.z2760165268.nfm.bean.InvoiceBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class InvoiceHistoryActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener{

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.recyclerView)
    RecyclerView recycleView;
    @InjectView(R.id.linearState)
    LinearLayout linearState;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;

    /**
     * Owned here but shared by reference with the adapter, so it is only changed in place (clear,
     * addAll) and each change is followed by notifyDataSetChanged.
     */
    private List<InvoiceBean> datas;
    private InvoiceHistoryAdapter invoiceHistoryAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Last page number that loaded with rows; load-more asks for the page after it.
     */
    private int mPage = 1;
    private final int PAGE_SIZE = 10;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        // Must run before any injected field is used, since it fills tvTitle, imgBack and the rest
        // from the layout.
        ButterKnife.inject(this);
        context = this;
        tvTitle.setText("开票历史");
        imgBack.setOnClickListener(this);
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadmoreListener(this);
        initRecycler();
    }


    private void initRecycler() {
        datas = new ArrayList<>();
        recycleView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(this, 10)));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        invoiceHistoryAdapter = new InvoiceHistoryAdapter(this, datas);
        recycleView.setAdapter(invoiceHistoryAdapter);
        // Fires the first load as if the user had pulled to refresh; onRefresh does not read its
        // argument, so null is accepted.
        onRefresh(null);
    }


    /*
    "uid":  用户id
    "page": 页码
    "limit": 每页条数
     */
    private void requestDatas(final int page) {
        JSONObject jo = new JSONObject();
        try {
            // The user id comes from stored preferences and defaults to 0 when none is saved.
            jo.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            jo.put("page", page);
            jo.put("limit", PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new KHttpRequest(context, UrlConstant.user_app_piao_history, true).execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jo = new JSONObject(response);
                    JSONArray data = jo.optJSONArray("data");
                    // A response without a data array counts as an empty page rather than an
                    // error.
                    if (data == null) data = new JSONArray();
                    List<InvoiceBean> arrays = JSON.parseArray(data.toString(), InvoiceBean.class);
                    // The branch uses the requested page, not mPage, so a refresh resets the list
                    // even after several load-more pages.
                    if (page == 1) {
                        mPage = 1;
                        datas.clear();
                        datas.addAll(arrays);
                        invoiceHistoryAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page leaves mPage unchanged, so the next load-more asks
                        // for the same page again. For example, with mPage 2, load-more requests
                        // page 3, and mPage becomes 3 only if page 3 has rows.
                        if (arrays.isEmpty()) {
                            Toast.makeText(InvoiceHistoryActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                        } else {
                            mPage++;
                            datas.addAll(arrays);
                            invoiceHistoryAdapter.notifyDataSetChanged();
                        }
                    }
                    // Shows the empty-state block only when the merged list has no rows.
                    linearState.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also reached after a JSONException, so the indicators stop even when the body
                // cannot be parsed.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadmore();
            }
            @Override
            public void onFailure(String error) {
                // On failure the list and mPage stay unchanged.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadmore();
            }
        }, "POST", jo.toString());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        requestDatas(1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        requestDatas(mPage + 1);
    }
}
