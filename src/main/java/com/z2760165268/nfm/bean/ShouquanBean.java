package com.z2760165268.nfm.bean;

import java.util.List;

/**
 * Grant details of one car.
 */
public class ShouquanBean {
    private List<PhoneBean> grantlist;

    public List<PhoneBean> getGrantlist() {
        return grantlist;
    }

    public void setGrantlist(List<PhoneBean> grantlist) {
        this.grantlist = grantlist;
    }
}
