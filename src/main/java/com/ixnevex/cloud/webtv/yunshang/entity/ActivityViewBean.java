/*
 * Describes one form field. The nested ActivityView holds the field's id, label, description and
 * its display and required flags, typeName names its kind, and viewOptions lists its choices.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One field of an activity sign-up form with its options.
 */
public class ActivityViewBean implements Serializable {
    private ActivityView activityView;
    private String typeName;
    private List<ActivityViewOptionBean> viewOptions;

    public ActivityView getActivityView() {
        return activityView;
    }

    public String getTypeName() {
        return typeName;
    }

    public List<ActivityViewOptionBean> getViewOptions() {
        return viewOptions;
    }

    public static class ActivityView implements Serializable {
        private int id;
        private int isShow;
        private String viewText;
        private String description;
        /**
         * A boxed Integer, so it may be null when absent, unlike isShow, which falls back to 0;
         * compare with equals or check for null before unboxing.
         */
        private Integer isRequired;

        public int getId() {
            return id;
        }

        public int getIsShow() {
            return isShow;
        }

        public String getViewText() {
            return viewText;
        }

        public String getDescription() {
            return description;
        }

        public Integer getIsRequired() {
            return isRequired;
        }
    }
}
