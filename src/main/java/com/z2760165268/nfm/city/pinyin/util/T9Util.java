/*
 * Converts one character to its phone-keypad digit. Letters of either case follow the standard
 * keypad groups (abc 2, def 3, ghi 4, jkl 5, mno 6, pqrs 7, tuv 8, wxyz 9), so a word's letters
 * can be compared with typed digits.
 */
package com.z2760165268.nfm.city.pinyin.util;

/**
 * 功      能：9宫格工具类
 */
public class T9Util {

    /**
     * 获取字母letter对应的9宫格数字
     * 非字母字符原样返回
     */
    public static char getT9Number(char letter) {
        char t9Number;
        // Letters map case-insensitively to phone-keypad digits '2' to '9'. Digits and any other
        // characters come back unchanged, so digit input passes through as-is.
        switch (letter) {
            case 'A':
            case 'a':
            case 'B':
            case 'b':
            case 'C':
            case 'c':
                t9Number = '2';
                break;
            // R and S share '7' with P and Q further down; case order in a switch does not affect
            // the result.
            case 'R':
            case 'r':
            case 'S':
            case 's':
                t9Number = '7';
                break;
            // Z shares '9' with W, X and Y, which are listed separately below.
            case 'Z':
            case 'z':
                t9Number = '9';
                break;
            case 'D':
            case 'd':
            case 'E':
            case 'e':
            case 'F':
            case 'f':
                t9Number = '3';
                break;
            case 'T':
            case 't':
            case 'U':
            case 'u':
            case 'V':
            case 'v':
                t9Number = '8';
                break;
            case 'W':
            case 'w':
            case 'X':
            case 'x':
            case 'Y':
            case 'y':
                t9Number = '9';
                break;
            case 'G':
            case 'g':
            case 'H':
            case 'h':
            case 'I':
            case 'i':
                t9Number = '4';
                break;
            case 'J':
            case 'j':
            case 'K':
            case 'k':
            case 'L':
            case 'l':
                t9Number = '5';
                break;
            case 'M':
            case 'm':
            case 'N':
            case 'n':
            case 'O':
            case 'o':
                t9Number = '6';
                break;
            case 'P':
            case 'p':
            case 'Q':
            case 'q':
                t9Number = '7';
                break;
            // For example, 'K' yields '5' above, while '#' or a Chinese character falls through
            // here and is returned as it is.
            default:
                t9Number = letter;
                break;
        }
        return t9Number;
    }
}
