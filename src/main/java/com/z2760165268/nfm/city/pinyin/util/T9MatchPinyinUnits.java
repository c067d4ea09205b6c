/*
 * Decides whether a string of phone-keypad digits matches a run of consecutive units of a text,
 * and collects the characters it matched. matchPinyinUnits tries each unit as a starting point,
 * giving findPinyinUnits a fresh copy of the digits. findPinyinUnits walks forward unit by unit
 * and, within a unit, through the entries of getPinyinBaseUnitIndex. It consumes digits from
 * sbNumber and appends the matching characters of inputNumberData to matchResult. Each
 * consume-and-append is undone before another branch is tried, so a false return leaves both
 * buffers as they were on entry.
 */
package com.z2760165268.nfm.city.pinyin.util;

import com.z2760165268.nfm.city.pinyin.model.PinyinBaseUnit;
import com.z2760165268.nfm.city.pinyin.model.PinyinUnit;

import java.util.List;

/**
 * 功      能：9宫格匹配方法工具类
 */
public class T9MatchPinyinUnits {

    /**
     * 汉字属性映射管理中心.
     * 传入的ArrayList<PinyinUnit>为汉字的基本属性,其中包括:所有拼音的Item Index索引距采样数据头部偏移量等属性
     *
     * @param pinyinUnitIndex 汉字数据单位
     * @param inputNumberData 原始文字数据
     * @param inputNumber     T9数字
     * @param matchResult     匹配上的文字
     * @return 是否匹配成功
     */
    public static boolean matchPinyinUnits(final List<PinyinUnit> pinyinUnitIndex,
                                           final String inputNumberData, final String inputNumber,
                                           final StringBuffer matchResult) {
        // inputNumberData is not checked here, but if it is null every findPinyinUnits call
        // returns false, so the result is false.
        if ((pinyinUnitIndex == null) || (inputNumber == null)
                || (matchResult == null)) {
            return false;
        }
        StringBuffer T9Number = new StringBuffer();
        T9Number.delete(0, T9Number.length());

        matchResult.delete(0, matchResult.length());
        int index = 0;
        final int size = pinyinUnitIndex.size();
        StringBuffer stringBuffer = new StringBuffer();
        // Trying every start index lets the digits match from the middle of the text: with three
        // units where only the second and third fit, the attempt at index 1 succeeds.
        for (; index < size; index++) {
            // Both buffers are reset per attempt, so on success matchResult holds only the
            // characters of the attempt that succeeded.
            matchResult.delete(0, matchResult.length());
            stringBuffer.delete(0, stringBuffer.length());
            stringBuffer.append(inputNumber);
            if (true == findPinyinUnits(pinyinUnitIndex, index, 0,
                    inputNumberData, stringBuffer, matchResult)) {
                return true;
            }
        }
        // Also reached at once for an empty unit list, even when inputNumber is empty.
        return false;
    }

