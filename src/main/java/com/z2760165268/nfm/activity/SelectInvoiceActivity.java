/*
 * Shows the user's saved invoice entries in a list and lets them add, edit, delete or pick one.
 * onCreate binds the views, builds the list and attaches the row listeners, and requestDatas fills
 * the list from a GET keyed by the stored UID. Add and edit share one dialog layout and reload the
 * whole list on a response, while delete removes the row locally. Picking a row hands its taitou
 * and shuihao back to the caller as RESULT_OK extras and finishes the screen.
 */
package com.z2760165268.nfm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.SelectInvoiceAdapter;
import com.z2760165268.nfm.bean.InvoiceListBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.listener.ItemClickListener;
import com.z2760165268.nfm.listener.MyClickViewListener;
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
 * Description :选择开票信息
 */
public class SelectInvoiceActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.recyclerView)
    RecyclerView recycleView;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    /**
     * The backing list is handed to the adapter in initRecycler and is only ever refilled or
     * trimmed in place, each time followed by notifyDataSetChanged; it is never reassigned after
     * creation.
     */
    private List<InvoiceListBean> datas;
    private LinearLayoutManager layoutManager;
    private SelectInvoiceAdapter selectInvoiceAdapter;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_invoice);
        // inject must follow setContentView, since the injector looks up recyclerView, imgBack,
        // tvTitle and tvRight in the content just set; the fields stay null until then.
        ButterKnife.inject(this);
        // context is used later by the request objects and by Utils.animFinishActivity inside the
        // listeners.
        context = this;
        tvTitle.setText("发票信息");
        tvRight.setText("新增");
        tvRight.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // initRecycler has to run before setListener, which registers its callbacks on the adapter
        // created there; in the other order selectInvoiceAdapter would still be null.
        initRecycler();
        setListener();
    }

    /**
     * Wires the adapter's three row callbacks; each receives a position and reads the matching
     * entry from datas, the same list the adapter was built on.
     */
    private void setListener() {
//        发票编辑
        selectInvoiceAdapter.setOnItemActionListener(new MyClickViewListener() {
            @Override
            public void clickView(int position) {
                showDialog(datas.get(position));
            }
        });

        //        跳转
        selectInvoiceAdapter.setMyClickItemListener(new ItemClickListener() {
            @Override
            public void clickItem(int position) {
                // An Intent with no target, used only to carry the chosen entry back to the
                // activity that started this one for a result.
                Intent intent = new Intent();
                intent.putExtra("taitou", datas.get(position).getTaitou());
                intent.putExtra("shuihao", datas.get(position).getSuihao());
                setResult(RESULT_OK, intent);
                Utils.animFinishActivity(context);
            }
        });
        //        删除
        selectInvoiceAdapter.setDeleteInvoiceListener(new SelectInvoiceAdapter.DeleteInvoiceListener() {
            @Override
            public void deleteInvoice(int position) {
                showDeleteDialog(datas.get(position).getId(), position);
            }
        });

    }

    /**
     * Opens a non-cancelable edit dialog prefilled with the entry's taitou and suihao; commit
     * sends the edited text under the entry's id, and the liearDelete row only closes the dialog.
     * Back presses and outside taps cannot close it, so those two views are the way out.
     */
    private void showDialog(final InvoiceListBean innerBean) {

        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_invoice_edit, null);
        final EditText etTaitou = (EditText) view.findViewById(R.id.etTaitou);
        final EditText etShuihao = (EditText) view.findViewById(R.id.etShuihao);

        etTaitou.setText(innerBean.getTaitou());
        etShuihao.setText(innerBean.getSuihao());

        mAlertDialog.setView(view);
        ImageView commit = (ImageView) view.findViewById(R.id.commit);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.liearDelete);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before dismissing; the rows on screen change only later,
                // when requestEdit's response triggers requestDatas.
                requestEdit(innerBean.getId(), getEtStr(etTaitou), getEtStr(etShuihao));
                mAlertDialog.dismiss();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }

    /**
     * Sends id, uid, suihao and taitou as parameters of a GET; LinkedHashMap keeps them in that
     * put order for Utils.getMyUrl. On any response the full list is fetched again rather than
     * patched locally, and a failure leaves the list as it was.
     */
    private void requestEdit(long invoiceId, String taitou, String suihao) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("id", invoiceId);
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("suihao", suihao);
        map.put("taitou", taitou);
        KHttpRequest kHttpRequest = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_piaolistedit, map), true);

        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String responseBody) {
                requestDatas();
            }


            @Override
            public void onFailure(String error) {

            }
        }, "GET", "");

    }

    /**
     * Asks for confirmation before deleting; invoiceId and postion are captured when the dialog
     * opens, so confirm acts on the row that was tapped.
     */
    private void showDeleteDialog(final long invoiceId, final int postion) {

        final AlertDialog mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_logout, null);
        mAlertDialog.setView(view);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        tvMsg.setText("您确定删除吗？");
        final Button btConfirm = (Button) view.findViewById(R.id.btConfirm);
        Button btCancel = (Button) view.findViewById(R.id.btCancel);
        btConfirm.setText("确定");
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onClick(View v) {
                mAlertDialog.dismiss();
                requestDelete(invoiceId, postion);

            }
        });
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Sets up a vertical list with a 10dp gap per item, converted to pixels by Utils.dpToPx, binds
     * the adapter to the still empty datas list, then starts the first load.
     */
    private void initRecycler() {


        datas = new ArrayList<>();
        recycleView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(this, 10.0F)));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        selectInvoiceAdapter = new SelectInvoiceAdapter(this, datas);
        recycleView.setAdapter(selectInvoiceAdapter);
        requestDatas();

    }

    /**
     * Fetches the invoice list for the stored UID and copies it into datas. A missing "data" array
     * is treated as empty, and a body that is not a JSON object is caught and only printed.
     */
    private void requestDatas() {

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        KHttpRequest kHttpRequest = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_piaolist, map), true);

        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String responseBody) {

                try {
                    JSONObject objt = new JSONObject(responseBody);
                    JSONArray data = objt.optJSONArray("data");
                    if (data == null) data = new JSONArray();
                    List<InvoiceListBean> invoiceListBean = JSON.parseArray(data.toString()
                            , InvoiceListBean.class);
                    // Only a non-empty result replaces the rows; an empty one leaves what was
                    // shown before, so 2 rows stay on screen if the server returns an empty array.
                    if (invoiceListBean.size() > 0) {
                        datas.clear();
                        datas.addAll(invoiceListBean);
                        selectInvoiceAdapter.notifyDataSetChanged();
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

    /**
     * Deletes by uid and id, then on any response, whatever its body, drops the row at postion
     * from datas. Example: with 3 rows, deleting position 1 removes the second, and the former
     * third becomes position 1 once notifyDataSetChanged redraws the list.
     */
    private void requestDelete(final long invoiceId, final int postion) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("id", invoiceId);
        Log.e("invoiceId", invoiceId + "---->");
        KHttpRequest kHttpRequest = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_piaolistdel, map), true);

        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String responseBody) {
                Log.e("invoiceId", responseBody);
                // The size check keeps remove from running when datas is empty.
                if (datas.size() > 0) {
                    datas.remove(postion);
                    selectInvoiceAdapter.notifyDataSetChanged();

                }

            }


            @Override
            public void onFailure(String error) {

            }
        }, "GET", "");
    }

    //添加
    private void showAddDialog() {
        // Builds the same non-cancelable dialog as showDialog but with blank fields and no id;
        // commit passes the two texts to requestAdd, and liearDelete just closes it.
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_invoice_edit, null);
        final EditText etTaitou = (EditText) view.findViewById(R.id.etTaitou);
        final EditText etShuihao = (EditText) view.findViewById(R.id.etShuihao);

        mAlertDialog.setView(view);
        ImageView commit = (ImageView) view.findViewById(R.id.commit);
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.liearDelete);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAdd(getEtStr(etTaitou), getEtStr(etShuihao));
                mAlertDialog.dismiss();
            }
        });
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }

    /**
     * Sends the new entry as uid, suihao and taitou in a GET, then reloads the full list on
     * response, which is how the new row comes to appear.
     */
    private void requestAdd(String taitou, String suihao) {

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("suihao", suihao);
        map.put("taitou", taitou);
        KHttpRequest kHttpRequest = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_piaolistadd, map), true);

        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String responseBody) {
                requestDatas();
            }


            @Override
            public void onFailure(String error) {

            }
        }, "GET", "");

    }


    @Override
    public void onClick(View v) {

        // imgBack closes the screen without setting a result; tvRight, shown as the add action in
        // onCreate, opens the add dialog.
        switch (v.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.tvRight:
                showAddDialog();
                break;
        }

    }
}
