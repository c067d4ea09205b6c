/*
 * Shows the details of one finished parking and charging order. onCreate reads the order number
 * from the launching intent, binds the views, wires the clicks, then calls requestDatas to fetch
 * the order with the stored uid. The response callback parses the data object into the bean field,
 * and initUI fills the labels from it and derives the total, discount and amount due. bean stays
 * null until a response carrying a data object arrives, and the billing-rule dialog opens only
 * after that.
 */
package com.z2760165268.nfm.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.bean.OrderInfoBean;
import com.z2760165268.nfm.bean.ParkDetailBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class PaidInfoActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.linearConpon)
    LinearLayout linearConpon;
    @InjectView(R.id.linearWatchRuler)
    LinearLayout linearWatchRuler;
    @InjectView(R.id.tvRight)
    TextView tvRight;
    @InjectView(R.id.tvStopTime)
    TextView tvStopTime;
    @InjectView(R.id.tvStopPrice)
    TextView tvStopPrice;
    @InjectView(R.id.tvSingleStopPrice)
    TextView tvSingleStopPrice;
    @InjectView(R.id.tvCharTime)
    TextView tvCharTime;
    @InjectView(R.id.tvCharPrice)
    TextView tvCharPrice;
    @InjectView(R.id.tvSingleCahrPrice)
    TextView tvSingleCahrPrice;
    @InjectView(R.id.tvLicense)
    TextView tvLicense;
    @InjectView(R.id.tvStopCode)
    TextView tvStopCode;
    @InjectView(R.id.tvStopPlace)
    TextView tvStopPlace;
    @InjectView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @InjectView(R.id.tvStopStartTime)
    TextView tvStopStartTime;
    @InjectView(R.id.tvStopEndTime)
    TextView tvStopEndTime;
    @InjectView(R.id.tvCharStartTime)
    TextView tvCharStartTime;
    @InjectView(R.id.tvCharEndTime)
    TextView tvCharEndTime;
    @InjectView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @InjectView(R.id.tvPayName)
    TextView tvPayName;
    @InjectView(R.id.tvUnPayMoney)
    TextView tvUnPayMoney;
    @InjectView(R.id.tv_coupon_money)
    TextView tvCouponMoney;

    /**
     * Read from the intent extra orderNo; if the launcher omitted it, this is null and goes into
     * the request params as null.
     */
    private String orderNo;
    /**
     * Order parsed from the latest response with a data object; read by initUI and
     * showRulerDialog.
     */
    private OrderInfoBean bean;

    /**
     * Amounts set in initUI: youhuiMoney is the discount taken from redmoney, totalPrice is the
     * two fees combined, and unpayMoney is the amount due, clamped at zero.
     */
    private double youhuiMoney = 0.00d,unpayMoney = 0.00d,totalPrice = 0.00d;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.inject, which looks the annotated ids up in
        // it.
        setContentView(R.layout.activity_paid_info);
        ButterKnife.inject(this);
        // context is inherited from BaseActivity and is handed to KHttpRequest, so it must be
        // assigned before requestDatas runs.
        context = this;
        orderNo = getIntent().getStringExtra("orderNo");
        tvTitle.setText("订单详情");

        imgBack.setOnClickListener(this);
        linearConpon.setOnClickListener(this);
        linearWatchRuler.setOnClickListener(this);

        // Called last so the views and listeners are ready when the response reaches initUI.
        requestDatas();
    }

    private void requestDatas(){
        // LinkedHashMap keeps orderno ahead of uid in iteration order when Utils.getMyUrl reads
        // the params.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("orderno", orderNo);
        // uid falls back to 0 when no UID is stored.
        params.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        new KHttpRequest(context, Utils.getMyUrl(UrlConstant.order_app_detail, params), true)
                .execute(new ResultCallback() {
                    @Override
                    public void onResponse(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // A response without a data object returns early, leaving bean and
                            // every label as they were.
                            if (jsonObject.optJSONObject("data") == null) {
                                return;
                            }
                            // The data object is turned back into a string and parsed with
                            // fastjson into OrderInfoBean. initUI then dereferences bean and its
                            // park_detail.
                            bean = JSON.parseObject(jsonObject.optJSONObject("data").toString(), OrderInfoBean.class);
                            initUI();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFailure(String e) {
                    }
                }, "GET", "");
    }

    /**
     * Fills every label from bean and derives the three amounts. It runs only from the response
     * callback after bean is assigned.
     */
    private void initUI(){
        // Values are concatenated with fixed text; for example, park_time_hour 2 gives 停车费(2小时). A
        // getter that returns null shows as the text null.
        tvStopTime.setText("停车费(" + bean.getPark_time_hour()+"小时"+")");
        tvCharTime.setText("充电费(" + bean.getCharge_power()+"度"+")");
        // getPark_detail() is used without a check here and below, so a response lacking
        // park_detail throws NullPointerException.
        tvSingleStopPrice.setText(bean.getPark_detail().getPark_price() + "/小时");
        tvSingleCahrPrice.setText(bean.getPark_detail().getCharge_price2() + "/度");
        tvStopStartTime.setText("开始时间:" + bean.getCreate_time());
        tvStopEndTime.setText("结束时间:" + bean.getEnd_time());
        tvCharStartTime.setText("开始时间:" + bean.getStart_charge_time());
        tvCharEndTime.setText("结束时间:" + bean.getEnd_charge_time());

        tvStopPrice.setText(bean.getMoney1() + "元");
        tvCharPrice.setText(bean.getMoney2() + "元");

        // An empty or null fee counts as 0. Any other text must parse, because Double.valueOf
        // throws NumberFormatException outside the try below.
        double money1 = TextUtils.isEmpty(bean.getMoney1())?0.00:Double.valueOf(bean.getMoney1()).doubleValue();
        double money2 = TextUtils.isEmpty(bean.getMoney2())?0.00:Double.valueOf(bean.getMoney2()).doubleValue();
        try {
            // A missing redmoney counts as 0. If it does not parse, youhuiMoney keeps its previous
            // value, which is 0 on the first load.
            youhuiMoney = TextUtils.isEmpty(bean.getRedmoney()) ? 0.00 : Double.parseDouble(bean.getRedmoney());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        //合计
        totalPrice = Utils.doubleAdd(money1,money2);
        tvTotalPrice.setText(String.format("合计%s元", Utils.convertTo2String(totalPrice)));
        //应付金额
        unpayMoney = Utils.doubleSub(totalPrice,youhuiMoney);
        // A discount larger than the fees would make the amount due negative. For example, a
        // doubleSub result of -5 is replaced by 0.00 before display.
        unpayMoney = unpayMoney < 0 ? 0.00d : unpayMoney;
        tvUnPayMoney.setText(String.format("￥%s", Utils.convertTo2String(unpayMoney)));
        //优惠的金额
        tvCouponMoney.setText(String.format("-￥%s元", Utils.convertTo2String(youhuiMoney)));

        // Order identity fields are shown as received, without formatting.
        tvLicense.setText(bean.getLicense());
        tvStopCode.setText(bean.getPnumber());
        tvStopPlace.setText(bean.getPark_detail().getName());
        tvOrderNo.setText(bean.getOrderno());

        //微信 支付宝 现金
        if(bean.getPay_type() == 1){
            // pay_type 1 maps to WeChat and 2 to Alipay. Both 3 and any other value show the cash
            // label.
            tvPayName.setText("微信支付");
        }else if(bean.getPay_type() == 2){
            tvPayName.setText("支付宝支付");
        }else if(bean.getPay_type() == 3){
            tvPayName.setText("现金支付");
        }else{
            tvPayName.setText("现金支付");
        }

    }



    @Override
    public void onClick(View v) {
        // imgBack and the two rows are the only views registered with this listener.
        switch (v.getId()){
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.linearConpon://优惠券
                break;
            case R.id.linearWatchRuler://查看计费规则
                // bean is null until a response with data arrives, and showRulerDialog
                // dereferences it, so taps before then do nothing.
                if (bean != null) {
                    showRulerDialog();
                }
                break;
        }
    }

    /**
     * 计费规则
     */
    private void showRulerDialog() {
        // Builds a modal dialog from dialog_show_new_ruler and fills it with the park's parking
        // and charging rules.
        final AlertDialog mAlertDialog = new AlertDialog.Builder(PaidInfoActivity.this).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside tap closes it; only the confirm image's listener
        // dismisses it.
        mAlertDialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_show_new_ruler, null);
        mAlertDialog.setView(view);
        ImageView confirm = (ImageView) view.findViewById(R.id.imgConfirm);
        // The rule views sit inside the included include_fee layout, so they are looked up on that
        // view.
        View layout = view.findViewById(R.id.include_fee);


        View tvPowerFee = layout.findViewById(R.id.tv_power_fee);
        TextView tvParkingRules = (TextView) layout.findViewById(R.id.tv_parking_rules);
        TextView tvChargingRules = (TextView) layout.findViewById(R.id.tv_charging_rules);
        ParkDetailBean park_detail = bean.getPark_detail();

        tvParkingRules.setText(park_detail.getShoufei_desc());
        tvChargingRules.setText(park_detail.getShoufei_desc2());

        // The charging heading and rules are hidden when park_type is 1 or the charging
        // description is empty; otherwise they stay as inflated.
        if(park_detail.getPark_type() == 1 || TextUtils.isEmpty(park_detail.getShoufei_desc2())){
            tvPowerFee.setVisibility(View.GONE);
            tvChargingRules.setVisibility(View.GONE);
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAlertDialog is final so the anonymous listener can capture and dismiss it.
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }
}
