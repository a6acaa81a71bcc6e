/*
 * Every field has a setter, but only viewId can be read back, so viewId is the one value that code
 * can use to find an answer again.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * One answer of a player's sign-up form, sent to the server.
 */
public class PlayerResultBean implements Serializable {
    private int viewId;
    private int isShow;
    private String type;
    private String viewText;
    private String resultText;
    /**
     * optionsIds is a single String, so several chosen options travel as one text value.
     */
    private String optionsIds;

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewText(String viewText) {
        this.viewText = viewText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setOptionsIds(String optionsIds) {
        this.optionsIds = optionsIds;
    }
}
