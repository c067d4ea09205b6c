/*
 * Shows the signed-in user's integral balance and a list of integral records filtered by kind.
 * onCreate binds the views and wires the click handlers, then initRecycler attaches an adapter
 * over the shared datas list and starts two requests: one fills the balance, the other fills the
 * gained and used totals and refills datas. A three-row selector, whose first row acts as a
 * toggle, lets the user pick all, gained or used records; a pick rotates the labels and reloads
 * with type 0, 1 or 2.
 */
package com.z2760165268.nfm.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.MineIntegralAdapter;
import com.z2760165268.nfm.bean.Integral;
import com.z2760165268.nfm.bean.MineInfoBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

/**
 * 我的积分
 */
public class MineIntegralActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;

    @InjectView(R.id.linearTypeOne)
    LinearLayout linearTypeOne;
    @InjectView(R.id.linearTypeTwo)
    LinearLayout linearTypeTwo;
    @InjectView(R.id.linearTypeThree)
    LinearLayout linearTypeThree;
    @InjectView(R.id.integral_linear_round)
    LinearLayout linear_round;
    @InjectView(R.id.tvTypeOne)
    TextView tvTypeOne;
    @InjectView(R.id.tvTypeTwo)
    TextView tvTypeTwo;
    @InjectView(R.id.tvTypeThree)
    TextView tvTypeThree;

    @InjectView(R.id.tvIntegray)
    TextView tvIntegray;
    @InjectView(R.id.tvHuoTotalNum)
    TextView tvHuoTotalNum;
    @InjectView(R.id.tvUserTotalNum)
    TextView tvUserTotalNum;

    /**
     * True while selector rows two and three are shown; the first row flips it and any choice
     * clears it.
     */
    private boolean isCLickPop;
    private MineIntegralAdapter mineIntegralAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Handed to the adapter in initRecycler, so requests must change this same list in place
     * rather than replace it, or the adapter stops seeing updates.
     */
    private List<Integral> datas=new ArrayList<>();
    private MineInfoBean bean;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_integral);
        // Must follow setContentView, because binding looks the views up in the inflated layout,
        // and the click wiring below needs the fields set.
        ButterKnife.inject(this);
        context = this;
        tvTitle.setText("我的积分");
        imgBack.setOnClickListener(this);
        linearTypeOne.setOnClickListener(this);
        linearTypeTwo.setOnClickListener(this);
        linearTypeThree.setOnClickListener(this);

        initRecycler();
    }

    private void initRecycler() {
        // A fresh list is made right before the adapter is built, so the adapter and requestDatas
        // share this one instance.
        datas=new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        mineIntegralAdapter=new MineIntegralAdapter(this,datas);
        recyclerView.setAdapter(mineIntegralAdapter);
        // Both requests start here; the list begins with type 0, the same type the 全部 choice
        // sends.
        requestMineInfo();
        requestDatas(0);
    }

    /**
     * Fetches the user's profile by GET with the stored UID in the query parameters, and shows its
     * integral value in tvIntegray.
     */
    public void requestMineInfo() {
        LinkedHashMap<String, Object> params = new LinkedHashMap();
        params.put("uid", SharedPreferencesUtil.getValue("UID",0));
        String url = Utils.getMyUrl(UrlConstant.user_app_api_detail, params);
        KHttpRequest request = new KHttpRequest(context, url, false);

        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without a data object leaves the balance text as it was.
                    if (jsonObject.optJSONObject("data") == null) {
                        return;
                    }
                    bean = JSON.parseObject(jsonObject.optJSONObject("data").toString(), MineInfoBean.class);
                    // Concatenating with an empty string yields a String whatever getIntegral
                    // returns, so setText receives text and never an int resource id.
                    tvIntegray.setText(bean.getIntegral() + "");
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
     * Loads the records and totals for one kind: 0 for all, 1 for gained, 2 for used, as onClick
     * maps them from the row labels. The body is a JSON object, posted with the UID and a constant
     * month flag of true.
     */
    private void requestDatas(int type) {
        JSONObject json=new JSONObject();
        try {
            json.put("type",type);
            json.put("month",true);
            json.put("uid",SharedPreferencesUtil.getValue("UID",0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest request = new KHttpRequest(context, UrlConstant.app_user_integral2, true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                // A null or empty response is ignored, leaving the previous list and totals on
                // screen.
                if(response != null && !"".equals(response)) {
                    try {
                        // Cleared before parsing so records from the previous type never mix with
                        // the new ones.
                        datas.clear();
                        JSONObject jsonObject = new JSONObject(response).optJSONObject("data");
                        // A missing data object is treated as empty; optInt then returns 0, so
                        // both totals show 0 and the list ends up empty.
                        if (jsonObject == null) jsonObject = new JSONObject();
                        int gainedValue=jsonObject.optInt("getcount");//获取积分
                        int usedValue=jsonObject.optInt("usecount");//使用积分
                        tvHuoTotalNum.setText(String.valueOf(gainedValue));
                        tvUserTotalNum.setText(String.valueOf(usedValue));

                        JSONArray array = jsonObject.optJSONArray("datas");
                        if (array == null) array = new JSONArray();
                        List<Integral> list= JSON.parseArray(array.toString(),Integral.class);
                        if(list!=null &&list.size()>0){
                            datas.addAll(list);
                        }
                        // Notified even when nothing was added, so switching to a kind with no
                        // records visibly empties the list.
                        mineIntegralAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void onFailure(String message) {
            }
        }, "POST", json.toString());
    }

    /**
     * Handles back, the first selector row as an open/close toggle, and rows two and three as
     * choices that swap labels with the first row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.linearTypeOne:
                // When open, the first row hides rows two and three; when closed, it shows them.
                // The first row stays visible either way.
                if(isCLickPop){
                    isCLickPop=false;
                    linearTypeThree.setVisibility(View.GONE);
                    linearTypeTwo.setVisibility(View.GONE);
                    linearTypeOne.setVisibility(View.VISIBLE);
                }else {
                    isCLickPop=true;
                    linearTypeThree.setVisibility(View.VISIBLE);
                    linearTypeTwo.setVisibility(View.VISIBLE);
                    linearTypeOne.setVisibility(View.VISIBLE);
                }
                break;
            // Choosing row two hides the choices and moves its label to the first row, and the
            // other two labels fill rows two and three in a fixed order. Example: with 全部, 获取, 使用
            // shown, tapping row two sets 获取, 全部, 使用 and sends type 1.
            case R.id.linearTypeTwo:
                linearTypeTwo.setVisibility(View.GONE);
                linearTypeThree.setVisibility(View.GONE);
                isCLickPop=false;
                if(getTvStr(tvTypeTwo).equals("全部")){
                    tvTypeOne.setText("全部");
                    tvTypeTwo.setText("获取");
                    tvTypeThree.setText("使用");
                    requestDatas(0);
                }else if(getTvStr(tvTypeTwo).equals("获取")){
                    tvTypeOne.setText("获取");
                    tvTypeTwo.setText("全部");
                    tvTypeThree.setText("使用");
                    requestDatas(1);
                }else if(getTvStr(tvTypeTwo).equals("使用")){
                    tvTypeOne.setText("使用");
                    tvTypeTwo.setText("全部");
                    tvTypeThree.setText("获取");
                    requestDatas(2);
                }
                break;
            // Same mapping as row two, keyed on row three's label. Example: with 获取, 全部, 使用 shown,
            // tapping row three sets 使用, 全部, 获取 and sends type 2.
            case R.id.linearTypeThree:
                linearTypeTwo.setVisibility(View.GONE);
                linearTypeThree.setVisibility(View.GONE);
                isCLickPop=false;
                if(getTvStr(tvTypeThree).equals("全部")){
                    tvTypeOne.setText("全部");
                    tvTypeTwo.setText("获取");
                    tvTypeThree.setText("使用");
                    requestDatas(0);
                }else if(getTvStr(tvTypeThree).equals("获取")){
                    tvTypeOne.setText("获取");
                    tvTypeTwo.setText("全部");
                    tvTypeThree.setText("使用");
                    requestDatas(1);
                }else if(getTvStr(tvTypeThree).equals("使用")){
                    tvTypeOne.setText("使用");
                    tvTypeTwo.setText("全部");
                    tvTypeThree.setText("获取");
                    requestDatas(2);
                }
                break;
        }
    }

}
