/*
 * Shows the signed-in user's profile page: coupon count, points, avatar and a masked phone number,
 * plus rows that lead to other screens. onCreateView inflates mine_fragment, binds the @InjectView
 * fields through ButterKnife and registers this fragment as the click listener for nine rows.
 * onResume fetches the profile over HTTP each time the page comes back, and the callback fills the
 * header views. onClick routes by view id either to other activities or to one of two modal
 * dialogs. The logout dialog clears the login flag and replaces the main activity with the login
 * screen.
 */
package com.z2760165268.nfm.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.CarManageActivity;
import com.z2760165268.nfm.activity.CouponActivity;
import com.z2760165268.nfm.activity.InvoiceRequestActivity;
import com.z2760165268.nfm.activity.LoginActivity;
import com.z2760165268.nfm.activity.MineInfoActivity;
import com.z2760165268.nfm.activity.MineIntegralActivity;
import com.z2760165268.nfm.activity.MineOrderDetailActivity;
import com.z2760165268.nfm.activity.TealMeActivity;
import com.z2760165268.nfm.bean.MineInfoBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class MineFragment extends Fragment implements View.OnClickListener  {
    @InjectView(R.id.linerOrder)
    LinearLayout linerOrder;
    @InjectView(R.id.linearInvoice)
    LinearLayout linearInvoice;
    @InjectView(R.id.linearMyCar)
    LinearLayout linearMyCar;
    @InjectView(R.id.linearInfo)
    LinearLayout linearInfo;
    @InjectView(R.id.linearIntegral)
    LinearLayout linearIntegral;
    @InjectView(R.id.linearLogout)
    LinearLayout linearLogout;
    @InjectView(R.id.linearCoupon)
    LinearLayout linearCoupon;
    @InjectView(R.id.imgAvatar)
    ImageView imgAvatar;
    @InjectView(R.id.tvIntegrayNum)
    TextView tvIntegrayNum;
    @InjectView(R.id.tvPhone)
    TextView tvPhone;
    @InjectView(R.id.tvCouponNum)
    TextView tvCouponNum;
    @InjectView(R.id.mine_linear_tealme)
    LinearLayout linear_tealme;
    @InjectView(R.id.linearPay)
    LinearLayout linearPay;

    /**
     * Holds the root view from onCreateView. The dialog methods inflate their own layouts into a
     * local variable of the same name, which hides this field there.
     */
    private View view;
    /**
     * Holds the last profile parsed from a response. It stays null until a response arrives that
     * carries a data object.
     */
    private MineInfoBean bean;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.mine_fragment, null);
        // This must run before the listener calls below. The bound fields are null until
        // injection, and calling setOnClickListener on them would throw.
        ButterKnife.inject(this, view);

        // All the rows share this fragment as their listener, so onClick tells them apart by view
        // id.
        linerOrder.setOnClickListener(this);
        linearInvoice.setOnClickListener(this);
        linearMyCar.setOnClickListener(this);
        linearInfo.setOnClickListener(this);
        linearIntegral.setOnClickListener(this);
        linearLogout.setOnClickListener(this);
        linearCoupon.setOnClickListener(this);
        linear_tealme.setOnClickListener(this);
        linearPay.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here, not once in onCreateView, lets the header pick up changes made on
        // screens opened from this page, such as the info screen.
        requestMineInfo();
    }
    public void requestMineInfo() {
        // A LinkedHashMap keeps its keys in insertion order, so the query parameters reach
        // Utils.getMyUrl in the order they are put.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // The uid is read from shared preferences and defaults to 0 when none is stored, so the
        // request is still sent without a saved id.
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        KHttpRequest kHttpRequest = new KHttpRequest(getActivity(), Utils.getMyUrl(UrlConstant.user_app_api_detail, map), false);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without a data object returns early and leaves bean and every
                    // view as they were.
                    if (jsonObject.optJSONObject("data") == null)
                        return;
                    bean = JSON.parseObject(jsonObject.optJSONObject("data").toString(), MineInfoBean.class);
                    String avatarPath = Utils.getImgPath(bean.getHeadimg(), getActivity());
                    tvCouponNum.setText(String.valueOf(bean.getCoupon_count()));
                    Utils.GlideImage(getActivity(), avatarPath, imgAvatar);
                    tvIntegrayNum.setText(bean.getIntegral() + "");
                    // The phone number comes from local preferences, not from the response.
                    String mobile = (String) SharedPreferencesUtil.getValue("MOBILE", "");
                    // With no stored number the method stops here, after the other views are
                    // filled, so tvPhone keeps its current text.
                    if (TextUtils.isEmpty(mobile))
                        return;
                    // Mask the middle digits of the phone number
                    String maskedMobile = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4, mobile.length());
                    // The masking expects at least seven characters and keeps the first three and
                    // the last four. For example, 12345678901 becomes 123****8901.
                    tvPhone.setText(maskedMobile);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        }, "GET", "");
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        // Each of the nine rows registered in onCreateView has a case here; any other id does
        // nothing.
        switch (v.getId()){
            case R.id.linearCoupon:
                Utils.animStartActivity(getActivity(), CouponActivity.class);
                break;
            case R.id.linearInfo:
                intent = new Intent(getActivity(), MineInfoActivity.class);
                // The activity is started through the host activity with request code 29, so the
                // result goes to the host's onActivityResult, not to this fragment's.
                // Utils.setAnim is then called separately.
                getActivity().startActivityForResult(intent, 29);
                Utils.setAnim(getActivity());
                break;
            case R.id.linearIntegral:
                Utils.animStartActivity(getActivity(), MineIntegralActivity.class);
                break;
            case R.id.linearInvoice:
                Utils.animStartActivity(getActivity(), InvoiceRequestActivity.class);
                break;
            case R.id.linearLogout:
                showLogoutDialog();
                break;
            case R.id.linearMyCar:
                Utils.animStartActivity(getActivity(), CarManageActivity.class);
                break;
            case R.id.linearPay:
                showPromitDialog();
                 break;
            case R.id.linerOrder:
                Utils.animStartActivity(getActivity(), MineOrderDetailActivity.class);
                break;
            case R.id.mine_linear_tealme:
                Utils.animStartActivity(getActivity(), TealMeActivity.class);
                break;
        }
    }

    private void showPromitDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        // Together with setCancelable(false), this means neither an outside touch nor the back key
        // closes the dialog. tvConfirm is the only way to dismiss it.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_promit, null);
        mAlertDialog.setView(view);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }

    private void showLogoutDialog() {
        // Like the prompt dialog, this one closes only through its buttons; Cancel just dismisses
        // it.
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_logout, null);
        mAlertDialog.setView(view);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        tvMsg.setText("您确定退出登录吗？");
        Button btConfirm = (Button) view.findViewById(R.id.btConfirm);
        Button btCancel = (Button) view.findViewById(R.id.btCancel);

        btConfirm.setText("确定");
        btConfirm.setOnClickListener(new View.OnClickListener() {
            // This marks the listener as needing API 17 or later for lint only; it does not check
            // the version at run time.
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                // The login flag is written false first. Then the static MainActivity.instance
                // gets removeALL and is finished, and only after that is LoginActivity started
                // from this fragment's activity.
                SharedPreferencesUtil.putValue("IFLOGIN", false);
                MainActivity.instance.removeALL();
                MainActivity.instance.finish();
                Utils.animStartActivity(getActivity(), LoginActivity.class);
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
}
