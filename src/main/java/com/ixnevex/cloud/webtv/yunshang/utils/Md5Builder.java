/*
 * Hashes UTF-8 text with MD5 into 32 lower-case hex digits. It gives an empty string when hashing
 * fails, including when the text is null.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 as 32 lower-case hex digits.
 */
public class Md5Builder {

    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // & 0xff stops a negative byte from sign-extending, so -1 prints as "ff". %02x
                // pads a byte of 10 to "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
