/*
 * Wraps one Baidu LocationClient made from the given context and, on first request, builds a
 * default option asking for bd09ll coordinates and an address.
 */
package com.z2760165268.nfm.widget;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务：持有一个百度 LocationClient，并提供默认定位参数
 */
public class LocationService {

    private LocationClient client;
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    /**
     * 默认定位参数，调用方会再修改
     */
    public LocationClientOption getDefaultLocationClientOption() {
        // Built once and cached: each call returns the same instance, so changes a caller makes
        // are seen by later callers.
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setCoorType("bd09ll");
            defaultOption.setIsNeedAddress(true);
        }
        return defaultOption;
    }

    /**
     * 未注册过的监听，什么也不做
     */
    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * 未启动时，什么也不做
     */
    public void stop() {
        client.stop();
    }
}
