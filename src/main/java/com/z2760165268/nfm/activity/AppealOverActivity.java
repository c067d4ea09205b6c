/*
 * Shows the details of one appeal handed over in the Intent and lets the user rate how it was
 * handled. onCreate reads the AppearBean, the money, place and license strings, and a refund code,
 * then binds views and calls initView to fill them. initView builds an image grid from the bean's
 * comma-separated pictures. It shows the result section only when the appeal status is non-zero.
 * The satisfied and unsatisfied buttons post feedback "1" or "2". After success, "1" closes the
 * screen at once, while "2" first shows a dialog that can only be left through its confirm button.
 */
package com.z2760165268.nfm.activity;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.ShowImgAdapter;
import com.z2760165268.nfm.bean.AppearBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class AppealOverActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.imgBack)
    ImageView imgBack;

    @InjectView(R.id.gridview)
    MyGridView gridview;

    @InjectView(R.id.tvRight)
    TextView tvRight;

    @InjectView(R.id.tvStates)
    TextView tvStates;

    @InjectView(R.id.tvOrderNo)
    TextView tvOrderNo;

    @InjectView(R.id.tvStopPlace)
    TextView tvStopPlace;

    @InjectView(R.id.tvLicense)
    TextView tvLicense;

    @InjectView(R.id.tvTime)
    TextView tvTime;

    @InjectView(R.id.tvType)
    TextView tvType;

    @InjectView(R.id.tvContent)
    TextView tvContent;

    @InjectView(R.id.tvResult)
    TextView tvResult;

    @InjectView(R.id.tvMoney)
    TextView tvMoney;

    @InjectView(R.id.tvManyi)
    TextView tvManyi;

    @InjectView(R.id.tvBuManyi)
    TextView tvBuManyi;

    @InjectView(R.id.linearResult)
    LinearLayout linearResult;

    private ShowImgAdapter addImgAdapter;

    private AppearBean bean;

    private String moneyStr, placeStr, licenseStr;

    private int isTuikuan;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appeal_over);
        ButterKnife.inject(this);
        context = this;

        // The bean must be put in the Intent as a Serializable under "bean"; initView reads it
        // without a null check.
        bean = (AppearBean) getIntent().getSerializableExtra("bean");
        moneyStr = getIntent().getStringExtra("money");
        placeStr = getIntent().getStringExtra("place");
        licenseStr = getIntent().getStringExtra("license");
        // Defaults to 0 when absent; initView maps 1 and 2 to the agree text and 3 to the refuse
        // text, and any other value to an empty text.
        isTuikuan = getIntent().getIntExtra("refund",0);

        tvTitle.setText("申诉详情");
        imgBack.setOnClickListener(this);
        tvManyi.setOnClickListener(this);
        tvBuManyi.setOnClickListener(this);

        // Runs last because it needs both the bound views and the extras read above.
        initView();
    }

    private void initView() {
        tvStates.setText(bean.getAppeal_status_text());
        tvOrderNo.setText(bean.getOrderno());
        tvStopPlace.setText(placeStr);
        tvLicense.setText(licenseStr);
        tvTime.setText(bean.getCreate_time());
        tvMoney.setText(moneyStr);
        tvType.setText(bean.getAppeal_type_text());
        tvContent.setText(bean.getContent());

        // TextUtils.isEmpty covers both null and "", and in either case no adapter is set and the
        // grid stays empty.
        if (!TextUtils.isEmpty(bean.getPics())) {
            // A value like "a.jpg,b.jpg" yields two entries; a trailing comma adds no empty entry
            // because split drops trailing empty strings.
            String[] pics = bean.getPics().split(",");
            List<String> list = new ArrayList<>();
            for (int i = 0; i < pics.length; i++) {
                list.add(pics[i]);
            }
            for (int i = 0; i < list.size(); i++) {
                Log.e("pic", list.get(i));
            }

            addImgAdapter = new ShowImgAdapter(this, list);
            gridview.setAdapter(addImgAdapter);
        }

        // Status 0 hides the whole result section, so no reply text is shown.
        if (bean.getAppeal_status() == 0) {
            linearResult.setVisibility(View.GONE);
        } else {
            String resultTxt = "";
            // Cases 1 and 2 fall through to the same text.
            switch (isTuikuan) {
                case 1:
                case 2:
                    resultTxt = "同意退款";
                    break;

                case 3:
                    resultTxt = "拒绝退款";
                    break;
            }
            // Joins the refund text and the reply with two spaces; for example, with refund 3 the
            // line is the refuse text, two spaces, then getHuifu(); with an unmatched code it
            // starts with the two spaces.
            tvResult.setText(String.format("%s  %s",resultTxt,bean.getHuifu()));
            linearResult.setVisibility(View.VISIBLE);
            // feedback buttons only while no feedback has been given
            if (bean.getAppeal_feedback() != 0) {
                tvManyi.setVisibility(View.GONE);
                tvBuManyi.setVisibility(View.GONE);
            } else {
                tvManyi.setVisibility(View.VISIBLE);
                tvBuManyi.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;

            case R.id.tvManyi:
                // The feedback value is sent as a string, "1" for satisfied and "2" for
                // unsatisfied, and request reuses it to choose what happens after success.
                request("1");
                break;

            case R.id.tvBuManyi:
                request("2");
                break;
        }
    }

    private void request(final String type) {
        JSONObject jsonObject = new JSONObject();
        // A JSONException here is only printed, and the request is still sent with whatever keys
        // were added before it.
        try {
            jsonObject.put("orderno", bean.getOrderno());
            jsonObject.put("feedback", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the invoice screen, this goes as POST with a JSON body built from the order
        // number and the feedback value.
        new KHttpRequest(context, UrlConstant.app_feedback, false).execute(new ResultCallback() {
            @Override
            public void onResponse(String result) {
                setResult(RESULT_OK);
                // Only "1" closes at once; any other value reaches showDialog first.
                if (type.equals("1")) {
                    Utils.animFinishActivity(context);
                } else {
                    showDialog();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, "POST", jsonObject.toString());
    }

    /**
     * Back and outside touches are disabled, so the confirm button in the inflated layout is the
     * only way out, and it closes the activity as well as the dialog.
     */
    private void showDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(context).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_show_bumanyi, null);
        mAlertDialog.setView(view);

        TextView tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.animFinishActivity(context);
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }
}
