/*
 * Drives a map screen that shows parking lots and the user's open parking and charging orders. A
 * location fix, a city geocode or a search fills lotDatas from the server, and the filter flags
 * ifClickCanStop, ifClickCanCharg and ifShowMan decide which lots become map markers. Each marker
 * carries its ParkLotBean in its extra-info bundle, so a marker tap can open the lot card. An
 * unpaid-order list is polled every five minutes once the first reply arrives; an open order draws
 * a driving route to its lot and shows an order card. Most views are injected by ButterKnife in
 * onCreateView, and every handler assumes that has happened.
 */
package com.z2760165268.nfm.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.meetsl.scardview.SCardView;
import com.z2760165268.nfm.MainActivity;
import com.z2760165268.nfm.MyApplication;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.activity.CharDetailActivity;
import com.z2760165268.nfm.activity.JiFeiDetailActivity;
import com.z2760165268.nfm.activity.SearcbActivity;
import com.z2760165268.nfm.activity.StopDetailActivity;
import com.z2760165268.nfm.activity.ToReportActivity;
import com.z2760165268.nfm.activity.UnPaidInfoActivity;
import com.z2760165268.nfm.adapter.MyAdapter;
import com.z2760165268.nfm.adapter.MyChargAdapter;
import com.z2760165268.nfm.adapter.RecommendAdapter;
import com.z2760165268.nfm.adapter.RecommendStopAdapter;
import com.z2760165268.nfm.adapter.showChargDetailLicenseAdapter;
import com.z2760165268.nfm.adapter.showChargTopLicenseAdapter;
import com.z2760165268.nfm.adapter.showDetailLicenseAdapter;
import com.z2760165268.nfm.adapter.showNewJiFeiAdapter;
import com.z2760165268.nfm.adapter.showTopLicenseAdapter;
import com.z2760165268.nfm.bean.CarInfoBean;
import com.z2760165268.nfm.bean.OrderInfoBean;
import com.z2760165268.nfm.bean.ParkLotBean;
import com.z2760165268.nfm.city.citylist.CityList;
import com.z2760165268.nfm.http.KHttpRequest;
import com.z2760165268.nfm.http.ResultCallback;
import com.z2760165268.nfm.util.SharedPreferencesUtil;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.CountDownProgress;
import com.z2760165268.nfm.widget.DrivingRouteOverlay;
import com.z2760165268.nfm.widget.LocationService;
import com.z2760165268.nfm.widget.MyListView;
import com.z2760165268.nfm.widget.MyScrollView;
import com.z2760165268.nfm.widget.SpaceItemDecoration;
import com.z2760165268.nfm.widget.StopCountDownProgress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.z2760165268.nfm.util.UrlConstant;

/**
 * The fragment is also a suggestion listener and a MyScrollView.ScrollListener, but the callbacks
 * for those interfaces further down only log or do nothing.
 */
public class StopBIkeFragment extends Fragment implements OnGetSuggestionResultListener, MyScrollView.ScrollListener {
    @InjectView(R.id.mapView)
    MapView mapView;
    @InjectView(R.id.imgDingwei)
    ImageView imgDingwei;
    @InjectView(R.id.tvCityTitle)
    TextView tvCityTitle;
    @InjectView(R.id.linearLitle)
    LinearLayout linearLitle;
    @InjectView(R.id.linearSearch)
    LinearLayout linearSearch;
    @InjectView(R.id.myRecycler)
    RecyclerView myRecycler;
    @InjectView(R.id.myCardview)
    CardView myCardview;
    @InjectView(R.id.imgAppeal)
    ImageView imgAppeal;
    @InjectView(R.id.relativeTop)
    RelativeLayout relativeTop;
    @InjectView(R.id.imgCanStop)
    ImageView imgCanStop;
    @InjectView(R.id.imgCanCharg)
    ImageView imgCanCharg;
    @InjectView(R.id.scardView)
    SCardView scardView;
    @InjectView(R.id.linearHua_Stop)
    LinearLayout linearHua_Stop;
    /**
     * Unlike the injected views around it, coordinatorLayout and appLayout are looked up by hand
     * in onCreateView. Fields of this kind stay null until that runs.
     */
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appLayout;
    @InjectView(R.id.recyclerView)
    RecyclerView recycleView;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.collapsingToolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @InjectView(R.id.linearTag)
    LinearLayout linearTag;
    @InjectView(R.id.scardViewTag)
    SCardView scardViewTag;
    @InjectView(R.id.imgEye)
    ImageView imgEye;
    @InjectView(R.id.linearDing)
    LinearLayout linearDing;
    @InjectView(R.id.linearCharTop)
    LinearLayout linearCharTop;
    @InjectView(R.id.linearCharTopLicense)
    LinearLayout linearCharTopLicense;
    @InjectView(R.id.tv_char_bottom_addr)
    TextView tvCharBottomAddr;
    @InjectView(R.id.tv_char_bottom_license)
    TextView tvCharBottomLicense;
    @InjectView(R.id.linearCharDetail)
    NestedScrollView linearCharDetail;
    @InjectView(R.id.linearChargList)
    LinearLayout linearChargList;
    @InjectView(R.id.new_card_inner_charg)
    SCardView new_card_inner_charg;
    @InjectView(R.id.tv_char_detail_stop_addr)
    TextView tvCharDetailStopAddr;
    @InjectView(R.id.tv_char_detail_license)
    TextView tvCharDetailLicense;
    @InjectView(R.id.scardViewcharg)
    SCardView scardViewcharg;
    @InjectView(R.id.linearTouch)
    LinearLayout linearTouch;
    @InjectView(R.id.imgCanStop2)
    ImageView imgCanStop2;
    @InjectView(R.id.imgCanCharg2)
    ImageView imgCanCharg2;
    @InjectView(R.id.imgEye2)
    ImageView imgEye2;
    @InjectView(R.id.linearDing2)
    LinearLayout linearDing2;
    @InjectView(R.id.imgWatchStopDetail)
    ImageView imgWatchStopDetail;
    @InjectView(R.id.img_char_detail_goon_charg)
    ImageView imgCharDetailGoonCharg;
    @InjectView(R.id.linearChargDetailLicense)
    LinearLayout linearChargDetailLicense;
    @InjectView(R.id.img_detail_char_hujiao)
    ImageView imgDetailCharHujiao;
    @InjectView(R.id.imgSearch)
    ImageView imgSearch;
    @InjectView(R.id.img_detail_char_imgPay)
    ImageView imgDetailCharImgPay;
    @InjectView(R.id.linearDetail)
    LinearLayout linearDetail;
    @InjectView(R.id.img_char_detail_stop_charg)
    ImageView imgCharDetailStopCharg;
    @InjectView(R.id.custom_char_detail_countdownProgress)
    CountDownProgress customCharDetailCountdownProgress;
    @InjectView(R.id.custom_char_detail_stopCountdownProgress)
    StopCountDownProgress customCharDetailStopCountdownProgress;
    @InjectView(R.id.chargListView)
    ListView chargListView;
    @InjectView(R.id.tv_char_detail_start_time)
    TextView tvCharDetailStartTime;
    @InjectView(R.id.tv_char_detail_time_hour)
    TextView tvCharDetailTimeHour;
    @InjectView(R.id.tv_char_detail_time_minier)
    TextView tvCharDetailTimeMinier;
    @InjectView(R.id.linearAll)
    LinearLayout linearAll;
    @InjectView(R.id.linearOne)
    LinearLayout linearOne;
    @InjectView(R.id.linearNew)
    LinearLayout linearNew;
    @InjectView(R.id.tvNewLicense)
    TextView tvNewLicense;
    @InjectView(R.id.tvNewParkName)
    TextView tvNewParkName;
    @InjectView(R.id.tvNewPlaceName)
    TextView tvNewPlaceName;
    @InjectView(R.id.tvNewJuli)
    TextView tvNewJuli;
    @InjectView(R.id.tvNewKongxian)
    TextView tvNewKongxian;
    @InjectView(R.id.linearNewFangXiang)
    LinearLayout linearNewFangXiang;
    @InjectView(R.id.new_card_inner)
    SCardView newCardIneer;
    @InjectView(R.id.tvNewStopParkName)
    TextView tvNewStopParkName;
    @InjectView(R.id.tvNewStopMoney)
    TextView tvNewStopMoney;
    @InjectView(R.id.tvNewStopMoney_charg)
    TextView tvNewStopMoney_charg;
    @InjectView(R.id.tvNewStopParkName_charg)
    TextView tvNewStopParkName_charg;
    @InjectView(R.id.tvNewLicense_charg)
    TextView tvNewLicense_charg;
    @InjectView(R.id.imgNewConfirm_charg)
    ImageView imgNewConfirm_charg;
    @InjectView(R.id.tvNewChargMoney_charg)
    TextView tvNewChargMoney_charg;
    @InjectView(R.id.imgLa_charg)
    ImageView imgLa_charg;
    @InjectView(R.id.imgLa)
    ImageView imgLa;
    @InjectView(R.id.imgNewConfirm)
    ImageView imgNewConfirm;
    @InjectView(R.id.tv_char_bottom_charg_price)
    TextView tvCharBottomChargPrice;
    @InjectView(R.id.tvMoney)
    TextView tvMoney;
    @InjectView(R.id.tvMoney_dian)
    TextView tvMoneyDian;
    @InjectView(R.id.tvCharPrice)
    TextView tvCharPrice;
    @InjectView(R.id.tvJifeiBottomMomey)
    TextView tvJifeiBottomMomey;
    @InjectView(R.id.tv_char_bottom_stop_price)
    TextView tvCharBottomStopPrice;
    @InjectView(R.id.tvNewChargMoney)
    TextView tvNewChargMoney;
    @InjectView(R.id.linearJifeiList)
    LinearLayout linearJifeiList;
    @InjectView(R.id.linearJifeiDetilPop)
    LinearLayout linearJifeiDetilPop;
    @InjectView(R.id.tvJifeiHour)
    TextView tvJifeiHour;
    @InjectView(R.id.tvJifeiMiniter)
    TextView tvJifeiMiniter;
    @InjectView(R.id.tvJifeiTime)
    TextView tvJifeiTime;
    @InjectView(R.id.tvJifeiBottomPlace)
    TextView tvJifeiBottomPlace;
    @InjectView(R.id.tvJifeiBottomLicense)
    TextView tvJifeiBottomLicense;
    @InjectView(R.id.jifeiListView)
    ListView jifeiListView;
    @InjectView(R.id.imgJifeiBottomToPay)
    ImageView imgJifeiBottomToPay;
    @InjectView(R.id.linearJifeiBottomLicense)
    LinearLayout linearJifeiBottomLicense;
    @InjectView(R.id.linearJifeiTop)
    LinearLayout linearJifeiTop;
    @InjectView(R.id.tvJifeiPlace)
    TextView tvJifeiPlace;
    @InjectView(R.id.tvJifeiLicense)
    TextView tvJifeiLicense;
    @InjectView(R.id.linearJifeiDetailSelectLicense)
    LinearLayout linearJifeiDetailSelectLicense;
    @InjectView(R.id.linearItem)
    LinearLayout linearItem;
    @InjectView(R.id.tvNum)
    TextView tvNum;
    @InjectView(R.id.tvNumKong)
    TextView tvNumKong;
    @InjectView(R.id.tvPlaceName)
    TextView tvPlaceName;
    @InjectView(R.id.tvParkPrice)
    TextView tvParkPrice;
    @InjectView(R.id.tvAddressName)
    TextView tvAddressName;
    @InjectView(R.id.tvDistance)
    TextView tvDistance;
    @InjectView(R.id.imgNavigation)
    ImageView imgNavigation;
    @InjectView(R.id.stopRecyclerView)
    RecyclerView stopRecyclerView;
    private RecommendStopAdapter stopAdapter;
    private List<ParkLotBean> stopDatas;
    private LinearLayoutManager layoutManager2;
    /**
     * The app bar's first child and its layout params are cached here so stopScroll and
     * startScroll can change the scroll flags without a new lookup each time.
     */
    private View mAppBarChildAt;
    private AppBarLayout.LayoutParams mAppBarParams;


