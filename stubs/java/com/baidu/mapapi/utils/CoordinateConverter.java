// Stand-in for the Baidu Map SDK's CoordinateConverter: COMMON (GCJ-02) points get the usual GCJ-02 to BD-09 shift; others pass unchanged.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { GPS, COMMON }

    private LatLng coord;
    private CoordType from;

    public CoordinateConverter coord(LatLng latLng) {
        coord = latLng;
        return this;
    }

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public LatLng convert() {
        if (coord == null || from != CoordType.COMMON) return coord;
        double x = coord.longitude, y = coord.latitude, k = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * k);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * k);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
