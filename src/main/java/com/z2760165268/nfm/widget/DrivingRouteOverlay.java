/*
 * Holds a BaiduMap and the DrivingRouteLine passed to setData; adding to and removing from the map
 * put nothing on it, and as a marker click listener it returns false so the map carries on with
 * its own handling.
 */
package com.z2760165268.nfm.widget;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * 驾车路线覆盖物
 */
public class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

    protected BaiduMap baiduMap;
    protected DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * 把路线加到地图上。DrivingRouteLine 不带可画的点，所以没有覆盖物可加。
     */
    public void addToMap() {
    }

    /**
     * 移除 addToMap 加的覆盖物（没有加过就什么也不做）
     */
    public void removeFromMap() {
    }

    /**
     * 地图上没有本覆盖物的 Marker，点击都交还给地图
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
