package com.z2760165268.nfm.city.pinyin.model;

import java.util.List;

/**
 * Unit of a text for T9 matching: one Chinese character with its readings (pinyin true), or a run
 * of other characters.
 */
public class PinyinUnit {
    private boolean pinyin;
    private int startPosition;
    private List<PinyinBaseUnit> pinyinBaseUnitIndex;

    public boolean isPinyin() {
        return pinyin;
    }

    public void setPinyin(boolean pinyin) {
        this.pinyin = pinyin;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public List<PinyinBaseUnit> getPinyinBaseUnitIndex() {
        return pinyinBaseUnitIndex;
    }

    public void setPinyinBaseUnitIndex(List<PinyinBaseUnit> pinyinBaseUnitIndex) {
        this.pinyinBaseUnitIndex = pinyinBaseUnitIndex;
    }
}
