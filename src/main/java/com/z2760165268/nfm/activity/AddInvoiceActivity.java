/*
 * Screen where the user types a tax number and an invoice header and sends them to the server.
 * onCreate inflates the layout, binds the views through the matching ViewInjector, and routes the
 * back and confirm buttons to onClick. Confirm calls request, which builds a GET URL from the
 * stored user id and the two text fields. On success the screen returns RESULT_OK and closes with
 * an animation. On failure the screen stays open unchanged.
 */
package com.z2760165268.nfm.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;

import java.util.LinkedHashMap;
import com.z2760165268.nfm.util.UrlConstant;

public class AddInvoiceActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.imgBack)
    ImageView imgBack;

    @InjectView(R.id.tvTitle)
    TextView tvTitle;

    @InjectView(R.id.tvRight)
    TextView tvRight;

    @InjectView(R.id.etShuihao)
    EditText etShuihao;

    @InjectView(R.id.etTaitou)
    EditText etTaitou;

    @InjectView(R.id.tvConfirm)
    TextView tvConfirm;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_invoice);
        // Must follow setContentView, because the views are looked up in the inflated layout;
        // until this runs every annotated field is null.
        ButterKnife.inject(this);
        // context, inherited from BaseActivity, is used later by the request and by the success
        // callback to close this screen.
        context = this;
        imgBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;

            case R.id.tvConfirm:
                request();
                break;
        }
    }

    /**
     * The map keeps insertion order, so getMyUrl receives uid, suihao, taitou in that order; the
     * key names are what the server side is sent.
     */
    private void request() {
        LinkedHashMap<String, Object> paramsMaps = new LinkedHashMap<String, Object>();
        // Falls back to 0 when no UID has been stored.
        paramsMaps.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        paramsMaps.put("suihao", getEtStr(etShuihao));
        paramsMaps.put("taitou", getEtStr(etTaitou));
        // Sent as GET with an empty body, so all data travels through the URL built from
        // paramsMaps.
        new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_piaolistadd, paramsMaps), true).execute(new ResultCallback() {
            @Override
            public void onResponse(String result) {
                // The caller that started this screen for a result sees RESULT_OK only after the
                // server has answered.
                setResult(RESULT_OK);
                Utils.animFinishActivity(context);
            }

            @Override
            public void onFailure(String msg) {

            }
        }, "GET", "");
    }
}
