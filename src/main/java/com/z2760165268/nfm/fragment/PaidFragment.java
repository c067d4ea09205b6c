/*
 * Lists the user's paid orders in a vertical RecyclerView with pull-to-refresh and paged
 * load-more. After ButterKnife binds the views, initRecycler builds the shared datas list and
 * PaidAdapter and loads page 1 at once, so data is fetched each time the view is created rather
 * than on resume. Each page is POSTed as JSON. A page-1 reply replaces the list and resets mPage;
 * a later page appends and advances mPage only if it returned rows.
 */
package com.z2760165268.nfm.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.PaidAdapter;
import com.z2760165268.nfm.bean.OrderInfoBean;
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

public class PaidFragment extends Fragment implements OnRefreshListener, OnLoadmoreListener {

    @InjectView(R.id.recyclerView)
    RecyclerView        recycleView;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout  refresh_layout;
    private View view;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with paidAdapter and mutated in place, so notifyDataSetChanged is enough to show
     * changes.
     */
    private List<OrderInfoBean> datas;
    private PaidAdapter paidAdapter;
    /**
     * Last page shown; load-more requests mPage + 1.
     */
    private int mPage = 1;
    private final int PAGE_SIZE = 10;

    public PaidFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.paid_fragment, null);
        // Must run before initRecycler and the listener calls, which use the injected fields.
        ButterKnife.inject(this, view);

        initRecycler();
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadmoreListener(this);
        return view;
    }

    private void initRecycler() {
        datas = new ArrayList<>();
        //设置item之间的间隔
        recycleView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(getActivity(), 10)));
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        paidAdapter = new PaidAdapter(getActivity(), datas);
        recycleView.setAdapter(paidAdapter);
        // Runs after the adapter is set, so the first reply has a list and adapter to fill.
        onRefresh(null);
    }

    public void refreshDatas() {
        onRefresh(null);
    }

    /**
     * Sends uid, weifu, page and limit as a JSON POST body; the reply's "data" array is parsed
     * into OrderInfoBean rows.
     */
    private void requestDatas(final int page) {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            json.put("weifu", 0);//0代表已付款
            json.put("page", page);
            json.put("limit", PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        KHttpRequest request = new KHttpRequest(getActivity(), UrlConstant.order_app_lists, true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject  json       = new JSONObject(response);
                    JSONArray   array      = json.optJSONArray("data");
                    // A missing "data" array is treated as empty: page 1 clears the list, and a
                    // later page shows the no-more toast.
                    if (array == null) array = new JSONArray();
                    List<OrderInfoBean> temp_datas = JSON.parseArray(array
                            .toString(), OrderInfoBean.class);
                    if (page == 1) {
                        mPage = 1;
                        datas.clear();
                        //说明是第一页，直接添加（通过页码来判断的，而不是激活下拉，上拉）
                        datas.addAll(temp_datas);
                        paidAdapter.notifyDataSetChanged();
                    } else {
                        //说明是上拉加载
                        if (!temp_datas.isEmpty()) {
                            //有数据
                            mPage++;
                            // Example: with mPage 1, load-more asks for page 2. Rows make mPage 2,
                            // while an empty reply leaves it at 1, so page 2 is requested again
                            // next time.
                            datas.addAll(temp_datas);
                            paidAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both spinners stop because this one callback answers refresh and load-more
                // alike, even after a parse error.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadmore();
            }

            @Override
            public void onFailure(String e) {
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadmore();
            }
        }, "POST", json.toString());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Always page 1; the layout argument is unused, so initRecycler and refreshDatas pass
        // null.
        requestDatas(1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        requestDatas(mPage + 1);
    }
}
