/*
 * Wraps an activity, a flag and a resident record for one list row. The constructor sets only
 * these three, so the three status integers stay 0 unless filled another way, such as
 * deserialization.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An activity list row: a classification activity carries the user's resident record.
 */
public class ActivityListTempBean implements Serializable {
    private ActivityBean activity;
    private boolean classification;
    private ClassificationResidentBean bean;
    private int actStatus;
    private int applyStatus;
    private int voteStatus;

    /**
     * Nothing here ties bean to the classification flag or rejects null, so callers must check
     * getBean for null before use.
     */
    public ActivityListTempBean(ActivityBean activity, boolean classification, ClassificationResidentBean bean) {
        this.activity = activity;
        this.classification = classification;
        this.bean = bean;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public boolean isClassification() {
        return classification;
    }

    public ClassificationResidentBean getBean() {
        return bean;
    }

    public int getActStatus() {
        return actStatus;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public int getVoteStatus() {
        return voteStatus;
    }
}
