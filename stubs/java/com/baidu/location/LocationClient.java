// Stand-in for the Baidu Location SDK's LocationClient: reads the last known fix from Android's LocationManager
// (GPS, then network, then passive provider; coordinates passed on as they are), its city from Android's Geocoder,
// and hands it to the listeners on the main looper at start() and requestLocation(). No fix known: no call.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Options given to setLocOption are ignored, so a scan span set there brings no repeated fixes,
 * unlike the SDK's client, which applies its options; here a fix comes only after start() or
 * requestLocation().
 */
public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;
    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readLocation();
            if (location == null || !started) return;
            for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(location);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        requestLocation();
    }

    public int requestLocation() {
        if (!started) return 1;
        handler.removeCallbacks(deliver);
        handler.post(deliver);
        return 0;
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    private BDLocation readLocation() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        Location fix = null;
        for (String p : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
                LocationManager.PASSIVE_PROVIDER}) {
            try {
                fix = lm.getLastKnownLocation(p);
            } catch (RuntimeException e) { // no permission or no such provider
                fix = null;
            }
            if (fix != null) break;
        }
        if (fix == null) return null;
        BDLocation location = new BDLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setCity(cityOf(fix.getLatitude(), fix.getLongitude()));
        return location;
    }

    private String cityOf(double lat, double lng) {
        try {
            if (!Geocoder.isPresent()) return null;
            List<Address> found = new Geocoder(context).getFromLocation(lat, lng, 1);
            return found == null || found.isEmpty() ? null : found.get(0).getLocality();
        } catch (Exception e) {
            return null;
        }
    }
}
