/*
 * Read-only answer shown for a player: isShow, type, viewText and resultText. These are the same
 * fields PlayerResultBean sets, without viewId and optionsIds.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class PlayerViewResultBean implements Serializable {
    private int isShow;
    private String type;
    private String viewText;
    private String resultText;

    public int getIsShow() {
        return isShow;
    }

    public String getType() {
        return type;
    }

    public String getViewText() {
        return viewText;
    }

    public String getResultText() {
        return resultText;
    }
}