    /**
     * @param pinyinUnitIndex 汉字数据单位
     * @param index           当前汉字的下标
     * @param ch              当前汉字的拼音下标
     * @param inputNumberData 原始文字数据
     * @param sbNumber        剩余待匹配的数字
     * @param matchResult     匹配上的文字
     * @return 是否匹配成功
     */
    private static boolean findPinyinUnits(final List<PinyinUnit> pinyinUnitIndex,
                                           int index, int ch, final String inputNumberData, final StringBuffer sbNumber,
                                           final StringBuffer matchResult) {
        if ((pinyinUnitIndex == null) || (inputNumberData == null)
                || (sbNumber == null) || (matchResult == null)) {
            return false;
        }
        final String in = sbNumber.toString();
        // All digits consumed means success, so an empty inputNumber matches at the first unit
        // with an empty matchResult.
        if (in.length() <= 0) {
            return true;
        }
        // Digits remain but the text has run out of units.
        if (index >= pinyinUnitIndex.size()) {
            return false;
        }
        //拿到一个汉字
        PinyinUnit wPinyinUnit = pinyinUnitIndex.get(index);
        // Every entry of this unit has been tried without success.
        if (ch >= wPinyinUnit.getPinyinBaseUnitIndex().size()) {
            return false;
        }
        //拿到当前汉字的一个拼音的binary数据
        PinyinBaseUnit pi = wPinyinUnit.getPinyinBaseUnitIndex().get(ch);
        //测试是否是单个汉字拼音
        if (wPinyinUnit.isPinyin()) {
            //取的binary拼音的数字提取位与输入的数字比较,如果一致则递归判断
            if (in.startsWith(String.valueOf(pi.getNumber().charAt(0)))) {
                // 去除第一个数据
                sbNumber.delete(0, 1);
                // A unit with isPinyin set adds exactly one character, taken at its start
                // position, however many of its digits were consumed.
                matchResult.append(inputNumberData.charAt(wPinyinUnit.getStartPosition()));
                // This path matches on the first digit only: with entry digits 234 and input 26,
                // the 2 is consumed and 6 is left for the next unit.
                if (true == findPinyinUnits(pinyinUnitIndex, index + 1, 0,
                        inputNumberData, sbNumber, matchResult)) {
                    return true;
                }
                // The consumed digit equals the entry's first digit, so putting it back and
                // dropping the last character restores both buffers.
                sbNumber.insert(0, pi.getNumber().charAt(0));
                matchResult.deleteCharAt(matchResult.length() - 1);
            }
            // The remaining input is a prefix of this entry, for example input 23 against 234, so
            // the match ends at this character.
            if (pi.getNumber().startsWith(in)) {
                matchResult.append(inputNumberData.charAt(wPinyinUnit.getStartPosition()));
                sbNumber.delete(0, sbNumber.length());
                return true;
            }
            // Input 2346 against 234 consumes all three digits and carries on with 6 at the next
            // unit.
            if (in.startsWith(pi.getNumber())) {
                sbNumber.delete(0, pi.getNumber().length());
                matchResult.append(inputNumberData.charAt(wPinyinUnit.getStartPosition()));
                if (true == findPinyinUnits(pinyinUnitIndex, index + 1, 0,
                        inputNumberData, sbNumber, matchResult)) {
                    return true;
                }
                sbNumber.insert(0, pi.getNumber());
                matchResult.deleteCharAt(matchResult.length() - 1);
            } else {
                // The next entry of this unit is tried only when the input does not begin with
                // this entry's full digits.
                if (true == findPinyinUnits(pinyinUnitIndex, index, ch + 1,
                        inputNumberData, sbNumber, matchResult)) {
                    return true;
                }
            }
        } else {//进行组词判断  对binary数字和拼音对照的数据进行两两对比,较长的作为主数据source,此时str为被testing对象
            // Here each digit stands for one character, so a match of n digits appends the n
            // characters of inputNumberData that begin at the unit's start position.
            if (pi.getNumber().startsWith(in)) { //如果source再被testing对象中
                // delete 删除输入完成的字符串
                matchResult.append(inputNumberData.substring(0 + wPinyinUnit
                                .getStartPosition(),
                        0 + wPinyinUnit.getStartPosition() + in.length()));
                sbNumber.delete(0, sbNumber.length());
                return true;
            } else if (in.startsWith(pi.getNumber())) { //如果被testing对象在source中
                // With entry digits 226 and input 2263, three digits are consumed, three
                // characters are appended, and 3 moves on to the next unit.
                sbNumber.delete(0, pi.getNumber().length());
                matchResult.append(inputNumberData.substring(0 + wPinyinUnit
                                .getStartPosition(),
                        0 + wPinyinUnit.getStartPosition()
                                + pi.getNumber().length()));
                if (true == findPinyinUnits(pinyinUnitIndex, index + 1, 0,
                        inputNumberData, sbNumber, matchResult)) {
                    return true;
                }
                // The same number of characters is removed from matchResult as was appended,
                // restoring both buffers.
                sbNumber.insert(0, pi.getNumber());
                matchResult.delete(matchResult.length()
                        - pi.getNumber().length(), matchResult.length());
            } else if (matchResult.length() <= 0) { // 尚未匹配到任何文字时,允许从中间开始匹配
                if (pi.getNumber().contains(in)) {
                    // Entry 2255 with input 55 gives offset 2, so the characters at start position
                    // plus 2 and plus 3 are appended.
                    int startPositionIndex = pi.getNumber().indexOf(in);
                    matchResult.append(inputNumberData.substring(startPositionIndex + wPinyinUnit
                                    .getStartPosition(),
                            startPositionIndex
                                    + wPinyinUnit.getStartPosition() + in.length()));
                    sbNumber.delete(0, sbNumber.length());
                    return true;
                }
                int lenth = pi.getNumber().length();
                // Each suffix is tried in turn: entry 2255 with input 5566 matches suffix 55 at
                // sub_index 2, leaving 66 for the next unit.
                for (int sub_index = 0; sub_index < lenth; sub_index++) {
                    String subString = pi.getNumber().substring(sub_index);
                    if (in.startsWith(subString)) {
                        sbNumber.delete(0, subString.length());

                        matchResult.append(inputNumberData.substring(sub_index + wPinyinUnit
                                        .getStartPosition(),
                                sub_index + wPinyinUnit.getStartPosition()
                                        + subString.length()));
                        if (true == findPinyinUnits(pinyinUnitIndex, index + 1,
                                0, inputNumberData, sbNumber, matchResult)) {
                            return true;
                        }
                        sbNumber.insert(0, pi.getNumber().substring(sub_index));
                        matchResult.delete(matchResult.length()
                                - subString.length(), matchResult.length());
                    }
                }
                // When neither containment nor any suffix leads to a full match, the next entry of
                // the same unit is tried.
                if (true == findPinyinUnits(pinyinUnitIndex, index, ch + 1,
                        inputNumberData, sbNumber, matchResult)) {
                    return true;
                }
            } else {
                // With no prefix relation and a match already under way, only the next entry of
                // this unit is left to try.
                if (true == findPinyinUnits(pinyinUnitIndex, index, ch + 1,
                        inputNumberData, sbNumber, matchResult)) {
                    return true;
                }
            }
        }
        return false;
    }

}
