/*
 * Holds the app-wide configuration as one read-only object: switches, styles, colors and URLs,
 * numeric thresholds and limits, and three lists of nested menu and start-ad records. Most
 * switches and styles are Strings rather than booleans or enums, so callers compare the text
 * themselves. tabMenus.setCheck is the only member that changes state after the object is built;
 * every other value is set by deserialization. Every nested type is Serializable too, so the whole
 * tree can be written out and read back as one object.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * App configuration from the config request, cached in Hawk under "config".
 */
public class AppConfigBean implements Serializable {
    private String newsStyle;
    /**
     * A String switch, not a boolean; what it means depends on the text that callers compare it
     * against.
     */
    private String advSwitch;
    private String ruralSection;
    private String tagName;
    private String receiptUrl;
    private String linkUrlShare;
    private String homeGray;
    /**
     * commentRule, minComment, minLike, minPlay, bannerNum and sectionBannerNum are primitive
     * ints. Each reads as 0 when missing, so a 0 cannot be told apart from an absent value.
     */
    private int commentRule;
    private String integralSwitch;
    private String cmsUrl;
    /**
     * A single String, not a list; any splitting into sections is left to callers.
     */
    private String sections;
    private int sectionBannerNum;
    private String appColor;
    private int minComment;
    private int bannerNum;
    private String appName;
    private String advUrl;
    private int minLike;
    private int minPlay;
    /**
     * Spelled circelUrl; keep that spelling, because the getter and any name-based mapping depend
     * on it.
     */
    private String circelUrl;
    private String actShareUrl;
    private String topMessage;
    private String advStyle;
    private String homeStyle;
    private String appLogo;
    private String appTitleLogo;
    /**
     * The names of the nested types start in lower case here (startAdvNew, tabMenus) but not in
     * ThreeMenus, and the field tabMenus has the same name as its element type.
     */
    private List<startAdvNew> startAdvList;
    private List<tabMenus> tabMenus;
    private List<ThreeMenus> threeMenus;

    public String getNewsStyle() {
        return newsStyle;
    }

    public String getAdvSwitch() {
        return advSwitch;
    }

    public String getRuralSection() {
        return ruralSection;
    }

    public String getTagName() {
        return tagName;
    }

    public String getReceiptUrl() {
        return receiptUrl;
    }

    public String getLinkUrlShare() {
        return linkUrlShare;
    }

    public String getHomeGray() {
        return homeGray;
    }

    public int getCommentRule() {
        return commentRule;
    }

    public String getIntegralSwitch() {
        return integralSwitch;
    }

    public String getCmsUrl() {
        return cmsUrl;
    }

    public String getSections() {
        return sections;
    }

    public int getSectionBannerNum() {
        return sectionBannerNum;
    }

    public String getAppColor() {
        return appColor;
    }

    public int getMinComment() {
        return minComment;
    }

    public int getBannerNum() {
        return bannerNum;
    }

    public String getAppName() {
        return appName;
    }

    public String getAdvUrl() {
        return advUrl;
    }

    public int getMinLike() {
        return minLike;
    }

    public int getMinPlay() {
        return minPlay;
    }

    public String getCircelUrl() {
        return circelUrl;
    }

    public String getActShareUrl() {
        return actShareUrl;
    }

    public String getTopMessage() {
        return topMessage;
    }

    public String getAdvStyle() {
        return advStyle;
    }

    public String getHomeStyle() {
        return homeStyle;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppTitleLogo() {
        return appTitleLogo;
    }

    public List<startAdvNew> getStartAdvList() {
        return startAdvList;
    }

    public List<tabMenus> getTabMenus() {
        return tabMenus;
    }

    public List<ThreeMenus> getThreeMenus() {
        return threeMenus;
    }

    /**
     * One tab entry: a name, two icon strings, type and tab ids, and a URL. check is its only
     * mutable field and has a setter but no getter.
     */
    public static class tabMenus implements Serializable {
        private boolean check;
        private String menuName;
        private String menuIcon;
        private String menuIconPre;
        private int typeId;
        private int tabId;
        private String url;

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public String getMenuIconPre() {
            return menuIconPre;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getTabId() {
            return tabId;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One menu entry with three int ids and a URL, all read-only and 0 or null when absent.
     */
    public static class ThreeMenus implements Serializable {
        private String menuName;
        private int typeId;
        private int styleId;
        private int secondId;
        private String url;

        public String getMenuName() {
            return menuName;
        }

        public int getTypeId() {
            return typeId;
        }

        public int getStyleId() {
            return styleId;
        }

        public int getSecondId() {
            return secondId;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One start-ad group. duration is an int that reads 0 when absent, jumpover is a String flag,
     * and advertise reuses AdvertiseBean for the ads themselves.
     */
    public static class startAdvNew implements Serializable {
        private int id;
        private int duration;
        private String jumpover;
        private List<AdvertiseBean> advertise;

        public int getId() {
            return id;
        }

        public int getDuration() {
            return duration;
        }

        public String getJumpover() {
            return jumpover;
        }

        public List<AdvertiseBean> getAdvertise() {
            return advertise;
        }
    }
}
