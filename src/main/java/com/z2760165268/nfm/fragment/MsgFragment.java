/*
 * Shows the user's messages in a swipe-to-delete list with pull-to-refresh and paged load-more,
 * and keeps the host activity's unread badge current. ButterKnife binds the views in onCreateView.
 * initListView then builds the shared datas list and adapter, and setListener wires refresh,
 * swipe-delete and item clicks. Every refresh, including each onResume, fetches page 1 and the
 * unread count. Load-more fetches mPage + 1, and the reply replaces or appends depending on the
 * page that was requested. The fragment must be attached to MainActivity, because the badge is
 * written through it.
 */
package com.z2760165268.nfm.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.MsgDetailActivity;
import com.z2760165268.nfm.adapter.MsgListAdapter;
import com.z2760165268.nfm.bean.MsgBean;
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

public class MsgFragment extends Fragment implements OnRefreshListener, OnLoadmoreListener {

    private View view;
    /**
     * Host activity captured in onAttach; requestUnReadMsg writes the unread badge through its
     * tvMsgNum.
     */
    private MainActivity mainActivity;

    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.listView)
    SwipeMenuListView listView;
    @InjectView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * Shared with MsgListAdapter and only mutated in place (clear, addAll, remove), so
     * notifyDataSetChanged is enough for the adapter to show changes.
     */
    private List<MsgBean> datas;
    private MsgListAdapter adapter;
    /**
     * Last page shown: reset to 1 on a page-1 reply and advanced only when a later page returns
     * rows.
     */
    private int mPage = 1;
    private final int PAGE_SIZE = 10;

    public MsgFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        mainActivity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.msg_fragment, null);
        // Must run before the annotated fields are used below; it fills them through
        // MsgFragment$$ViewInjector.
        ButterKnife.inject(this, view);
        //初始化
        imgBack.setVisibility(View.GONE);
        tvTitle.setText("消息");

        // initListView creates datas and the adapter first, so the click handlers registered next
        // always find a list.
        initListView();
        setListener();
        return view;
    }

    private void setListener() {
        refresh_layout.setOnRefreshListener(this);
        refresh_layout.setOnLoadmoreListener(this);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Index 0 is the only item the menu creator adds, the delete button, and
                        // position is the swiped row.
                        requestDelete(position);
                        break;
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), MsgDetailActivity.class);
                // putExtra accepts the bean only because MsgBean is Serializable or Parcelable;
                // the detail screen receives it under the key "bean".
                intent.putExtra("bean",datas.get(position));
                getActivity().startActivity(intent);
                Utils.setAnim(getActivity());
            }
        });
    }

    /**
     * Deletes one message on the server by uid and message id, and on success removes the same row
     * locally; on failure the row stays and nothing is shown.
     */
    private void requestDelete(final int position) {
        JSONObject json = new JSONObject();
        try {
            // The UID falls back to 0 when none is stored.
            json.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            json.put("id", datas.get(position).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        KHttpRequest request = new KHttpRequest(getActivity(), UrlConstant.app_del_msg, true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                //更新未读消息的个数
                requestUnReadMsg();

                // position is the index captured when the menu was clicked, removed from the same
                // list the adapter shows.
                datas.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String e) {
            }
        }, "POST", json.toString());
    }

    /**
     * 查询未读消息的个数
     */
    private void requestUnReadMsg() {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        KHttpRequest request = new KHttpRequest(getActivity(), UrlConstant.app_read_count, false);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject   json     = new JSONObject(response);
                    // optInt returns 0 when "data" is missing or not numeric, which hides the
                    // badge.
                    int num = json.optInt("data");
                    // String.valueOf of an int is never empty, so the choice rests on num > 0:
                    // data 3 shows "3", and data 0 hides the badge.
                    if(!TextUtils.isEmpty(String.valueOf(num)) && num>0){
                        //显示消息小红点，就是有未读消息
                        mainActivity.tvMsgNum.setText(String.valueOf(num));
                        mainActivity.tvMsgNum.setVisibility(View.VISIBLE);
                    }else {
                        mainActivity.tvMsgNum.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String e) {
            }
        }, "POST", json.toString());
    }

    private void initListView() {
        datas = new ArrayList<>();
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 63,
                        37)));
                // set item width
                deleteItem.setWidth(Utils.dpToPx(getActivity(), 90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);
        // Only a leftward swipe opens the delete menu.
        listView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        listView.setCloseInterpolator(new BounceInterpolator());
        listView.setOpenInterpolator(new BounceInterpolator());
        adapter = new MsgListAdapter(getActivity(), datas);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 and the badge each time the fragment resumes, so returning from the
        // detail screen shows current data.
        onRefresh(null);
    }

    /**
     * Public hook that lets other classes force the same reload as pull-to-refresh.
     */
    public void refreshDatas() {
        onRefresh(null);
    }

    /**
     * Fetches one page with GET, with the parameters built into the URL; the same callback ends
     * both pull-to-refresh and load-more.
     */
    private void requestDatas(final int page) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        params.put("page", page);
        params.put("limit", PAGE_SIZE);
        String      url     = Utils.getMyUrl(UrlConstant.usermessage_app_lists, params);
        KHttpRequest request = new KHttpRequest(getActivity(), url, false);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                //页面已销毁（注解已解除），不再刷新
                if (refresh_layout == null) return;
                try {
                    JSONObject  json     = new JSONObject(response);
                    JSONArray   array    = json.optJSONArray("data");
                    // A missing "data" array is treated as empty, so page 1 clears the list and a
                    // later page shows the no-more toast.
                    if (array == null) array = new JSONArray();
                    List<MsgBean> temp_data = JSON.parseArray(array
                            .toString(), MsgBean.class);
                    if (page == 1) {
                        mPage = 1;
                        datas.clear();
                        //说明是第一页，直接添加（通过页码来判断的，而不是激活下拉，上拉）
                        datas.addAll(temp_data);
                        adapter.notifyDataSetChanged();
                    } else {
                        //说明是上拉加载
                        if (!temp_data.isEmpty()) {
                            //有数据
                            mPage++;
                            // Example: with mPage 2, load-more requests page 3. Ten rows make
                            // mPage 3, while an empty reply leaves it at 2, so the next load-more
                            // asks for page 3 again.
                            datas.addAll(temp_data);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "没有更多了", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both finish calls run because this reply may end either gesture, including after
                // a parse error.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadmore();
            }

            @Override
            public void onFailure(String e) {
                // Same destroyed-view guard as onResponse; without it the finish calls would hit a
                // null field.
                if (refresh_layout == null) return;
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadmore();
            }
        }, "GET", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields so late network callbacks see refresh_layout as null.
        ButterKnife.reset(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        requestDatas(1);
        requestUnReadMsg();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Requests the page after the last one shown.
        requestDatas(mPage + 1);
    }
}
