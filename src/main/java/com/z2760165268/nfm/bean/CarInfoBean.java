/*
 * Holds one car's license, photo, pnumber, order number and park name, plus a selection flag. The
 * charging license adapters read the license for display. Because it implements Serializable,
 * every field is written when an instance is serialized, so any new field type must also be
 * serializable.
 */
package com.z2760165268.nfm.bean;

import java.io.Serializable;

public class CarInfoBean implements Serializable {
    private String license;//车牌号
    private String photo;
    private String pnumber;
    private String orderno;
    /**
     * The selection flag is not transient, so it is saved along with the data. It starts as false
     * until setSelected is called.
     */
    private boolean isSelected;
    private String parkname;

    public String getParkname() {
        return parkname;
    }

    public void setParkname(String parkname) {
        this.parkname = parkname;
    }

    /**
     * The getter drops the "is" prefix of the field for the accessor pair isSelected/setSelected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPnumber() {
        return pnumber;
    }

    public void setPnumber(String pnumber) {
        this.pnumber = pnumber;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }
}
