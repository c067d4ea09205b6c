/*
 * Holds a using status code, a granted car id and a granted phone number, with the fields declared
 * after their accessors. Nothing is computed.
 */
package com.z2760165268.nfm.bean;

public class PhoneBean {
    public int getUsing_status() {
        return using_status;
    }

    public void setUsing_status(int using_status) {
        this.using_status = using_status;
    }

    public long getGrant_carid() {
        return grant_carid;
    }

    public void setGrant_carid(long grant_carid) {
        this.grant_carid = grant_carid;
    }

    public String getGrant_tel() {
        return grant_tel;
    }

    public void setGrant_tel(String grant_tel) {
        this.grant_tel = grant_tel;
    }

    /**
     * Until set, the two numbers are 0 and the phone is null.
     */
    private int using_status;
    private long grant_carid;
    private String grant_tel;
}
