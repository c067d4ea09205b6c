/*
 * Lists the cars returned for a machine number, lets the user pick one and a charging duration,
 * then starts charging and polls until the check endpoint answers status 0. onCreate binds the
 * views and calls initRecycler, which loads the list through requestCarInfo. The selected row sets
 * carCode and license here, and sets the shared Utils.orderNo and Utils.saomaDatas. Confirming
 * opens a dialog whose choices store Utils.charTime in milliseconds and pass minutes to
 * requestCharg. Its response schedules checkCharg, which retries every two seconds up to five
 * checks, then either refreshes MainActivity's order info and closes or shows the server message.
 */
package com.z2760165268.nfm.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.ConfirmSpaceAdapter;
import com.z2760165268.nfm.bean.CarInfoBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.ShowDialogUtil;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class ConfirmSpaceActivity extends BaseActivity implements View.OnClickListener {


    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.imgConfirm)
    ImageView imgConfirm;
    @InjectView(R.id.imgCancel)
    ImageView imgCancel;
    @InjectView(R.id.recyclerView)
    RecyclerView recycleView;
    /**
     * Machine number taken from the intent's "id" extra and sent with the car list request.
     */
    private String macno;
    private LinearLayoutManager layoutManager;
    private List<CarInfoBean> datas;
    private ConfirmSpaceAdapter adapter;
    /**
     * The selected car's pnumber and license stay null until the list loads or a row is tapped,
     * and requestCharg sends them.
     */
    private String carCode;
    private String license;
    /**
     * Counts checkCharg calls for the current charge request, and requestCharg resets it to 0.
     */
    private int jisuPos;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_space);
        // Views must be injected before the listener and text calls below touch them.
        ButterKnife.inject(this);
        // The context field is used by the dialogs and every request in this class.
        context = this;
        macno = getIntent().getStringExtra("id");
        tvTitle.setText("确认车位");
        imgBack.setOnClickListener(this);
        imgCancel.setOnClickListener(this);
        imgConfirm.setOnClickListener(this);
        initRecycler();
    }

    private void initRecycler() {
        datas = new ArrayList<>();
        recycleView.setNestedScrollingEnabled(false);
        recycleView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(this, 10)));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        // The adapter shares the datas list, so clearing it, refilling it and calling
        // notifyDataSetChanged refreshes the rows without a new adapter.
        adapter = new ConfirmSpaceAdapter(this, datas);
        recycleView.setAdapter(adapter);
        // Loading is started here, and rows appear only once the response fills datas.
        requestCarInfo();
        adapter.setOnItemActionListener(new ConfirmSpaceAdapter.OnItemActionListener() {
            @Override
            public void onItemClickListener(int position) {
                // Keeps a single selection by clearing every flag and then marking the tapped row.
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setSelected(false);
                }
                datas.get(position).setSelected(true);
                //采用当前可用车位
                carCode = datas.get(position).getPnumber();
                license = datas.get(position).getLicense();

                // Later order calls read this shared order number, so testCharg and checkCharg
                // follow the tapped car.
                Utils.orderNo=datas.get(position).getOrderno();
                // The charge detail opens on the first of Utils.saomaDatas: the chosen car goes first.
                Utils.saomaDatas.remove(datas.get(position));
                Utils.saomaDatas.add(0, datas.get(position));

                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts uid and macno as a JSON body, with 0 given as the default for a stored UID.
     */
    private void requestCarInfo() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            jsonObject.put("macno", macno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new KHttpRequest(context, UrlConstant.app_car_select, true).execute(new ResultCallback() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray array = jsonObject.optJSONArray("data");
                    // optJSONArray gives null for a missing or non-array "data", and the empty
                    // array makes the code below just clear both lists.
                    if (array == null) array = new JSONArray();
                    List<CarInfoBean> parseArray = JSON.parseArray(array.toString(), CarInfoBean.class);
                    // Both lists are cleared before refilling, so a repeated response does not
                    // duplicate rows.
                    datas.clear();
                    Utils.saomaDatas.clear();
                    // The first car becomes the default selection, so confirming without a tap
                    // uses it. With no cars, carCode, license and orderNo keep their earlier
                    // values.
                    if (parseArray.size() > 0) {
                        datas.addAll(parseArray);
                        Utils.saomaDatas.addAll(parseArray);
                        carCode = datas.get(0).getPnumber();
                        license = datas.get(0).getLicense();
                        Utils.orderNo = datas.get(0).getOrderno();
                        datas.get(0).setSelected(true);
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {

            }
        }, "POST", jsonObject.toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack://返回
                Utils.animFinishActivity(this);
                break;
            case R.id.imgCancel://取消
                this.finish();
                break;
            case R.id.imgConfirm://是否确认车位
                showSelectTimeDialog();
                break;
        }
    }

    /**
     * The dialog ignores back and outside touches, so it closes only through a preset duration or
     * a valid custom time.
     */
    private void showSelectTimeDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View inflate = LayoutInflater.from(context).inflate(R.layout.show_select_time_dialog, null);
        mAlertDialog.setView(inflate);
        TextView tvThirty = (TextView) inflate.findViewById(R.id.tvThirty);
        TextView tvFull = (TextView) inflate.findViewById(R.id.tvFull);
        TextView tvSixTy = (TextView) inflate.findViewById(R.id.tvSixTy);
        TextView tvNineType = (TextView) inflate.findViewById(R.id.tvNineType);
        TextView tvConfirm = (TextView) inflate.findViewById(R.id.tvConfirm);
        TextView tvLicense = (TextView) inflate.findViewById(R.id.tvLicense);
        TextView tvCarCode = (TextView) inflate.findViewById(R.id.tvCarCode);
        final EditText etTime = (EditText) inflate.findViewById(R.id.etTime);
        // Shows the car that the charge request will use.
        tvLicense.setText(license);
        tvCarCode.setText(carCode);
        tvThirty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // charTime is in milliseconds while requestCharg takes minutes: 30 × 60 × 1000 =
                // 1,800,000.
                Utils.charTime = 30 * 60 * 1000;
                requestCharg(30);
                mAlertDialog.dismiss();
            }
        });
        tvFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "full" option is treated as 120 minutes, which is 7,200,000 ms.
                Utils.charTime = 120 * 60 * 1000;
                requestCharg(120);
                mAlertDialog.dismiss();
            }
        });
        tvSixTy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.charTime = 60 * 60 * 1000;
                requestCharg(60);
                mAlertDialog.dismiss();
            }
        });
        tvNineType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.charTime = 90 * 60 * 1000;
                requestCharg(90);
                mAlertDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field gives a toast and leaves the dialog open.
                if (TextUtils.isEmpty(getEtStr(etTime))) {
                    Toast.makeText(context, "请填写充电时间", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Integer.valueOf(getEtStr(etTime)) <= 0) {
                    Toast.makeText(context, "请填写大于0的充电时间", Toast.LENGTH_SHORT).show();
                } else {
                    // For example, 45 minutes gives 45 × 60 × 1000 = 2,700,000 ms.
                    Utils.charTime = Integer.valueOf(getEtStr(etTime)) * 60 * 1000;
                    requestCharg(Integer.valueOf(getEtStr(etTime)));
                    mAlertDialog.dismiss();
                }
            }
        });
        mAlertDialog.show();

    }

    /**
     * Shows the progress dialog and sends a GET whose URL Utils.getMyUrl builds from uid, minutes,
     * license, pnumber and re_try=false.
     */
    private void requestCharg(int min) {
        jisuPos = 0;
        Utils.showCoustDialog(context);
        // LinkedHashMap keeps the parameters in the order they are put.
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("time", min);
        map.put("license", license);
        map.put("pnumber", carCode);
        map.put("re_try", false);
        new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_charge, map), false).execute(new ResultCallback() {
            @Override
            public void onResponse(String s) {
                // Any response, whatever its body, schedules the first check two seconds later.
                // testCharg goes out at once with the current order number.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkCharg();
                    }
                },2000);
                testCharg(Utils.orderNo);
            }

            @Override
            public void onFailure(String s) {
                // On failure the progress dialog closes and no check is scheduled.
                Utils.dissmissCoustDialog(context);
            }
        }, "GET", "");
    }

    /**
     * Sends the order number to the test start endpoint, and both callbacks ignore the result.
     */
    private void testCharg(String orderNo) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("orderno", orderNo);

        new KHttpRequest(context, Utils.getMyUrl(UrlConstant.test_start_charge_success, map), false)
                .execute(new ResultCallback() {
                    @Override
                    public void onResponse(String s) {
                    }

                    @Override
                    public void onFailure(String s) {

                    }
                },"GET","");
    }

    /**
     * jisuPos is incremented before the test, so after a requestCharg reset the checks numbered 1
     * to 4 each schedule another, and the fifth shows the error. That makes at most five checks.
     */
    private void checkCharg() {
        Utils.showCoustDialog(context);
        jisuPos++;
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("orderno", Utils.orderNo);
        new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_check_start_charge,map), false).execute(new ResultCallback() {
            @Override
            public void onResponse(String s) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    // Status 0 counts as charging started: the stop flag is cleared, the main
                    // screen reloads order info if it exists, and this screen closes.
                    if (jsonObject.optInt("status") == 0) {
                        Utils.ifStopCharing = false;
                        if (MainActivity.instance != null) {
                            MainActivity.instance.obtainOrderInfo();
                        }
                        Utils.dissmissCoustDialog(context);
                        context.finish();
                    } else {
                        if (jisuPos <= 4){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkCharg();
                                }
                            },2000);
                        }else{
                            Utils.dissmissCoustDialog(context);
                            // After the fifth non-zero status, the msg of that last response is
                            // shown.
                            ShowDialogUtil.showErrorDialog(context, jsonObject.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON ends polling with the progress dialog closed.
                    Utils.dissmissCoustDialog(context);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                // A request failure also ends polling without a retry.
                Utils.dissmissCoustDialog(context);
            }
        },"GET","");
    }
}
