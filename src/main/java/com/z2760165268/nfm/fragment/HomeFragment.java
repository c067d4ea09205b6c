/*
 * Runs the home screen of a parking app: an image banner, a grid of six shortcuts and a Baidu map
 * of recommended parking lots. onCreateView inflates and binds the views, then fires HTTP requests
 * for banners, unpaid orders, car ownership and, on a first login, coupons. Each callback parses
 * the JSON "data" array with fastjson, then fills a list field or opens a dialog. A LocationClient
 * reports the device position; the first fix after each start sets the city title and asks the
 * server for recommended lots, which become map markers, or the map just centres on the position
 * when no lot has a free space. refreshCity and refreshMap let other code restart this from a
 * named city or a fresh fix, and onResume rechecks claimable coupons every time the fragment comes
 * back.
 */
package com.z2760165268.nfm.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.z2760165268.nfm.HomeItemBean;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.MyApplication;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.AddCarActivity;
import com.z2760165268.nfm.activity.CarManageActivity;
import com.z2760165268.nfm.activity.CouponActivity;
import com.z2760165268.nfm.activity.MineOrderDetailActivity;
import com.z2760165268.nfm.activity.QuestionCenterActivity;
import com.z2760165268.nfm.activity.StopDetailActivity;
import com.z2760165268.nfm.activity.WuGanActivity;
import com.z2760165268.nfm.adapter.DialogLingquCouponAdapter;
import com.z2760165268.nfm.adapter.HomeGridAdapter;
import com.z2760165268.nfm.bean.BannerBean;
import com.z2760165268.nfm.bean.OrderInfoBean;
import com.z2760165268.nfm.bean.ParkLotBean;
import com.z2760165268.nfm.bean.SelectCouponBean;
import com.z2760165268.nfm.city.citylist.CityList;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.AutoScrollBanner;
import com.z2760165268.nfm.widget.LocationService;
import com.z2760165268.nfm.widget.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

/**
 * Serves as the click listener for linearQuestion and linearMoney, which initView wires to this
 * instance; the suggestion callback is implemented but left empty.
 */
