package com.z2760165268.nfm.listener;

/**
 * 添加图片点击
 */
public interface MyClickItemListener {
    void addImgClick();
}