    /**
     * Holds the most recent navigation popup, so its row and outside-touch handlers can dismiss
     * it. Each showMapDialog call replaces it.
     */
    private PopupWindow mapPop;
    /**
     * End point of the route to an unpaid order's lot. initNewJiFei sets it, and
     * requestUnPaidDatas sets it back to null when no unpaid order remains; setElementLine needs
     * it non-null.
     */
    private LatLng endLatLng;
    /**
     * Marker placed at endLatLng when a route is drawn. Its bean's myInfo is "zhaoche", and the
     * marker-click handler uses that value to toggle the route.
     */
    private Marker zhaocheMarker;
    /**
     * Device position from the first location fix. Unlike ll, a city geocode never changes it, so
     * routes and the nearby list always start from where the device is.
     */
    private LatLng currentLL;
    /**
     * Eye toggle: true shows every lot that passes the type filter, false keeps only lots whose
     * getDevice_park_can_use_count() is above zero.
     */
    private boolean ifShowMan = true;
    /**
     * Type filter: with ifClickCanStop set, lots of park_type 1 or 2 are shown. With
     * ifClickCanCharg set, only park_type 2 is shown. The toggles below keep exactly one of the
     * two true.
     */
    private boolean ifClickCanStop;
    private boolean ifClickCanCharg;
    /**
     * mShowAction slides a view up from one full own height below its place; mCloseAction slides
     * it back down by its own height. Both run for 1000 ms.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mCloseAction;
    /**
     * Y positions from ACTION_DOWN and ACTION_MOVE, used to spot a downward drag. oldY and newY
     * serve linearTouch, and oldY2 and newY2 serve linearHua_Stop.
     */
    private int newY;
    private int oldY;
    private int oldY2;
    private int newY2;
    private View view;
    private BaiduMap mBaiduMap;
    private SuggestionSearch mSuggestionSearch;
    private GeoCoder mSearch;
    private LocationService locService;
    private LocationClient mClient;
    private LocationClientOption mOption;

    /**
     * Centre used for the parking-lot query. It is set from the first location fix or from a city
     * geocode result, so after refreshCity it can differ from currentLL.
     */
    private LatLng ll;
    private LinearLayoutManager layoutManager;
    /**
     * Non-null while a driving route to endLatLng is on the map. The first location fix checks it
     * to decide whether to ask for unpaid orders, and the marker-click handler uses it to toggle
     * the route.
     */
    private DrivingRouteOverlay lineOverlay;

    private RecommendAdapter recommendAdapter;

