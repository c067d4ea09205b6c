/*
 * Shows one order's parking and charging status, with a tab for time since the order was created
 * and a tab for charging time. onCreate takes the order list from the intent, loads details for
 * the first order and starts a charge-status poll. Each successful detail load replaces
 * orderInfoBean and rebuilds the screen in initView. Two CountDownTimers count elapsed parking
 * time (myTime) and charging time (chargTime) upward one second per tick. Ending or extending
 * charging sends a request, waits two seconds and then polls a check endpoint up to five times; a
 * confirmed result flips isStopedCharg and swaps the stop and extend buttons.
 */
package com.z2760165268.nfm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.ChargiAdapter;
import com.z2760165268.nfm.bean.CarInfoBean;
import com.z2760165268.nfm.bean.OrderInfoBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.ShowDialogUtil;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class CharDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate to the most recently created instance and never cleared in this class.
     */
    public static CharDetailActivity instance;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.tvLicense)
    TextView tvLicense;
    @InjectView(R.id.tvAddress)
    TextView tvAddress;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.linearLicenseInfo)
    LinearLayout linearLicenseInfo;
    @InjectView(R.id.tvStop)
    TextView tvStop;
    @InjectView(R.id.tvCharg)
    TextView tvCharg;
    @InjectView(R.id.tvTimeDay)
    TextView tvTimeDay;
    @InjectView(R.id.tvTimeHour)
    TextView tvTimeHour;
    @InjectView(R.id.tvHour)
    TextView tvHour;
    @InjectView(R.id.tvMinuter)
    TextView tvMinuter;
    @InjectView(R.id.tvSeconds)
    TextView tvSeconds;
    @InjectView(R.id.linearCharg)
    LinearLayout linearCharg;
    @InjectView(R.id.linearInfo)
    LinearLayout linearInfo;
    @InjectView(R.id.relativePhone)
    RelativeLayout relativePhone;
    @InjectView(R.id.linearStopCharg)
    LinearLayout linearStopCharg;
    @InjectView(R.id.linearYanChangCharg)
    LinearLayout linearYanChangCharg;
    @InjectView(R.id.imgLa)
    ImageView imgLa;
    @InjectView(R.id.imgPay)
    ImageView imgPay;
    @InjectView(R.id.imgPayChar)
    ImageView imgPayChar;
    @InjectView(R.id.imgHuJiao)
    CircleImageView imgHuJiao;
    @InjectView(R.id.linearStopTime)
    LinearLayout linearStopTime;
    @InjectView(R.id.tvHour_char)
    TextView tvHourChar;
    @InjectView(R.id.tvMinuter_char)
    TextView tvMinuterChar;
    @InjectView(R.id.tvSeconds_char)
    TextView tvSecondsChar;
    @InjectView(R.id.linearChargTime)
    LinearLayout linearChargTime;
    /**
     * Stays null until the first order-detail response arrives; onClick ignores every view except
     * back while it is null.
     */
    private OrderInfoBean orderInfoBean;
    /**
     * Replaced in onCreate by the list passed in the intent; the empty list here is only the value
     * before that.
     */
    private List<CarInfoBean> datas = new ArrayList<>();
    private ChargiAdapter chargAdapter;
    /**
     * Holds the entries of datas whose license differs from the loaded order's. It backs the
     * adapter, so positions reported by item clicks index into this list, not into datas.
     */
    private List<CarInfoBean> showDetailDatas = new ArrayList<>();
    /**
     * True while the parking tab is shown. initView reads it to decide which tab, and which timer,
     * to restore after an order reload.
     */
    private boolean isJiFei = true;
    /**
     * 999,999,999 ms, about 277.8 hours, used only as the parking timer's running length; the
     * timer counts myTime upward instead of counting down.
     */
    private long countdownTime = 999999999;
    private CountDownTimer countDownTimer, countDownTimer_char;
    /**
     * Both are in milliseconds. myTime is time since order creation; chargTime is time since
     * charging started, capped at Utils.charTime.
     */
    private long myTime = 0 * 1000, chargTime = 0 * 1000;
    /**
     * Minutes, parsed from the order's park detail; comparisons convert it with limitTime * 60 *
     * 1000.
     */
    private int limitTime;//免费停车时长限制
    /**
     * Set once a stop is confirmed. While it is true and chargTime is nonzero, reopening the
     * charging tab keeps the frozen chargTime instead of recomputing it from the clock.
     */
    private boolean ifClickStop;
    private LinearLayoutManager layoutManager;
    /**
     * Attempt counter shared by the stop-check and start-check loops. Each loop's starting request
     * resets it to 0, and each check increments it.
     */
    private int jisuPos;
    private boolean isStopedCharg;//是否已结束充电

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charg_detail);
        // Must follow setContentView, because injection looks the ids up in the layout just
        // inflated.
        ButterKnife.inject(this);
        context = this;
        instance = this;
        linearLicenseInfo.setOnClickListener(this);
        tvCharg.setOnClickListener(this);
        tvStop.setOnClickListener(this);
        relativePhone.setOnClickListener(this);
        linearStopCharg.setOnClickListener(this);
        linearYanChangCharg.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgPay.setOnClickListener(this);
        imgPayChar.setOnClickListener(this);
        // With an empty list no request is made, orderInfoBean stays null, and only the back
        // button responds.
        datas = (List<CarInfoBean>) getIntent().getSerializableExtra("datas");
        if (datas.size() > 0) {
            requestOrderInfo(datas.get(0).getOrderno());
            // The stop, status and start-check requests read the order number from this shared
            // field, so it must change together with the order being shown.
            Utils.orderNo = datas.get(0).getOrderno();
            // The status poll reschedules itself and reads Utils.orderNo on each round, so
            // switching orders later does not need a second poll.
            requestCheckChargeStatus();
        }
    }


    /**
     * Fetches details for orderNo with the stored UID. On success it replaces orderInfoBean and
     * limitTime, then rebuilds the screen. A response without a data object leaves the previous
     * order in place, and failures are ignored.
     */
    public void requestOrderInfo(String orderNo) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("orderno", orderNo);
        new KHttpRequest(context, Utils.getMyUrl(UrlConstant.order_app_detail, map), true).execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optJSONObject("data") == null) {
                        return;
                    }
                    // The data object is converted back to text so fastjson can map it onto
                    // OrderInfoBean.
                    orderInfoBean = JSON.parseObject(object.optJSONObject("data").toString(), OrderInfoBean.class);
                    // free_time arrives as a string of minutes, for example "15", which gives
                    // limitTime 15.
                    limitTime = Integer.valueOf(orderInfoBean.getPark_detail().getFree_time());//免费停车限制分钟数
                    initView();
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
     * Runs after every successful detail load. Both timers are cancelled first; otherwise a reload
     * would leave an old timer still adding to myTime or chargTime alongside the new one.
     */
    private void initView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (countDownTimer_char != null) {
            countDownTimer_char.cancel();
        }
        showDetailDatas.clear();
        // Excludes the vehicle now shown, so the dropdown lists only the other orders. A list of
        // two orders with different licenses leaves one entry.
        for (int i = 0; i < datas.size(); i++) {
            CarInfoBean bean = datas.get(i);
            if (!bean.getLicense().equals(orderInfoBean.getLicense())) {
                showDetailDatas.add(bean);
            }
        }
        // A fresh layout manager and adapter are built on each reload, so the adapter always
        // reflects the showDetailDatas just rebuilt.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        chargAdapter = new ChargiAdapter(this, showDetailDatas);
        recyclerView.setAdapter(chargAdapter);
        if (orderInfoBean.getXunjian() != null) {
            Utils.GlideImage(context, Utils.getImgPath(orderInfoBean.getXunjian().getHeadimg(), context), imgHuJiao);
        }
        tvLicense.setText(orderInfoBean.getLicense());
        tvAddress.setText(orderInfoBean.getAddr().replace(" ", ""));
        // Wall-clock difference from the creation time. The parking timer continues from this
        // value rather than from zero.
        myTime = getTime(orderInfoBean.getCreate_time());
        if (isJiFei) {
            // create_time follows the "yyyy-MM-dd HH:mm:ss" pattern that getTime parses, so part 0
            // is the date and part 1 is the clock time.
            String[] strTime = orderInfoBean.getCreate_time().split(" ");
            tvTimeDay.setText(strTime[0]);
            tvTimeHour.setText(strTime[1]);
            countdownMethod();
        } else {
            String[] strTime = orderInfoBean.getStart_charge_time().split(" ");
            tvTimeDay.setText(strTime[0]);
            tvTimeHour.setText(strTime.length > 1 ? strTime[1] : "");//未开始充电的订单没有开始时间
            // Calling onClick directly reuses the charging-tab setup. That setup recomputes
            // chargTime and restarts the charging timer, so an order that has finished charging is
            // not restarted.
            if (!isStopedCharg) {
                onClick(tvCharg);//按换后订单的开始时间算已充时长并计时
            }
        }

        chargAdapter.setOnItemActionListener(new ChargiAdapter.OnItemActionListener() {
            @Override
            public void onItemClickListener(int position) {
                //换订单后重新计算充电时长和状态
                chargTime = 0;
                ifClickStop = false;
                isStopedCharg = false;
                linearStopCharg.setVisibility(View.VISIBLE);
                linearYanChangCharg.setVisibility(View.GONE);
                // The details load asynchronously; until the response arrives, orderInfoBean still
                // holds the previous order.
                requestOrderInfo(showDetailDatas.get(position).getOrderno());
                Utils.orderNo = showDetailDatas.get(position).getOrderno();
                recyclerView.setVisibility(View.GONE);
                imgLa.setImageDrawable(getResources().getDrawable(R.drawable.xiala));
            }
        });
    }

    //获取当前时间与给定时间之差
    private long getTime(String time) {
        long timedifference = 0;
        // Returns now minus the parsed time in milliseconds. For example, a creation time of
        // 10:00:00 read at 10:05:30 gives 330,000. An unparsable, empty or null string falls into
        // the catch and yields 0.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date cDate = f.parse(time);
            Date nowDate = new Date(System.currentTimeMillis());
            timedifference = nowDate.getTime() - cDate.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timedifference;
    }


    @Override
    public void onClick(View v) {
        // Until details arrive there is no order to act on, so every action except leaving is
        // dropped.
        if (orderInfoBean == null && v.getId() != R.id.imgBack) {//订单详情未返回
            return;
        }
        switch (v.getId()) {
            case R.id.imgBack:
                // RESULT_OK tells the caller to refresh; the back key does the same.
                setResult(RESULT_OK);
                Utils.animFinishActivity(this);
                break;
            case R.id.tvCharg:
                // Marks the charging tab as current so later reloads restore this tab instead of
                // the parking tab.
                isJiFei = false;
                imgPay.setVisibility(View.GONE);
                imgPayChar.setVisibility(View.VISIBLE);
                linearStopTime.setVisibility(View.GONE);
                linearChargTime.setVisibility(View.VISIBLE);
                // An order that has not started charging has no clock part, so index 1 is checked
                // before use.
                String[] strTime_charg = orderInfoBean.getStart_charge_time().split(" ");
                tvTimeDay.setText(strTime_charg[0]);
                tvTimeHour.setText(strTime_charg.length > 1 ? strTime_charg[1] : "");
                if (chargTime == 0 || !ifClickStop) {//第一次进入还没开始倒计时的时候，或者没点击结束充电的时候 使用实时时间差值
                    // Caps elapsed charging at Utils.charTime. With 3,600,000 ms allowed, a start
                    // 30 minutes ago gives 1,800,000, while a start 90 minutes ago gives
                    // 3,600,000, which the next check treats as ended.
                    if (getTime(orderInfoBean.getStart_charge_time()) >= Utils.charTime) {
                        chargTime = Utils.charTime;
                    } else {
                        chargTime = getTime(orderInfoBean.getStart_charge_time());
                    }
                }
                if (chargTime >= Utils.charTime) {//已结束充电
                    isStopedCharg = true;
                    linearStopCharg.setVisibility(View.GONE);
                    linearYanChangCharg.setVisibility(View.VISIBLE);
                }
                // Only a result that splits into exactly three colon-separated parts updates the
                // labels; any other shape leaves them as they were.
                String[] timeArray_charg = Utils.generateTime(chargTime).split(":");
                if (timeArray_charg.length == 3) {
                    String hour_charg = timeArray_charg[0];
                    String minute_charg = timeArray_charg[1];
                    String second_charg = timeArray_charg[2];
                    tvHourChar.setText(hour_charg);
                    tvMinuterChar.setText(minute_charg);
                    tvSecondsChar.setText(second_charg);
                }
                // The timer is cancelled before restarting so two timers never add to chargTime at
                // once. When charging has ended, the pay icon turns blue instead.
                if (!isStopedCharg) {
                    if (countDownTimer_char != null) {
                        countDownTimer_char.cancel();
                    }
                    countdownMethod_char();
                    imgPayChar.setImageDrawable(context.getResources().getDrawable(R.drawable.zhifu_gray));
                } else {
                    imgPayChar.setImageDrawable(context.getResources().getDrawable(R.drawable.zhifu_blue));
                }
                // The background and the visibility of linearCharg mark which tab is active.
                linearInfo.setBackground(getResources().getDrawable(R.drawable.bg_right));
                linearCharg.setVisibility(View.VISIBLE);
                break;
            case R.id.tvStop:
                // Time since creation is recomputed from the clock, so the display stays correct
                // after the other tab has been shown.
                isJiFei = true;
                imgPay.setVisibility(View.VISIBLE);
                imgPayChar.setVisibility(View.GONE);
                linearChargTime.setVisibility(View.GONE);
                linearStopTime.setVisibility(View.VISIBLE);
                String[] strTime = orderInfoBean.getCreate_time().split(" ");
                tvTimeDay.setText(strTime[0]);
                tvTimeHour.setText(strTime[1]);
                myTime = getTime(orderInfoBean.getCreate_time());
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countdownMethod();
                linearInfo.setBackground(getResources().getDrawable(R.drawable.bg_left));
                // INVISIBLE rather than GONE keeps the space the charging area occupies while it
                // is hidden.
                linearCharg.setVisibility(View.INVISIBLE);
                break;
            case R.id.linearLicenseInfo:
                // The dropdown toggles only when other orders exist; the arrow image follows
                // whether the list is open.
                if (showDetailDatas.size() > 0) {
                    if (recyclerView.getVisibility() == View.VISIBLE) {
                        recyclerView.setVisibility(View.GONE);
                        imgLa.setImageDrawable(getResources().getDrawable(R.drawable.xiala));
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        imgLa.setImageDrawable(getResources().getDrawable(R.drawable.shangla));
                    }

                }
                break;
            case R.id.imgPay:
                // Payment opens only after the free period has passed. With limitTime 15, that
                // means 900,000 ms since creation; before then a toast shows the free minutes.
                if (getTime(orderInfoBean.getCreate_time()) >= limitTime * 60 * 1000) {
                    if (TextUtils.isEmpty(orderInfoBean.getOrderno())) {
                        Toast.makeText(context, "未获取到订单号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(context, UnPaidInfoActivity.class);
                    intent.putExtra("orderNo", orderInfoBean.getOrderno());
                    context.startActivity(intent);
                    Utils.setAnim(context);
                } else {
                    Toast.makeText(context, limitTime + "分钟内停车免费", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgPayChar:
                // Charging payment is allowed only once charging has ended, whether by the timer,
                // a confirmed stop or the status poll.
                if (isStopedCharg) {
                    if (TextUtils.isEmpty(orderInfoBean.getOrderno())) {
                        Toast.makeText(context, "未获取到订单号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent(context, UnPaidInfoActivity.class);
                    intent.putExtra("orderNo", orderInfoBean.getOrderno());
                    context.startActivity(intent);
                    Utils.setAnim(context);
                } else {
                    Toast.makeText(context, "请停止充电后再支付费用", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.linearStopCharg://结束充电
                requestStopCharg();
                break;
            case R.id.linearYanChangCharg:
                showSelectTimeDialog();
                break;
            case R.id.relativePhone:
                requestHujiao(orderInfoBean.getOrderno());
                break;
        }
    }

    /**
     * Builds a dialog that cannot be dismissed by tapping outside or pressing back, so it closes
     * only after a duration has been sent. Each choice calls requestYanchangCharg with minutes.
     */
    private void showSelectTimeDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.show_select_time_dialog, null);
        LinearLayout linearTopInfo = (LinearLayout) view.findViewById(R.id.linearTopInfo);
        linearTopInfo.setVisibility(View.GONE);
        mAlertDialog.setView(view);
        TextView tvThirty = (TextView) view.findViewById(R.id.tvThirty);
        TextView tvFull = (TextView) view.findViewById(R.id.tvFull);
        TextView tvSixTy = (TextView) view.findViewById(R.id.tvSixTy);
        TextView tvNine = (TextView) view.findViewById(R.id.tvNineType);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        EditText etTime = (EditText) view.findViewById(R.id.etTime);
        // The preset buttons send 30, 60, 90 and 120 minutes; tvFull sends 120.
        tvThirty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestYanchangCharg(30);
                mAlertDialog.dismiss();
            }
        });
        tvFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestYanchangCharg(120);
                mAlertDialog.dismiss();
            }
        });
        tvSixTy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestYanchangCharg(60);
                mAlertDialog.dismiss();
            }
        });
        tvNine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestYanchangCharg(90);
                mAlertDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input or a value of zero or less shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(getEtStr(etTime))) {
                    Toast.makeText(CharDetailActivity.this, "请填写充电时间", Toast.LENGTH_SHORT).show();
                } else if (Integer.valueOf(getEtStr(etTime)) <= 0) {
                    Toast.makeText(CharDetailActivity.this, "请填写大于0的充电时间", Toast.LENGTH_SHORT).show();
                } else {
                    requestYanchangCharg(Integer.valueOf(getEtStr(etTime)));
                    mAlertDialog.dismiss();
                }
            }
        });
        mAlertDialog.show();
    }

    //时间 计时类
    private void countdownMethod() {
        // millisUntilFinished is ignored, and each tick adds one second to myTime. Callers must
        // cancel any previous countDownTimer first, because this method overwrites the reference
        // without doing so.
        countDownTimer = new CountDownTimer(countdownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                myTime += 1000;
                String[] timeArray = Utils.generateTime(myTime).split(":");
                if (timeArray.length == 3) {
                    String hour = timeArray[0];
                    String minute = timeArray[1];
                    String second = timeArray[2];
                    tvHour.setText(hour);
                    tvMinuter.setText(minute);
                    tvSeconds.setText(second);
                }
                // The pay icon state comes from the wall clock and limitTime, not from myTime, so
                // it stays correct even if ticks are delayed.
                if (orderInfoBean != null) {
                    if (getTime(orderInfoBean.getCreate_time()) < limitTime * 60 * 1000) {//免费时长内
                        imgPay.setImageDrawable(context.getResources().getDrawable(R.drawable.zhifu_gray));
                    } else {
                        imgPay.setImageDrawable(context.getResources().getDrawable(R.drawable.zhifu_blue));
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    private void countdownMethod_char() {
        // Runs only for the charging time that remains. With Utils.charTime at 3,600,000 and
        // chargTime at 3,540,000, the timer lasts 60,000 ms and adds about one second per tick.
        countDownTimer_char = new CountDownTimer(Utils.charTime - chargTime, 1000) {//剩余的充电时间
            @Override
            public void onTick(long millisUntilFinished) {
                chargTime += 1000;
                String[] timeArray = Utils.generateTime(chargTime).split(":");
                if (timeArray.length == 3) {
                    String hour = timeArray[0];
                    String minute = timeArray[1];
                    String second = timeArray[2];
                    tvHourChar.setText(hour);
                    tvMinuterChar.setText(minute);
                    tvSecondsChar.setText(second);
                }
            }

            @Override
            public void onFinish() {
                // Snaps chargTime to the limit so the display ends exactly at the full duration
                // even if a tick was skipped.
                chargTime = Utils.charTime;
                String[] timeArray = Utils.generateTime(Utils.charTime).split(":");
                if (timeArray.length == 3) {
                    String hour = timeArray[0];
                    String minute = timeArray[1];
                    String second = timeArray[2];
                    tvHourChar.setText(hour);
                    tvMinuterChar.setText(minute);
                    tvSecondsChar.setText(second);
                }
                countDownTimer_char.cancel();//计时结束
                // Reaching the limit counts as stopped, which enables charging payment and offers
                // extension instead of stopping.
                isStopedCharg = true;
                linearStopCharg.setVisibility(View.GONE);
                linearYanChangCharg.setVisibility(View.VISIBLE);
                imgPayChar.setImageDrawable(context.getResources().getDrawable(R.drawable.zhifu_blue));
            }
        };
        countDownTimer_char.start();//启动计时
    }

    /**
     * Posts the UID and order number as a JSON body and toasts the reply's msg field; failures
     * show nothing.
     */
    private void requestHujiao(String orderNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            jsonObject.put("orderno", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new KHttpRequest(context, UrlConstant.app_hujiao, false).execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    Toast.makeText(context, object.optString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }, "POST", jsonObject.toString());
    }

    //结束充电
    public void requestStopCharg() {
        // Resetting the counter gives the check loop that follows its full five attempts. The
        // progress dialog stays up until the loop confirms the stop, gives up, or fails.
        jisuPos = 0;
        Utils.showCoustDialog(context);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("orderno", Utils.orderNo);
        new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_end_charge, map), false).execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                // After a two-second wait, the stop check and testFinishCharg are sent together;
                // the check loop alone decides the outcome.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkStopCharg();
                        testFinishCharg(Utils.orderNo);
                    }
                }, 2000);
            }

            @Override
            public void onFailure(String error) {
                Utils.dissmissCoustDialog(context);
            }
        }, "GET", "");
    }

    /**
     * Sends only the order number, without the UID, and ignores both the response and any failure.
     */
    private void testFinishCharg(String orderNo) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("orderno", orderNo);
        new KHttpRequest(context, Utils.getMyUrl(UrlConstant.test_end_charge_success, map), false).execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onFailure(String error) {
            }
        }, "GET", "");
    }

    /**
     * Each call increments jisuPos. After a non-zero status, calls 1 to 4 retry two seconds later,
     * and the fifth failing result shows the server's msg, so there are at most five checks.
     */
    public void checkStopCharg() {
        jisuPos++;
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("orderno", Utils.orderNo);
        new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_is_end, map), false).execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("status") == 0) {//充电已经结束成功,结束计时，隐藏结束充电显示延长充电
                        // Freezes chargTime so reopening the charging tab does not recompute it
                        // from the start time.
                        ifClickStop = true;
                        Utils.dissmissCoustDialog(context);
                        isStopedCharg = true;
                        if (countDownTimer_char != null) {
                            countDownTimer_char.cancel();
                        }
                        linearStopCharg.setVisibility(View.GONE);
                        linearYanChangCharg.setVisibility(View.VISIBLE);
                        imgPayChar.setImageDrawable(context.getResources().getDrawable(R.drawable.zhifu_blue));
                    } else {
                        if (jisuPos <= 4) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkStopCharg();
                                }
                            }, 2000);
                        } else {
                            Utils.dissmissCoustDialog(context);
                            ShowDialogUtil.showErrorDialog(context, object.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    Utils.dissmissCoustDialog(context);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                Utils.dissmissCoustDialog(context);
            }
        }, "GET", "");
    }


    //延长充电
    public void requestYanchangCharg(final int minutes) {
        // The order number comes from orderInfoBean here, but checkCharg uses Utils.orderNo; both
        // hold the same value once a detail load has completed.
        Log.d("CharDetail", "开始延长充电");
        jisuPos = 0;
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("orderno", orderInfoBean.getOrderno());
        map.put("time", minutes);
        new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_yanchang, map), true).execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                Log.d("CharDetail", "延长充电反馈" + response);
                // The start check begins two seconds after the reply. A failure is only logged,
                // and no check follows.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkCharg(minutes);//自主检测开启充电接口
                    }
                }, 2000);
            }

            @Override
            public void onFailure(String error) {
                Log.d("CharDetail", "延长充电失败" + error);
            }
        }, "GET", "");
    }

    //每5秒检测后台是否仍在充电
    public void requestCheckChargeStatus() {
        Log.d("CharDetail", "开始每5秒检测是否正常充电");
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("orderno", Utils.orderNo);
        new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_checkcharge_status, map), true).execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                Log.d("CharDetail", "5秒检测反馈" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("status") == 0) {//后台正常充电，5秒后再次检测
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                requestCheckChargeStatus();
                            }
                        }, 5000);
                    } else {//后台主动停止了充电，app停止倒计时，显示延长充电
                        Log.d("CharDetail", "5秒检测：后台主动停止了充电,app变成不再倒计时");
                        ifClickStop = true;
                        // This also closes a progress dialog opened by the stop or extend flow, if
                        // one is showing.
                        Utils.dissmissCoustDialog(context);
                        isStopedCharg = true;
                        if (countDownTimer_char != null) {
                            countDownTimer_char.cancel();
                        }
                        linearStopCharg.setVisibility(View.GONE);
                        linearYanChangCharg.setVisibility(View.VISIBLE);
                        imgPayChar.setImageDrawable(context.getResources().getDrawable(R.drawable.zhifu_blue));
                    }
                } catch (JSONException e) {
                    Utils.dissmissCoustDialog(context);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                Log.d("CharDetail", "延长充电失败" + error);
            }
        }, "GET", "");
    }


    //自主检测，检测是否已经开启充电
    private void checkCharg(final int minutes) {
        // The dialog is shown on every attempt, and any terminal outcome dismisses it.
        Utils.showCoustDialog(context);
        jisuPos++;
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("orderno", Utils.orderNo);
        new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_check_start_charge, map), false).execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("status") == 0) {//充电已开启，重新开始计时并显示结束充电
                        Utils.dissmissCoustDialog(context);
                        Utils.ifStopCharing = false;
                        isStopedCharg = false;
                        // The new limit is the elapsed time plus the extension. With chargTime
                        // 3,600,000 and 30 minutes, Utils.charTime becomes 5,400,000, so the
                        // restarted timer runs 1,800,000 ms.
                        Utils.charTime = chargTime + minutes * 60 * 1000;
                        if (countDownTimer_char != null) {
                            countDownTimer_char.cancel();
                        }
                        countdownMethod_char();
                        linearYanChangCharg.setVisibility(View.GONE);
                        linearStopCharg.setVisibility(View.VISIBLE);
                        imgPayChar.setImageDrawable(context.getResources().getDrawable(R.drawable.zhifu_gray));
                    } else {
                        // This follows the same five-attempt pattern as checkStopCharg; jisuPos
                        // was reset by requestYanchangCharg.
                        if (jisuPos <= 4) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkCharg(minutes);
                                }
                            }, 2000);
                        } else {
                            Utils.dissmissCoustDialog(context);
                            ShowDialogUtil.showErrorDialog(context, object.optString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    Utils.dissmissCoustDialog(context);
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                Utils.dissmissCoustDialog(context);
            }
        }, "GET", "");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes the activity the same way the back icon does, then calls removeActivity.
        // Returning true keeps the default back handling from running as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            context.finish();
            Utils.finishAnim(context);
            removeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels both timers so no further ticks update views of the destroyed activity, and
        // nulls them so a later initView does not cancel a stale timer.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (countDownTimer_char != null) {
            countDownTimer_char.cancel();
            countDownTimer_char = null;
        }
    }
}
