/*
 * Shows one question and its answer, taken from a QuestionListBean passed in the launching intent,
 * and below them a list of related questions fetched from the server. onCreate binds the views,
 * fills the header from the bean and builds the list through initRecycler, which ends by calling
 * requestDatas. The response callback replaces the contents of datas and tells the adapter to
 * redraw. The back icon finishes the activity.
 */
package com.z2760165268.nfm.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.QuestionDetailAdapter;
import com.z2760165268.nfm.bean.QuestionListBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

/**问题详情
 */

public class QuestionDetailActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.recyclerView)
    RecyclerView recycleView;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.tvQuestion)
    TextView tvQuestion;
    @InjectView(R.id.tvContent)
    TextView tvContent;

    private List<QuestionListBean> datas;

    private LinearLayoutManager layoutManager;

    private QuestionDetailAdapter questionDetailAdapter;

    private QuestionListBean bean;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        // Must follow setContentView, because the injector looks the views up in the inflated
        // layout and throws for any id it cannot find.
        ButterKnife.inject(this);
        context = this;
        tvTitle.setText("问题详情");
        // The intent must carry a QuestionListBean under "bean"; without it bean is null and the
        // next line throws.
        bean = (QuestionListBean) getIntent().getSerializableExtra("bean");
        tvQuestion.setText(bean.getTitle());
        tvContent.setText("答:" + bean.getContent());
        imgBack.setOnClickListener(this);

        initRecycler();
    }

    private void initRecycler() {
        // datas is created before the adapter that receives it. Afterwards it is only cleared and
        // refilled, never reassigned.
        datas = new ArrayList<>();
        recycleView.setNestedScrollingEnabled(false);
        recycleView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(this, 10)));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        questionDetailAdapter = new QuestionDetailAdapter(this, datas);
        recycleView.setAdapter(questionDetailAdapter);
        requestDatas();
    }

    private void requestDatas() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so uid comes before id when the map is passed to
        // Utils.getMyUrl.
        params.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        params.put("id", bean.getId());
        KHttpRequest request = new KHttpRequest(this, Utils.getMyUrl(UrlConstant.app_relevant_lists, params), true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    // Cleared first so that each response replaces the previous list rather than
                    // appending to it.
                    datas.clear();
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.optJSONArray("data");
                    // optJSONArray gives null when "data" is missing or not an array. Swapping in
                    // an empty array makes parseArray read "[]" and return an empty list, so the
                    // adapter shows nothing. With "data":[{...},{...}], two beans are added.
                    if (array == null) array = new JSONArray();
                    List<QuestionListBean> list = JSON.parseArray(array.toString(), QuestionListBean.class);
                    if (list.size() > 0)
                        datas.addAll(list);
                    questionDetailAdapter.notifyDataSetChanged();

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
        switch (v.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
        }
    }
}
