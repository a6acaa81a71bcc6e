/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves:
 * one entry of the share board.
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;

    public SnsPlatform(String keyword, String showWord) {
        mKeyword = keyword;
        mShowWord = showWord;
    }
}
