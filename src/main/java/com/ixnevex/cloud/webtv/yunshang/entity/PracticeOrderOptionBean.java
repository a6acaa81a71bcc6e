/*
 * Holds a single read-only name string, which stays null until filled from outside this class.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A service type that an order or activity can be of.
 */
public class PracticeOrderOptionBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
