/*
 * Splits one search result into matching places and matching activities, two lists that may each
 * be null.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class PracticeSearchBean implements Serializable {
    private List<PracticeListBean> inst;
    private List<PracticeAcitivityBean> act;

    public List<PracticeListBean> getInst() {
        return inst;
    }

    public List<PracticeAcitivityBean> getAct() {
        return act;
    }
}
