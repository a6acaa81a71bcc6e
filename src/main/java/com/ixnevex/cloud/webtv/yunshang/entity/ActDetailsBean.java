/*
 * An activity record read from feed data. It has only getters and no setters or constructors, so
 * its values come from deserialization, not from app code. getActivity().getActivity() reaches the
 * Activity that the cell displays.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

/**
 * An activity cell of the home feed: activity.activity holds the activity itself.
 */
public class ActDetailsBean implements Serializable {
    private ActDetail activity;

    public ActDetail getActivity() {
        return activity;
    }

    /**
     * Middle level holding only the inner Activity; callers go through it to reach the activity's
     * fields.
     */
    public static class ActDetail implements Serializable {
        private Activity activity;

        public Activity getActivity() {
            return activity;
        }
    }

    /**
     * The displayed activity: id, name, poster, time, digest and view count; createTime is kept as
     * a string, not parsed.
     */
    public static class Activity implements Serializable {
        private int id;
        private String actName;
        private String posterUrl;
        private String createTime;
        private String digest;
        private int pageViews;

        public int getId() {
            return id;
        }

        public String getActName() {
            return actName;
        }

        public String getPosterUrl() {
            return posterUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDigest() {
            return digest;
        }

        public int getPageViews() {
            return pageViews;
        }
    }
}
