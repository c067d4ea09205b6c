/*
 * Empty class: it declares no fields or methods and holds no data.
 */
package com.z2760165268.nfm.bean;

public class IntergrayBean {//积分
}
