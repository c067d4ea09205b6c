// Stand-in for the Baidu Map SDK's Overlay: something added to a BaiduMap, with its extra info.
package com.baidu.mapapi.map;

import android.os.Bundle;

public class Overlay {
    BaiduMap map;
    private Bundle extraInfo;

    Overlay() {
    }

    public void setExtraInfo(Bundle info) {
        extraInfo = info;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        if (map != null) map.removeOverlay(this);
        map = null;
    }
}
