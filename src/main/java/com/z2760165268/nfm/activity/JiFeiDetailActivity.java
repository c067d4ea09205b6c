/*
 * Shows one of several parking orders passed in the intent, with a running elapsed-time display,
 * and sends stop, extend and call requests for it. onCreate binds the views, reads the "datas"
 * list and hands its first order to initView. initView lists the orders whose license differs from
 * the shown one in a collapsible RecyclerView; picking one re-runs initView with it. A
 * CountDownTimer ticks each second, adds 1000 ms to myTime, and redraws the hours, minutes,
 * seconds and the pay icon. The stop and extend responses flip isStopedCharg and cancel or restart
 * that timer. The pay button only opens the unpaid-order screen once the free time has passed
 * (billing mode) or charging has been stopped.
 */
package com.z2760165268.nfm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.JiFeiAdapter;
import com.z2760165268.nfm.bean.OrderInfoBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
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

/**
 * 描述：计费详情界面  包含多个车主订单详情  计费结束就是支付
 */

public class JiFeiDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Replaced in onCreate by the list read from the intent extra "datas".
     */
    private List<OrderInfoBean> datas = new ArrayList<>();          //传入的订单数据集合  多个订单
    /**
     * Rebuilt in initView. It is the adapter's backing list, and positions from item clicks index
     * into it.
     */
    private List<OrderInfoBean> showDetailDatas = new ArrayList<>();//显示订单详情的集合  筛选后的
    private boolean isJiFei = true;                                 //默认为计费状态
    /**
     * Set here to 999,999,999 ms, about 277 hours, so in practice the timer does not run out. Each
     * extension adds minutes × 60,000 to what remains.
     */
    private long countdownTime = 999999999;                         //每次倒计时时间1000毫秒  默认计费  那么倒计时的时间需要设置无限大
    /**
     * Elapsed milliseconds since the order's start time, which the timer turns into the hours,
     * minutes and seconds shown.
     */
    private long myTime = 0;                                        //每次增长时间1000毫秒  默认计费
    /**
     * Pieces of the last formatted elapsed time, split on ':'.
     */
    private String[] timeArray;
    /**
     * Set to true when a stop-charging response arrives and to false when an extension response
     * arrives. It decides whether the pay button proceeds and whether stop sends a request.
     */
    private boolean isStopedCharg;
    /**
     * Compared in milliseconds as limitTime × 60 × 1000. For example, 15 gives 900,000.
     */
    private int limitTime;                                           //免费停车时长（分钟）
    /**
     * The order currently on screen. Pay, call, stop, extend and the timer tick all read it.
     */
    private OrderInfoBean bean;
    private LinearLayoutManager layoutManager;
    private JiFeiAdapter jiFeiAdapter;
    private CountDownTimer countDownTimer;
    /**
     * Points to this screen from onCreate on.
     */
    public static JiFeiDetailActivity instance;

    /**
     * The injected fields are filled by the generated injector during ButterKnife.inject and are
     * null before then.
     */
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
    @InjectView(R.id.imgShowStop)
    ImageView imgShowStop;
    @InjectView(R.id.tvShowStop)
    TextView tvShowStop;
    @InjectView(R.id.imgHuJiao)
    CircleImageView imgHuJiao;

    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before inject, or the required lookups find no views and throw.
        setContentView(R.layout.activity_jifei_detail);
        ButterKnife.inject(this);
        context = JiFeiDetailActivity.this;
        instance = this;

        //设置监听事件
        linearLicenseInfo.setOnClickListener(this);
        tvCharg.setOnClickListener(this);
        tvStop.setOnClickListener(this);
        relativePhone.setOnClickListener(this);
        linearStopCharg.setOnClickListener(this);
        linearYanChangCharg.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgPay.setOnClickListener(this);
        //获取传入的订单集合
        datas = (List<OrderInfoBean>) getIntent().getSerializableExtra("datas");

        // With an empty list, initView is not called and the views keep their layout contents.
        if (datas.size() > 0) {
            //默认显示第一个订单
            bean = datas.get(0);
            // Integer.valueOf throws NumberFormatException when free_time is not a plain integer.
            limitTime = Integer.valueOf(bean.getPark_detail().getFree_time());  //取出每个停车场的限制时间
            // The item listener also updates this static copy of the shown order.
            Utils.orderInfoBean = datas.get(0);
            initView(bean);
        }
    }

    /**
     * 初始化界面
     *
     * @param bean 当前显示的订单（第一个或者被选择的）
     */
    private void initView(OrderInfoBean bean) {

        // Cancels the previous timer first, so that only one timer adds to myTime. With two
        // running, the display would advance two seconds per second.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        //筛选出车牌与当前订单不同的其它订单
        showDetailDatas.clear();
        // The license comparison drops the shown order and any other order with the same license.
        // For example, with licenses A, B, A and A shown, only B is listed.
        for (int i = 0; i < datas.size(); i++) {
            OrderInfoBean bean1 = datas.get(i);
            if (!bean1.getLicense().equals(bean.getLicense())) {
                showDetailDatas.add(bean1);
            }
        }

        // A new layout manager and adapter are made on every call, replacing the list from the
        // previous order.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        jiFeiAdapter = new JiFeiAdapter(JiFeiDetailActivity.this, showDetailDatas);
        recyclerView.setAdapter(jiFeiAdapter);


        // The attendant avatar is loaded only when the order has that object. Otherwise the image
        // keeps what it showed before.
        if (bean.getXunjian() != null) {
            Utils.GlideImage(context,Utils.getImgPath(bean.getXunjian().getHeadimg(), context),imgHuJiao);
        }

        tvLicense.setText(bean.getLicense());
        // Spaces are stripped from the address, so "No. 5 Road" shows as "No.5Road".
        tvAddress.setText(bean.getAddr().replace(" ", ""));

        // The start time is split on its single space into the date and time shown. A value
        // without a space would make ss[1] throw ArrayIndexOutOfBoundsException.
        if (isJiFei) {
            //计费状态时   需要计算时间间隔  获取创建订单到现在的时间  然后赋值给myTime 每隔一秒取出此值  跟新计时
            String[] ss = bean.getCreate_time().split(" ");
            tvTimeDay.setText(ss[0]);
            tvTimeHour.setText(ss[1]);
            // Starts the counter from real elapsed time, which is 0 if the time cannot be parsed.
            myTime = getTime(bean.getCreate_time());
            countdownMethod();

        } else {
            // Charging mode counts from the charge start time instead, and it does not restart the
            // timer once charging has been stopped.
            String[] ss = bean.getStart_charge_time().split(" ");
            tvTimeDay.setText(ss[0]);
            tvTimeHour.setText(ss[1]);
            myTime = getTime(bean.getStart_charge_time());
            if (!isStopedCharg) {
                countdownMethod();
            }
        }

        jiFeiAdapter.setOnItemActionListener(new JiFeiAdapter.OnItemActionListener() {
            @Override
            public void onItemClickListener(int position) {
                // Sets the activity's field explicitly, because the parameter named bean shadows
                // it inside initView.
                JiFeiDetailActivity.this.bean = showDetailDatas.get(position);
                limitTime = Integer.valueOf(JiFeiDetailActivity.this.bean.getPark_detail().getFree_time());  //取出每个停车场的限制时间
                Utils.orderInfoBean = showDetailDatas.get(position);
                // Re-running initView rebuilds the list without the chosen license, then the list
                // is collapsed and the arrow reset.
                initView(showDetailDatas.get(position));
                recyclerView.setVisibility(View.GONE);
                imgLa.setImageDrawable(getResources().getDrawable(R.drawable.xiala));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.imgPay:

                if (isJiFei) {
                    // Pay is allowed once elapsed time reaches the free limit. For example, with
                    // limitTime 15 and an order created 10 minutes ago, 600,000 < 900,000, so only
                    // the free-parking toast shows.
                    if (getTime(bean.getCreate_time()) >= limitTime * 60 * 1000) {
                        // Without an order number, the unpaid-order screen is not opened.
                        if(TextUtils.isEmpty(bean.getOrderno())){
                            Toast.makeText(context,"未获取到订单号",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(context, UnPaidInfoActivity.class);
                        intent.putExtra("orderNo", bean.getOrderno());      //订单号
                        context.startActivity(intent);
                        Utils.setAnim(context);
                    } else {
                        Toast.makeText(context, limitTime + "分钟内停车免费", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //为了保证结束充电  必须执行完停止充电  才能进入后期用手机支付流程
                    if (isStopedCharg) {
                        // Same order-number check as billing mode, but reached only after a stop
                        // response.
                        if(TextUtils.isEmpty(bean.getOrderno())){
                            Toast.makeText(context,"未获取到订单号",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent intent = new Intent(context, UnPaidInfoActivity.class);
                        intent.putExtra("orderNo", bean.getOrderno());      //订单号
                        context.startActivity(intent);
                        Utils.setAnim(context);
                    } else {
                        Toast.makeText(context, "请停止充电后再支付费用", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.linearLicenseInfo:
                //其它订单列表显示/隐藏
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
            case R.id.linearStopCharg:
                //停止充电   按钮颜色灰色    计时停止
                if (!isStopedCharg) {
                    requestStopCharg();
                }
                break;
            case R.id.linearYanChangCharg:
                //弹框展示时间   30 60 90 120 自定义
                showSelectTimeDialog();
                break;
            case R.id.relativePhone:
                //呼叫协管员
                requestHujiao(bean.getOrderno());
                break;
        }
    }

    /**
     * 延长充电
     */
    private void showSelectTimeDialog() {
        // The dialog cannot be dismissed by back or an outside touch. Only a preset choice or a
        // valid custom entry closes it.
        AlertDialog mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);

        View view = LayoutInflater.from(context).inflate(R.layout.show_select_time_dialog, null);
        LinearLayout linearTopInfo = (LinearLayout) view.findViewById(R.id.linearTopInfo);
        // Hides the dialog layout's top section.
        linearTopInfo.setVisibility(View.GONE);

        mAlertDialog.setView(view);
        TextView tvThirty = (TextView) view.findViewById(R.id.tvThirty);
        TextView tvFull = (TextView) view.findViewById(R.id.tvFull);
        TextView tvSixTy = (TextView) view.findViewById(R.id.tvSixTy);
        TextView tvNineType = (TextView) view.findViewById(R.id.tvNineType);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        final EditText etTime = (EditText) view.findViewById(R.id.etTime);

        // The presets ask for 30, 120, 60 and 90 minutes, in the order their listeners are set.
        // tvFull maps to 120.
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

        tvNineType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestYanchangCharg(90);
                mAlertDialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry, a number ≤ 0, and text that toMinutes turns into 0 are refused
                // with a toast and keep the dialog open. For example, "45" sends 45, while "abc"
                // or "-5" is refused.
                if (TextUtils.isEmpty(getEtStr(etTime))) {
                    Toast.makeText(context, "请填写充电时间", Toast.LENGTH_SHORT).show();
                } else if (toMinutes(getEtStr(etTime)) <= 0) {
                    Toast.makeText(context, "请填写大于0的充电时间", Toast.LENGTH_SHORT).show();
                } else {
                    requestYanchangCharg(toMinutes(getEtStr(etTime)));
                    mAlertDialog.dismiss();
                }
            }
        });
        mAlertDialog.show();
    }

    /**
     * The custom entry as whole minutes; 0 when it is no int (too long or not digits), which is refused.
     */
    private int toMinutes(String str) {
        // Negative numbers parse successfully, and the caller's check refuses them.
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 计算从给定时间到现在经过的时间
     *
     * @param ss 时间字符串 格式yyyy-MM-dd HH:mm:ss
     * @return 经过的毫秒数，解析失败时为0
     */
    private long getTime(String ss) {
        // Parses in the device's default time zone. A time in the future gives a negative result.
        long time = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date startDate = sdf.parse(ss);
            // For example, created at 10:00:00 and now 10:05:30 gives 330,000.
            time = new Date(System.currentTimeMillis()).getTime() - startDate.getTime();
        } catch (Exception e) {
            // Any failure, including a null string or a wrong format, leaves the result at 0.
            e.printStackTrace();
        }
        return time;
    }


    /**
     * 增长时间
     */
    private void countdownMethod() {
        //每秒更新计时显示  并根据免费时长切换支付按钮图标

        countDownTimer = new CountDownTimer(countdownTime + 1000, 1000) {
            // Runs on the main thread once per second after start.
            @Override
            public void onTick(long millisUntilFinished) {
                // Tracks the remaining time, so an extension can add to it before the timer is
                // rebuilt.
                countdownTime -= 1000;
                // Advances by a fixed step and does not re-read the clock. myTime is only
                // re-synced when initView or an extension recomputes it.
                myTime += 1000;
                timeArray = Utils.generateTime(myTime).split(":");
                // Hours, minutes and seconds are updated only when the formatted value has exactly
                // three ':' parts.
                if (timeArray.length == 3) {
                    String hour = timeArray[0];
                    String minuter = timeArray[1];
                    String seconds = timeArray[2];
                    tvHour.setText(hour);
                    tvMinuter.setText(minuter);
                    tvSeconds.setText(seconds);
                }
                //判断是否超过免费时长
                if (getTime(bean.getCreate_time()) < limitTime * 60 * 1000) {
                    // The pay icon turns from gray to blue once time since creation passes the
                    // free limit. For example, with 15 minutes it is gray at 14:59 and blue from
                    // 15:00.
                    imgPay.setImageDrawable(context.getResources().getDrawable(R.drawable.zhifu_gray));
                } else {
                    imgPay.setImageDrawable(context.getResources().getDrawable(R.drawable.zhifu_blue));
                }
            }

            // When the timer runs out, the display simply stops updating.
            @Override
            public void onFinish() {
            }
        };
        // The duration is fixed when the timer is built, as countdownTime + 1000 at that moment.
        countDownTimer.start();
    }

    /**
     * Affects only the next timer built by countdownMethod, because a running CountDownTimer keeps
     * its original duration.
     */
    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
    }


    /**
     * 呼叫协管员
     *
     * @param orderNo 订单号
     */
    private void requestHujiao(String orderNo) {
        // The JSON body carries the stored UID, or 0 when none is stored, plus the order number,
        // and is sent as POST.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            jsonObject.put("orderno", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest kHttpRequest = new KHttpRequest(context, UrlConstant.app_hujiao, false);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Shows the server's msg text. optString returns an empty string when msg is
                    // absent.
                    Toast.makeText(context, jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed call shows nothing to the user.
            @Override
            public void onFailure(String message) {

            }
        }, "POST", jsonObject.toString());
    }

    /**
     * 停止充电
     */
    public void requestStopCharg() {
        // The linked map keeps uid before orderno when Utils.getMyUrl builds the GET address from
        // it.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("orderno", bean.getOrderno());

        KHttpRequest kHttpRequest = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_end_charge, map), true);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {

                // Any response that reaches onResponse is treated as a stop. The state flips and
                // the timer halts.
                isStopedCharg = true;

                //关闭计时
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                // The gray stop icon and text show that the stop has already been sent.
                imgShowStop.setImageDrawable(context.getResources().getDrawable(R.drawable.tingzhi_gray));
                tvShowStop.setTextColor(context.getResources().getColor(R.color.gray));

            }

            @Override
            public void onFailure(String message) {

            }
        }, "GET", "");
    }

    /**
     * 延长充电
     */
    public void requestYanchangCharg(final int minutes) {

        // The extension is given in whole minutes.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Same parameters as stop, plus the requested minutes under the key "time".
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("orderno", bean.getOrderno());
        map.put("time", minutes);

        KHttpRequest kHttpRequest = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_yanchang, map), true);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {

                // After an extension, stop and pay follow the charging-in-progress rules again.
                isStopedCharg = false;

                // The old timer is cancelled before a new one starts, for the same reason as in
                // initView.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                //通过延长多少时间   改变重新倒计时的时间
                countdownTime += (minutes * 60 * 1000);
                //重新计算已计时时间
                myTime = getTime(bean.getCreate_time());
                // Rebuilds the timer with the enlarged countdownTime and myTime recomputed from
                // the creation time. For example, 30 minutes adds 1,800,000 ms.
                countdownMethod();

                // The red stop icon and text show that stop is available again.
                imgShowStop.setImageDrawable(context.getResources().getDrawable(R.drawable.tingzhi_red));
                tvShowStop.setTextColor(context.getResources().getColor(R.color.red));

            }

            @Override
            public void onFailure(String message) {

            }
        }, "GET", "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks, so the timer no longer updates views after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
