/*
 * Drives a search screen that switches between three views: the imgTag placeholder, a history list
 * and a result list. onCreate binds the views, builds both lists over shared backing lists, starts
 * the history request and then attaches the listeners. Typing, or the keyboard search action,
 * sends a keyword request whose response fills placeDatas; emptying the field falls back to
 * history or the placeholder. A picked history entry is returned at once, but a picked result is
 * first saved to history and returned only after that save responds. Both paths hand the text back
 * under the "searchStr" extra with RESULT_OK.
 */
package com.z2760165268.nfm.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.adapter.SearchHistoryAdapter;
import com.z2760165268.nfm.adapter.SearchResultAdapter;
import com.z2760165268.nfm.bean.HistoryBean;
import com.z2760165268.nfm.bean.SearchListBean;
import com.z2760165268.nfm.bean.SearchResultBean;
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

public class SearcbActivity extends BaseActivity implements View.OnClickListener{
    @InjectView(R.id.tvCancle)
    TextView tvCancle;
    @InjectView(R.id.recyclerViewHistory)
    RecyclerView recyclerViewHistory;
    @InjectView(R.id.recyclerViewResult)
    RecyclerView recyclerViewResult;
    @InjectView(R.id.etContent)
    EditText etContent;
    @InjectView(R.id.imgTag)
    LinearLayout imgTag;
    private LinearLayoutManager layoutManager;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * Passed to searchHistoryAdapter and afterwards only changed in place (addAll, clear), each
     * time followed by notifyDataSetChanged. Click positions index into it directly.
     */
    private List<HistoryBean> hisDatas;
    private SearchResultAdapter searchResultAdapter;
    private List<SearchResultBean> searchDatas;
    /**
     * Current keyword results, passed to searchResultAdapter. A result click reads the title at
     * the clicked position from this list.
     */
    private List<SearchListBean> placeDatas;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The injected fields stay null until this call, so it must come before any use of them
        // below.
        ButterKnife.inject(this);
        context = this;
        tvCancle.setOnClickListener(this);

        hisDatas = new ArrayList<>();
        searchDatas = new ArrayList<>();
        placeDatas = new ArrayList<>();

