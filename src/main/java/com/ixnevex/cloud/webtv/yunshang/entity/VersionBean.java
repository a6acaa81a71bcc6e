package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * The app version check.
 */
public class VersionBean implements Serializable {

    public static class DataBean implements Serializable {
    }
}
