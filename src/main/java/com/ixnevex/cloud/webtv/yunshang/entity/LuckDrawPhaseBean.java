/*
 * Holds a lucky-draw phase's name as text, read through one getter.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class LuckDrawPhaseBean implements Serializable {
    private String phaseName;

    public String getPhaseName() {
        return phaseName;
    }
}
