/*
 * Collects invoice details for an order, confirms them in a dialog and submits them. The order id
 * and amount arrive as intent extras. The user picks a type with two tabs; each tab sets type and
 * toggles which title and tax-number rows are visible. The title and tax number can also be filled
 * from SelectInvoiceActivity. Submitting opens a confirmation dialog built from the current
 * inputs. Its confirm button calls requestCommit, which posts the fields that match type and, on
 * success, returns RESULT_OK to the caller and closes.
 */
package com.z2760165268.nfm.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

public class InvoiceInfoActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.imgCommit)
    ImageView imgCommit;

    @InjectView(R.id.linearAdd)
    LinearLayout linearAdd;

    @InjectView(R.id.tvUnit)
    TextView tvUnit;
    @InjectView(R.id.tvGeren)
    TextView tvGeren;

    @InjectView(R.id.tvTaitou)
    EditText tvTaitou;
    @InjectView(R.id.tvShuihao)
    EditText tvShuihao;

    @InjectView(R.id.tvMoney)
    TextView tvMoney;
    @InjectView(R.id.etContent)
    EditText etContent;
    @InjectView(R.id.etEmail)
    EditText etEmail;
    @InjectView(R.id.etTaitou2)
    EditText etTaitou2;

    @InjectView(R.id.linearShui)
    LinearLayout linearShui;
    @InjectView(R.id.linearTwoShui)
    LinearLayout linearTwoShui;

    /**
     * Order id from the intent extra id, sent unchanged as oids.
     */
    private String id;
    /**
     * Amount string from the intent extra money; it is shown on screen and in the dialog, and sent
     * as is.
     */
    private String money;
    /*发票类型   1个人 2单位*/
    private int type = 2;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_info);
        ButterKnife.inject(this);
        context = this;
        id = getIntent().getStringExtra("id");
        money = getIntent().getStringExtra("money");
        tvMoney.setText(money);
        tvTitle.setText("发票详情");
        imgBack.setOnClickListener(this);
        imgCommit.setOnClickListener(this);
        linearAdd.setOnClickListener(this);
        tvUnit.setOnClickListener(this);
        tvGeren.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.imgCommit://提交
                showDialog();
                break;
            case R.id.linearAdd://添加发票
                Intent intent = new Intent(context, SelectInvoiceActivity.class);
                // Request code 33 is the one onActivityResult checks before reading the picked
                // title and tax number.
                startActivityForResult(intent, 33);
                Utils.setAnim(this);
                break;
            // The personal type hides the tax-number row and shows the second title input; the
            // dialog and the request then use its text, etTaitou2.
            case R.id.tvGeren:
                linearShui.setVisibility(View.GONE);
                linearTwoShui.setVisibility(View.VISIBLE);
                tvUnit.setBackground(getResources().getDrawable(R.drawable.oval_gray_frame_left));
                tvGeren.setBackground(getResources().getDrawable(R.drawable.oval_white_frame_right));
                tvUnit.setTextColor(getResources().getColor(R.color.gray));
                tvGeren.setTextColor(getResources().getColor(R.color.mainColor));
                type = 1;
                break;
            // The unit type restores the tax-number row and hides the personal title row, matching
            // the default type 2.
            case R.id.tvUnit:
                linearShui.setVisibility(View.VISIBLE);
                linearTwoShui.setVisibility(View.GONE);
                tvUnit.setBackground(getResources().getDrawable(R.drawable.oval_white_frame));
                tvGeren.setBackground(getResources().getDrawable(R.drawable.oval_gray_frame));
                tvUnit.setTextColor(getResources().getColor(R.color.mainColor));
                tvGeren.setTextColor(getResources().getColor(R.color.gray));
                type = 2;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the selection started with code 33 fills the title and tax
        // fields; a cancelled pick leaves them as typed.
        if (resultCode == RESULT_OK && requestCode == 33) {
            tvTaitou.setText(data.getStringExtra("taitou"));
            tvShuihao.setText(data.getStringExtra("shuihao"));
        }
    }

    private void showDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(this).create();
        // With both cancel options off, the dialog closes only through its confirm or close
        // buttons.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View picInforView = LayoutInflater.from(this).inflate(R.layout.dialog_invoice_confirm, null);
        TextView tvTaitou = (TextView) picInforView.findViewById(R.id.tvTaitou);
        TextView tvShui = (TextView) picInforView.findViewById(R.id.tvShuihao);
        LinearLayout linearShui = (LinearLayout) picInforView.findViewById(R.id.linearShuihao);
        TextView tvMoney = (TextView) picInforView.findViewById(R.id.tvMoney);
        TextView tvContent = (TextView) picInforView.findViewById(R.id.tvContent);
        TextView tvEmail = (TextView) picInforView.findViewById(R.id.tvEmail);
        /*判断是个人还是单位*/
        if (type == 2) {
            linearShui.setVisibility(View.VISIBLE);
            // this. is needed because the local dialog TextView of the same name shadows the
            // field.
            tvTaitou.setText(getEtStr(this.tvTaitou));
        } else {
            linearShui.setVisibility(View.GONE);
            tvTaitou.setText(getEtStr(etTaitou2));
        }
        // The tax number is filled for both types, but for type 1 its row was hidden above.
        tvShui.setText(getEtStr(tvShuihao));
        tvMoney.setText(money);
        tvContent.setText(getEtStr(etContent));
        tvEmail.setText(getEtStr(etEmail));
        mAlertDialog.setView(picInforView);
        ImageView commit = (ImageView) picInforView.findViewById(R.id.commit);
        LinearLayout liearDelete = (LinearLayout) picInforView.findViewById(R.id.liearDelete);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits, then dismisses the dialog; the outcome is handled in requestCommit's
                // callback.
                requestCommit();
                mAlertDialog.dismiss();
            }
        });
        liearDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }


    private void requestCommit() {
        JSONObject jo = new JSONObject();
        // The submission time is formatted with 24-hour hours in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date(System.currentTimeMillis());
        try {
            jo.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            jo.put("piao_type", type);
            // The tax number goes under the key suihao, and only for type 2; type 1 sends only the
            // personal title from etTaitou2.
            if (type == 2) {
                jo.put("suihao", getEtStr(tvShuihao));
                jo.put("taitou", getEtStr(tvTaitou));
            } else {
                jo.put("taitou", getEtStr(etTaitou2));
            }
            jo.put("email", getEtStr(etEmail));
            jo.put("oids", id);
            jo.put("create_time", format.format(d1));
            jo.put("money", money);
            jo.put("content", getEtStr(etContent));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new KHttpRequest(context, UrlConstant.user_kaipiao, true).execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                // Any response counts as success here: the body is not read, a toast is shown,
                // RESULT_OK is set for the caller and the screen closes.
                Toast.makeText(context, "开票成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                Utils.animFinishActivity(context);
            }
            // On failure nothing changes, so the screen stays open with its inputs and the user
            // can submit again.
            @Override
            public void onFailure(String error) {

            }
        }, "POST", jo.toString());
    }
}
