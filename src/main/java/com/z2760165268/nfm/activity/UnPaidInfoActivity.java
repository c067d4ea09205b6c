/*
 * Shows the details of one unpaid order, lets the user pick a coupon, and then either opens the
 * payment screen or, when nothing is left to pay, reports the order as paid straight away.
 * onCreate binds the views and reads the order number from the intent. requestDatas fetches the
 * order and hands the parsed OrderInfoBean to initUI, which fills the labels, sums totalPrice and
 * calls jisuanMoney. A coupon picked in SelectCouponActivity comes back through onActivityResult,
 * which updates the coupon fields and reruns jisuanMoney. bean stays null until the request
 * succeeds, so the zero-payment and rules paths in onClick check it first.
 */
package com.z2760165268.nfm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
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

/**
 * 待支付订单信息
 */
public class UnPaidInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Set to the newest instance in onCreate so that other screens can reach it; nothing in this
	 * class resets it.
	 */
	public static UnPaidInfoActivity instance;
	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	@InjectView(R.id.imgBack)
	ImageView imgBack;
	@InjectView(R.id.linearConpon)
	LinearLayout linearConpon;
	@InjectView(R.id.linearWatchRuler)
	LinearLayout linearWatchRuler;
	@InjectView(R.id.imgPay)
	ImageView imgPay;
	@InjectView(R.id.imgGouWx)
	ImageView imgGouWx;
	@InjectView(R.id.linearWxPay)
	LinearLayout linearWxPay;
	@InjectView(R.id.imgGouApli)
	ImageView imgGouApli;
	@InjectView(R.id.linearApliPay)
	LinearLayout linearApliPay;
	@InjectView(R.id.tvStopTime)
	TextView tvStopTime;
	@InjectView(R.id.tvCharTime)
	TextView tvCharTime;
	@InjectView(R.id.tvSingleStopPrice)
	TextView tvSingleStopPrice;
	@InjectView(R.id.tvSingleCahrPrice)
	TextView tvSingleCahrPrice;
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
	@InjectView(R.id.tvLicense)
	TextView tvLicense;
	@InjectView(R.id.tvStopCode)
	TextView tvStopCode;
	@InjectView(R.id.tvStopPlace)
	TextView tvStopPlace;
	@InjectView(R.id.tvOrderNo)
	TextView tvOrderNo;
	@InjectView(R.id.tvStopPrice)
	TextView tvStopPrice;
	@InjectView(R.id.tvCharPrice)
	TextView tvCharPrice;
	@InjectView(R.id.tvUnPayMoney)
	TextView tvUnPayMoney;
	@InjectView(R.id.tvYouhuiMoney)
	TextView tvYouhuiMoney;
	/**
	 * Parsed order detail. It stays null until a response with a data object arrives, so onClick
	 * tests it before calling requestBack or showRulerDialog.
	 */
	private OrderInfoBean bean;
	/**
	 * Discount parsed from the coupon result's price extra; it is reset to 0 when the picker
	 * returns id -1.
	 */
	private double youhuiMoney = 0.00;
	private double unpayMoney = 0.00;
	private double totalPrice = 0.00;
	/**
	 * The value -1 means no coupon is chosen. onClick and onActivityResult both compare against
	 * it.
	 */
	private String couponId = "-1";
	/**
	 * Sent as coupon_id to OrderPayActivity and as user_couponid in requestBack; it stays "0"
	 * until a coupon result arrives.
	 */
	private String youhuiId = "0";
	private String orderNo;
	/**
	 * Only set here, to false in onCreate. When it is true, the back key also finishes
	 * JiFeiDetailActivity and CharDetailActivity.
	 */
	private boolean paySuccess;
	private String varPrice = "0";
	/**
	 * Taken from the coupon result. The value 3 makes jisuanMoney set the amount due to 0,
	 * whatever youhuiMoney holds.
	 */
	private int couponType;

	/**
	 * The listeners are attached before initView starts the request, so taps can arrive while bean
	 * is still null.
	 */
	@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unpaid_info);
		ButterKnife.inject(this);
		context = this;
		instance = this;
		tvTitle.setText("订单详情");
		imgBack.setOnClickListener(this);
		imgPay.setOnClickListener(this);
		linearConpon.setOnClickListener(this);
		linearWatchRuler.setOnClickListener(this);
		linearApliPay.setOnClickListener(this);
		linearWxPay.setOnClickListener(this);
		paySuccess = false;
		initView();
	}

	private void initView() {
		// A comma in this order number later makes requestBack use the batch endpoint and
		// parameter.
		orderNo = getIntent().getStringExtra("orderNo");
		requestDatas();
	}

	/**
	 * The query parameters keep their insertion order through LinkedHashMap; uid falls back to 0
	 * if nothing is stored. A response without a data object is ignored, parse errors are only
	 * printed, and onFailure does nothing, so in those cases the screen keeps its empty labels.
	 */
	private void requestDatas() {
		LinkedHashMap<String, Object> paramMap = new LinkedHashMap<>();
		paramMap.put("orderno", orderNo);
		paramMap.put("uid", SharedPreferencesUtil.getValue("UID", 0));
		new KHttpRequest(context, Utils.getMyUrl
				(UrlConstant.order_app_detail, paramMap), true).execute(new ResultCallback() {
			@Override
			public void onResponse(String result) {
				try {
					JSONObject jsonObj = new JSONObject(result);
					if (jsonObj.optJSONObject("data") == null) {
						return;
					}
					bean = JSON.parseObject(jsonObj.optJSONObject("data").toString(), OrderInfoBean.class);
					initUI();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String message) {

			}
		}, "GET", "");
	}

	/**
	 * Fills the labels from bean and its park detail, then derives totalPrice. For example, money1
	 * "12.5" with an empty money2 gives 12.5 + 0 = 12.5.
	 */
	private void initUI() {
		tvStopTime.setText("停车费(" + bean.getPark_time_hour() + "小时)");
		tvCharTime.setText("充电费(" + bean.getCharge_power() + "度)");
		tvSingleStopPrice.setText(bean.getPark_detail().getPark_price() + "/小时");
		tvSingleCahrPrice.setText(bean.getPark_detail().getCharge_price2() + "/度");
		tvStopStartTime.setText("开始时间:" + bean.getCreate_time());
		tvStopEndTime.setText("结束时间:" + bean.getEnd_time());
		tvCharStartTime.setText("开始时间:" + bean.getStart_charge_time());
		tvCharEndTime.setText("结束时间:" + bean.getEnd_charge_time());
		tvLicense.setText(bean.getLicense());
		tvStopCode.setText(bean.getPnumber());
		tvStopPlace.setText(bean.getPark_detail().getName());
		tvOrderNo.setText(bean.getOrderno());

		tvStopPrice.setText(bean.getMoney1() + "元");
		tvCharPrice.setText(bean.getMoney2() + "元");

		// TextUtils.isEmpty is true for null as well as "", so a missing amount counts as 0
		// instead of reaching Double.valueOf.
		double money1 = (TextUtils.isEmpty(bean.getMoney1()) ? 0 : Double.valueOf(bean.getMoney1()));
		double money2 = (TextUtils.isEmpty(bean.getMoney2()) ? 0 : Double.valueOf(bean.getMoney2()));
		//合计
		totalPrice = Utils.doubleAdd(money1, money2);
		tvTotalPrice.setText("合计" + Utils.convertTo2String(totalPrice) + "元");

		// Recomputes the amount due against any coupon already chosen, so a coupon picked before
		// the data arrived is still applied to the real total.
		jisuanMoney();
	}


	/**
	 * Example: totalPrice 15.5 and youhuiMoney 20 give -4.5, which the clamp below turns into 0.
	 * With couponType 3 the amount is 0 directly.
	 */
	private void jisuanMoney() {
		if (couponType == 3) {
			//类型3：全额抵扣
			unpayMoney = 0.00;
		} else {
			//优惠卷
			unpayMoney = Utils.doubleSub(totalPrice, youhuiMoney);
		}
		// The clamp stops a coupon larger than the total from producing a negative amount. An
		// amount of 0 sends the pay button down the requestBack path instead of to
		// OrderPayActivity.
		unpayMoney = (unpayMoney < 0) ? 0 : unpayMoney;
		tvUnPayMoney.setText("￥" + Utils.convertTo2String(unpayMoney));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgBack:
				Utils.animFinishActivity(this);
				break;
			case R.id.imgPay://支付
				// Any positive amount is paid on OrderPayActivity, which receives the amount as a
				// formatted string; hongbao is "0" on both branches below.
				if (unpayMoney > 0) {
					Intent intent = new Intent(context, OrderPayActivity.class);
					intent.putExtra("orderNo", orderNo);//订单号
					intent.putExtra("money", Utils.convertTo2String(unpayMoney));//支付金额
					// youhuiId is passed as coupon_id only once the picker has returned a real
					// coupon; otherwise "0" is sent.
					if (!couponId.equals("-1")) {
						intent.putExtra("hongbao", "0");
						intent.putExtra("coupon_id", youhuiId);
					} else {
						intent.putExtra("hongbao", "0");
						intent.putExtra("coupon_id", "0");
					}
					context.startActivity(intent);
					Utils.setAnim(context);
				} else if (bean != null) {
					//实付款为0
					requestBack();
				}
				break;
			case R.id.linearApliPay://支付宝
				imgGouApli.setImageDrawable(getResources().getDrawable(R.drawable.gou_checked));
				imgGouWx.setImageDrawable(getResources().getDrawable(R.drawable.gou_normal));
				break;
			case R.id.linearConpon://优惠券
				// Request code 21 is the one onActivityResult matches. The total goes out through
				// String.valueOf, so 15.5 is sent as "15.5".
				Intent intent = new Intent(this, SelectCouponActivity.class);
				intent.putExtra("money", String.valueOf(totalPrice));
				startActivityForResult(intent, 21);
				Utils.setAnim(this);
				break;
			case R.id.linearWatchRuler://查看收费规则
				if (bean != null) {
					showRulerDialog();
				}
				break;
			case R.id.linearWxPay://微信支付
				imgGouApli.setImageDrawable(getResources().getDrawable(R.drawable.gou_normal));
				imgGouWx.setImageDrawable(getResources().getDrawable(R.drawable.gou_checked));
				break;
		}
	}

	/**
	 * Reports a zero-amount payment to the server. A comma in orderNo, as in "A1,A2", switches
	 * both the parameter name to ordernos and the URL to the batch endpoint. Whatever body comes
	 * back, onResponse reopens the order list and finishes this screen; onFailure does nothing.
	 */
	private void requestBack() {
		String sName = "orderno";
		String url = UrlConstant.pay_notify_order;
		if (orderNo.contains(",")) {
			sName = "ordernos";
			url = UrlConstant.batch_pay_notify_order;
		}
		LinkedHashMap<String, Object> reqMap = new LinkedHashMap<>();
		reqMap.put(sName, orderNo);
		reqMap.put("pay_type", 3);
		reqMap.put("redmoney", 0);
		reqMap.put("user_couponid", youhuiId);
		new KHttpRequest(context, Utils.getMyUrl(url, reqMap), true).execute(new ResultCallback() {
			@Override
			public void onResponse(String result) {
				// Finishing the open instance first leaves only the freshly started
				// MineOrderDetailActivity, opened with index 1.
				if (MineOrderDetailActivity.instance != null) {
					MineOrderDetailActivity.instance.finish();
				}
				Intent intent1 = new Intent(context, MineOrderDetailActivity.class);
				intent1.putExtra("index", 1);
				startActivity(intent1);
				Utils.setAnim(context);
				finish();
			}

			@Override
			public void onFailure(String message) {

			}
		}, "GET", "");
	}

	/**
	 * Builds a dialog that cannot be dismissed by back or by an outside touch, so imgConfirm is
	 * its only way out. It needs a non-null bean to read the park detail.
	 */
	private void showRulerDialog() {
		final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
		mAlertDialog.setCanceledOnTouchOutside(false);
		mAlertDialog.setCancelable(false);
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_show_new_ruler, null);
		mAlertDialog.setView(view);
		ImageView imgConfirm = (ImageView) view.findViewById(R.id.imgConfirm);
		View inclueFee = view.findViewById(R.id.include_fee);
		View tvPowerFee = inclueFee.findViewById(R.id.tv_power_fee);
		TextView tvParkingRules = (TextView) inclueFee.findViewById(R.id.tv_parking_rules);
		TextView tvChargingRules = (TextView) inclueFee.findViewById(R.id.tv_charging_rules);

		ParkDetailBean parkDetailBean = bean.getPark_detail();
		tvParkingRules.setText(parkDetailBean.getShoufei_desc());
		tvChargingRules.setText(parkDetailBean.getShoufei_desc2());
		// Hides both the power fee heading and the charging rules when park_type is 1, or when
		// shoufei_desc2 is null or empty.
		if (parkDetailBean.getPark_type() == 1 || (TextUtils.isEmpty(parkDetailBean.getShoufei_desc2()))) {
			tvPowerFee.setVisibility(View.GONE);
			tvChargingRules.setVisibility(View.GONE);
		}
		imgConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mAlertDialog.dismiss();
			}
		});
		mAlertDialog.show();
	}

	/**
	 * The back key is handled entirely here and consumed by returning true, so super never sees
	 * it; other keys go to super.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (paySuccess) {
				if (JiFeiDetailActivity.instance != null) {
					//关闭计费详情页面
					JiFeiDetailActivity.instance.finish();
				}
				if (CharDetailActivity.instance != null) {
					//关闭充电详情页面
					CharDetailActivity.instance.finish();
				}
			}
			context.finish();
			Utils.finishAnim(context);
			removeActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only request code 21 with RESULT_OK is handled, so cancelling the picker keeps the previous
	 * coupon. In the couponType 3 case the label shows the whole total, and jisuanMoney ignores
	 * the parsed youhuiMoney.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK &&
				requestCode == 21) {
			couponId = data.getStringExtra("id");
			varPrice = data.getStringExtra("price");
			youhuiId = data.getStringExtra("youhuiId");
			couponType = data.getIntExtra("couponType", 0);

			//优惠券
			if (!couponId.equals("-1")) {
				if (couponType == 3) {
					//全额抵扣，-合计
					tvYouhuiMoney.setText("-" + Utils.convertTo2String(totalPrice) + "元");
				} else {
					tvYouhuiMoney.setText("-" + varPrice + "元");
				}
				youhuiMoney = Double.valueOf(varPrice);
				jisuanMoney();
			} else {
				// An id of -1 from the picker clears the discount, which makes the amount due
				// equal to the total again.
				youhuiMoney = 0.00;
				tvYouhuiMoney.setText("-0.00元");
				jisuanMoney();
			}
		}
	}
}