public class HomeFragment extends Fragment implements OnGetSuggestionResultListener,
        View.OnClickListener {
    private SuggestionSearch mSuggestionSearch;
    /**
     * Root of the layout inflated in onCreateView, and the value that method returns.
     */
    private View view;

    /**
     * Holds the six shortcut items built in initView; the switch in setListener reads grid
     * positions in that same order.
     */
    @InjectView(R.id.gridview)
    MyGridView gridview;

    @InjectView(R.id.srcollBanner)
    AutoScrollBanner srcollBanner;

    @InjectView(R.id.tvPay)
    TextView tvPay;

    @InjectView(R.id.tvCityTitle)
    TextView tvCityTitle;

    /**
     * Its first child gets the touch handler set in onCreateView, so map drags are not taken over
     * by scrollView.
     */
    @InjectView(R.id.mapView)
    MapView mapView;

    @InjectView(R.id.linearQuestion)
    LinearLayout linearQuestion;

    @InjectView(R.id.linearMoney)
    LinearLayout linearMoney;

    @InjectView(R.id.linearLitle)
    LinearLayout linearLitle;

    /**
     * Outer scroller; the map's touch handler tells it to stop intercepting while a finger is on
     * the map.
     */
    @InjectView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Hidden in initView and not shown again by any code here.
     */
    @InjectView(R.id.linearSearch)
    LinearLayout linearSearch;

    /**
     * Map controller taken from mapView in initMap; the location listener checks it for null
     * before use.
     */
    private BaiduMap mBaiduMap;
    //实时定位需要的变量
    private LocationService locService;
    /**
     * Started in initMap and restarted by refreshMap, each time with mOption and listener.
     */
    private LocationClient mClient;
    private LocationClientOption mOption;
    /**
     * Lets only the first location fix after a start load recommendations. It starts true,
     * listener clears it, and refreshMap sets it back to true. Later fixes, which come about every
     * 1000 ms given the scan span, are ignored.
     */
    private boolean isFirstLoc = true;
    /**
     * Geocoder for refreshCity; its results go to geoListener, which is attached in initMap.
     */
    private GeoCoder mSearch;

    private List<HomeItemBean> datas;
    private HomeGridAdapter homeGridAdapter;
    /**
     * Position from the first location fix. geoListener uses a local of the same name, so a city
     * search does not overwrite it.
     */
    private LatLng ll;
    /**
     * Latest recommended lots from the server; it is cleared at the start of each response.
     */
    private List<ParkLotBean> recommendDatas;
    private List<BannerBean> bannerDatas;
    private List<OrderInfoBean> unPaidDatas;
    /**
     * Claimable coupons loaded by requestYouhui and listed by showLingquDialog. It is created in
     * onCreateView, while the other lists are created in initView.
     */
    private List<SelectCouponBean> couponDatas;
    /**
     * Comma-joined ids of couponDatas, built in requestYouhui and sent as "oids" by requestLingqu.
     */
    private String couponIds;
    /**
     * Coupon amount that showYouhuiDialog displays. requestMyCouponDatas sets it from the first
     * coupon, and requestYouhui resets it to 0.
     */
    private double price;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so container does not apply the root's XML layout params.
        view = inflater.inflate(R.layout.home_fragment, null);
        // Binding must come before initView, initMap and setListener, because all three use the
        // injected fields.
        ButterKnife.inject(this, view);
        couponDatas = new ArrayList<>();
        initView();
        // initMap has to run before setListener, which registers the marker click listener on the
        // mBaiduMap created here.
        initMap();
        setListener();
        // These start asynchronous KHttpRequest calls; their results and any dialogs come later in
        // the ResultCallback handlers below.
        requestBannerDatas();
        requestUnPaidDatas();
        ruquestHaveCar();
        // Cast to String with an empty default, so a missing key skips the coupon request; only
        // the exact value "1" triggers it.
        String firstLogin = (String) SharedPreferencesUtil.getValue("firstlogin", "");
        if (firstLogin.equals("1")) {
            requestMyCouponDatas();
        }
        // Handles touches on the map's first child. For every action other than ACTION_UP,
        // ACTION_CANCEL included, the ScrollView is told not to intercept, so a drag pans the map.
        // On ACTION_UP interception is allowed again. Returning false lets the map still handle
        // each event.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        return view;
    }

    /**
     * GETs the user's coupons of type 1. Utils.getMyUrl builds the query from uid and type. When
     * the list is not empty, the first coupon's value is shown in showYouhuiDialog.
     */
    private void requestMyCouponDatas() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        params.put("type", 1);
        KHttpRequest kHttpRequest = new KHttpRequest(getActivity(), Utils.getMyUrl(UrlConstant.coupon_lists, params), true);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onFailure(String request) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.optJSONArray("data");
                    // optJSONArray gives null when "data" is missing or not an array; the empty
                    // array then makes parseArray return an empty list instead of failing.
                    if (array == null) array = new JSONArray();
                    List<SelectCouponBean> list = JSON.parseArray(array.toString(), SelectCouponBean.class);
                    if (list != null && list.size() > 0) {
                        // Only the first coupon counts; for example a val_price of "5" sets price
                        // to 5.0.
                        price = Double.valueOf(list.get(0).getCoupon().getVal_price());
                        showYouhuiDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "GET", "");
    }

    /**
     * POSTs uid with weifu set to 1 to the order list endpoint. It then scans the orders for an
     * overlong stop and an old order of status -1, which open showOverDialog and showTaoDialog.
     */
    private void requestUnPaidDatas() {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            object.put("weifu", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest kHttpRequest = new KHttpRequest(getActivity(), UrlConstant.order_app_lists, false);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onFailure(String request) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.optJSONArray("data");
                    if (array == null) array = new JSONArray();
                    List<OrderInfoBean> list = JSON.parseArray(array.toString(), OrderInfoBean.class);
                    // An empty list leaves unPaidDatas and both flags as they were.
                    if (list.size() > 0) {
                        unPaidDatas.clear();
                        unPaidDatas.addAll(list);
                        for (int i = 0; i < unPaidDatas.size(); i++) {
                            OrderInfoBean bean = unPaidDatas.get(i);
                            // Converts park time to minutes. For example, 12 h 30 min gives 750,
                            // which is over the 720-minute limit and sets hasStopOver when
                            // order_status is 0.
                            int minutes = bean.getPark_time_hour() * 60 + bean.getPark_time_min();
                            if (bean.getOrder_status() == 0 && minutes > 12 * 60) {
                                hasStopOver = true;
                            }
                            // For orders of status -1, more than 720 minutes must have passed
                            // since end_time. An unparsable end_time gives 0 from getMinutes and
                            // never passes.
                            if (getMinutes(bean.getEnd_time()) > 12 * 60 && bean.getOrder_status() == -1) {
                                hasTao = true;
                            }
                        }
                        // hasTao is checked first, so the tao dialog is created and shown before
                        // the over dialog; both can open from one response.
                        if (hasTao) {
                            showTaoDialog();
                        }
                        if (hasStopOver) {
                            showOverDialog();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "POST", object.toString());
    }

    /**
     * 计算给定时间到现在经过的总分钟数，解析失败返回0
     */
    private long getMinutes(String endtime) {
        // Splits the elapsed time into days, hours and minutes, then adds them back up, so the
        // result is the whole minutes in between. For example, 1 day 2 h 5 min gives 1440 + 120 +
        // 5 = 1565.
        long day = 0;
        long hour = 0;
        long minutes = 0;
        // A new formatter is built on each call and parses in the device's default time zone.
        SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date begin = null;
        try {
            begin = dfs.parse(endtime);
            Date end = new Date(System.currentTimeMillis());
            // An end time in the future gives a negative count.
            long between = (end.getTime() - begin.getTime());
            day = between / (24 * 60 * 60 * 1000);
            hour = (between / (60 * 60 * 1000) - day * 24);
            minutes = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return day * 24 * 60 + hour * 60 + minutes;
    }

    /**
     * Flags set while requestUnPaidDatas scans orders; no other method here writes them.
     */
    private boolean hasStopOver;
    private boolean hasTao;

    /**
     * Asks for recommended lots in the given city. Lots with at least one usable device space
     * become markers through addMapMark. If the list, or that filtered subset, is empty, the map
     * centres on lt instead.
     */
    public void requestReccmmendPark(final String city, final LatLng lt) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        params.put("city", city);
        KHttpRequest khrequest = new KHttpRequest(getActivity(), Utils.getMyUrl(UrlConstant.park_app_recommend, params), true);
        khrequest.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    // Cleared before parsing, so a response that fails to parse leaves the list
                    // empty.
                    recommendDatas.clear();
                    JSONObject object = new JSONObject(response);
                    JSONArray array = object.optJSONArray("data");
                    if (array == null) array = new JSONArray();
                    List<ParkLotBean> list = JSON.parseArray(array.toString(), ParkLotBean.class);
                    if (list.size() > 0) {
                        recommendDatas.addAll(list);
                        List<ParkLotBean> lotBeans = new ArrayList<ParkLotBean>();
                        for (int i = 0; i < recommendDatas.size(); i++) {
                            ParkLotBean bean = recommendDatas.get(i);
                            // Keeps only lots with free spaces; for example, counts 0, 3 and 0
                            // keep just the second lot.
                            if (bean.getDevice_park_can_use_count() > 0) {
                                lotBeans.add(bean);
                            }
                        }
                        if (lotBeans.size() > 0) {
                            addMapMark(lotBeans);
                        } else {
                            LocateTheLocation(lt);
                        }
                    } else {
                        LocateTheLocation(lt);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String request) {

            }
        }, "GET", "");
    }

    /**
     * Loads banner items and passes their image paths, resolved by Utils.getImgPath, to the
     * scrolling banner in list order.
     */
    private void requestBannerDatas() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        KHttpRequest request = new KHttpRequest(getActivity(), Utils.getMyUrl(UrlConstant.app_lists, params), false);
        request.execute(new ResultCallback() {
            @Override
            public void onFailure(String request) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    JSONArray array = obj.optJSONArray("data");
                    if (array == null) array = new JSONArray();
                    List<BannerBean> list = JSON.parseArray(array.toString(), BannerBean.class);
                    if (list.size() > 0) {
                        // Appends to the list rather than replacing it; initView has just created
                        // that list empty for this view.
                        bannerDatas.addAll(list);
                        List<String> imgs = new ArrayList<String>();
                        for (int i = 0; i < bannerDatas.size(); i++) {
                            BannerBean bb = bannerDatas.get(i);
                            String str = Utils.getImgPath(bb.getPic(), getActivity());
                            imgs.add(str);
                        }
                        srcollBanner.setImgSrc(imgs);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "GET", "");
    }

    /**
     * POSTs uid to has_car. A "data" value of 0 opens AddCarActivity with tag "0"; optInt also
     * returns 0 when the key is missing or not numeric.
     */
    private void ruquestHaveCar() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest kHttpRequest = new KHttpRequest(getActivity(), UrlConstant.has_car, false);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onFailure(String request) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    int type = obj.optInt("data");
                    if (type == 0) {
                        Intent intent = new Intent(getActivity(), AddCarActivity.class);
                        intent.putExtra("tag", "0");
                        getActivity().startActivity(intent);
                        Utils.setAnim(getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "POST", obj.toString());
    }

    /**
     * Called from every onResume. It resets price, couponIds and couponDatas, reloads the
     * claimable coupons, and opens showLingquDialog when there are any, unless the user closed
     * that dialog earlier the same day.
     */
    public void requestYouhui() {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest kHttpRequest = new KHttpRequest(getActivity(), UrlConstant.app_receive_list, false);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onFailure(String request) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    price = 0;
                    couponIds = "";
                    couponDatas.clear();
                    JSONObject obj = new JSONObject(response);
                    JSONArray array = obj.optJSONArray("data");
                    if (array == null) array = new JSONArray();
                    List<SelectCouponBean> list = JSON.parseArray(array.toString(), SelectCouponBean.class);
                    if (list.size() > 0) {
                        couponDatas.addAll(list);
                    }
                    if (couponDatas.size() > 0) {
                        // CURRENTTIME is written only when the dialog's close view is tapped. The
                        // default 0 means it has never been closed, so the dialog shows.
                        long closedTime = (long) SharedPreferencesUtil.getValue("CURRENTTIME", 0L);
                        boolean isToday = Utils.isToday(Utils.getDateTime(closedTime));
                        if (!isToday || closedTime == 0) {
                            // Joins the ids with commas and no trailing comma; for example, ids 4,
                            // 7 and 9 give "4,7,9".
                            for (int i = 0; i < couponDatas.size(); i++) {
                                SelectCouponBean bean = couponDatas.get(i);
                                if (i == couponDatas.size() - 1) {
                                    couponIds = couponIds + bean.getId();
                                } else {
                                    couponIds = couponIds + bean.getId() + ",";
                                }
                            }
                            showLingquDialog();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "POST", object.toString());
    }

    /**
     * Neither back nor an outside touch closes this dialog; only its two views do.
     */
    private void showTaoDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_pay, null);
        mAlertDialog.setView(v);
        ImageView imgPay = (ImageView) v.findViewById(R.id.imgPay);
        LinearLayout linearDismiss = (LinearLayout) v.findViewById(R.id.linearDismiss);
        imgPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes any running MineOrderDetailActivity through its static instance, so the
                // new one does not stack on top of an old one.
                if (MineOrderDetailActivity.instance != null) {
                    MineOrderDetailActivity.instance.finish();
                }
                Utils.animStartActivity(getActivity(), MineOrderDetailActivity.class);
                mAlertDialog.dismiss();
            }
        });
        linearDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Built like showTaoDialog and just as modal, but both of its views only dismiss it.
     */
    private void showOverDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_over, null);
        mAlertDialog.setView(v);
        ImageView imgKonw = (ImageView) v.findViewById(R.id.imgKonw);
        LinearLayout linearDismiss = (LinearLayout) v.findViewById(R.id.linearDismiss);
        imgKonw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        linearDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Shows price formatted by Utils.convertTo2String. The view button dismisses the dialog and
     * opens CouponActivity; relativeDelete only dismisses.
     */
    private void showYouhuiDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_youhui, null);
        RelativeLayout relativeDelete = (RelativeLayout) v.findViewById(R.id.relativeDelete);
        TextView tvMoney = (TextView) v.findViewById(R.id.tvMoney);
        tvMoney.setText(Utils.convertTo2String(price));
        ImageView imgChakan = (ImageView) v.findViewById(R.id.imgChakan);
        mAlertDialog.setView(v);
        // Makes the window background transparent, so only the custom layout's own shape is
        // visible.
        mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        imgChakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
                Utils.animStartActivity(getActivity(), CouponActivity.class);
            }
        });
        relativeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * Lists couponDatas in a modal dialog. Claiming dismisses it and calls requestLingqu with
     * couponIds. Closing records the time, so requestYouhui keeps the dialog hidden for the rest
     * of that day.
     */
    private void showLingquDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_show_lingqu, null);
        RelativeLayout relativeDelete = (RelativeLayout) v.findViewById(R.id.relativeDelete);
        ImageView imgLingqu = (ImageView) v.findViewById(R.id.imgLingqu);
        ListView youListView = (ListView) v.findViewById(R.id.youListView);
        DialogLingquCouponAdapter adapter = new DialogLingquCouponAdapter(getActivity(), couponDatas);
        // Sizes the list to its rows. More than 3 coupons caps it at 3 rows of 60 dp plus 10 dp; 2
        // coupons get 120 dp plus 5 dp; 1 coupon gets 60 dp. Exactly 3 keeps the height from the
        // layout.
        if (couponDatas.size() > 3) {
            ViewGroup.LayoutParams lps = youListView.getLayoutParams();
            lps.height = Utils.dpToPx(getActivity(), 60 * 3) + Utils.dpToPx(getActivity(), 10);
            youListView.setLayoutParams(lps);
        } else if (couponDatas.size() == 2) {
            ViewGroup.LayoutParams lps = youListView.getLayoutParams();
            lps.height = Utils.dpToPx(getActivity(), 60 * 2) + Utils.dpToPx(getActivity(), 5);
            youListView.setLayoutParams(lps);
        } else if (couponDatas.size() == 1) {
            ViewGroup.LayoutParams lps = youListView.getLayoutParams();
            lps.height = Utils.dpToPx(getActivity(), 60);
            youListView.setLayoutParams(lps);
        }
        youListView.setAdapter(adapter);
        mAlertDialog.setView(v);
        mAlertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        imgLingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The claim path stores no CURRENTTIME, so the next onResume can show the dialog
                // again if the server still lists claimable coupons.
                mAlertDialog.dismiss();
                requestLingqu();
            }
        });
        relativeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the close time that requestYouhui compares with today, which hides the
                // dialog until the date changes.
                SharedPreferencesUtil.putValue("CURRENTTIME", System.currentTimeMillis());
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();
    }

    /**
     * POSTs uid and couponIds as "oids". Any response body then refreshes MainActivity's user
     * info, when that instance exists, and shows the success toast.
     */
    private void requestLingqu() {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            object.put("oids", couponIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest kHttpRequest = new KHttpRequest(getActivity(), UrlConstant.lingqu_coupon, false);
        kHttpRequest.execute(new ResultCallback() {
            @Override
            public void onFailure(String request) {

            }

            @Override
            public void onResponse(String response) {
                if (MainActivity.instance != null) {
                    MainActivity.instance.refreshMineInfo();
                }
                Toast.makeText(getActivity(), "领取成功", Toast.LENGTH_SHORT).show();
            }
        }, "POST", object.toString());
    }

    /**
     * Geocodes Utils.currentCity, passed as both city and address. The result reaches geoListener,
     * which sets the title from Utils.cityName and requests lots for that name.
     */
    public void refreshCity() {
        mSearch.geocode(new GeoCodeOption().city(Utils.currentCity).address(Utils.currentCity));
    }

    /**
     * Sets isFirstLoc back so the next fix reloads recommendations, then registers listener and
     * restarts mClient with mOption.
     */
    public void refreshMap() {
        isFirstLoc = true;
        mClient.registerLocationListener(listener);
        mClient.setLocOption(mOption);
        mClient.start();
    }

    /**
     * Creates the list fields that the request callbacks fill; onCreateView calls it before
     * starting any request.
     */
    private void initView() {
        linearSearch.setVisibility(View.GONE);
        bannerDatas = new ArrayList<>();
        recommendDatas = new ArrayList<>();
        unPaidDatas = new ArrayList<>();
        linearQuestion.setOnClickListener(this);
        linearMoney.setOnClickListener(this);
        datas = new ArrayList<HomeItemBean>();
        // The order of these six items fixes what grid positions 0 to 5 do in setListener.
        datas.add(new HomeItemBean(R.drawable.home_stop, "我要停车"));
        datas.add(new HomeItemBean(R.drawable.home_charging, "我要充电"));
        datas.add(new HomeItemBean(R.drawable.home_space, "附近车位"));
        datas.add(new HomeItemBean(R.drawable.home_order, "我的订单"));
        datas.add(new HomeItemBean(R.drawable.home_car, "我的车辆"));
        datas.add(new HomeItemBean(R.drawable.youhuiquan, "优惠券"));
        homeGridAdapter = new HomeGridAdapter(getActivity(), datas);
        gridview.setAdapter(homeGridAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linearQuestion: {
                Utils.animStartActivity(getActivity(), QuestionCenterActivity.class);
                break;
            }
            case R.id.linearMoney: {
                break;
            }
        }
    }

    private void setListener() {
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 2 call MainActivity's static instance and do nothing when it is
                // null; positions 3 to 5 start activities directly.
                switch (position) {
                    case 0: {
                        if (MainActivity.instance != null) {
                            MainActivity.instance.toSopAction();
                        }
                        break;
                    }
                    case 1: {
                        if (MainActivity.instance != null) {
                            MainActivity.instance.toChargAction();
                        }
                        break;
                    }
                    case 2: {
                        if (MainActivity.instance != null) {
                            MainActivity.instance.toStopMap();
                        }
                        break;
                    }
                    case 3: {
                        Utils.animStartActivity(getActivity(), MineOrderDetailActivity.class);
                        break;
                    }
                    case 4: {
                        Utils.animStartActivity(getActivity(), CarManageActivity.class);
                        break;
                    }
                    case 5: {
                        Utils.animStartActivity(getActivity(), CouponActivity.class);
                        break;
                    }
                }
            }
        });
        linearLitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.animStartActivity(getActivity(), CityList.class);
            }
        });
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only markers from addMapMark carry the "info" bundle with a ParkLotBean.
                // Returning true consumes every marker click, with or without it.
                Bundle extraInfo = marker.getExtraInfo();
                if (extraInfo != null) {
                    ParkLotBean plb = (ParkLotBean) extraInfo.getSerializable("info");
                    Intent intent = new Intent(getActivity(), StopDetailActivity.class);
                    intent.putExtra("id", plb.getId());
                    getActivity().startActivity(intent);
                    Utils.setAnim(getActivity());
                }
                return true;
            }
        });
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.animStartActivity(getActivity(),WuGanActivity.class);
            }
        });
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // Hides the scale and zoom controls and starts at zoom level 15.
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15.0f));
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSearch = GeoCoder.newInstance();
        // geoListener is attached here, so refreshCity needs initMap to have run.
        mSearch.setOnGetGeoCodeResultListener(geoListener);
        // -----------location config ------------
        locService = ((MyApplication) getActivity().getApplication()).locationService;
        // Starts from the application LocationService's default option and overrides it:
        // battery-saving mode, address and POI details, GPS on, bd09ll coordinates and a 1000 ms
        // scan span. The option goes to a LocationClient created here.
        mOption = locService.getDefaultLocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        mOption.setAddrType("all");
        mOption.setIsNeedAddress(true);
        mOption.setOpenGps(true);
        mOption.setIsNeedLocationPoiList(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setCoorType("bd09ll");
        mOption.setScanSpan(1000);
        mClient = new LocationClient(getActivity());
        mClient.setLocOption(mOption);
        mClient.registerLocationListener(listener);
        mClient.start();
    }

    /**
     * Gets every fix; only the first one after a start passes isFirstLoc, which sets the title and
     * requests lots for the reported city.
     */
    BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && mBaiduMap != null) {
                if (isFirstLoc) {
                    // Cleared before the request, so fixes that arrive while it is running do not
                    // repeat it.
                    isFirstLoc = false;
                    tvCityTitle.setText(location.getCity());
                    ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    requestReccmmendPark(location.getCity(), ll);
                }
            }
        }
    };

    /**
     * 定位到当前地点
     */
    private void LocateTheLocation(LatLng locData) {
        // Feeds locData to the map as my-location data with direction 100 and animates the centre
        // to it. It runs when no recommended lot has free spaces.
        MyLocationData data = new MyLocationData.Builder()
                .direction(100).latitude(locData.latitude)
                .longitude(locData.longitude).build();
        mBaiduMap.setMyLocationData(data);
        CoordinateConverter converter = new CoordinateConverter();
        converter.coord(locData);
        converter.from(CoordinateConverter.CoordType.COMMON);
        MapStatusUpdate newLatLng = MapStatusUpdateFactory.newLatLng(locData);
        mBaiduMap.animateMapStatus(newLatLng);
        mapView.showZoomControls(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView has to follow the fragment's pause and resume.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // Rechecks claimable coupons each time the fragment resumes, the first time included.
        requestYouhui();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mapView is destroyed before ButterKnife.reset nulls the injected fields.
        if (mapView != null) {
            mapView.onDestroy();
        }
        ButterKnife.reset(this);
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        // Stops both the shared locService and the LocationClient started in initMap, and removes
        // listener from each.
        locService.unregisterListener(listener);
        locService.stop();
        mClient.unRegisterLocationListener(listener);
        mClient.stop();
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult arg0) {

    }

    //根据城市名地理编码，再请求该城市的推荐停车场
    private OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {

        }

        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {

            }
            if (result.getLocation() == null) {
                Toast.makeText(getActivity(), "抱歉，未能定位到结果", Toast.LENGTH_SHORT).show();
            } else {
                // Clears old markers before the new city's lots are requested.
                mBaiduMap.clear();
                tvCityTitle.setText(Utils.cityName);
                // This local shadows the ll field, so the device position from the first fix is
                // kept.
                LatLng ll = result.getLocation();
                requestReccmmendPark(Utils.cityName, ll);
            }
        }
    };

    /**
     * Clears the map and renders R.layout.layout once into an icon shared by every marker. Each
     * lot gets a marker holding itself under "info" for the click handler, then the map centres on
     * the last lot that had coordinates.
     */
    public void addMapMark(List<ParkLotBean> lotBeans) {
        mBaiduMap.clear();
        View inflate = getLayoutInflater().inflate(R.layout.layout, null);
        final BitmapDescriptor icon = BitmapDescriptorFactory
                .fromView(inflate);
        LatLng point = null;
        for (ParkLotBean lotBean : lotBeans) {
            // Lots with an empty lat or lng get no marker.
            if ((!TextUtils.isEmpty(lotBean.getLat())) && (!TextUtils.isEmpty(lotBean.getLng()))) {
                point = new LatLng(Double.valueOf(lotBean.getLat()), Double.valueOf(lotBean.getLng()));
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions option = new MarkerOptions()
                        .icon(icon)
                        .position(point);
                Marker marker = (Marker) mBaiduMap.addOverlay(option);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", lotBean);
                marker.setExtraInfo(bundle);
            }
        }
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(point);
        mBaiduMap.setMapStatus(u);
    }
}
