/*
 * Shows the user's invoiceable orders in a paged, pull-to-refresh list, lets the user pick orders
 * and opens the invoice form for them. onCreate binds the views and calls initRecycler, which
 * hands the shared datas list to the adapter, loads page one and uses Utils.isRightTime to decide
 * whether selection is enabled. requestDatas fills datas from the server, and mPage tracks the
 * last page loaded. The item listener and the dialog set selection flags on those beans, and
 * onClick reads the flags to build the id list and total passed to InvoiceInfoActivity. A
 * successful return from that screen reloads from page one.
 */
package com.z2760165268.nfm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.z2760165268.nfm.adapter.InvoiceAdapter;
import com.z2760165268.nfm.bean.OrderInfoBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class InvoiceRequestActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.imgReqInvoice)
    ImageView imgReqInvoice;
    @InjectView(R.id.recyclerView)
    RecyclerView recycleView;
    @InjectView(R.id.tvone)
    TextView tvone;
    @InjectView(R.id.tvtwo)
    TextView tvtwo;
    @InjectView(R.id.tvthree)
    TextView tvthree;
    @InjectView(R.id.linearBottom)
    LinearLayout linearBottom;
    @InjectView(R.id.linearState)
    LinearLayout linearState;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * Set once in initRecycler from Utils.isRightTime; it gates both item selection in setListener
     * and the request button in onClick, so outside that time those taps do nothing.
     */
    private boolean isCanClick;//是否可以点击

    /**
     * The adapter holds this same list instance, so it is cleared and appended in place and never
     * reassigned, and each change needs notifyDataSetChanged.
     */
    private List<OrderInfoBean> datas;
    private LinearLayoutManager layoutManager;
    private InvoiceAdapter invoiceAdapter;
    /**
     * Last server page merged into datas; onLoadmore asks for mPage + 1, and mPage rises only when
     * a later page returns items.
     */
    private int mPage = 1;
    private final int PAGE_SIZE = 10;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_request);
        ButterKnife.inject(this);
        context = this;

        tvTitle.setText("发票申请");
        tvRight.setText("开票历史");
        tvRight.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        imgReqInvoice.setOnClickListener(this);

        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadmoreListener(this);

        initRecycler();
        setListener();

    }

    //初始化recyclerview
    private void initRecycler() {
        datas = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        // 设置线性布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        invoiceAdapter = new InvoiceAdapter(this, datas);
        recycleView.setAdapter(invoiceAdapter);

        // Loads page one through the same path as a pull-down; the layout argument is unused, so
        // null is passed.
        onRefresh(null);

        // Outside the allowed time the three text views are shown, the request icon is greyed and
        // isCanClick stays false.
        if (Utils.isRightTime()) {//是开票时间
            tvone.setVisibility(View.INVISIBLE);
            tvtwo.setVisibility(View.INVISIBLE);
            tvthree.setVisibility(View.INVISIBLE);

            isCanClick = true;
            imgReqInvoice.setImageDrawable(context.getResources().getDrawable(R.drawable.req_invoice_red));
        } else {
            tvone.setVisibility(View.VISIBLE);
            tvtwo.setVisibility(View.VISIBLE);
            tvthree.setVisibility(View.VISIBLE);

            isCanClick = false;
            imgReqInvoice.setImageDrawable(context.getResources().getDrawable(R.drawable.req_invoice_gray));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        List<String> ids;
        double money;
        switch (v.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.tvRight:
                Utils.animStartActivity(this, InvoiceHistoryActivity.class);
                break;
            case R.id.imgReqInvoice:
                if (isCanClick) {
                    ids = new ArrayList<>();
                    money = 0.0;
                    // Sums money1 plus money2 of every selected order; for example, selected
                    // orders of 10.5 + 2 and 3 + 0 give 15.5, which is formatted by
                    // Utils.convertTo2String for the form.
                    for (int i = 0; i < datas.size(); i++) {
                        OrderInfoBean bean = datas.get(i);
                        if (bean.isSelected()) {
                            ids.add(String.valueOf(bean.getId()));
                            money = Utils.doubleAdd(money, Utils.doubleAdd(Double.valueOf(bean.getMoney1()), Double.valueOf(bean.getMoney2())));
                        }
                    }

                    if (ids.size() <= 0) {
                        Toast.makeText(context, "最少选择一个订单", Toast.LENGTH_SHORT).show();
                    } else if (ids.size() > 1) {
                        String s = "";
                        for (int i = 0; i < ids.size(); i++) {
                            if (i == ids.size() - 1) {
                                s = s + ids.get(i);
                            } else {
                                s = s + ids.get(i) + ",";
                            }
                        }
                        intent = new Intent(context, InvoiceInfoActivity.class);
                        intent.putExtra("id", s);
                        intent.putExtra("money", Utils.convertTo2String(money));
                        // Request code 21 is what onActivityResult checks before reloading the
                        // list.
                        startActivityForResult(intent, 21);
                        Utils.setAnim(context);
                    } else {
                        intent = new Intent(context, InvoiceInfoActivity.class);
                        intent.putExtra("id", ids.get(0));
                        intent.putExtra("money", Utils.convertTo2String(money));
                        startActivityForResult(intent, 21);
                        Utils.setAnim(context);
                    }
                }
                break;
        }
    }

    private void setListener() {
        invoiceAdapter.setOnItemActionListener(new InvoiceAdapter.OnItemActionListener() {
            @Override
            public void onItemClickListener(int pos) {
                // Deselecting is always immediate. Selecting while exactly one order is already
                // chosen opens the confirmation dialog, which selects pos only if tvMerge is
                // tapped. With none, or two or more, already chosen, the item is selected at once,
                // so only the step from one order to two asks.
                if (isCanClick) {
                    if (datas.get(pos).isSelected()) {
                        datas.get(pos).setSelected(false);
                        invoiceAdapter.notifyDataSetChanged();
                    } else {
                        int count = 0;
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i).isSelected()) {
                                count++;
                            }
                        }

                        if (count == 1) {//弹出对话框
                            showMyDialog(pos);
                        } else {
                            datas.get(pos).setSelected(true);
                            invoiceAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private void requestDatas(final int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Request body: uid from preferences (0 if unset), fixed weifu 0 and kaipiao "1"
            // values, the page number, and PAGE_SIZE as limit.
            jsonObject.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            jsonObject.put("weifu", 0);
            jsonObject.put("kaipiao", "1");
            jsonObject.put("page", page);
            jsonObject.put("limit", PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        KHttpRequest mRequest = new KHttpRequest(context,UrlConstant.order_app_lists, true);
        mRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray data = jsonObject.optJSONArray("data");
                    // A missing or non-array data field is treated as an empty page instead of
                    // throwing.
                    if (data == null) data = new JSONArray();
                    List<OrderInfoBean> temps = JSON.parseArray(data.toString(), OrderInfoBean.class);
                    // Page one replaces the whole list and resets mPage. Later pages append only
                    // if they are non-empty; otherwise a "no more" toast appears and mPage is
                    // unchanged. mPage counts server pages, so a page whose items are all dropped
                    // by addList still advances it.
                    if (page == 1) {
                        mPage = 1;
                        datas.clear();
                        addList(temps);
                        invoiceAdapter.notifyDataSetChanged();
                    } else {
                        if (!temps.isEmpty()) {
                            mPage++;
                            addList(temps);
                            invoiceAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(InvoiceRequestActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The bottom bar and the empty-state view are mutually exclusive, depending on
                    // whether any order survived filtering.
                    linearBottom.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
                    linearState.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both finish calls run after every response, including a JSON error, so whichever
                // of refresh or load-more started the request stops animating.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadmore();
            }

            @Override
            public void onFailure(String ex) {
                // On failure, datas and mPage stay as they were, so the next load-more asks for
                // the same page again.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadmore();
            }
        },"POST",jsonObject.toString());
    }

    /**
     * Appends only orders whose money1 plus money2 is above zero; for example, 0 and 0 is dropped,
     * while 12.5 and 0 is kept.
     */
    private void addList( List<OrderInfoBean> temps) {
        for (int i = 0; i < temps.size(); i++) {
            OrderInfoBean bean = temps.get(i);
            if (Utils.doubleAdd(Double.valueOf(bean.getMoney1()), Double.valueOf(bean.getMoney2())) > 0)
                datas.add(bean);
        }
    }

    /**
     * Holds the dialog currently shown so its button listeners can dismiss it; each showMyDialog
     * call builds a new one.
     */
    private AlertDialog mAlertDialog;

    private void showMyDialog( final int pos) {
        mAlertDialog = new AlertDialog.Builder(this).create();
        // The back key and outside taps cannot dismiss the dialog, so one of its three views must
        // be used to close it.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_invoice_select, null);
        mAlertDialog.setView(v);

        ImageView imgClear = (ImageView) v.findViewById(R.id.imgClear);
        TextView tvMerge = (TextView) v.findViewById(R.id.tvMerge);
        LinearLayout liearDelete = (LinearLayout) v.findViewById(R.id.liearDelete);

        // liearDelete and imgClear only close the dialog and leave pos unselected; tvMerge is the
        // only path that selects it.
        liearDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        tvMerge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datas.get(pos).setSelected(true);
                invoiceAdapter.notifyDataSetChanged();
                mAlertDialog.dismiss();
            }
        });
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });

        mAlertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request code 21 triggers a reload from page one; any other result
        // leaves the list and its selections as they are.
        if (resultCode == RESULT_OK) {
            if (requestCode == 21) {
                onRefresh(null);
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestDatas(1);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        requestDatas(mPage + 1);
    }
}
