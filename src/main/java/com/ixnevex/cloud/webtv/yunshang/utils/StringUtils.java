/*
 * Shared string checks and formatting: emptiness, picture addresses, dp and pixel conversion,
 * number and money display, masking of phone and id numbers, and format checks on phone, id,
 * e-mail and name input.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.content.Context;
import android.os.Build;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String checks and formatting used across the app.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only text and the literal "null" in any case, such as " NULL ", also count as
        // empty.
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * True when the address names a picture file.
     */
    public static boolean isPictureSuccess(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String path = url.toLowerCase();
        int q = path.indexOf('?');
        if (q >= 0) {
            // The query is cut, so "a/B.PNG?x=1" is checked as "a/b.png". A # fragment is not cut.
            path = path.substring(0, q);
        }
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")
                || path.endsWith(".gif") || path.endsWith(".bmp") || path.endsWith(".webp");
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The result is not rounded, so it may have a fraction.
        return pxValue / scale;
    }

    /**
     * Xiaomi Mi 8, whose camera needs the second shooting screen.
     */
    public static boolean isMi8() {
        // This matches any model starting with "MI 8", so "MI 8 SE" counts too.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER) && Build.MODEL != null && Build.MODEL.startsWith("MI 8");
    }

    /**
     * Counts of ten thousand and more as "1.2万".
     */
    public static String transformNum(String num) {
        try {
            // Null or non-numeric input ends in the catch and comes back unchanged.
            long n = Long.parseLong(num.trim());
            if (n < 10000) {
                return String.valueOf(n);
            }
            // At most one decimal is shown: 12345 gives "1.2万" and 10000 gives "1万".
            return new DecimalFormat("0.#").format(n / 10000.0) + "万";
        } catch (Exception e) {
            return num;
        }
    }

    public static boolean isMobileNO(String mobile) {
        // Requires eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isIdentityNum(String num) {
        // Only the shape is checked: 17 digits followed by a digit or X, or 15 digits. The check
        // digit is not verified.
        return num != null && num.matches("^\\d{17}[0-9Xx]$|^\\d{15}$");
    }

    public static boolean isEmail(String email) {
        return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /**
     * A Chinese real name: two or more Chinese characters, "·" allowed inside.
     */
    public static boolean isOffcialName(String name) {
        // The length check rejects a single character. The pattern alone rejects a dot at the
        // start or end.
        return name != null && name.matches("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$") && name.length() >= 2;
    }

    /**
     * "13812345678" -> "138****5678".
     */
    public static String encodePhoneNum(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // Keeps the first three characters and everything from index 7, so a 7-character input
        // gives "123****".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Keeps the first and last characters of an id number and stars the rest.
     */
    public static String encodeIdentityNum(String num) {
        if (num == null || num.length() < 3) {
            return num;
        }
        StringBuilder sb = new StringBuilder(num.substring(0, 1));
        // An 18-character id keeps its two end characters with 16 stars between them.
        for (int i = 1; i < num.length() - 1; i++) {
            sb.append('*');
        }
        return sb.append(num.substring(num.length() - 1)).toString();
    }

    /**
     * With two decimals: true gives the integer part ("12"), false the decimal part (".50").
     */
    public static String splitDouble(double value, boolean integerPart) {
        // priceTranslate always gives two decimals, so 12.5 becomes "12.50" and splits into "12"
        // and ".50".
        String s = priceTranslate(value);
        int dot = s.indexOf('.');
        if (dot < 0) {
            return integerPart ? s : "";
        }
        return integerPart ? s.substring(0, dot) : s.substring(dot);
    }

    public static String priceTranslate(double price) {
        // Going through String.valueOf keeps the short decimal form, so 2.675 rounds half up to
        // "2.68". The double's exact binary value would give "2.67" instead. NaN or infinity makes
        // BigDecimal throw.
        return new BigDecimal(String.valueOf(price)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static ArrayList<String> returnImageUrlsFromHtml(String html) {
        ArrayList<String> urls = new ArrayList<>();
        if (html == null) {
            return urls;
        }
        // Only quoted src values are captured, in page order, with duplicates kept and the tag's
        // letter case ignored.
        Matcher img = Pattern.compile("<img[^>]*?src\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(html);
        while (img.find()) {
            urls.add(img.group(1));
        }
        return urls;
    }
}
