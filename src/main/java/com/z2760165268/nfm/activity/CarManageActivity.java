/*
 * Shows the signed-in user's cars in a list and lets the user add a car, unbind one, or request
 * authorization for one. Every server call goes through KHttpRequest with a ResultCallback, and
 * failures are ignored. The user id comes from SharedPreferences under "UID", with 0 when none is
 * stored. onResume, a successful unbind, an authorization reply and a RESULT_OK return from the
 * add screen all call requestDatas. requestDatas empties and refills the one datas list that the
 * adapter was given and then notifies the adapter. Because of this, the positions passed to the
 * adapter's callbacks index the same list the user sees.
 */
package com.z2760165268.nfm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.CarManagerAdapter;
import com.z2760165268.nfm.bean.CarListBean;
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

/**
 * 车辆管理
 */

public class CarManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are package-private so the view injector in this package can assign them, and
     * they stay null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.recyclerView)
    RecyclerView recycleView;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.imgAddCar)
    ImageView imgAddCar;

    private LinearLayoutManager layoutManager;
    private CarManagerAdapter carManagerAdapter;
    /**
     * Created once in initRecycler and handed to the adapter; after that it is only cleared and
     * refilled, never replaced, so the adapter keeps showing this same instance.
     */
    private List<CarListBean> datas;

    /**
     * Static handle to the most recently created screen, assigned in onCreate.
     */
    public static CarManageActivity instance;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_manager);
        // Must run before tvTitle, imgBack, imgAddCar or recycleView are touched, because they are
        // null until then.
        ButterKnife.inject(this);
        context = this;
        instance = this;

        tvTitle.setText("我的车辆");
        imgBack.setOnClickListener(this);
        imgAddCar.setOnClickListener(this);

        // initRecycler creates carManagerAdapter, so it has to run before setListener registers
        // callbacks on that adapter.
        initRecycler();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start after onCreate, so
        // onCreate does not fetch the list itself.
        requestDatas();
    }

    private void initRecycler() {
        datas = new ArrayList<>();

        recycleView.setNestedScrollingEnabled(false);
        // Item spacing is given as 10 dp and converted to pixels by Utils.dpToPx for the
        // decoration.
        recycleView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(this, 10)));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleView.setLayoutManager(layoutManager);

        carManagerAdapter = new CarManagerAdapter(this, datas);
        recycleView.setAdapter(carManagerAdapter);
    }

    private void setListener() {
        carManagerAdapter.setUntiedActionListener(new CarManagerAdapter.UntiedActionListener() {
            @Override
            public void onItemClickListener(int position) {
                // The car id is captured here so that the dialog's confirm button unbinds exactly
                // this car.
                showUnbindDialog(datas.get(position).getId());
            }

            @Override
            public void onItemShouQuanListener(int position) {
                // Sends the uid stored on the list item, not the signed-in UID, together with the
                // car id converted to a string.
                requestShouQuan(datas.get(position).getUid(), String.valueOf(datas.get(position).getId()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.imgAddCar:    //添加车辆
                // Adding a car first asks the server whether the car limit has been reached;
                // AddCarActivity opens only after that reply.
                requestCheckCarNum();
                break;
        }
    }

    /**
     * 解绑确认对话框
     */
    private void showUnbindDialog(final long id) {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        // Neither a back press nor a touch outside closes the dialog, so the user has to pick one
        // of its two buttons.
        mAlertDialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_unbind, null);//获取布局
        mAlertDialog.setView(view);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        TextView tvBack = (TextView) view.findViewById(R.id.tvBack);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent before the dialog closes; the list refresh happens later, in
                // requestUnbind's callback, and only on success.
                requestUnbind(id);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    //车辆授权申请
    private void requestShouQuan(int uid, String carid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("carid", carid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest request = new KHttpRequest(context, UrlConstant.app_applygrant, true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                // The reply body is not read; any response reloads the list to show the car's new
                // state.
                requestDatas();
            }

            @Override
            public void onFailure(String request) {
            }
        }, "POST", jsonObject.toString());
    }

    private void requestCheckCarNum() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));

        KHttpRequest request = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.check_max, map), true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt gives 0 when data is missing or not a number, and 0 counts as under
                    // the limit. For example, data 1 shows the limit toast, while data 0 opens
                    // AddCarActivity.
                    int data = jsonObject.optInt("data");

                    if (data != 0) {
                        Toast.makeText(CarManageActivity.this, "您已达到车辆最大限制", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(context, AddCarActivity.class);
                        intent.putExtra("tag", "1");
                        // Request code 0x17 is matched in onActivityResult, which reloads the list
                        // when the add screen returns RESULT_OK.
                        startActivityForResult(intent, 0x17);
                        Utils.setAnim(context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String request) {
            }
        }, "GET", "");
    }

    //请求我的车辆列表
    private void requestDatas() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));

        KHttpRequest request = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.car_list, map), true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    // Emptied on every reply, so an empty or missing data array shows an empty
                    // list instead of the previous cars.
                    datas.clear();

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    // A missing or non-array data field becomes an empty array, so parseArray gets
                    // "[]" and returns an empty list.
                    if (jsonArray == null) jsonArray = new JSONArray();
                    List<CarListBean> list = JSON.parseArray(jsonArray.toString(), CarListBean.class);
                    if (list.size() > 0) {
                        datas.addAll(list);
                    }

                    // Called even when nothing was added, so cars removed since the last load
                    // disappear from the screen.
                    carManagerAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String request) {
            }
        }, "GET", "");
    }

    //解绑车辆
    private void requestUnbind(long id) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses the signed-in UID, unlike requestShouQuan, which sends the list item's uid.
            jsonObject.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            jsonObject.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        KHttpRequest request = new KHttpRequest(context, UrlConstant.car_unbind, true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // status 0 is success: a toast, then a reload. -1 opens the unpaid-order
                    // dialog, and any other value shows msg in an error dialog. A missing status
                    // reads as 0 through optInt and so counts as success.
                    if (jsonObject.optInt("status") != 0) {
                        if (jsonObject.optInt("status") == -1) {
                            showPayDialog();
                        } else {
                            showErrorDialog(jsonObject.optString("msg"));
                        }
                    } else {
                        Toast.makeText(context, "解绑成功", Toast.LENGTH_SHORT).show();
                        requestDatas();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String request) {
            }
        }, "POST", jsonObject.toString());
    }

    private void showErrorDialog(String msg) {
        ShowDialogUtil.showErrorDialog(this, msg);
    }

    /**
     * 未支付订单提示
     */
    private void showPayDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_show_pay, null);//获取布局
        mAlertDialog.setView(view);

        ImageView imgPay = (ImageView) view.findViewById(R.id.imgPay);
        TextView tvContentOne = (TextView) view.findViewById(R.id.tvContentOne);
        TextView tvContentTwo = (TextView) view.findViewById(R.id.tvContentTwo);

        tvContentOne.setText("此车牌尚有未支付的订单");
        tvContentTwo.setText("请支付后再进行解绑操作");
        LinearLayout linearDismiss = (LinearLayout) view.findViewById(R.id.linearDismiss);

        //前往支付
        imgPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the screen held in MineOrderDetailActivity.instance, if there is one,
                // before starting a new MineOrderDetailActivity.
                if (MineOrderDetailActivity.instance != null) {
                    MineOrderDetailActivity.instance.finish();
                }
                Utils.animStartActivity(CarManageActivity.this, MineOrderDetailActivity.class);

                mAlertDialog.dismiss();
            }
        });

        linearDismiss.setOnClickListener(new View.OnClickListener() {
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

        // Only a RESULT_OK return from request 0x17, the add-car screen, triggers this reload; any
        // other code or result is ignored here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x17:
                    requestDatas();
                    break;
            }
        }
    }

}
