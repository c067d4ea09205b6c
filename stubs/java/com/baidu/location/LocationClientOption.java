// Stand-in for the Baidu Location SDK's LocationClientOption: the settings a LocationClient is given; the stand-in needs none of them.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public void setLocationMode(LocationMode mode) {
    }

    public void setAddrType(String type) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setOpenGps(boolean open) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setCoorType(String type) {
    }

    public void setScanSpan(int millis) {
    }
}
