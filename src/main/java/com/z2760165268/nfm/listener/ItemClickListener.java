package com.z2760165268.nfm.listener;

/**
 * 条目点击
 */
public interface ItemClickListener {
    void clickItem(int position);
}