        // Both adapters are created in these two calls, so they must run before setListener, which
        // registers listeners on those adapters.
        initRecyclerHistory();
        initRecyclerSearchResult();
        // The callback of this request sets the first visibility of the placeholder and history
        // list; until it runs, the layout's own visibility applies.
        obtainHisDatas();
        setListener();
    }

    private void initRecyclerHistory() {
        recyclerViewHistory.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(this, 1)));
        // Each RecyclerView gets its own new LinearLayoutManager, because one manager cannot serve
        // two lists. The field keeps only the one created last.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerViewHistory.setLayoutManager(layoutManager);
        searchHistoryAdapter = new SearchHistoryAdapter(this,hisDatas);
        recyclerViewHistory.setAdapter(searchHistoryAdapter);
    }

    private void initRecyclerSearchResult() {
        recyclerViewResult.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(this, 1)));
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerViewResult.setLayoutManager(layoutManager);
        searchResultAdapter = new SearchResultAdapter(this,placeDatas);
        recyclerViewResult.setAdapter(searchResultAdapter);
    }

    private void setListener() {
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled and consumed. Returning false for any
                // other action leaves it to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    Utils.closeInoutDecorView(context);
                    // A blank field shows a toast asking for content instead of sending a request.
                    if (TextUtils.isEmpty(getEtStr(etContent))){
                        Toast.makeText(context,"请填写内容后搜索",Toast.LENGTH_SHORT).show();
                    }else {
                        requestKeyWordsDatas();
                    }
                    return true;
                }
                return false;
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty. For example, after clearing "ab" with two
                // history entries, the history shows and the placeholder hides; with no entries
                // the placeholder shows instead. In both cases the result list is hidden and
                // emptied.
                if (TextUtils.isEmpty(s.toString().trim())){
                    if (hisDatas.size() > 0){
                        imgTag.setVisibility(View.GONE);
                        recyclerViewHistory.setVisibility(View.VISIBLE);
                    }else {
                        imgTag.setVisibility(View.VISIBLE);
                        recyclerViewHistory.setVisibility(View.GONE);
                    }
                    recyclerViewResult.setVisibility(View.GONE);

                    placeDatas.clear();
                    searchResultAdapter.notifyDataSetChanged();
                }else {
                    // Every non-blank change sends a new request, so typing "abc" one letter at a
                    // time fires three keyword requests.
                    requestKeyWordsDatas();
                }
            }
        });

        searchHistoryAdapter.setDeleteHisActionListener(new SearchHistoryAdapter.DeleteHisActionListener() {
            @Override
            public void deleteListener() {
                // Clearing history goes to the server first. The local list changes only when the
                // delete response arrives.
                deleteDatas();
            }
        });
        searchHistoryAdapter.setmOnItemActionListener(new SearchHistoryAdapter.OnItemActionListener() {
            @Override
            public void onItemClickAciton(int position) {
                // A history entry is returned as it stands, with no request to save it again.
                final String content = hisDatas.get(position).getContent();
                Intent intent = new Intent();
                intent.putExtra("searchStr",content);
                setResult(RESULT_OK,intent);
                Utils.animFinishActivity(context);
            }
        });

        searchResultAdapter.setOnClickItemListener(new SearchResultAdapter.OnClickItemListener() {
            @Override
            public void clickItemListener(int position) {
                final String saveStr = placeDatas.get(position).getTitle();
                // Nothing is returned here. requestAddHistory returns the title only after its
                // save request responds.
                requestAddHistory(saveStr);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tvCancle is the only view registered with this listener in onCreate. It calls
            // animFinishActivity without setResult, so no "searchStr" reaches the caller.
            case R.id.tvCancle:
                Utils.animFinishActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * 清空历史
     */
    private void deleteDatas() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // The stored "UID" value, read with 0 as the default, is the only parameter. The
        // LinkedHashMap keeps parameters in insertion order.
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));

        final KHttpRequest request = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_search_history_del, map), false);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                // Local history is emptied and the placeholder shown only when a response arrives.
                // onFailure leaves the screen unchanged.
                hisDatas.clear();
                searchHistoryAdapter.notifyDataSetChanged();

                recyclerViewHistory.setVisibility(View.GONE);
                imgTag.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String response) {

            }
        }, "GET", "");
    }

    /**
     * 根据关键字搜索列表
     */
    private void requestKeyWordsDatas() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        // The keyword is the field's current text, read through getEtStr. Parameters go in the
        // order uid, then keyword.
        map.put("keyword",getEtStr(etContent));

        final KHttpRequest request = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_addrlist, map), false);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optJSONArray yields null when "data" is missing or is not an array. Putting
                    // an empty array in its place makes parseArray return an empty list instead of
                    // failing.
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray == null) jsonArray = new JSONArray();
                    List<SearchListBean> listBeen = JSON.parseArray(jsonArray.toString(), SearchListBean.class);
                    // Non-empty results replace placeDatas and only the result list is shown. For
                    // example, three matches hide the placeholder and history and show three rows.
                    if (listBeen.size() > 0){
                        placeDatas.clear();
                        placeDatas.addAll(listBeen);
                        searchResultAdapter.notifyDataSetChanged();

                        imgTag.setVisibility(View.GONE);
                        recyclerViewHistory.setVisibility(View.GONE);
                        recyclerViewResult.setVisibility(View.VISIBLE);
                    }else {
                        // With no matches, the screen falls back as it does for an emptied field:
                        // history if hisDatas has entries, otherwise the placeholder.
                        if (hisDatas.size() > 0){
                            imgTag.setVisibility(View.GONE);
                            recyclerViewHistory.setVisibility(View.VISIBLE);
                        }else {
                            imgTag.setVisibility(View.VISIBLE);
                            recyclerViewHistory.setVisibility(View.GONE);
                        }
                        recyclerViewResult.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A response that is not a JSON object is only logged, and the visible lists
                    // stay as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {

            }
        }, "GET", "");
    }

    /**
     * Saves the chosen entry to the search history, then returns it to the caller.
     */
    private void requestAddHistory(final String saveStr) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        // Parameters go in the order uid, then content, where content is the chosen result's
        // title.
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        map.put("content",saveStr);

        final KHttpRequest request = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_search_history_add, map), false);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                // The title is returned only on a response. On failure the screen stays open and
                // nothing is returned.
                Intent intent = new Intent();
                intent.putExtra("searchStr",saveStr);
                setResult(RESULT_OK,intent);
                Utils.animFinishActivity(context);
            }

            @Override
            public void onFailure(String response) {

            }
        }, "GET", "");
    }
    /**
     * 加载历史列表
     */
    private void obtainHisDatas() {
        // Called once, from onCreate. Its entries are appended to hisDatas, which is still empty
        // at that point.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("uid", SharedPreferencesUtil.getValue("UID", 0));

        final KHttpRequest request = new KHttpRequest(context, Utils.getMyUrl(UrlConstant.app_search_history, map), false);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    if (jsonArray == null) jsonArray = new JSONArray();
                    List<HistoryBean> hisDatass = JSON.parseArray(jsonArray.toString(), HistoryBean.class);
                    // If history entries arrived, the history list shows and the placeholder
                    // hides; otherwise the placeholder shows. The result list is hidden in both
                    // cases.
                    if (hisDatass.size() > 0){
                        hisDatas.addAll(hisDatass);
                        searchHistoryAdapter.notifyDataSetChanged();

                        imgTag.setVisibility(View.GONE);
                        recyclerViewHistory.setVisibility(View.VISIBLE);
                        recyclerViewResult.setVisibility(View.GONE);
                    }else {
                        imgTag.setVisibility(View.VISIBLE);
                        recyclerViewHistory.setVisibility(View.GONE);
                        recyclerViewResult.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {

            }
        }, "GET", "");
    }
}
