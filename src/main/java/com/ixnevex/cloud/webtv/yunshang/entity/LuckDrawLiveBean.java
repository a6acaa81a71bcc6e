/*
 * Holds one menuLive value typed as Object, so any shape fits; it is null when absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * A lucky-draw live entry; only whether it has a menu live is read, so its shape is kept as sent.
 */
public class LuckDrawLiveBean implements Serializable {
    private Object menuLive;

    public Object getMenuLive() {
        return menuLive;
    }
}
