/*
 * Shows two lists for one car, identified by the carId and license extras, each filled by its own
 * POST request: entries already granted, from the grant detail endpoint, and incoming
 * applications, from the apply list endpoint. onCreate binds the views, initDatas builds both
 * RecyclerViews and starts both loads, and setListener then wires the adapters' callbacks, so it
 * must run after initDatas has created the adapters. Each response clears its backing list,
 * refills it from the JSON data field and notifies the adapter that shares that list. Granting
 * from either list closes the screen on success, while ignoring an application reloads both lists.
 */
package com.z2760165268.nfm.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.ManagerShouQuanAdapter;
import com.z2760165268.nfm.adapter.ManagerShouQuanOtherAdapter;
import com.z2760165268.nfm.bean.PhoneBean;
import com.z2760165268.nfm.bean.ShouQuanInfoBean;
import com.z2760165268.nfm.bean.ShouquanBean;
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

public class ManagerOtherShouQuanActivity extends BaseActivity{

    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.recyclerview)
    RecyclerView recycleView;
    private ManagerShouQuanAdapter adapter;
    /**
     * Granted entries shown by adapter. The adapter is built around this same list instance, so it
     * is only cleared and refilled, never reassigned.
     */
    private List<PhoneBean> datas;
    private LinearLayoutManager layoutManager;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    /**
     * Taken from the carId extra, 0 when the extra is absent, and sent as carid by both list
     * requests.
     */
    private long carId;
    private String license;
    @InjectView(R.id.tvLicense)
    TextView tvLicense;

    /**
     * Last parsed grant detail; only its grantlist is read here.
     */
    private ShouquanBean bean;

    @InjectView(R.id.recyclerShouQuan)
    RecyclerView recyclerShouQuan;
    private ManagerShouQuanOtherAdapter shouQuanAdapter;
    /**
     * Pending applications shown by shouQuanAdapter; the positions passed to its callbacks index
     * into this list.
     */
    private List<ShouQuanInfoBean> shouQuanDatas;
    private LinearLayoutManager layoutManagerShouQuan;


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_other_shouquan);
        // Must follow setContentView so the lookups find the inflated layout, and must precede
        // every use of the injected views below.
        ButterKnife.inject(this);
        // Set before initDatas because the requests started there pass context to KHttpRequest.
        context=this;
        tvTitle.setText("管理授权");
        carId=getIntent().getLongExtra("carId",0);
        license=getIntent().getStringExtra("license");
        tvLicense.setText(license);
        initDatas();
        setListener();
    }

    private void initDatas() {
        datas=new ArrayList<PhoneBean>();
        shouQuanDatas=new ArrayList<ShouQuanInfoBean>();
        // Granted rows are spaced 1dp apart, while the application list below uses 10dp.
        recycleView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(this, 1)));
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        adapter=new ManagerShouQuanAdapter(this,datas);
        recycleView.setAdapter(adapter);

        recyclerShouQuan.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(this, 10)));
        layoutManagerShouQuan=new LinearLayoutManager(this);
        layoutManagerShouQuan.setOrientation(RecyclerView.VERTICAL);
        recyclerShouQuan.setLayoutManager(layoutManagerShouQuan);
        shouQuanAdapter=new ManagerShouQuanOtherAdapter(this,shouQuanDatas);
        recyclerShouQuan.setAdapter(shouQuanAdapter);

        // The two requests are independent, so their responses may arrive in either order; each
        // one fills only its own list.
        requestShouQuan();
        requestListShouQuan();
    }

    private void setListener() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.animFinishActivity(context);
            }
        });
        // Both callbacks receive a position in shouQuanDatas: shouQuanAction sends the grant
        // request for that application and hulueAction sends the ignore request.
        shouQuanAdapter.setShouQuanListener(new ManagerShouQuanOtherAdapter.ShouQuanListener() {
            @Override
            public void shouQuanAction(int pos) {
                requestAgree(pos);
            }
            @Override
            public void hulueAction(int pos) {
                requestHuLue(pos);
            }
        });

        // Tapping a granted entry does not act at once; it opens a confirmation dialog for that
        // position in datas.
        adapter.setShouQuanListener(new ManagerShouQuanAdapter.ShouQuanListener(){
            @Override
            public void shouQuanListener(int pos) {
                showShouquanDialog(pos);
            }
        });
    }

    private void showShouquanDialog(final int tagPos) {
        // With both cancel paths turned off below, only the Back or Confirm text can close this
        // dialog.
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setCanceledOnTouchOutside(false);// 设置点击屏幕不消失
        mAlertDialog.setCancelable(false);// 设置点击屏幕不消失
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_shouquan, null);
        mAlertDialog.setView(dialogView);
        TextView tvConfirm= (TextView) dialogView.findViewById(R.id.tvConfirm);
        TextView tvBack= (TextView) dialogView.findViewById(R.id.tvBack);
        TextView tvPhone= (TextView) dialogView.findViewById(R.id.tvPhone);
        // tagPos must be a valid index into datas at this moment, or get throws.
        tvPhone.setText(datas.get(tagPos).getGrant_tel());
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up again when Confirm is pressed, so it reads datas as it
                // stands then. The dialog closes as soon as the request is started, not when it
                // answers.
                requestConfirm(datas.get(tagPos).getGrant_carid());
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Grants the link identified by grantCarId for the stored user id. On success the whole screen
     * finishes instead of refreshing, and a failure leaves the screen as it is.
     */
    private void requestConfirm(long grantCarId){
        JSONObject jsonObject=new JSONObject();
        try {
            // If a put fails, the exception is only printed and the request still goes out with
            // whatever fields were added.
            jsonObject.put("uid", SharedPreferencesUtil.getValue("UID",0));
            jsonObject.put("grant_carid",grantCarId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest request = new KHttpRequest(context, UrlConstant.app_grant, true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String resultInfo) {
                finish();
            }
            @Override
            public void onFailure(String errorMsg) {

            }
        }, "POST", jsonObject.toString());
    }

    /**
     * Loads the applications for carId into shouQuanDatas.
     */
    private void requestListShouQuan() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("uid", SharedPreferencesUtil.getValue("UID",0));
            jsonObject.put("carid",carId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest request = new KHttpRequest(context, UrlConstant.app_applylist, true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String resultInfo) {
                try {
                    // Cleared before parsing so a reply never appends to the previous entries.
                    shouQuanDatas.clear();
                    JSONObject jsonObject=new JSONObject(resultInfo);
                    JSONArray array=jsonObject.optJSONArray("data");
                    // A missing or non-array data field is treated as an empty array, so the list
                    // ends up empty rather than the callback working on null.
                    if (array==null) array=new JSONArray();
                    List<ShouQuanInfoBean> arrayDatas= JSON.parseArray(array.toString(),ShouQuanInfoBean.class);
                    // If parseArray yields null or an empty list, nothing is added, but the
                    // adapter is still notified so cleared rows disappear.
                    if (arrayDatas!=null&&arrayDatas.size()>0){
                        shouQuanDatas.addAll(arrayDatas);
                    }
                    shouQuanAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String errorMsg) {

            }
        }, "POST", jsonObject.toString());
    }


    /**
     * Loads the grant detail for carId and copies its grantlist into datas.
     */
    private void requestShouQuan(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("uid", SharedPreferencesUtil.getValue("UID",0));
            jsonObject.put("carid",carId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest request = new KHttpRequest(context, UrlConstant.app_grantdetail, true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String resultInfo) {
                try {
                    datas.clear();
                    JSONObject jsonObject=new JSONObject(resultInfo);
                    JSONObject object=jsonObject.optJSONObject("data");
                    // An absent data object is replaced by an empty one so fastjson still parses a
                    // bean; if that bean has no grantlist, datas stays empty.
                    if (object==null) object=new JSONObject();
                    bean=JSON.parseObject(object.toString(),ShouquanBean.class);
                    if (bean!=null&&bean.getGrantlist()!=null&&bean.getGrantlist().size()>0){
                        datas.addAll(bean.getGrantlist());
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String errorMsg) {

            }
        }, "POST", jsonObject.toString());
    }

    /**
     * 授权
     */
    private void requestAgree(int pos){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("uid", SharedPreferencesUtil.getValue("UID",0));
            jsonObject.put("grant_carid",shouQuanDatas.get(pos).getGrant_carid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses the same grant endpoint as requestConfirm, but here the id comes from the
        // application at pos.
        KHttpRequest request = new KHttpRequest(context, UrlConstant.app_grant, true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String resultInfo) {
                // Success closes the screen, so the application list is not reloaded here.
                finish();
            }
            @Override
            public void onFailure(String errorMsg) {

            }
        }, "POST", jsonObject.toString());
    }

    /**
     * 忽略
     */
    private void requestHuLue(int pos){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("uid", SharedPreferencesUtil.getValue("UID",0));
            // Ignore sends the application's own id, not the grant_carid that the grant request
            // sends.
            jsonObject.put("id",shouQuanDatas.get(pos).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest request = new KHttpRequest(context, UrlConstant.app_ignore, true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String resultInfo) {
                // Both lists are reloaded after an ignore so the screen shows what the server now
                // returns.
                requestShouQuan();
                requestListShouQuan();
            }
            @Override
            public void onFailure(String errorMsg) {

            }
        }, "POST", jsonObject.toString());
    }
}
