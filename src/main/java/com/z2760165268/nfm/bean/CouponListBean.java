/*
 * Empty class: it declares no fields or methods and carries no data.
 */
package com.z2760165268.nfm.bean;

public class CouponListBean {
}
