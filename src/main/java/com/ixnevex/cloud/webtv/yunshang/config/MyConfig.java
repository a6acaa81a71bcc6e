/*
 * Static, mutable fields shared across screens. The H5_ fields hold only one pending target at a
 * time, so a later write replaces an earlier one before it is opened. isLoading is a plain shared
 * flag that any class may set.
 */
package com.ixnevex.cloud.webtv.yunshang.config;

/**
 * App-wide settings: the version sent by the encrypted APIs, the fixed 3DES key of the login and
 * register requests, the APK download flag and the H5/push target that HomeActivity opens.
 */
public class MyConfig {

    public static String version = "5.8.6";

    /**
     * Fixed DESede key (24 characters) for login, register and captcha requests.
     */
    public static String codeKey = "YOUR_DESEDE_CODE_KEY_24C";

    public static boolean isLoading = false;

    public static String H5_PID = "";
    public static String H5_PTYPE = "";
    public static int H5_ACT_ID = 0;
    public static int H5_STREET_ID = 0;
    public static String H5_ACT_TITLE = "";
    public static String H5_ACT_LOGO = "";
    public static int H5_ACT_COMMENT = 0;
}
