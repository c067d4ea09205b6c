package com.z2760165268.nfm.listener;

/**
 * 条目内控件点击
 */
public interface MyClickViewListener {
    void clickView(int position);
}
