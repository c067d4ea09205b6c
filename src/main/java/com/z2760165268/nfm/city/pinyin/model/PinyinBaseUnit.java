package com.z2760165268.nfm.city.pinyin.model;

/**
 * One reading of a pinyin unit, as its T9 digit string.
 */
public class PinyinBaseUnit {
    private String number;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
