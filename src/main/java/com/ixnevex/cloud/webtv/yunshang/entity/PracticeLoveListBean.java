/*
 * Models one service order: the need and the requester, the taking team and time, sign-in and
 * sign-out positions and times, uploaded images, assigned volunteers and the evaluation. Most
 * fields only have getters. The sign state (signStatus, signInTime, signOutTime, isUpSignImage)
 * and signImages also have setters, so those parts change in place on an existing object while the
 * rest stay as received. The nested LoveImg, SimpleInfo and OrderContact types carry the images,
 * the volunteer summaries and the order contact.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import com.luck.picture.lib.entity.LocalMedia;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A love order (a service request): its need, taker, sign-in state and evaluation. The two photo
 * selections are local to the upload screen and start empty.
 */
public class PracticeLoveListBean implements Serializable {
    private int id;
    private String title;
    private String detail;
    private String name;
    private String phone;
    private String address;
    private String typeName;
    /**
     * Status is a bare int; this class defines no codes and does not check the range.
     */
    private int status;
    private String creator;
    private String createTime;
    private String serviceTime;
    private String endTime;
    private int quantityDemanded;
    private int serviceSubjection;
    private String subjectionName;
    private int insId;
    private int orgId;
    private int takeOrgId;
    private String takeOrgName;
    private String recOrderTime;
    private String refuseInfo;
    private String orgRole;
    private int volOrgCount;
    /**
     * isSign and isContacts are int flags, not booleans, and start at 0.
     */
    private int isSign;
    private int isContacts;
    private int evaluate;
    private int evaluateStatus;
    private String evaluateText;
    /**
     * Sign-in and sign-out coordinates are Strings. They must be parsed before use and are null on
     * an instance that was not filled with them.
     */
    private String signInAddr;
    private String signInLatitude;
    private String signInLongitude;
    private String signOutAddr;
    private String signOutLatitude;
    private String signOutLongitude;
    /**
     * signStatus and isUpSignImage are Strings, so checks on them must compare text and allow for
     * null.
     */
    private String signStatus;
    private String signInTime;
    private String signOutTime;
    private String isUpSignImage;
    /**
     * Unlike select and select2, images and signImages start null, so code that iterates them must
     * check for null first.
     */
    private List<LoveImg> images;
    private List<LoveImg> signImages;
    private List<SimpleInfo> volList;
    private OrderContact orderContact;
    /**
     * Field initialisers run for every instance, so each order owns its own empty ArrayList. The
     * setters replace the list reference rather than copying the list.
     */
    private List<LocalMedia> select = new ArrayList<>();
    private List<LocalMedia> select2 = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getStatus() {
        return status;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getQuantityDemanded() {
        return quantityDemanded;
    }

    public int getServiceSubjection() {
        return serviceSubjection;
    }

    public String getSubjectionName() {
        return subjectionName;
    }

    public int getInsId() {
        return insId;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getTakeOrgId() {
        return takeOrgId;
    }

    public String getTakeOrgName() {
        return takeOrgName;
    }

    public String getRecOrderTime() {
        return recOrderTime;
    }

    public String getRefuseInfo() {
        return refuseInfo;
    }

    public String getOrgRole() {
        return orgRole;
    }

    public int getVolOrgCount() {
        return volOrgCount;
    }

    public int getIsSign() {
        return isSign;
    }

    public int getIsContacts() {
        return isContacts;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public String getEvaluateText() {
        return evaluateText;
    }

    public String getSignInAddr() {
        return signInAddr;
    }

    public String getSignInLatitude() {
        return signInLatitude;
    }

    public String getSignInLongitude() {
        return signInLongitude;
    }

    public String getSignOutAddr() {
        return signOutAddr;
    }

    public String getSignOutLatitude() {
        return signOutLatitude;
    }

    public String getSignOutLongitude() {
        return signOutLongitude;
    }

    public String getSignStatus() {
        return signStatus;
    }

    /**
     * The sign setters change the object in place. Nothing here requires the sign-in time to be
     * set before the sign-out time.
     */
    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(String signInTime) {
        this.signInTime = signInTime;
    }

    public String getSignOutTime() {
        return signOutTime;
    }

    public void setSignOutTime(String signOutTime) {
        this.signOutTime = signOutTime;
    }

    public String getIsUpSignImage() {
        return isUpSignImage;
    }

    public void setIsUpSignImage(String isUpSignImage) {
        this.isUpSignImage = isUpSignImage;
    }

    public List<LoveImg> getImages() {
        return images;
    }

    public List<LoveImg> getSignImages() {
        return signImages;
    }

    /**
     * Stores the given list reference, so later changes to that list show through getSignImages.
     */
    public void setSignImages(List<LoveImg> signImages) {
        this.signImages = signImages;
    }

    public List<SimpleInfo> getVolList() {
        return volList;
    }

    public OrderContact getOrderContact() {
        return orderContact;
    }

    /**
     * Returns the live list, not a copy, so a caller that adds to it changes this order's
     * selection.
     */
    public List<LocalMedia> getSelect() {
        return select;
    }

    /**
     * Passing null replaces the starting empty list, after which getSelect returns null.
     */
    public void setSelect(List<LocalMedia> select) {
        this.select = select;
    }

    public List<LocalMedia> getSelect2() {
        return select2;
    }

    public void setSelect2(List<LocalMedia> select2) {
        this.select2 = select2;
    }

    /**
     * An image entry. The constructor sets only url, so a LoveImg built with it has id 0, and id
     * is otherwise only read.
     */
    public static class LoveImg implements Serializable {
        private int id;
        private String url;

        public LoveImg(String url) {
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Summary of one volunteer in volList: an id, a name and a logo, all read-only.
     */
    public static class SimpleInfo implements Serializable {
        private int volId;
        private String volName;
        private String volLogo;

        public int getVolId() {
            return volId;
        }

        public String getVolName() {
            return volName;
        }

        public String getVolLogo() {
            return volLogo;
        }
    }

    /**
     * Name and phone of the order's contact. getOrderContact returns null when no contact was
     * filled in.
     */
    public static class OrderContact implements Serializable {
        private String contactName;
        private String contactPhone;

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }
    }
}