    /**
     * Location callback. mClient reports every 1000 ms, but the isFirstLoc check lets only the
     * first fix after start, refreshMap or refreshSelf do any work.
     */
    private BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A fix can arrive before initMap has assigned mBaiduMap, or with no data; both are
            // ignored.
            if (location == null || mBaiduMap == null) {
                return;
            }
            // Cleared at once, so later periodic fixes do nothing until refreshMap or refreshSelf
            // sets it back to true.
            if (isFirstLoc) {
                isFirstLoc = false;
                tvCityTitle.setText(location.getCity());
                Utils.currentCity = location.getCity();
                ll = new LatLng(location.getLatitude(), location.getLongitude());
                currentLL = new LatLng(location.getLatitude(), location.getLongitude());
                Utils.latLng = ll;
                // Starts a reverse geocode of the fix. geoListener's reverse-geocode callback is
                // empty, so the result is not used.
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
                // ifDingWei is true on the first start and after refreshMap or refreshSelf. It
                // recentres the map and adds the position marker; LocateTheLocation then sets it
                // back to false.
                if (ifDingWei) {
                    clearAllMaps();
                    LocateTheLocation(ll, true);
                }
                // refreshSelf sets ifClearMap to false. In that case requestDatas2 adds lot
                // markers without clearing the map, so the position marker just placed by
                // LocateTheLocation stays. The flag is then reset for the next fix.
                if (ifClearMap) {
                    // Utils.ifFirstDing selects whether requestDatas recentres the map on the
                    // lots. The addMapMark methods set the flag to false after they first run, so
                    // only the first load recentres.
                    if (Utils.ifFirstDing) {
                        requestDatas(true);
                    } else {
                        requestDatas(false);
                    }
                } else {
                    requestDatas2();
                    ifClearMap = true;
                }

                // When a route is already drawn, the unpaid-order check is skipped here. onResume
                // and the five-minute task still call it.
                if (lineOverlay == null) {
                    requestUnPaidDatas();
                }

            }
        }
    };
    /**
     * Handles the forward geocode that refreshCity starts. On success it moves to the city, hides
     * all cards and panels, and reloads lots around the new ll. On failure it only shows a toast.
     */
    private OnGetGeoCoderResultListener geoListener = new OnGetGeoCoderResultListener() {
        public void onGetGeoCodeResult(GeoCodeResult result) {
            //获取地理编码结果
            if (result.getLocation() != null) {
                // The title is taken from Utils.cityName, not from the geocode result.
                // requestDatas then reads this text as the "city" query parameter, so the order of
                // these lines matters.
                tvCityTitle.setText(Utils.cityName);
                ll = result.getLocation();
                mBaiduMap.clear();
                LocateTheLocation(ll, false);
                linearOne.setVisibility(View.GONE);
                linearItem.setVisibility(View.GONE);
                linearJifeiTop.setVisibility(View.GONE);
                recycleView.setVisibility(View.GONE);
                linearDetail.setVisibility(View.GONE);
                linearCharTop.setVisibility(View.GONE);
                linearCharDetail.setVisibility(View.GONE);
                scardView.setVisibility(View.GONE);
                scardViewcharg.setVisibility(View.GONE);
                scardViewTag.setVisibility(View.GONE);
                // ll was just replaced with the geocoded point, so the lot query is centred on the
                // city rather than on the device.
                requestDatas(true);
            } else {
                Toast.makeText(getActivity(), "抱歉，未能定位到结果", Toast.LENGTH_SHORT).show();
            }
        }

        // Left empty; the reverse geocode started by the location listener finishes here with no
        // effect.
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            //获取反向地理编码结果
        }
    };

    /**
     * Wipes every overlay, including the route and its "zhaoche" marker. If a route was showing
     * and both ends are known, it asks for the route again so MyPlaneListener can redraw it.
     */
    private void clearAllMaps() {
        mBaiduMap.clear();
        // lineOverlay still points to the old overlay after clear(); MyPlaneListener removes it
        // and builds a new one when the route search replies.
        if (this.currentLL != null && this.endLatLng != null && this.lineOverlay != null) {
            setElementLine();
        }
    }


    /**
     * Builds the view and sets it up in a fixed order. The recycler adapters and mBaiduMap must
     * exist before setListener, which attaches listeners to them.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.stopbike_fragment, null);
        ButterKnife.inject(this, view);

        // The coordinator and app bar are not injected, so they are looked up by hand.
        // showFuJinView and the touch handlers switch between the coordinator and linearAll.
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.myCoordinatorLayout);
        appLayout = (AppBarLayout) view.findViewById(R.id.appLayout);
        // AppBarLayout scroll flags live on a child's layout params, so the first child's params
        // are kept for stopScroll and startScroll to change.
        mAppBarChildAt = appLayout.getChildAt(0);
        mAppBarParams = (AppBarLayout.LayoutParams) mAppBarChildAt.getLayoutParams();

        // The six arguments are from-X, to-X, from-Y and to-Y, each relative to the view's own
        // size. Y goes from 1 (one own height lower) to 0, so the card slides up into place.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(1000);

        // The reverse of mShowAction: Y goes from 0 to 1, so the view slides down and out.
        mCloseAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        mCloseAction.setDuration(1000);

        // The screen starts with the app bar locked and every card hidden; startScroll and the
        // init*View methods reveal parts later.
        stopScroll();
        linearItem.setVisibility(View.GONE);
        linearJifeiTop.setVisibility(View.GONE);
        recycleView.setVisibility(View.GONE);
        linearDetail.setVisibility(View.GONE);
        linearCharTop.setVisibility(View.GONE);
        linearCharDetail.setVisibility(View.GONE);
        scardViewcharg.setVisibility(View.GONE);
        scardView.setVisibility(View.GONE);
        scardViewTag.setVisibility(View.GONE);
        linearOne.setVisibility(View.GONE);
        // Must exist before any unpaid-order reply arrives. The location listener and onResume can
        // both start that request after this method returns.
        unPaidDatas = new ArrayList<>();


        // initRecycler creates lotDatas and recommendAdapter, and initRecyclerStop creates
        // stopDatas and stopAdapter. setListener registers item listeners on both adapters, so
        // these calls must come first.
        initRecycler();
        initRecyclerStop();
        initMap();
        linearCharDetail.setNestedScrollingEnabled(false);
        // Needs mBaiduMap from initMap, because it registers the marker-click listener on it.
        setListener();

        return view;
    }

    /**
     * Hides the collapsing toolbar and clears the scroll flags so the app bar cannot collapse.
     * Used whenever the bottom panels are dismissed.
     */
    private void stopScroll() {
        collapsingToolbar.setVisibility(View.GONE);

        // Flag 0 means the child takes no part in scrolling. Unlike startScroll, the params are
        // not reassigned with setLayoutParams here.
        mAppBarParams.setScrollFlags(0);

    }

    /**
     * Lets the app bar scroll off with snapping, so the panels under it can be scrolled into view.
     * Called when a lot, order or charging detail is shown.
     */
    private void startScroll() {
        collapsingToolbar.setVisibility(View.VISIBLE);
        mAppBarParams.setScrollFlags(
                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        // Reassigning the params makes the layout pick up the changed flags.
        mAppBarChildAt.setLayoutParams(mAppBarParams);
    }

    /**
     * Recentres on Utils.currentCity by geocoding the city name. ifDingWei is cleared so no
     * position marker is added for this move; geoListener does the rest.
     */
    public void refreshCity() {
        ifDingWei = false;
        // The city name is used as both the city and the address of the geocode query.
        mSearch.geocode(new GeoCodeOption().city(Utils.currentCity).address(Utils.currentCity));
    }

    /**
     * Hides the charging card only; no other panel or state changes.
     */
    public void hideCharView() {
        scardViewcharg.setVisibility(View.GONE);
    }

    /**
     * Switches to charging mode: hides all panels, re-checks unpaid orders, sets the flags and
     * icons to charging, and redraws markers for park_type 2 lots.
     */
    public void showChargView() {
        linearItem.setVisibility(View.GONE);
        linearJifeiTop.setVisibility(View.GONE);
        recycleView.setVisibility(View.GONE);
        linearDetail.setVisibility(View.GONE);
        linearCharTop.setVisibility(View.GONE);
        linearCharDetail.setVisibility(View.GONE);
        scardViewTag.setVisibility(View.GONE);
        scardViewcharg.setVisibility(View.GONE);
        scardView.setVisibility(View.GONE);
        linearOne.setVisibility(View.GONE);
        // Asks for unpaid orders again so the order card can come back after the panels were
        // hidden.
        requestUnPaidDatas();
        ifClickCanStop = false;
        ifShowMan = true;
        ifClickCanCharg = true;
        imgCanStop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_stop_no));
        imgCanCharg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charging_yes));
        imgEye.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_eye_open));

        // With an empty lotDatas nothing is redrawn and the markers already on the map stay.
        if (lotDatas.size() > 0) {
            List<ParkLotBean> showList = new ArrayList<>();
            for (int i = 0; i < lotDatas.size(); i++) {
                ParkLotBean lotBean = lotDatas.get(i);
                if (lotBean.getPark_type() == 2) {
                    showList.add(lotBean);
                }
            }

            List<ParkLotBean> datas = new ArrayList<>();
            // ifShowMan was set to true just above, so this method keeps every type-2 lot whatever
            // its free count.
            if (!ifShowMan) {
                for (int i = 0; i < showList.size(); i++) {
                    if (showList.get(i).getDevice_park_can_use_count() > 0) {
                        datas.add(showList.get(i));
                    }
                }
            } else {
                datas.addAll(showList);
            }
            if (datas.size() > 0) {
                addMapMark(datas, true);
            } else {
                // No lot passed the filter, so the map is cleared rather than left with markers
                // from the previous mode.
                mBaiduMap.clear();
            }
        }
    }

    /**
     * Same steps as showChargView, but for parking mode: the flags and icons switch to parking and
     * lots of park_type 1 or 2 are drawn.
     */
    public void showStopView() {
        linearItem.setVisibility(View.GONE);
        linearJifeiTop.setVisibility(View.GONE);
        recycleView.setVisibility(View.GONE);
        linearDetail.setVisibility(View.GONE);
        linearCharTop.setVisibility(View.GONE);
        linearCharDetail.setVisibility(View.GONE);
        scardView.setVisibility(View.GONE);
        scardViewcharg.setVisibility(View.GONE);
        scardViewTag.setVisibility(View.GONE);
        linearOne.setVisibility(View.GONE);
        requestUnPaidDatas();
        ifClickCanCharg = false;
        ifShowMan = true;
        ifClickCanStop = true;
        imgCanStop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_stop_yes));
        imgCanCharg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charging_no));
        imgEye.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_eye_open));

        if (lotDatas.size() > 0) {
            List<ParkLotBean> showList = new ArrayList<>();
            for (int i = 0; i < lotDatas.size(); i++) {
                ParkLotBean lotBean = lotDatas.get(i);
                // Parking mode counts type-2 lots as parking lots too, so charging lots also show
                // here.
                if (lotBean.getPark_type() == 1 || lotBean.getPark_type() == 2) {
                    showList.add(lotBean);
                }
            }

            List<ParkLotBean> datas = new ArrayList<>();
            if (!ifShowMan) {
                for (int i = 0; i < showList.size(); i++) {
                    if (showList.get(i).getDevice_park_can_use_count() > 0) {
                        datas.add(showList.get(i));
                    }
                }
            } else {
                datas.addAll(showList);
            }
            if (datas.size() > 0) {
                addMapMark(datas, true);
            } else {
                mBaiduMap.clear();
            }
        }
    }

    /**
     * Switches from the map to the nearby list. It hides the map's panels, loads lots around
     * currentLL into stopDatas, then shows linearAll in place of the coordinator.
     */
    public void showFuJinView() {
        linearItem.setVisibility(View.GONE);
        linearJifeiTop.setVisibility(View.GONE);
        recycleView.setVisibility(View.GONE);
        linearDetail.setVisibility(View.GONE);
        linearCharTop.setVisibility(View.GONE);
        linearCharDetail.setVisibility(View.GONE);
        scardViewcharg.setVisibility(View.GONE);
        scardView.setVisibility(View.GONE);
        scardViewTag.setVisibility(View.GONE);
        linearOne.setVisibility(View.GONE);
        // Needs currentLL, so it must come after the first location fix.
        requestFujinDatas();
        // linearTouch's downward drag, set in setListener, reverses this switch.
        coordinatorLayout.setVisibility(View.GONE);
        linearAll.setVisibility(View.VISIBLE);
    }


    /**
     * Nearby-lot list under linearAll. stopDatas is the adapter's backing list and
     * requestFujinDatas refills it in place, so the list must not be replaced by another one.
     */
    private void initRecyclerStop() {
        stopDatas = new ArrayList<>();
        stopRecyclerView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(getActivity(), 10)));
        layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        stopRecyclerView.setLayoutManager(layoutManager2);

        stopAdapter = new RecommendStopAdapter(getActivity(), stopDatas);
        stopRecyclerView.setAdapter(stopAdapter);
    }

    /**
     * Recommended-lot list in the collapsing area. lotDatas is shared with the map filters and the
     * adapter, so every loader clears and refills it instead of assigning a new list.
     */
    private void initRecycler() {
        lotDatas = new ArrayList<>();

        // Nested scrolling is off so the RecyclerView scrolls with the coordinator rather than by
        // itself.
        recycleView.setNestedScrollingEnabled(false);
        recycleView.addItemDecoration(new SpaceItemDecoration(Utils.dpToPx(getActivity(), 10)));
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(layoutManager);

        recommendAdapter = new RecommendAdapter(getActivity(), lotDatas);
        recycleView.setAdapter(recommendAdapter);

    }


    /**
     * Loads the lots around ll for the city shown in the title, then resets the filters to parking
     * mode with all lots visible. ifDing is handed to addMapMark to choose whether the camera
     * moves to the markers.
     */
    private void requestDatas(final boolean ifDing) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        // The city value comes from the title text, so callers must set tvCityTitle before this
        // runs.
        hashMap.put("city", tvCityTitle.getText().toString().trim());
        hashMap.put("lat", ll.latitude);
        hashMap.put("lon", ll.longitude);
        KHttpRequest request = new KHttpRequest(getActivity(), Utils.getMyUrl(UrlConstant.park_app_datas, hashMap), true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    // Clearing first means a reply with no lots leaves the list empty, not stale.
                    lotDatas.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    // A reply with no "data" array becomes an empty list rather than a null that
                    // parseArray could not take.
                    if (dataArray == null) dataArray = new JSONArray();
                    List<ParkLotBean> datas = JSON.parseArray(dataArray.toString(), ParkLotBean.class);
                    if (datas.size() > 0) {
                        lotDatas.addAll(datas);
                        // A fresh load always starts in parking mode with the eye open, whatever
                        // mode was chosen before.
                        ifClickCanStop = true;
                        ifClickCanCharg = false;
                        ifShowMan = true;
                        imgCanStop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_stop_yes));
                        imgCanCharg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charging_no));
                        imgEye.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_eye_open));

                        if (lotDatas.size() > 0) {
                            List<ParkLotBean> showList = new ArrayList<>();
                            for (int i = 0; i < lotDatas.size(); i++) {
                                ParkLotBean lotBean = lotDatas.get(i);
                                // With the flags just set, only the last branch applies, so the
                                // result keeps park_type 1 and 2.
                                if (ifClickCanStop && ifClickCanCharg) {
                                    showList.add(lotBean);
                                } else if (ifClickCanCharg) {
                                    if (lotBean.getPark_type() == 2) {
                                        showList.add(lotBean);
                                    }
                                } else {
                                    if (ifClickCanStop) {
                                        if (lotBean.getPark_type() == 1 || lotBean.getPark_type() == 2) {
                                            showList.add(lotBean);
                                        }
                                    }
                                }
                            }

                            if (showList.size() > 0) {
                                // When no lot passes, the markers already on the map are left as
                                // they are.
                                addMapMark(showList, ifDing);
                            }
                        }
                    } else {
                        // Even with no lots, the filter icons are reset so they match the state
                        // the next load assumes.
                        ifClickCanStop = true;
                        ifClickCanCharg = false;
                        ifShowMan = true;
                        imgCanStop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_stop_yes));
                        imgCanCharg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charging_no));
                        imgEye.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_eye_open));
                    }
                    // The recommended list shows the whole of lotDatas, not the filtered marker
                    // list.
                    recommendAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String exception) {

            }
        }, "GET", "");
    }

    /**
     * Same request and filtering as requestDatas, but the markers are added with addMapMark2. That
     * method neither clears the map nor moves the camera, so refreshSelf's position marker stays
     * put.
     */
    private void requestDatas2() {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        hashMap.put("city", tvCityTitle.getText().toString().trim());
        hashMap.put("lat", ll.latitude);
        hashMap.put("lon", ll.longitude);
        KHttpRequest request = new KHttpRequest(getActivity(), Utils.getMyUrl(UrlConstant.park_app_datas, hashMap), true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    lotDatas.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    if (dataArray == null) dataArray = new JSONArray();
                    List<ParkLotBean> datas = JSON.parseArray(dataArray.toString(), ParkLotBean.class);
                    if (datas.size() > 0) {
                        lotDatas.addAll(datas);
                        ifClickCanStop = true;
                        ifClickCanCharg = false;
                        ifShowMan = true;
                        imgCanStop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_stop_yes));
                        imgCanCharg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charging_no));
                        imgEye.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_eye_open));

                        if (lotDatas.size() > 0) {
                            List<ParkLotBean> showList = new ArrayList<>();
                            for (int i = 0; i < lotDatas.size(); i++) {
                                ParkLotBean lotBean = lotDatas.get(i);
                                if (ifClickCanStop && ifClickCanCharg) {
                                    showList.add(lotBean);
                                } else if (ifClickCanCharg) {
                                    if (lotBean.getPark_type() == 2) {
                                        showList.add(lotBean);
                                    }
                                } else {
                                    if (ifClickCanStop) {
                                        if (lotBean.getPark_type() == 1 || lotBean.getPark_type() == 2) {
                                            showList.add(lotBean);
                                        }
                                    }
                                }
                            }

                            if (showList.size() > 0) {
                                // addMapMark2 picks icons by park_type alone and does not look at
                                // the mode flags.
                                addMapMark2(showList);
                            }
                        }
                    } else {
                        ifClickCanStop = true;
                        ifClickCanCharg = false;
                        ifShowMan = true;
                        imgCanStop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_stop_yes));
                        imgCanCharg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charging_no));
                        imgEye.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_eye_open));
                    }
                    recommendAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String exception) {

            }
        }, "GET", "");
    }


    /**
     * Fills the nearby list in showFuJinView, using the device position currentLL rather than ll.
     * The reply goes to stopDatas and stopAdapter only; the map is not touched.
     */
    private void requestFujinDatas() {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        hashMap.put("city", tvCityTitle.getText().toString().trim());
        // currentLL is set by the first location fix; before that the dereference fails.
        hashMap.put("lat", currentLL.latitude);
        hashMap.put("lon", currentLL.longitude);

        Log.e("currentLL", currentLL.latitude + "");
        Log.e("currentLL", currentLL.longitude + "");
        KHttpRequest request = new KHttpRequest(getActivity(), Utils.getMyUrl(UrlConstant.park_app_datas, hashMap), true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    stopDatas.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    if (dataArray == null) dataArray = new JSONArray();
                    List<ParkLotBean> datas = JSON.parseArray(dataArray.toString(), ParkLotBean.class);
                    if (datas.size() > 0) {
                        stopDatas.addAll(datas);
                    }
                    // Refreshes even when the reply is empty, since stopDatas was cleared above.
                    stopAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String exception) {

            }
        }, "GET", "");
    }

    /**
     * Fetches the details of the order whose number is in Utils.orderNo and opens the charging
     * detail screen through initNewCharView.
     */
    public void requestOrderInfo() {
        Log.e("order", "开始获取订单");
        // With no order number there is nothing to ask for, so no request is sent and nothing
        // changes.
        if (!TextUtils.isEmpty(Utils.orderNo)) {
            LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
            hashMap.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            hashMap.put("orderno", Utils.orderNo);
            KHttpRequest request = new KHttpRequest(getActivity(), Utils.getMyUrl(UrlConstant.order_app_detail, hashMap), true);
            request.execute(new ResultCallback() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.e("order", "订单获取成功" + response);
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            // Kept in the field because initCharView and showPopChargTop read
                            // orderInfoBean later.
                            orderInfoBean = JSON.parseObject(data.toString(), OrderInfoBean.class);
                            initNewCharView(orderInfoBean);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String exception) {
                }
            }, "GET", "");
        }
    }

    /**
     * Fills the charging-detail panels from orderInfoBean and wires their buttons. It does nothing
     * if no order has been loaded.
     */
    private void initCharView() {
        if (orderInfoBean != null) {
            startScroll();
            linearItem.setVisibility(View.GONE);
            linearJifeiTop.setVisibility(View.GONE);
            recycleView.setVisibility(View.GONE);
            linearDetail.setVisibility(View.GONE);
            linearCharTop.setVisibility(View.VISIBLE);
            linearCharDetail.setVisibility(View.VISIBLE);
            scardViewTag.setVisibility(View.GONE);
            scardView.setVisibility(View.GONE);
            scardViewcharg.setVisibility(View.GONE);
            linearOne.setVisibility(View.GONE);
            // Starts the 60 000 ms countdown ring; startTiming swaps in the stop ring when it
            // ends.
            startTiming(60 * 1000);

            tvCharBottomAddr.setText(orderInfoBean.getAddr().replace(" ", ""));
            tvCharBottomLicense.setText(orderInfoBean.getLicense());
            tvCharBottomStopPrice.setText(orderInfoBean.getMoney1() + "元");
            tvCharBottomChargPrice.setText(orderInfoBean.getMoney2() + "元");

            tvCharBottomLicense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


            tvCharBottomLicense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // Stop and pay share Utils.ifStopCharing. Stop is sent only while the flag is false,
            // and pay opens only once it is true, which requestStopCharg sets on a reply.
            imgCharBottomStopChar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.ifStopCharing) {
                        requestStopCharg();
                    }
                }
            });
            tvCharDetailStopAddr.setText(orderInfoBean.getAddr().replace(" ", ""));
            tvCharDetailLicense.setText(orderInfoBean.getLicense());
            tvCharDetailTimeHour.setText(orderInfoBean.getPark_time_hour() + "");
            tvCharDetailTimeMinier.setText(orderInfoBean.getPark_time_min() + "");
            tvCharDetailStartTime.setText(orderInfoBean.getCreate_time());

            // Lists the other scanned cars, meaning every entry in Utils.saomaDatas whose license
            // differs from the current order's.
            showChargDetailDatas = new ArrayList<>();
            showChargDetailDatas.clear();
            for (int i = 0; i < Utils.saomaDatas.size(); i++) {
                CarInfoBean carInfoBean = Utils.saomaDatas.get(i);
                // Matching is by license string, so every scanned entry with the same plate is
                // left out.
                if (!carInfoBean.getLicense().equals(orderInfoBean.getLicense())) {
                    showChargDetailDatas.add(carInfoBean);
                }
            }
            chargListView.setAdapter(new showChargDetailLicenseAdapter(getActivity(), showChargDetailDatas));
            chargListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    linearChargList.setVisibility(View.GONE);
                    // Choosing another car switches the shared order number and reloads, which
                    // ends in initNewCharView.
                    Utils.orderNo = showChargDetailDatas.get(position).getOrderno();
                    requestOrderInfo();
                }
            });
            linearChargDetailLicense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isShow_charg tracks whether the list is open, so each tap flips its
                    // visibility.
                    if (isShow_charg) {
                        isShow_charg = false;
                        linearChargList.setVisibility(View.GONE);
                    } else {
                        isShow_charg = true;
                        linearChargList.setVisibility(View.VISIBLE);
                    }

                }
            });

            linearCharTopLicense.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopChargTop();
                }
            });
            imgCharDetailStopCharg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.ifStopCharing) {
                        requestStopCharg();
                    }
                }
            });
            imgCharDetailGoonCharg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showYanchangTimeDialog();
                }
            });
            imgDetailCharHujiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestHujiao(orderInfoBean.getMacno());
                }
            });

            imgDetailCharImgPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Before charging is stopped this button does nothing.
                    if (Utils.ifStopCharing) {
                        Intent intent = new Intent(getActivity(), UnPaidInfoActivity.class);
                        intent.putExtra("orderNo", Utils.orderNo);
                        getActivity().startActivity(intent);
                        Utils.setAnim(getActivity());
                    }

                }
            });
        }
    }

    /**
     * Opens CharDetailActivity, result code 15, with the scanned cars and the chosen one first. It
     * then sets up the charging card so a tap opens a car picker when more than one car is listed.
     */
    private void initNewCharView(OrderInfoBean bean) {
        List<CarInfoBean> datas = new ArrayList<>();
        // The two reverses cancel out, so datas is in showCharDatas order. selectedChargPos
        // indexes showCharDatas itself. Example: [A, B, C] with position 2 gives C, and moving it
        // to the front yields [C, A, B].
        if (showCharDatas.size() > 0) {
            datas.addAll(showCharDatas);
            Collections.reverse(datas);
            CarInfoBean carInfoBean = showCharDatas.get(selectedChargPos);
            Collections.reverse(datas);
            // remove uses equals, so if the car bean does not override it, the very same object
            // must be in the list.
            datas.remove(carInfoBean);
            datas.add(0, carInfoBean);
        } else {
            datas.addAll(Utils.saomaDatas);
        }
        Intent intent = new Intent(getActivity(), CharDetailActivity.class);
        intent.putExtra("datas", (Serializable) datas);
        // The result comes back through the activity with request code 15, not through this
        // fragment.
        getActivity().startActivityForResult(intent, 15);
        Utils.setAnim(getActivity());

        // Rebuilds showCharDatas from Utils.saomaDatas in reverse order every tap, so list
        // positions follow that reversed order.
        new_card_inner_charg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCharDatas.clear();
                for (int i = 0; i < Utils.saomaDatas.size(); i++) {
                    CarInfoBean carInfoBean = Utils.saomaDatas.get(i);
                    showCharDatas.add(carInfoBean);
                }
                Collections.reverse(showCharDatas);
                // With one car or none there is nothing to pick, so the tap changes nothing on
                // screen.
                if (showCharDatas.size() > 1) {
                    new_card_inner_charg.setVisibility(View.INVISIBLE);
                    myCardview.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    myRecycler.setLayoutManager(linearLayoutManager);
                    myChargAdapter = new MyChargAdapter(getActivity(), showCharDatas);
                    myRecycler.setAdapter(myChargAdapter);
                    myChargAdapter.setOnItemActionListener(new MyChargAdapter.OnItemActionListener() {
                        @Override
                        public void onItemClickListener(int position) {
                            myCardview.setVisibility(View.GONE);
                            new_card_inner_charg.setVisibility(View.VISIBLE);
                            // Moves the chosen car to the front of the shared list and remembers
                            // its position in showCharDatas, so initNewCharView puts it first next
                            // time.
                            Utils.saomaDatas.remove(showCharDatas.get(position));
                            Utils.saomaDatas.add(0, showCharDatas.get(position));
                            selectedChargPos = position;
                            Utils.orderNo = showCharDatas.get(position).getOrderno();
                            requestOrderInfo();
                        }
                    });
                }
            }
        });
    }

    /**
     * Fills the single-lot summary panel and makes the navigation icon open the map-app chooser
     * for this lot.
     */
    private void initRecommendView(final ParkLotBean parkBean) {
        startScroll();
        tvPlaceName.setText(parkBean.getName());
        tvNumKong.setText(parkBean.getDevice_park_can_use_count() + "");
        tvAddressName.setText(parkBean.getAddr_province() + parkBean.getAddr_city() + parkBean.getAddr_area() + parkBean.getAddr_detail());
        tvMoney.setText(parkBean.getPark_price() + "元");
        tvCharPrice.setText(parkBean.getCharge_price() + "元");
        tvDistance.setText(parkBean.getDistance());
        imgNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapDialog(parkBean);
            }
        });
    }

    /**
     * Opens the lot card that a marker tap shows. The card slides up, and linearOne appears 1100
     * ms later, just after the 1000 ms animation. A downward drag of more than 2 dp on the card
     * slides it out again.
     */
    private void initTagView(final ParkLotBean parkBean2) {
        linearOne.setVisibility(View.GONE);
        scardViewTag.setVisibility(View.VISIBLE);
        // linearDing moves with the card so the filter bar stays with it.
        scardViewTag.startAnimation(mShowAction);
        linearDing.startAnimation(mShowAction);
        // A new Handler on the main thread; the delayed show is not cancelled if the card is
        // closed within 1100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                linearOne.setVisibility(View.VISIBLE);
            }
        }, 1100);
        tvNewParkName.setText(parkBean2.getName());
        tvNewPlaceName.setText(parkBean2.getAddr_province() + parkBean2.getAddr_city() + parkBean2.getAddr_area() + parkBean2.getAddr_detail());
        tvNewJuli.setText(parkBean2.getDistance());
        tvNewKongxian.setText("空闲车位 " + parkBean2.getDevice_park_can_use_count() + " 个");

        linearNewFangXiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMapDialog(parkBean2);
            }
        });

        imgWatchStopDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StopDetailActivity.class);
                intent.putExtra("id", parkBean2.getId());
                getActivity().startActivity(intent);
                Utils.setAnim(getActivity());
            }
        });
        // Consumes every touch on the card. Down shows linearDing2, a copy of the filter bar with
        // the current icons. Move collapses the other panels and may close the card.
        scardViewTag.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Set to 0 first so a stale value from a previous gesture is never
                        // compared; downY then takes the real touch point below.
                        downY = 0;
                        moveY = 0;
                        // The copied bar's icons are rebuilt from the three flags, because the
                        // original bar (linearDing) is hidden while dragging.
                        linearDing2.setVisibility(View.VISIBLE);
                        if (ifClickCanStop) {
                            imgCanStop2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_stop_yes));
                        } else {
                            imgCanStop2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_stop_no));
                        }

                        if (ifShowMan) {
                            imgEye2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_eye_open));
                        } else {
                            imgEye2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_eye_close));
                        }

                        if (ifClickCanCharg) {
                            imgCanCharg2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charging_yes));
                        } else {
                            imgCanCharg2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charging_no));
                        }
                        scardView.setVisibility(View.GONE);
                        linearDing.setVisibility(View.GONE);
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Every move event expands the app bar and locks scrolling, so the map is
                        // back in full view while the card is dragged.
                        appLayout.setExpanded(true);
                        linearAll.setVisibility(View.GONE);
                        linearItem.setVisibility(View.GONE);
                        linearJifeiTop.setVisibility(View.GONE);
                        recycleView.setVisibility(View.GONE);
                        linearDetail.setVisibility(View.GONE);
                        linearCharTop.setVisibility(View.GONE);
                        linearCharDetail.setVisibility(View.GONE);
                        scardViewcharg.setVisibility(View.GONE);
                        stopScroll();
                        moveY = event.getY();
                        if (moveY > 0) {
                            // Closes only for a downward move past 2 dp while both the copied bar
                            // and linearOne are showing. Example: at density 3.0 the limit is
                            // 2*3+0.5 = 6.5 px, so a move from y=100 to y=107 closes the card.
                            if (moveY - downY > dpToPx(getActivity(), 2) && linearDing2.getVisibility() == View.VISIBLE && linearOne.getVisibility() == View.VISIBLE) {
                                scardViewTag.startAnimation(mCloseAction);
                                scardViewTag.setVisibility(View.GONE);
                                // After 560 ms the real filter bar comes back and the copy hides,
                                // about when the card has slid out.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        linearDing.setVisibility(View.VISIBLE);
                                        linearDing2.setVisibility(View.GONE);
                                    }
                                }, 560);
                                linearOne.startAnimation(mCloseAction);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning true keeps the rest of the gesture on this card, so views under it do
                // not react.
                return true;
            }
        });
    }

    /**
     * Gesture start and latest Y for the card drag in initTagView, in the card's own coordinates.
     */
    private float downY, moveY;

    /**
     * Converts dp to pixels with a +0.5 rounding offset but keeps the fraction. Example: 2 dp at
     * density 2.0 gives 4.5.
     */
    private float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    /**
     * Shows the extend-charging dialog with preset buttons and a free-entry field. Each choice
     * sends one requestYanchangCharg call and closes the dialog.
     */
    private void showYanchangTimeDialog() {
        final AlertDialog mAlertDialog = new AlertDialog.Builder(getActivity()).create();
        // Both back and outside taps are ignored, so only one of the buttons below can close the
        // dialog.
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.setCancelable(false);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.show_select_time_dialog, null);
        mAlertDialog.setView(dialogView);
        LinearLayout linearTopInfo = (LinearLayout) dialogView.findViewById(R.id.linearTopInfo);
        linearTopInfo.setVisibility(View.GONE);

        TextView tvThirty = (TextView) dialogView.findViewById(R.id.tvThirty);
        TextView tvFull = (TextView) dialogView.findViewById(R.id.tvFull);
        TextView tvSixTy = (TextView) dialogView.findViewById(R.id.tvSixTy);
        TextView tvNineType = (TextView) dialogView.findViewById(R.id.tvNineType);
        TextView tvConfirm = (TextView) dialogView.findViewById(R.id.tvConfirm);
        final EditText etTime = (EditText) dialogView.findViewById(R.id.etTime);

        tvThirty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presets pass the strings "30", "60", "90" and "180" (the last from tvFull) as
                // the time parameter.
                requestYanchangCharg("30");
                mAlertDialog.dismiss();
            }
        });

        tvFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestYanchangCharg("180");
                mAlertDialog.dismiss();
            }
        });

        tvSixTy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestYanchangCharg("60");
                mAlertDialog.dismiss();
            }
        });

        tvNineType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestYanchangCharg("90");
                mAlertDialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is sent as entered after trimming; an empty field sends an empty
                // time value.
                requestYanchangCharg(etTime.getText().toString().trim());
                mAlertDialog.dismiss();
            }
        });
        mAlertDialog.show();

    }

    /**
     * Sends the extension for Utils.orderNo with the given time. The reply is parsed but nothing
     * on screen changes.
     */
    public void requestYanchangCharg(String time) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        hashMap.put("orderno", Utils.orderNo);
        hashMap.put("time", time);
        KHttpRequest request = new KHttpRequest(getActivity(), Utils.getMyUrl(UrlConstant.app_yanchang, hashMap), true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String exception) {

            }
        }, "GET", "");
    }

    /**
     * Asks the server to end charging for Utils.orderNo. On a reply that parses as JSON, the
     * screen switches to the stopped state and the pay button becomes active.
     */
    public void requestStopCharg() {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        hashMap.put("orderno", Utils.orderNo);
        KHttpRequest request = new KHttpRequest(getActivity(), Utils.getMyUrl(UrlConstant.app_end_charge, hashMap), true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The bottom stop button and the detail stop button change their icons
                    // together, so both show the stopped state.
                    imgCharDetailStopCharg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.stop_char_gray));
                    imgDetailCharImgPay.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.pay_cost));
                    imgCharBottomStopChar.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.pay_cost));
                    // Setting this guards the stop buttons from sending again and unlocks the pay
                    // button in initCharView.
                    Utils.ifStopCharing = true;
                    customCharDetailCountdownProgress.stopAnimatior();
                    customCharDetailCountdownProgress.setVisibility(View.GONE);
                    // The stop ring starts from the time read off the countdown ring, so elapsed
                    // time carries over.
                    customCharDetailStopCountdownProgress.setTime(customCharDetailCountdownProgress.getMyTime());
                    customCharDetailStopCountdownProgress.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String exception) {

            }
        }, "GET", "");
    }

    /**
     * Receives driving-route results from setElementLine; only the driving callback does anything.
     */
    class MyPlaneListener implements OnGetRoutePlanResultListener {

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            // A null result or any error code shows a toast and leaves the current route, if any,
            // on the map.
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                Toast.makeText(getActivity(), "未搜索到结果", Toast.LENGTH_LONG).show();
            } else {
                // The old route and its end marker are removed first, so repeated searches never
                // stack routes.
                if (lineOverlay != null) {
                    lineOverlay.removeFromMap();
                    lineOverlay = null;
                }
                if (zhaocheMarker != null) {
                    zhaocheMarker.remove();
                    zhaocheMarker = null;
                }
                // endLatLng must still be set when the reply arrives; requestUnPaidDatas sets it
                // to null when no unpaid order remains.
                OverlayOptions oo = new MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.zhaoche));

                zhaocheMarker = (Marker) mBaiduMap.addOverlay(oo);
                Bundle bundle = new Bundle();
                ParkLotBean bean = new ParkLotBean();
                // A bean whose myInfo is "zhaoche" marks this as the route's end marker. The
                // marker-click handler checks for it and toggles the route instead of opening a
                // lot card.
                bean.setMyInfo("zhaoche");
                bundle.putSerializable("info", bean);
                zhaocheMarker.setExtraInfo(bundle);
                lineOverlay = new MyDrivingOverlay(mBaiduMap);
                // The overlay becomes the map's marker-click listener, in place of the one
                // registered in setListener.
                mBaiduMap.setOnMarkerClickListener(lineOverlay);
                // Only the first route line returned is drawn.
                lineOverlay.setData(result.getRouteLines().get(0));
                lineOverlay.addToMap();

            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }
    }

    /**
     * Starts an asynchronous driving-route search from currentLL to endLatLng; MyPlaneListener
     * handles the reply. Both points must be non-null.
     */
    private void setElementLine() {
        RoutePlanSearch planSearch = RoutePlanSearch.newInstance();
        planSearch.setOnGetRoutePlanResultListener(new MyPlaneListener());
        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        PlanNode currentNode = PlanNode.withLocation(currentLL);
        PlanNode endNode = PlanNode.withLocation(endLatLng);
        option.from(currentNode);
        option.to(endNode);
        // A new RoutePlanSearch and listener are created each call, and the ECAR_DIS_FIRST driving
        // policy is applied.
        option.policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_DIS_FIRST);
        planSearch.drivingSearch(option);
    }

    /**
     * Wires the gestures and taps that switch panels, change filters and open other screens. It
     * assumes onCreateView has injected the views and created the adapters and map.
     */
    private void setListener() {
        linearTouch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        oldY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        newY = (int) event.getY();
                        // Any downward move, even 1 px, goes from the nearby list back to the map.
                        if (newY - oldY > 0) {
                            linearAll.setVisibility(View.GONE);
                            coordinatorLayout.setVisibility(View.VISIBLE);
                            stopScroll();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });

        linearHua_Stop.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        oldY2 = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        newY2 = (int) event.getY();
                        // The bottom panel closes only after a downward drag of more than 5 dp,
                        // which keeps small jitters from closing it.
                        if (newY2 - oldY2 > Utils.dpToPx(getActivity(), 5)) {
                            linearItem.setVisibility(View.GONE);
                            linearDetail.setVisibility(View.GONE);
                            stopScroll();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return true;
            }
        });

        linearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearcbActivity.class);
                // The search screen's result comes back to the activity with request code 33.
                // Search results reach this fragment through requestSearchDatas.
                getActivity().startActivityForResult(intent, 33);
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        // Every marker's extra bundle carries a ParkLotBean under "info". A null myInfo is a lot
        // marker, "zhaoche" is the route end marker, and any other value is handled like a lot.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    ParkLotBean bean = (ParkLotBean) bundle.getSerializable("info");
                    if (bean != null) {
                        // Lot markers from the addMapMark methods have no myInfo, so they open the
                        // lot card after the other panels are hidden.
                        if (bean.getMyInfo() == null) {
                            scardView.setVisibility(View.GONE);
                            linearItem.setVisibility(View.GONE);
                            recycleView.setVisibility(View.GONE);
                            linearDetail.setVisibility(View.GONE);
                            linearCharTop.setVisibility(View.GONE);
                            linearCharDetail.setVisibility(View.GONE);
                            scardViewcharg.setVisibility(View.GONE);
                            initTagView(bean);
                        } else if (bean.getMyInfo().equals("zhaoche")) {
                            // Tapping the end marker toggles the route: it is removed if it is
                            // showing, or searched for again if not.
                            if (lineOverlay != null) {
                                lineOverlay.removeFromMap();
                                lineOverlay = null;
                            } else {
                                setElementLine();
                            }
                        } else {
                            scardView.setVisibility(View.GONE);
                            linearItem.setVisibility(View.GONE);
                            recycleView.setVisibility(View.GONE);
                            linearDetail.setVisibility(View.GONE);
                            linearCharTop.setVisibility(View.GONE);
                            linearCharDetail.setVisibility(View.GONE);
                            scardViewcharg.setVisibility(View.GONE);
                            initTagView(bean);
                        }
                    }
                }
                return true;
            }
        });

        linearLitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.animStartActivity(getActivity(), CityList.class);
            }
        });

        // Both lists open the map-app chooser for the tapped lot. The position indexes the list
        // behind that adapter, lotDatas or stopDatas.
        recommendAdapter.setOnItemActionListener(new RecommendAdapter.OnItemActionListener() {
            @Override
            public void onItemClickListener(int position) {
                ParkLotBean bean = lotDatas.get(position);
                showMapDialog(bean);
            }
        });

        stopAdapter.setOnItemActionListener(new RecommendStopAdapter.OnItemActionListener() {
            @Override
            public void onItemClickListener(int position) {
                ParkLotBean bean = stopDatas.get(position);
                showMapDialog(bean);
            }
        });

        // The map's first child gets this listener so the app bar does not take vertical drags
        // meant for the map. The block is lifted on ACTION_UP.
        mapView.getChildAt(0).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    appLayout.requestDisallowInterceptTouchEvent(false);
                } else {
                    appLayout.requestDisallowInterceptTouchEvent(true);
                }
                // Returning false lets the map still handle the touch itself.
                return false;
            }
        });


        appLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // linearTag shows once the app bar has scrolled up by at least half the screen
                // height. Example: on a 1920 px screen, an offset of -960 shows it and -959 hides
                // it.
                if (Math.abs(verticalOffset) >= Utils.getScreenHeight(getActivity()) / 2) {
                    linearTag.setVisibility(View.VISIBLE);
                } else {
                    linearTag.setVisibility(View.GONE);
                }
            }
        });

        imgAppeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.animStartActivity(getActivity(), ToReportActivity.class);
            }
        });

        // Opens the details of the first lot in lotDatas, whatever lot the panel shows.
        linearItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lotDatas.size() > 0) {
                    Intent intent = new Intent(getActivity(), StopDetailActivity.class);
                    // The index 0 is guarded by the size check above, so an empty list makes the
                    // tap do nothing.
                    intent.putExtra("id", lotDatas.get(0).getId());
                    getActivity().startActivity(intent);
                    Utils.setAnim(getActivity());
                }
            }
        });

        // Recentres on the device without wiping lot markers (refreshSelf). If the main activity
        // instance exists, its map is refreshed too.
        imgDingwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshSelf();
                if (MainActivity.instance != null) {
                    MainActivity.instance.refreshHomeMap();
                }
            }
        });

        // Toggles between charging and parking mode, then redraws the markers under the current
        // eye setting. An empty lotDatas leaves the map untouched.
        imgCanCharg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving charging mode shows parking lots of type 1 and 2. The redraw passes
                // ifGoto false, so the camera stays where it is.
                if (ifClickCanCharg) {
                    ifClickCanStop = true;
                    ifClickCanCharg = false;
                    imgCanCharg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charging_no));
                    imgCanStop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_stop_yes));

                    if (lotDatas.size() > 0) {
                        List<ParkLotBean> showList = new ArrayList<>();
                        for (int i = 0; i < lotDatas.size(); i++) {
                            ParkLotBean lotBean = lotDatas.get(i);
                            if (ifClickCanStop) {
                                if (lotBean.getPark_type() == 1 || lotBean.getPark_type() == 2) {
                                    showList.add(lotBean);
                                }
                            }
                        }
                        List<ParkLotBean> datas = new ArrayList<>();
                        if (!ifShowMan) {
                            for (int i = 0; i < showList.size(); i++) {
                                if (showList.get(i).getDevice_park_can_use_count() > 0) {
                                    datas.add(showList.get(i));
                                }
                            }
                        } else {
                            datas.addAll(showList);
                        }
                        if (datas.size() > 0) {
                            addMapMark(datas, false);
                        } else {
                            mBaiduMap.clear();
                        }
                    }
                } else {
                    // Entering charging mode keeps only park_type 2 lots and moves the camera to
                    // the last marker drawn.
                    ifClickCanCharg = true;
                    ifClickCanStop = false;
                    imgCanCharg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charging_yes));
                    imgCanStop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_stop_no));
                    if (lotDatas.size() > 0) {
                        List<ParkLotBean> showList = new ArrayList<>();
                        for (int i = 0; i < lotDatas.size(); i++) {
                            ParkLotBean lotBean = lotDatas.get(i);
                            // ifClickCanStop was set to false just above, so the else branch adds
                            // nothing and only type-2 lots are kept.
                            if (lotBean.getPark_type() == 2) {
                                showList.add(lotBean);
                            } else {
                                if (ifClickCanStop) {
                                    if (lotBean.getPark_type() == 1 || lotBean.getPark_type() == 2) {
                                        showList.add(lotBean);
                                    }
                                }
                            }
                        }

                        List<ParkLotBean> datas = new ArrayList<>();
                        if (!ifShowMan) {
                            for (int i = 0; i < showList.size(); i++) {
                                if (showList.get(i).getDevice_park_can_use_count() > 0) {
                                    datas.add(showList.get(i));
                                }
                            }
                        } else {
                            datas.addAll(showList);
                        }
                        if (datas.size() > 0) {
                            addMapMark(datas, true);
                        } else {
                            mBaiduMap.clear();
                        }
                    }
                }
            }
        });


        // The same toggle as the charging icon, entered from the parking side. Leaving parking
        // shows type-2 lots without moving the camera; entering parking shows types 1 and 2 and
        // recentres.
        imgCanStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ifClickCanStop) {
                    ifClickCanStop = false;
                    ifClickCanCharg = true;
                    imgCanStop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_stop_no));
                    imgCanCharg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charging_yes));
                    if (lotDatas.size() > 0) {
                        List<ParkLotBean> showList = new ArrayList<>();
                        for (int i = 0; i < lotDatas.size(); i++) {
                            ParkLotBean lotBean = lotDatas.get(i);
                            // ifClickCanCharg is always true here, having just been set, so every
                            // type-2 lot passes.
                            if (ifClickCanCharg) {
                                if (lotBean.getPark_type() == 2) {
                                    showList.add(lotBean);
                                }
                            }
                        }
                        List<ParkLotBean> datas = new ArrayList<>();
                        if (!ifShowMan) {
                            for (int i = 0; i < showList.size(); i++) {
                                if (showList.get(i).getDevice_park_can_use_count() > 0) {
                                    datas.add(showList.get(i));
                                }
                            }
                        } else {
                            datas.addAll(showList);
                        }
                        if (datas.size() > 0) {
                            addMapMark(datas, false);
                        } else {
                            mBaiduMap.clear();
                        }
                    }

                } else {
                    ifClickCanStop = true;
                    ifClickCanCharg = false;
                    imgCanStop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_stop_yes));
                    imgCanCharg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charging_no));
                    if (lotDatas.size() > 0) {
                        List<ParkLotBean> showList = new ArrayList<>();
                        for (int i = 0; i < lotDatas.size(); i++) {
                            ParkLotBean lotBean = lotDatas.get(i);
                            if (lotBean.getPark_type() == 1 || lotBean.getPark_type() == 2) {
                                showList.add(lotBean);
                            }
                        }

                        List<ParkLotBean> datas = new ArrayList<>();
                        if (!ifShowMan) {
                            for (int i = 0; i < showList.size(); i++) {
                                if (showList.get(i).getDevice_park_can_use_count() > 0) {
                                    datas.add(showList.get(i));
                                }
                            }
                        } else {
                            datas.addAll(showList);
                        }
                        if (datas.size() > 0) {
                            addMapMark(datas, true);
                        } else {
                            mBaiduMap.clear();
                        }
                    }

                }
            }
        });

        // Flips ifShowMan and redraws with the current type filter. Closing the eye drops lots
        // with no free places, and opening it brings them back; the camera does not move.
        imgEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ifShowMan) {
                    ifShowMan = false;
                    imgEye.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_eye_close));
                    if (lotDatas.size() > 0) {
                        List<ParkLotBean> showList = new ArrayList<>();
                        for (int i = 0; i < lotDatas.size(); i++) {
                            ParkLotBean lotBean = lotDatas.get(i);
                            // The first branch would need both modes on, which the toggles never
                            // leave set, so the type branches below decide the result.
                            if (ifClickCanStop && ifClickCanCharg && lotBean.getDevice_park_can_use_count() > 0) {
                                showList.add(lotBean);
                            } else if (ifClickCanCharg) {
                                if (lotBean.getPark_type() == 2) {
                                    if (lotBean.getDevice_park_can_use_count() > 0) {
                                        showList.add(lotBean);
                                    }
                                }
                            } else {
                                if (ifClickCanStop) {
                                    if (lotBean.getPark_type() == 1 || lotBean.getPark_type() == 2) {
                                        if (lotBean.getDevice_park_can_use_count() > 0) {
                                            showList.add(lotBean);
                                        }
                                    }
                                }
                            }
                        }

                        if (showList.size() > 0) {
                            addMapMark(showList, false);
                        } else {
                            mBaiduMap.clear();
                        }
                    }
                } else {
                    ifShowMan = true;
                    imgEye.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_eye_open));
                    if (lotDatas.size() > 0) {
                        List<ParkLotBean> showList = new ArrayList<>();
                        for (int i = 0; i < lotDatas.size(); i++) {
                            ParkLotBean lotBean = lotDatas.get(i);
                            if (ifClickCanStop && ifClickCanCharg) {
                                showList.add(lotBean);
                            } else if (ifClickCanCharg) {
                                if (lotBean.getPark_type() == 2) {
                                    showList.add(lotBean);
                                }
                            } else {
                                if (ifClickCanStop) {
                                    if (lotBean.getPark_type() == 1 || lotBean.getPark_type() == 2) {
                                        showList.add(lotBean);
                                    }
                                }
                            }
                        }

                        if (showList.size() > 0) {
                            addMapMark(showList, false);
                        } else {
                            mBaiduMap.clear();
                        }
                    }
                }
            }
        });


    }


    /**
     * Shows a centred popup offering two map apps for navigation to the lot. Each choice passes
     * the full address built from province, city, area and detail plus the lot's lat and lng.
     */
    private void showMapDialog(final ParkLotBean parkBean) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.pop_show_map, null);
        RelativeLayout cancelLayout = (RelativeLayout) view.findViewById(R.id.layout_cancel);
        RelativeLayout gaodeLayout = (RelativeLayout) view.findViewById(R.id.layout_gaode);
        RelativeLayout baiduLayout = (RelativeLayout) view.findViewById(R.id.layout_baidu);
        mapPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        mapPop.setTouchable(true);
        mapPop.setFocusable(true);
        mapPop.setOutsideTouchable(true);
        // 显示窗口
        mapPop.showAtLocation(tvCityTitle, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置

        // The gaodeLayout and baiduLayout rows differ only in the Utils helper called: toGaoDeMap
        // or toBaiDuMap.
        gaodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String endName = parkBean.getAddr_province() + parkBean.getAddr_city() + parkBean.getAddr_area() + parkBean.getAddr_detail();
                Utils.toGaoDeMap(getActivity(), endName, parkBean.getLat(), parkBean.getLng());
                mapPop.dismiss();
            }
        });
        baiduLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String endName = parkBean.getAddr_province() + parkBean.getAddr_city() + parkBean.getAddr_area() + parkBean.getAddr_detail();
                Utils.toBaiDuMap(getActivity(), endName, parkBean.getLat(), parkBean.getLng());
                mapPop.dismiss();
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapPop.dismiss();
            }
        });

        // A touch outside the popup closes it and is consumed, so it does not reach the map below.
        mapPop.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    mapPop.dismiss();

                    return true;
                }

                return false;
            }
        });
        mapPop.setAnimationStyle(R.style.anmial_popwin);

    }

    /**
     * Sets up the map view, the geocoder and a location client. The client starts right away, and
     * its listener drives the first data load.
     */
    private void initMap() {
        // Child 1 of the MapView is hidden if it is an ImageView or ZoomControls; any other kind
        // of view is left alone.
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapView.showScaleControl(false);//隐藏比例尺
        mapView.showZoomControls(false);//隐藏缩放键
        mBaiduMap = mapView.getMap();

        //初始化地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Zoom level 15 is set before any fix so the first recentre keeps that zoom.
        MapStatusUpdate mapStatus = MapStatusUpdateFactory.zoomTo(15);
        mBaiduMap.setMapStatus(mapStatus);

        //创建搜索建议实例
        mSuggestionSearch = SuggestionSearch.newInstance();
        //创建地理编码实例
        mSearch = GeoCoder.newInstance();
        //设置地理编码监听
        mSearch.setOnGetGeoCodeResultListener(geoListener);
        //获取定位服务
        locService = ((MyApplication) getActivity().getApplication()).locationService;
        //获取默认配置
        mOption = locService.getDefaultLocationClientOption();
        // locService only supplies the default option here; the fragment builds its own
        // LocationClient below to run the updates.
        mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        mOption.setAddrType("all");
        mOption.setIsNeedAddress(true);
        mOption.setOpenGps(true);
        mOption.setIsNeedLocationPoiList(true);
        mOption.setIsNeedLocationDescribe(true);
        // The "bd09ll" coordinate type is requested so fixes can go to the map without conversion.
        mOption.setCoorType("bd09ll");
        // A fix every 1000 ms keeps the listener called, though isFirstLoc lets only the first one
        // through.
        mOption.setScanSpan(1000);
        // registerLocationListener is called again by refreshMap and refreshSelf on the same
        // client.
        mClient = new LocationClient(getActivity());
        mClient.setLocOption(mOption);
        //设置定位监听
        mClient.registerLocationListener(listener);
        //启动定位
        mClient.start();
    }

    /**
     * Restarts location with a full reload: the next fix recentres with the position marker and
     * reloads lots with the map cleared.
     */
    public void refreshMap() {
        ifDingWei = true;
        isFirstLoc = true;
        mClient.registerLocationListener(listener);
        mClient.setLocOption(mOption);
        mClient.start();
    }

    /**
     * Set to false by refreshSelf for one fix so lots are added without clearing the map; the
     * location listener resets it to true.
     */
    private boolean ifClearMap = true;

    /**
     * Like refreshMap, but with ifClearMap false, so the next fix uses requestDatas2 and keeps the
     * position marker it just drew.
     */
    private void refreshSelf() {
        ifClearMap = false;
        ifDingWei = true;
        isFirstLoc = true;
        mClient.registerLocationListener(listener);
        mClient.setLocOption(mOption);
        mClient.start();
    }


    /**
     * Assigned when the position marker is added; nothing else in this class reads it.
     */
    private Marker dingweiMarker;


    /**
     * Feeds the position to the map's my-location layer (heading 100) and animates the camera to
     * it. With isShowDingwei it also drops a dingwei_logo marker there.
     */
    private void LocateTheLocation(LatLng latLng, boolean isShowDingwei) {
        MyLocationData myLocationData = new MyLocationData.Builder()
                .direction(100)
                .latitude(latLng.latitude)
                .longitude(latLng.longitude)
                .build();
        mBaiduMap.setMyLocationData(myLocationData);

        CoordinateConverter converter = new CoordinateConverter();
        converter.coord(latLng);
        converter.from(CoordinateConverter.CoordType.COMMON);
        // Only the location path passes true; the geocode path moves without a marker.
        if (isShowDingwei) {
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.dingwei_logo);
            OverlayOptions options = new MarkerOptions().position(latLng).icon(descriptor);
            dingweiMarker = (Marker) mBaiduMap.addOverlay(options);
        }

        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
        mBaiduMap.animateMapStatus(update);
        mapView.showZoomControls(false);
        // Clearing the flag means later fixes will not recentre until refreshMap or refreshSelf
        // sets it again.
        ifDingWei = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Each return to the fragment re-checks unpaid orders, so an order paid or opened elsewhere
     * updates the card.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        requestUnPaidDatas();
    }

    /**
     * Releases the map view, the injected views, suggestion search and both location sources.
     * Pending HTTP callbacks and the refresh task are not cancelled here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mapView != null) {
            mapView.onDestroy();
        }
        ButterKnife.reset(this);
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }
        // Both the shared locService and this fragment's own mClient are stopped.
        locService.unregisterListener(listener);
        locService.stop();
        mClient.unRegisterLocationListener(listener);
        mClient.stop();
    }


    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {

    }

    /**
     * Gates the location listener, letting one fix through after each start or refresh.
     */
    private boolean isFirstLoc = true;
    /**
     * Asks the next accepted fix to recentre with a position marker; LocateTheLocation clears it.
     */
    private boolean ifDingWei = true;

    /**
     * The four scroll callbacks only write to the log.
     */
    @Override
    public void onScrollToBottom() {
        Log.e("scrollY", "onScrollToBottom");
    }

    @Override
    public void onScrollToTop() {
        Log.e("scrollY", "onScrollToTop");
    }

    @Override
    public void onScroll(int scrollY) {
        Log.e("scrollY", String.valueOf(scrollY));
    }

    @Override
    public void notBottom() {
        Log.e("scrollY", "notBottom");
    }

    /**
     * A plain subclass of DrivingRouteOverlay, used so the route overlay can also serve as the
     * map's marker-click listener.
     */
    class MyDrivingOverlay extends DrivingRouteOverlay {


        public MyDrivingOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }
    }

    /**
     * Clears the map and draws one marker per lot with coordinates. Each marker keeps its bean for
     * the click handler. With ifGoto the camera jumps to the last marker drawn, not to the centre
     * of them all.
     */
    private void addMapMark(List<ParkLotBean> datas, boolean ifGoto) {
        LatLng newGoto = null;
        // Clearing wipes the position marker and any route as well, so callers that want to keep
        // them use addMapMark2 instead.
        mBaiduMap.clear();

        for (ParkLotBean bean : datas) {
            // Lots with an empty lat or lng get no marker but stay in the lists.
            if (!TextUtils.isEmpty(bean.getLat()) && !TextUtils.isEmpty(bean.getLng())) {
                View view = getLayoutInflater().inflate(R.layout.layout, null);
                ImageView imgMark = (ImageView) view.findViewById(R.id.imgMark);


                imgMark.setVisibility(View.VISIBLE);
                // In parking mode every lot gets a parking icon, lit if it has free places and
                // grey if not. Otherwise type-2 lots get charging icons and the rest get parking
                // icons.
                if (ifClickCanStop) {
                    if (bean.getDevice_park_can_use_count() > 0) {
                        imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.stoptag));
                    } else {
                        imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.stop_gray));
                    }
                } else {
                    if (bean.getPark_type() == 2) {
                        if (bean.getDevice_park_can_use_count() > 0) {
                            imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charg_light));
                        } else {
                            imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charg_gray));
                        }
                    } else {
                        if (bean.getDevice_park_can_use_count() > 0) {
                            imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.stoptag));
                        } else {
                            imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.stop_gray));
                        }
                    }
                }

                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromView(view);

                // lat and lng are strings in the bean; Double.valueOf throws on text that is not a
                // number.
                LatLng latLng = new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng()));
                newGoto = latLng;
                OverlayOptions overlayOptions = new MarkerOptions().icon(bitmap).position(latLng);
                Marker createMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                Bundle bundle = new Bundle();
                // The click handler reads this bean back; with no myInfo set, a tap opens the lot
                // card.
                bundle.putSerializable("info", bean);
                createMarker.setExtraInfo(bundle);
            }
        }

        // newGoto stays null when no lot had coordinates, and then the camera does not move.
        if (ifGoto && newGoto != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(newGoto);
            mBaiduMap.setMapStatus(update);
        }
        // After the first draw, later location loads stop recentring on lots.
        if (Utils.ifFirstDing) {
            Utils.ifFirstDing = false;
        }
    }

    /**
     * Adds lot markers on top of what is already drawn. Nothing is cleared and the camera does not
     * move, so refreshSelf's position marker stays.
     */
    private void addMapMark2(List<ParkLotBean> datas) {
        for (ParkLotBean bean : datas) {
            if (!TextUtils.isEmpty(bean.getLat()) && !TextUtils.isEmpty(bean.getLng())) {
                View view = getLayoutInflater().inflate(R.layout.layout, null);
                ImageView imgMark = (ImageView) view.findViewById(R.id.imgMark);

                imgMark.setVisibility(View.VISIBLE);

                if (bean.getPark_type() == 2) {
                    if (bean.getDevice_park_can_use_count() > 0) {
                        imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charg_light));
                    } else {
                        imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charg_gray));
                    }
                } else {
                    if (bean.getDevice_park_can_use_count() > 0) {
                        imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.stoptag));
                    } else {
                        imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.stop_gray));
                    }
                }
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromView(view);

                LatLng latLng = new LatLng(Double.valueOf(bean.getLat()), Double.valueOf(bean.getLng()));
                OverlayOptions overlayOptions = new MarkerOptions().icon(bitmap).position(latLng);
                Marker createMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", bean);
                createMarker.setExtraInfo(bundle);

            }
        }
        if (Utils.ifFirstDing) {
            Utils.ifFirstDing = false;
        }
    }

    /**
     * Draws search results. It clears the map, places each marker at the lot's centre_lat and
     * centre_lng instead of lat and lng, and moves the camera to the last one.
     */
    private void addMapMark3(List<ParkLotBean> datas) {
        mBaiduMap.clear();
        LatLng lng = null;
        for (ParkLotBean bean : datas) {
            if (!TextUtils.isEmpty(bean.getLat()) && !TextUtils.isEmpty(bean.getLng())) {
                View view = getLayoutInflater().inflate(R.layout.layout, null);
                ImageView imgMark = (ImageView) view.findViewById(R.id.imgMark);
                imgMark.setVisibility(View.VISIBLE);
                if (ifClickCanStop) {
                    if (bean.getDevice_park_can_use_count() > 0) {
                        imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.stoptag));
                    } else {
                        imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.stop_gray));
                    }
                } else {
                    if (bean.getPark_type() == 2) {
                        if (bean.getDevice_park_can_use_count() > 0) {
                            imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charg_light));
                        } else {
                            imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charg_gray));
                        }
                    } else {
                        if (bean.getDevice_park_can_use_count() > 0) {
                            imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.stoptag));
                        } else {
                            imgMark.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.stop_gray));
                        }
                    }
                }
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromView(view);

                // Presence is checked on lat and lng, but the position is read from the centre
                // fields, so both pairs must hold numbers.
                lng = new LatLng(Double.valueOf(bean.getCenter_lat()), Double.valueOf(bean.getCenter_lng()));
                OverlayOptions overlayOptions = new MarkerOptions().icon(bitmap).position(lng);
                Marker createMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", bean);
                createMarker.setExtraInfo(bundle);

            }
        }

        // Example: results A then B, both with coordinates, leave the camera on B's centre.
        if (lng != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(lng);
            mBaiduMap.setMapStatus(update);
        }
        if (Utils.ifFirstDing) {
            Utils.ifFirstDing = false;
        }
    }

    @InjectView(R.id.imgJifeiPay)
    ImageView imgJifeiPay;
    @InjectView(R.id.imgJifeiHujiao)
    ImageView imgJifeiHujiao;

    @InjectView(R.id.img_char_bottom_stop_char)
    ImageView imgCharBottomStopChar;

    /**
     * Main-thread handler that runs the five-minute unpaid-order refresh.
     */
    private Handler mHandler = new Handler();
    /**
     * True while no refresh task is scheduled. The first unpaid-order reply schedules it and sets
     * this to false, and onDestroy sets it to true so the task stops rescheduling.
     */
    private boolean isStop = true;

    /**
     * Starts the countdown ring for the given milliseconds. When it finishes, the stop ring takes
     * over from the time reached.
     */
    public void startTiming(long countdownTime) {
        customCharDetailCountdownProgress.setCountdownTime(countdownTime);
        customCharDetailCountdownProgress.startCountDownTime(new CountDownProgress.OnCountdownFinishListener() {
            @Override
            public void countdownFinished() {
                customCharDetailCountdownProgress.stopAnimatior();
                customCharDetailCountdownProgress.setVisibility(View.GONE);
                // Read before the stop ring shows, so the stop ring continues from where the
                // countdown ended.
                customCharDetailStopCountdownProgress.setTime(customCharDetailCountdownProgress.getMyTime());
                customCharDetailStopCountdownProgress.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Posts uid and weifu=1 to the order list. If some orders have status 0 and no lot card is
     * open, the order card is shown. Otherwise the route, end marker and order panels are removed.
     */
    public void requestUnPaidDatas() {
        JSONObject object = new JSONObject();
        try {

            object.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            // A JSONException while building the body is only logged, and the request still goes
            // out with whatever was put.
            object.put("weifu", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the GET calls, this URL has no query string; the parameters go in the POST body.
        KHttpRequest request = new KHttpRequest(getActivity(), UrlConstant.order_app_lists, false);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    // The first reply of the fragment's life schedules the five-minute repeat;
                    // startTask clears isStop so later replies do not schedule it again.
                    if (isStop) {
                        startTask();
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    if (dataArray == null) dataArray = new JSONArray();
                    List<OrderInfoBean> datas = JSON.parseArray(dataArray.toString(), OrderInfoBean.class);
                    if (datas.size() > 0) {
                        unPaidDatas.clear();
                        for (int i = 0; i < datas.size(); i++) {
                            OrderInfoBean bean = datas.get(i);
                            // Only orders with order_status 0 count as unpaid here, whatever else
                            // the list contains.
                            if (bean.getOrder_status() == 0) {
                                unPaidDatas.add(bean);
                            }
                        }
                        if (unPaidDatas.size() > 0) {
                            // An open lot card or its slide-up area takes precedence, so the order
                            // card is not shown over it.
                            if (linearOne.getVisibility() == View.GONE && scardViewTag.getVisibility() == View.GONE) {
                                // An order kept in Utils.orderInfoBean is shown in place of the
                                // first unpaid one.
                                if (Utils.orderInfoBean != null) {
                                    initNewJiFei(Utils.orderInfoBean);
                                } else {
                                    initNewJiFei(unPaidDatas.get(0));
                                }
                            }
                        } else {
                            // With no unpaid order, the route to its lot is removed and the map is
                            // given back to the full view.
                            if (zhaocheMarker != null) {
                                zhaocheMarker.remove();
                                zhaocheMarker = null;
                            }
                            endLatLng = null;
                            if (lineOverlay != null) {
                                lineOverlay.removeFromMap();
                                lineOverlay = null;
                            }
                            appLayout.setExpanded(true);
                            linearJifeiTop.setVisibility(View.GONE);
                            linearDetail.setVisibility(View.GONE);
                            scardView.setVisibility(View.GONE);
                        }
                    } else {
                        if (zhaocheMarker != null) {
                            zhaocheMarker.remove();
                            zhaocheMarker = null;
                        }

                        endLatLng = null;
                        if (lineOverlay != null) {
                            lineOverlay.removeFromMap();
                            lineOverlay = null;
                        }
                        appLayout.setExpanded(true);
                        linearJifeiTop.setVisibility(View.GONE);
                        linearDetail.setVisibility(View.GONE);
                        scardView.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String exception) {

            }
        }, "POST", object.toString());
    }

    /**
     * Fills the billing-detail panels for one order and wires its buttons. Picking another plate
     * from the list calls this again with that order.
     */
    private void initJiFeiView(final OrderInfoBean orderInfoBean) {
        startScroll();
        linearItem.setVisibility(View.GONE);
        linearJifeiTop.setVisibility(View.VISIBLE);
        recycleView.setVisibility(View.GONE);
        linearDetail.setVisibility(View.VISIBLE);
        linearCharTop.setVisibility(View.GONE);
        linearCharDetail.setVisibility(View.GONE);
        scardViewTag.setVisibility(View.GONE);
        scardView.setVisibility(View.GONE);
        scardViewcharg.setVisibility(View.GONE);
        tvJifeiLicense.setText(orderInfoBean.getLicense());
        tvJifeiPlace.setText(orderInfoBean.getAddr().replace(" ", ""));
        tvJifeiHour.setText(orderInfoBean.getPark_time_hour() + "");
        tvJifeiMiniter.setText(orderInfoBean.getPark_time_min() + "");
        tvJifeiTime.setText(orderInfoBean.getCreate_time());
        tvJifeiBottomPlace.setText(orderInfoBean.getAddr().replace(" ", ""));
        tvJifeiBottomLicense.setText(orderInfoBean.getLicense());
        tvJifeiBottomMomey.setText(orderInfoBean.getMoney1() + "元");

        // Collects the other unpaid orders, those with a different license, for the plate
        // switcher.
        showDetailDatas = new ArrayList<>();
        showDetailDatas.clear();
        for (int i = 0; i < unPaidDatas.size(); i++) {
            OrderInfoBean bean = unPaidDatas.get(i);
            // A null license on any order throws here; matching is by plate, so all orders for the
            // current plate are left out.
            if (!bean.getLicense().equals(orderInfoBean.getLicense())) {
                showDetailDatas.add(bean);
            }
        }

        jifeiListView.setAdapter(new showDetailLicenseAdapter(getActivity(), showDetailDatas));

        jifeiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                linearJifeiList.setVisibility(View.GONE);
                initJiFeiView(showDetailDatas.get(position));
            }
        });

        linearJifeiDetailSelectLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShow_jifei) {
                    isShow_jifei = false;
                    linearJifeiList.setVisibility(View.GONE);
                } else {
                    // The list opens only when there is at least one other plate to pick.
                    if (showDetailDatas.size() > 0) {
                        isShow_jifei = true;
                        linearJifeiList.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        imgJifeiHujiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestHujiao(orderInfoBean.getMacno());
            }
        });

        // Parking time in minutes decides if paying is allowed. Example: 0 h 20 min gives 20 > 15,
        // so canPay is true; 0 h 15 min gives 15, so the pay buttons turn grey.
        int minute = orderInfoBean.getPark_time_hour() * 60 + orderInfoBean.getPark_time_min();
        canPay = false;
        if (minute > 15) {
            canPay = true;
            imgJifeiBottomToPay.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.topay));
            imgJifeiPay.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.topay_red_chang));
        } else {
            canPay = false;
            imgJifeiBottomToPay.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.topay_gray_duan));
            imgJifeiPay.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.topay_gray));
        }

        imgJifeiBottomToPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without canPay the buttons only show a toast. With it, an empty order number
                // shows a different toast instead of opening the payment screen.
                if (canPay) {
                    if (TextUtils.isEmpty(orderInfoBean.getOrderno())) {
                        Toast.makeText(getActivity(), "未获取到订单号", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getActivity(), UnPaidInfoActivity.class);
                        intent.putExtra("orderNo", orderInfoBean.getOrderno());
                        getActivity().startActivity(intent);
                        Utils.setAnim(getActivity());
                    }
                } else {
                    Toast.makeText(getActivity(), "15分钟内停车免费", Toast.LENGTH_SHORT).show();
                }

            }
        });

        imgJifeiPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canPay) {
                    if (TextUtils.isEmpty(orderInfoBean.getOrderno())) {
                        Toast.makeText(getActivity(), "未获取到订单号", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(getActivity(), UnPaidInfoActivity.class);
                        intent.putExtra("orderNo", orderInfoBean.getOrderno());
                        getActivity().startActivity(intent);
                        Utils.setAnim(getActivity());
                    }
                } else {
                    Toast.makeText(getActivity(), "15分钟内停车免费", Toast.LENGTH_SHORT).show();
                }

            }
        });

        linearJifeiBottomLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopJifeiTop(orderInfoBean.getLicense());
            }
        });
    }

    /**
     * Unpaid orders from the last non-empty reply, in server order until a card tap moves one to
     * the front. Several adapters and popups read it.
     */
    private List<OrderInfoBean> unPaidDatas;

    /**
     * Shows the compact order card for one unpaid order and, if its lot location and the device
     * position are known, asks for a driving route there.
     */
    private void initNewJiFei(OrderInfoBean bean) {
        // The route needs both ends; without currentLL or park detail no route is searched and no
        // end point is set.
        if (currentLL != null && bean.getPark_detail() != null) {
            endLatLng = new LatLng(bean.getPark_detail().getLat(), bean.getPark_detail().getLng());
            setElementLine();
        }
        linearItem.setVisibility(View.GONE);
        linearJifeiTop.setVisibility(View.GONE);
        recycleView.setVisibility(View.GONE);
        linearDetail.setVisibility(View.GONE);
        linearCharTop.setVisibility(View.GONE);
        linearCharDetail.setVisibility(View.GONE);
        scardViewTag.setVisibility(View.GONE);
        linearOne.setVisibility(View.GONE);
        // linearOne and scardViewTag were both hidden just above, so only scardViewcharg's state
        // decides whether the order card shows.
        if (linearOne.getVisibility() == View.VISIBLE || scardViewTag.getVisibility() == View.VISIBLE || scardViewcharg.getVisibility() == View.VISIBLE) {
            scardView.setVisibility(View.GONE);
        } else {
            scardView.setVisibility(View.VISIBLE);
        }
        tvNewLicense.setText(bean.getLicense());
        tvNewStopParkName.setText(bean.getAddr().replace(" ", ""));
        tvNewStopMoney.setText("￥" + bean.getMoney1());

        // This adapter is replaced before use when the card is tapped with more than one order.
        myAdapter = new MyAdapter(getActivity(), unPaidDatas);

        imgNewConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<OrderInfoBean> showJiFeiDatas = new ArrayList<>();
                // Puts the picked order first for JiFeiDetailActivity. Example: showDatas [A, B,
                // C] with selectedPos 1 gives B; reversing the copy gives [C, B, A], and moving B
                // to the front yields [B, C, A].
                if (showDatas.size() > 0) {
                    showJiFeiDatas.addAll(showDatas);
                    OrderInfoBean orderInfoBean = showDatas.get(selectedPos);
                    Collections.reverse(showJiFeiDatas);
                    showJiFeiDatas.remove(orderInfoBean);
                    showJiFeiDatas.add(0, orderInfoBean);
                } else {
                    showJiFeiDatas.addAll(unPaidDatas);
                }
                // With no picker list built yet, the unpaid list goes as is.
                Intent intent = new Intent(getActivity(), JiFeiDetailActivity.class);
                intent.putExtra("datas", (Serializable) showJiFeiDatas);
                getActivity().startActivity(intent);
                Utils.setAnim(getActivity());
            }
        });

        // Builds the picker from unpaid orders other than the plate in Utils.orderInfoBean, puts
        // that order first and then reverses the list, so it ends last. Example: unpaid [X(L1),
        // Y(L2)] with a kept order O on L1 gives [Y], then [O, Y], then [Y, O].
        newCardIneer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatas = new ArrayList<>();
                showDatas.clear();
                for (int i = 0; i < unPaidDatas.size(); i++) {
                    OrderInfoBean orderInfoBean = unPaidDatas.get(i);
                    if (Utils.orderInfoBean != null) {
                        if (!orderInfoBean.getLicense().equals(Utils.orderInfoBean.getLicense())) {
                            showDatas.add(orderInfoBean);
                        }
                    } else {
                        showDatas.add(orderInfoBean);
                    }

                }
                // Without a kept order the list is the unpaid orders reversed.
                if (Utils.orderInfoBean != null) {
                    showDatas.add(0, Utils.orderInfoBean);
                }
                // The reverse happens before the picker is built, so adapter positions match the
                // reversed order that selectedPos records.
                Collections.reverse(showDatas);
                if (showDatas.size() > 1) {
                    newCardIneer.setVisibility(View.INVISIBLE);
                    myCardview.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    myRecycler.setLayoutManager(linearLayoutManager);
                    myAdapter = new MyAdapter(getActivity(), showDatas);
                    myRecycler.setAdapter(myAdapter);
                    myAdapter.setOnItemActionListener(new MyAdapter.OnItemActionListener() {
                        @Override
                        public void onItemClickListener(int position) {
                            myCardview.setVisibility(View.GONE);
                            newCardIneer.setVisibility(View.VISIBLE);
                            // Moving the chosen order to the front of unPaidDatas changes the list
                            // the next rebuild starts from.
                            unPaidDatas.remove(showDatas.get(position));
                            unPaidDatas.add(0, showDatas.get(position));
                            selectedPos = position;
                            initNewJiFei(showDatas.get(position));
                        }
                    });
                }
            }
        });
    }

    /**
     * Positions in showDatas and showCharDatas chosen by the pickers; they are valid only while
     * those lists are unchanged.
     */
    private int selectedPos;
    private int selectedChargPos;

    private MyAdapter myAdapter;
    private MyChargAdapter myChargAdapter;

    /**
     * Shared by the card picker, showNewPop and showPopJifeiTop. Rebuilding it in one place
     * changes what selectedPos points to in another.
     */
    private List<OrderInfoBean> showDatas = new ArrayList<>();

    /**
     * Opens a popup list of the other plates' unpaid orders, centred above tvNewLicense; choosing
     * one reshows the order card for it.
     */
    private void showNewPop(String license) {
        showDatas = new ArrayList<>();
        showDatas.clear();
        for (int i = 0; i < unPaidDatas.size(); i++) {
            OrderInfoBean orderInfoBean = unPaidDatas.get(i);
            if (!orderInfoBean.getLicense().equals(license)) {
                showDatas.add(orderInfoBean);
            }
        }
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.pop_new, null);
        ListView listView = (ListView) view.findViewById(R.id.listView);
        listView.setAdapter(new showNewJiFeiAdapter(getActivity(), showDatas));
        final PopupWindow licensePop = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        licensePop.setWidth(Utils.getScreenWidth(getActivity()));
        // The height is fixed at 500 px, while the offset below uses the view's measured height.
        licensePop.setHeight(500);
        // 设置弹出窗体可点击
        licensePop.setTouchable(true);
        licensePop.setFocusable(true);
        licensePop.setOutsideTouchable(true);

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        licensePop.setBackgroundDrawable(new BitmapDrawable());
        tvNewLicense.getLocationOnScreen(location);

        // x centres the popup over the plate text and y sets it above with a 5 dp overlap.
        // Example: plate at (100, 800), width 200, view measured 300 by 400, 5 dp = 10 px: x = 100
        // + 100 - 150 = 50 and y = 800 - 400 + 10 = 410.
        licensePop.showAtLocation(tvNewLicense, Gravity.NO_GRAVITY, location[0] + tvNewLicense.getWidth() / 2 - viewWidth / 2, location[1] - viewHeight + Utils.dpToPx(getActivity(), 5));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initNewJiFei(showDatas.get(position));
                licensePop.dismiss();
            }
        });

        licensePop.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    licensePop.dismiss();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Drops down a list of the other scanned cars under the charging top bar; picking one loads
     * its order through requestOrderInfo. orderInfoBean must already be loaded.
     */
    private void showPopChargTop() {
        showChargDatas = new ArrayList<>();
        showChargDatas.clear();
        for (int i = 0; i < Utils.saomaDatas.size(); i++) {
            CarInfoBean carInfoBean = Utils.saomaDatas.get(i);
            // Cars are matched by license, so every entry sharing the current order's plate is
            // left out.
            if (!carInfoBean.getLicense().equals(orderInfoBean.getLicense())) {
                showChargDatas.add(carInfoBean);
            }
        }
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.pop_jifei_top_license_list, null);
        MyListView listView = (MyListView) view.findViewById(R.id.listView);
        listView.setAdapter(new showChargTopLicenseAdapter(getActivity(), showChargDatas));
        final PopupWindow licensePop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        licensePop.setTouchable(true);
        licensePop.setFocusable(true);
        licensePop.setOutsideTouchable(true);
        // Shown 2 dp below the anchor, with the anchor's left edge.
        licensePop.showAsDropDown(linearCharTopLicense, 0, Utils.dpToPx(getActivity(), 2));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.orderNo = showChargDatas.get(position).getOrderno();
                requestOrderInfo();
                licensePop.dismiss();
            }
        });
        licensePop.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    licensePop.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Other plates' unpaid orders for the list inside the billing-detail panel; initJiFeiView
     * rebuilds it each time.
     */
    private List<OrderInfoBean> showDetailDatas = new ArrayList<>();

    /**
     * Drops down the other plates' unpaid orders under the bottom license bar; picking one opens
     * its billing detail.
     */
    private void showPopJifeiTop(String license) {
        // This clears the shared showDatas, so selectedPos from the card picker now indexes this
        // list.
        showDatas.clear();
        for (int i = 0; i < unPaidDatas.size(); i++) {
            OrderInfoBean bean = unPaidDatas.get(i);
            if (!bean.getLicense().equals(license)) {
                showDatas.add(bean);
            }
        }

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.pop_jifei_top_license_list, null);
        MyListView listView = (MyListView) view.findViewById(R.id.listView);
        listView.setAdapter(new showTopLicenseAdapter(getActivity(), showDatas));
        final PopupWindow licensePop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        licensePop.setTouchable(true);
        licensePop.setFocusable(true);
        licensePop.setOutsideTouchable(true);
        licensePop.showAsDropDown(linearJifeiBottomLicense, 0, Utils.dpToPx(getActivity(), 2));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                initJiFeiView(showDatas.get(position));
                licensePop.dismiss();
            }
        });
        licensePop.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    licensePop.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Set in initJiFeiView from the parking time and read by both pay buttons.
     */
    boolean canPay = false;
    private List<CarInfoBean> showCharDatas = new ArrayList<>();

    /**
     * Posts uid and the order's macno to the hujiao endpoint and shows the server's "msg" text as
     * a toast.
     */
    private void requestHujiao(String macno) {
        JSONObject object = new JSONObject();
        try {
            object.put("uid", SharedPreferencesUtil.getValue("UID", 0));
            object.put("macno", macno);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KHttpRequest request = new KHttpRequest(getActivity(), UrlConstant.app_hujiao, false);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    Toast.makeText(getActivity(), jsonObject.optString("msg"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String exception) {

            }
        }, "POST", object.toString());
    }

    /**
     * Open or closed state of the charging and billing plate lists, flipped by their header taps.
     */
    boolean isShow_charg = false;

    boolean isShow_jifei = false;
    /**
     * Last order loaded by requestOrderInfo; initCharView and showPopChargTop need it non-null.
     */
    private OrderInfoBean orderInfoBean;
    private List<CarInfoBean> showChargDatas;
    private List<CarInfoBean> showChargDetailDatas;
    private List<ParkLotBean> lotDatas;

    /**
     * Setting isStop makes the next run of the refresh task neither request nor reschedule.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isStop = true;
    }

    /**
     * Schedules the first refresh 300 000 ms (5 × 60 × 1000) from now; the task then reschedules
     * itself.
     */
    private void startTask() {
        isStop = false;
        mHandler.postDelayed(mUnPaidRefreshTask, 5 * 60 * 1000);
    }

    /**
     * Each run re-checks unpaid orders and schedules the next one five minutes later, until isStop
     * becomes true.
     */
    private Runnable mUnPaidRefreshTask = new Runnable() {
        @Override
        public void run() {
            if (!isStop) {
                requestUnPaidDatas();
                mHandler.postDelayed(mUnPaidRefreshTask, 5 * 60 * 1000);
            }
        }
    };

    /**
     * Loads lots matching the search text near Utils.latLng, then resets the filters to parking
     * mode and draws the matches with addMapMark3. Empty results or a filtered-out list only show
     * a toast.
     */
    public void requestSearchDatas(String content) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put("uid", SharedPreferencesUtil.getValue("UID", 0));
        // Utils.latLng is set by the first location fix, so a search before any fix fails on this
        // dereference.
        hashMap.put("lat", Utils.latLng.latitude);
        hashMap.put("lng", Utils.latLng.longitude);
        hashMap.put("content", content);
        KHttpRequest request = new KHttpRequest(getActivity(), Utils.getMyUrl(UrlConstant.app_search, hashMap), true);
        request.execute(new ResultCallback() {
            @Override
            public void onResponse(String response) {
                try {
                    lotDatas.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    if (dataArray == null) dataArray = new JSONArray();
                    List<ParkLotBean> datas = JSON.parseArray(dataArray.toString(), ParkLotBean.class);
                    if (datas != null && datas.size() > 0) {
                        lotDatas.addAll(datas);
                        ifClickCanStop = true;
                        ifClickCanCharg = false;
                        ifShowMan = true;
                        imgCanStop.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_stop_yes));
                        imgCanCharg.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_charging_no));
                        imgEye.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.tag_eye_open));

                        if (lotDatas.size() > 0) {
                            List<ParkLotBean> showList = new ArrayList<>();
                            for (int i = 0; i < lotDatas.size(); i++) {
                                ParkLotBean lotBean = lotDatas.get(i);
                                if (ifClickCanStop && ifClickCanCharg) {
                                    showList.add(lotBean);
                                } else if (ifClickCanCharg) {
                                    if (lotBean.getPark_type() == 2) {
                                        showList.add(lotBean);
                                    }
                                } else {
                                    if (ifClickCanStop) {
                                        if (lotBean.getPark_type() == 1 || lotBean.getPark_type() == 2) {
                                            showList.add(lotBean);
                                        }
                                    }
                                }
                            }

                            // With the filters reset just above, the list keeps type 1 and 2 lots;
                            // if none are left, a toast is shown and the old markers stay.
                            if (showList.size() > 0) {
                                addMapMark3(showList);
                            } else {
                                Toast.makeText(getActivity(), "没有搜寻到停车场", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "没有搜寻到停车场", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String exception) {

            }
        }, "GET", "");
    }
}
