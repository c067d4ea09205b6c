package com.z2760165268.nfm.bean;

/**
 * Declared as a list element type only; carries no data.
 */
public class SearchResultBean {
}
