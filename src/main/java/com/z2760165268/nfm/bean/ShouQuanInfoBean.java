/*
 * Holds one grant record: its id, a touid, the license, and the granted car id and phone. It
 * shares grant_carid and grant_tel with PhoneBean. Unlike the order and car types, it does not
 * implement Serializable.
 */
package com.z2760165268.nfm.bean;

public class ShouQuanInfoBean {
    /**
     * The long ids default to 0 when absent, so 0 cannot be told apart from a missing value.
     */
    private long id;
    private long touid;
    private String license;
    private long grant_carid;
    /**
     * Kept as a string, so leading zeros or a leading plus sign in a phone number are preserved.
     */
    private String grant_tel;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getTouid() {
        return touid;
    }

    public void setTouid(long touid) {
        this.touid = touid;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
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
}
