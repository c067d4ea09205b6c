// Stand-in for the Baidu Search SDK's GeoCoder (a server, not rebuilt): answers on the main looper from Android's Geocoder
// where the host has one, else "not found"; a reverse look-up always answers with the given position.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(final GeoCodeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                GeoCodeResult result = new GeoCodeResult();
                // City and address are joined into one name for Android's Geocoder: city "A" with
                // address "B" gives "AB", an address already starting with the city is used alone,
                // and a null address leaves the city alone. If SDKInitializer.initialize was never
                // called, every look-up answers RESULT_NOT_FOUND.
                String name = option.address == null ? option.city
                        : option.city == null || option.address.startsWith(option.city) ? option.address
                        : option.city + option.address;
                Address a = lookUp(name);
                if (a != null && a.hasLatitude() && a.hasLongitude()) {
                    result.location = new LatLng(a.getLatitude(), a.getLongitude());
                } else {
                    result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                }
                if (listener != null) listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ReverseGeoCodeResult result = new ReverseGeoCodeResult();
                result.location = option.location;
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    private static Address lookUp(String name) {
        try {
            if (SDKInitializer.getContext() == null || !Geocoder.isPresent()) return null;
            Geocoder g = new Geocoder(SDKInitializer.getContext(), Locale.getDefault());
            List<Address> found = name == null ? null : g.getFromLocationName(name, 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (Exception e) {
            return null;
        }
    }
}
