/*
 * Wraps the list of advertisements for a home screen; the list may be null when absent.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class AdvHomeBean implements Serializable {
    private List<AdvertiseBean> advertise;

    public List<AdvertiseBean> getAdvertise() {
        return advertise;
    }
}
