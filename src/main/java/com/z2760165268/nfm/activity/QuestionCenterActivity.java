/*
 * Question center screen. It shows up to four questions in a RecyclerView and every question
 * category in a grid. Both lists are fetched again in each onResume. Each response clears and
 * refills the list it belongs to, then notifies that list's adapter. Tapping a category opens
 * QuestionListActivity with that category's id, and the suggestion row opens ToReportActivity.
 */
package com.z2760165268.nfm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.QuestionCenterAdapter;
import com.z2760165268.nfm.adapter.QuestionGridAdapter;
import com.z2760165268.nfm.bean.QuestiionTypeBean;
import com.z2760165268.nfm.bean.QuestionListBean;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.MyGridView;
import com.z2760165268.nfm.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

/**
 * 问题中心
 */

public class QuestionCenterActivity extends BaseActivity implements View.OnClickListener{

    @InjectView(R.id.recyclerView)
    RecyclerView recycleView;

    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.gridview)
    MyGridView gridview;
    @InjectView(R.id.linearJianyi)
    LinearLayout linearJianyi;

    private LinearLayoutManager layoutManager;
    private QuestionCenterAdapter questionCenterAdapter;
    /**
     * Both lists are created once in initView and then refilled in place with clear and add before
     * each notify, never replaced by new lists.
     */
    private List<QuestionListBean> contentDatas;
    private List<QuestiionTypeBean> typeDatas;
    private QuestionGridAdapter gridAdapter;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_center);
        ButterKnife.inject(this);
        context = this;
        tvTitle.setText("问题中心");
        imgBack.setOnClickListener(this);
        linearJianyi.setOnClickListener(this);
        // initView must run before onResume's requests, because the response handlers use
        // contentDatas, typeDatas and both adapters.
        initView();
        setListener();
    }

    private void initView() {
        contentDatas = new ArrayList<>();
        typeDatas = new ArrayList<>();
        initRecycler();
        gridAdapter = new QuestionGridAdapter(this,typeDatas);
        gridview.setAdapter(gridAdapter);
    }

    private void initRecycler() {
        recycleView.setNestedScrollingEnabled(false);
        // The item spacing is 0 dp, so the rows sit right next to each other.
        recycleView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(this,0)));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);
        questionCenterAdapter = new QuestionCenterAdapter(this,contentDatas);
        recycleView.setAdapter(questionCenterAdapter);
    }

    /**
     * Both requests run on every resume, so the lists are reloaded each time the user comes back
     * to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestDatas();
        requestTypes();
    }

    /**
     * 获取问题列表
     */
    public void requestDatas(){
        LinkedHashMap<String,Object> params = new LinkedHashMap<>();
        params.put("uid",SharedPreferencesUtil.getValue("UID",0));
        // The uid is added to the GET URL from params; the body passed below is empty.
        new KHttpRequest(this,Utils.getMyUrl(UrlConstant.commonproblem_app_lists,params),true)
                .execute(new ResultCallback() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The list is cleared before parsing, so repeated resumes do not pile
                            // up duplicate rows.
                            contentDatas.clear();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.optJSONArray("data");
                            // A missing "data" array is treated as empty, so the list ends up
                            // empty and the adapter is still notified.
                            if (array == null) array = new JSONArray();
                            List<QuestionListBean> listBeans = JSON.parseArray(array.toString(),QuestionListBean.class);
                            // At most four questions are kept. With 6 items, indices 0 to 3 are
                            // added and 4 and 5 are skipped. With 2 items, both are added.
                            if (listBeans.size() > 0){
                                //不足四条时全部显示
                                if (listBeans.size() < 4){
                                    contentDatas.addAll(listBeans);
                                }else {
                                    //只显示前四个问题
                                    for (int i = 0; i < listBeans.size(); i++) {
                                        if (i < 4) {
                                            contentDatas.add(listBeans.get(i));
                                        }
                                    }
                                }
                            }
                            questionCenterAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            questionCenterAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                },"GET","");
    }

    /**
     * 问题列表分类
     */
    private void requestTypes(){
        LinkedHashMap<String,Object> params = new LinkedHashMap<>();
        params.put("uid",SharedPreferencesUtil.getValue("UID",0));
        new KHttpRequest(this,Utils.getMyUrl(UrlConstant.commonproblem_types,params),false)
                .execute(new ResultCallback() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            // Same clear-and-refill pattern as requestDatas, except that every
                            // category is kept.
                            typeDatas.clear();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray array = jsonObject.optJSONArray("data");
                            if (array == null) array = new JSONArray();
                            List<QuestiionTypeBean> typeBeas = JSON.parseArray(array.toString(),QuestiionTypeBean.class);
                            if (typeBeas.size()>0){
                                typeDatas.addAll(typeBeas);
                            }
                            gridAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            gridAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                },"GET","");
    }

    private void setListener() {
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context,QuestionListActivity.class);
                // position indexes typeDatas, the same list the grid adapter was built with, so
                // the id belongs to the tapped cell.
                intent.putExtra("id",typeDatas.get(position).getId());
                context.startActivity(intent);
                // Utils.setAnim is called right after startActivity.
                Utils.setAnim(context);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back image finishes the screen with an animation, and the suggestion row opens
        // ToReportActivity without finishing this screen.
        switch (v.getId()) {
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
            case R.id.linearJianyi:
                Utils.animStartActivity(this, ToReportActivity.class);
                break;
            default:
                break;
        }
    }
}
