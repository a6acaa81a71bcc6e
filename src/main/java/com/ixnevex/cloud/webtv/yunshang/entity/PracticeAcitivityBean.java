/*
 * The activity is split into plain details, counters, flags, sign-in and sign-out rules, and
 * nested records: the option types, the user's vol entry, the volunteer list and a VolSignInfo.
 * Every field is read through getters only, so the bean describes one fetched state and is not
 * edited in place.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A volunteer activity with its recruiting state, sign-in rules and the user's own sign-in record.
 */
public class PracticeAcitivityBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    private String content;
    private String address;
    private String source;
    private String status;
    private String startTime;
    private String endTime;
    /**
     * All times and deadlines are Strings, so their format is whatever was sent, and they need
     * parsing before any comparison with the current time.
     */
    private String registrationStart;
    private String registrationDeadline;
    private String serviceTime;
    /**
     * The counts (score, hitCount, commentCount, quantityDemanded, volunteerNum and fabulous) are
     * ints that read 0 when absent.
     */
    private int score;
    private int hitCount;
    private int commentCount;
    private int quantityDemanded;
    private int volunteerNum;
    private int fabulous;
    /**
     * isLike, isCheck and isSign are int codes rather than booleans, and they read 0 when absent.
     */
    private int isLike;
    private int isCheck;
    private int isSign;
    /**
     * signinType and actSignType are two separate int codes, each 0 when absent.
     */
    private int signinType;
    private int actSignType;
    /**
     * The sign-in point is latitude and longitude text plus a double radius. The coordinates must
     * be parsed to numbers before any distance check, and a missing radius reads 0.0.
     */
    private String signInLatitude;
    private String signInLongitude;
    private double signInRadius;
    /**
     * Sign-out uses its own point and radius, so the two checks can differ; the same parsing and
     * 0.0 default apply.
     */
    private String signOutLatitude;
    private String signOutLongitude;
    private double signOutRadius;
    private List<PracticeOrderOptionBean> types;
    private PracticeVolunteerBean vol;
    private List<PracticeVolunteerBean> volunteers;
    /**
     * VolSignInfo keeps its own isSign, separate from the activity-level isSign field, so the two
     * can disagree and are read independently.
     */
    private VolSignInfo volSignInfo;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRegistrationStart() {
        return registrationStart;
    }

    public String getRegistrationDeadline() {
        return registrationDeadline;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public int getScore() {
        return score;
    }

    public int getHitCount() {
        return hitCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getQuantityDemanded() {
        return quantityDemanded;
    }

    public int getVolunteerNum() {
        return volunteerNum;
    }

    public int getFabulous() {
        return fabulous;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public int getIsSign() {
        return isSign;
    }

    public int getSigninType() {
        return signinType;
    }

    public int getActSignType() {
        return actSignType;
    }

    public String getSignInLatitude() {
        return signInLatitude;
    }

    public String getSignInLongitude() {
        return signInLongitude;
    }

    public double getSignInRadius() {
        return signInRadius;
    }

    public String getSignOutLatitude() {
        return signOutLatitude;
    }

    public String getSignOutLongitude() {
        return signOutLongitude;
    }

    public double getSignOutRadius() {
        return signOutRadius;
    }

    public List<PracticeOrderOptionBean> getTypes() {
        return types;
    }

    public PracticeVolunteerBean getVol() {
        return vol;
    }

    public List<PracticeVolunteerBean> getVolunteers() {
        return volunteers;
    }

    public VolSignInfo getVolSignInfo() {
        return volSignInfo;
    }

    /**
     * Holds the sign-in and sign-out times and addresses as text, plus an int isSign that defaults
     * to 0.
     */
    public static class VolSignInfo implements Serializable {
        private int isSign;
        private String signTime;
        private String signInAddr;
        private String signOutTime;
        private String signOutAddr;

        public int getIsSign() {
            return isSign;
        }

        public String getSignTime() {
            return signTime;
        }

        public String getSignInAddr() {
            return signInAddr;
        }

        public String getSignOutTime() {
            return signOutTime;
        }

        public String getSignOutAddr() {
            return signOutAddr;
        }
    }
}
