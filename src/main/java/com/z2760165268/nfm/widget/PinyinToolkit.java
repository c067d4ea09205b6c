/*
 * Converts the Chinese characters in a string to lowercase pinyin without tone marks, using
 * pinyin4j. Both methods walk the string one char at a time: chars above 128 are looked up and
 * replaced by their first reading, or by that reading's initial, while other chars are copied
 * unchanged.
 */
package com.z2760165268.nfm.widget;

public class PinyinToolkit {

	/**
	 * 将字符串中的中文转化为拼音首字母,并去掉非单词字符
	 * 
	 * @param inputString
	 * @return
	 */
	public static String cn2FirstSpell(String inputString) {
		StringBuffer sb = new StringBuffer();
		// inputString must be non-null.
		char[] input = inputString.toCharArray();
		net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
		format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < input.length; i++) {
			// Any char above 128 is looked up. Chars that have no pinyin, such as full-width
			// punctuation, return null and are dropped.
			if (input[i] > 128) {
				try {
					// 取得当前汉字的所有全拼
					String[] temp = net.sourceforge.pinyin4j.PinyinHelper
							.toHanyuPinyinStringArray(input[i], format);
					// Polyphonic characters use only their first listed reading.
					if (temp != null) {
						// 取首字母
     				sb.append(temp[0].charAt(0));
					}
				} catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
					// On a format error the character is skipped and conversion continues.
					e.printStackTrace();
				}
			} else {
				// ASCII is kept as is, and the final \W strip then removes spaces and symbols: "Ab
				// 中国!" becomes "Ab zg!" and then "Abzg".
				sb.append(input[i]);
			}
		}
		//去掉空格和其他符号，返回拼音缩字母
		return sb.toString().replaceAll("\\W", "").trim();
	}
	/**
	 * 将字符串中的中文转化为拼音,其他字符不变
	 * 
	 * @param inputString
	 * @return
	 */
	public static String cn2Spell(String inputString) {
		StringBuffer sb = new StringBuffer();
		char[] input = inputString.toCharArray();
		net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat format = new net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat();
		format.setCaseType(net.sourceforge.pinyin4j.format.HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(net.sourceforge.pinyin4j.format.HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < input.length; i++) {
			if (input[i] > 128) {
				try {
					// 取得当前汉字的所有全拼
					String[] temp = net.sourceforge.pinyin4j.PinyinHelper
							.toHanyuPinyinStringArray(input[i], format);
					if (temp != null) {
       					// Appends the full reading: "中国a" becomes "zhongguoa".
       					sb.append(temp[0]);
					}
				} catch (net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination e) {
					e.printStackTrace();
				}
			} else {
				sb.append(input[i]);
			}
		}
		return sb.toString();
	}
}
