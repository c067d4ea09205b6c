/*
 * Shows a Baidu map centred on the device's position. onCreate binds the views and calls initMap,
 * which sets up the map, suggestion search and geocoder, then starts a LocationClient that reports
 * fixes to listener. Only the first usable fix sets the city title, requests a reverse geocode and
 * passes the point to LocateTheLocation, which marks it and moves the camera there. The map view
 * follows the activity's pause, resume and destroy, and onDestroy stops location updates and
 * releases the search objects.
 */
package com.z2760165268.nfm.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.z2760165268.nfm.BaseActivity;
import com.z2760165268.nfm.MyApplication;
import com.z2760165268.nfm.R;
import com.z2760165268.nfm.util.Utils;
import com.z2760165268.nfm.widget.LocationService;

public class PayActivity extends BaseActivity implements View.OnClickListener,OnGetSuggestionResultListener {

    @InjectView(R.id.tvCityTitle)
    TextView tvCityTitle;
    @InjectView(R.id.imgBack)
    ImageView imgBack;
    @InjectView(R.id.mapView)
    MapView mapView;

    /**
     * Taken from mapView in initMap. listener drops fixes while this is still null.
     */
    private BaiduMap mBaiduMap;
    private SuggestionSearch mSuggestionSearch;
    private GeoCoder mSearch;//定位地址
    /**
     * Position of the first fix, used for the reverse geocode and for LocateTheLocation.
     */
    private LatLng ll;

    private LocationClient mClient;//定位
    /**
     * Cleared on the first usable fix, so later periodic fixes neither add markers nor move the
     * camera.
     */
    private boolean isFirstLoc = true;//第一次定位
    private LocationClientOption mOption;

    /**
     * Shared instance from MyApplication; it supplies the default options and is stopped in
     * onDestroy.
     */
    private LocationService locService;//使用百度定位SDK

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.inject(this);
        // Assigned before initMap, which calls context.getApplication() and builds the
        // LocationClient from it.
        context = this;
        imgBack.setOnClickListener(this);
        initView();
        initMap();

    }

    private void initView(){

    }

    /**
     * 设置地图状态
     */
    private void initMap() {
        // mapView is injected, so this must run after ButterKnife.inject. Zoom 15 is the starting
        // scale until the first fix zooms to 17.
        mBaiduMap = mapView.getMap();
        //地图类型为普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        //设置地图缺省缩放比例
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));

        //初始化联想搜索
        mSuggestionSearch = SuggestionSearch.newInstance();

        //初始化网络地址定位
        mSearch = GeoCoder.newInstance();
        // geoCoderListener is a field initializer, so it already exists when initMap runs.
        mSearch.setOnGetGeoCodeResultListener(geoCoderListener);

        //定位
        locService = ((MyApplication) context.getApplication()).locationService;
        // Options start from the service defaults and are overridden below.
        mOption = locService.getDefaultLocationClientOption();

        mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        mOption.setAddrType("all");
        mOption.setIsNeedAddress(true);//返回的定位结果是否包含地址信息
        mOption.setOpenGps(true);//是否打开gps
        mOption.setIsNeedLocationPoiList(true);
        mOption.setIsNeedLocationDescribe(true);//可选，是否需要地址描述
        // bd09ll asks for fixes in Baidu's coordinate system, the one the map uses.
        mOption.setCoorType("bd09ll");
        // A 1000 ms scan span requests a fix about once per second, so listener is called
        // repeatedly.
        mOption.setScanSpan(1000);
        // The LocationClient created here is the one registered with listener.
        mClient = new LocationClient(context);
        mClient.setLocOption(mOption);
        mClient.registerLocationListener(listener); //注册监听函数
        mClient.start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.imgBack:
                Utils.animFinishActivity(this);
                break;
        }
    }

    /**
     * 定位
     */
    BDLocationListener listener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix, or one that arrives before the map exists, returns without clearing
            // isFirstLoc, so the next fix still counts as the first.
            if (location == null || mBaiduMap == null) {
                return;
            }
            if (isFirstLoc) { //设置定位数据
                // The flag is cleared before the work, so a repeat callback skips this block.
                isFirstLoc = false;
                tvCityTitle.setText(location.getCity());
                //定位位置
                ll = new LatLng(location.getLatitude(), location.getLongitude());
                //根据经纬度反向地理编码，获取实际的地址
                mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
                // The reverse geocode result is ignored by onGetReverseGeoCodeResult, so the map
                // is positioned from the raw fix.
                LocateTheLocation(ll);
            }
        }
    };

    private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            }
            // A forward geocode without a location shows a toast; otherwise the map moves to the
            // returned point.
            if(geoCodeResult.getLocation() == null){
                Toast.makeText(context, "抱歉，未能定位到结果", Toast.LENGTH_SHORT).show();
            } else {
                LatLng curLatlng = geoCodeResult.getLocation();
                LocateTheLocation(curLatlng);
            }
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        }
    };

    /**
     * 定位移动到定位的位置
     *
     * @param latLng
     */
    private void LocateTheLocation(LatLng latLng) {
        // 构造定位数据
        MyLocationData locData = new MyLocationData.Builder()
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(100)
                .latitude(latLng.latitude)
                .longitude(latLng.longitude).build();

        // 设置定位数据
        mBaiduMap.setMyLocationData(locData);
        // 将国测局坐标转换为百度坐标
        CoordinateConverter converter = new CoordinateConverter();
        // The converter treats latLng as COMMON coordinates and outputs Baidu coordinates.
        // desLatLng is used only for the zoom-17 animation; the marker and the final pan use
        // latLng.
        converter.coord(latLng);
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng desLatLng = converter.convert();

        MarkerOptions ooA = new MarkerOptions()
                .position(latLng)// 必传参数
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.map_location));// 必传参数
        // Each call adds another marker overlay; through listener this runs once per activity
        // because of isFirstLoc.
        mBaiduMap.addOverlay(ooA);

        MapStatusUpdate msu = MapStatusUpdateFactory
                .newLatLngZoom(desLatLng, 17);
        mBaiduMap.animateMapStatus(msu);

        // Registers this activity for suggestion results on each call; onGetSuggestionResult does
        // nothing with them.
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        //移动到指定经纬度
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
        // This pan to latLng is the last camera request, issued after the zoom animation.
        mBaiduMap.animateMapStatus(u);

        //去掉了百度的缩放控制
        mapView.showZoomControls(false);

    }

    @Override
    public void onPause() {
        super.onPause();
        // MapView must receive the activity's pause and resume, here and in onResume.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放地图
        if (mapView != null) {
            // The map is destroyed before ButterKnife.reset nulls mapView, so this call still
            // reaches the view.
            mapView.onDestroy();
        }
        //解除注解
        ButterKnife.reset(this);
        //释放搜索
        if (mSuggestionSearch != null) {
            mSuggestionSearch.destroy();
        }

        // 移除监听函数
        locService.unregisterListener(listener);
        // listener is unregistered from both locService and mClient, and both are stopped.
        locService.stop();    // 结束定位

        mClient.unRegisterLocationListener(listener);
        mClient.stop();
    }

    /**
     * Required by OnGetSuggestionResultListener; results are discarded.
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
    }
}
