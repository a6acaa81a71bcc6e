/*
 * Carries one work, made of a nested works bean, an image list, a video cover and URL, a name and
 * a description, and passes it between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the six fields in the same order, because a Parcel is read back
 * by position. A field added to one of them has to be added at the same place in the other.
 * CREATOR is what the platform calls to rebuild instances and arrays.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PlayerWorkVOBean implements Parcelable {

    private PlayerWorksBean playerWorks;

    private List<ActivityImageBean> images;

    private String videoCover;

    private String videoUrl;

    private String name;

    private String description;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public PlayerWorksBean getPlayerWorks() {
        return playerWorks;
    }

    public void setPlayerWorks(PlayerWorksBean playerWorks) {
        this.playerWorks = playerWorks;
    }

    public List<ActivityImageBean> getImages() {
        return images;
    }

    public void setImages(List<ActivityImageBean> images) {
        this.images = images;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written contents are file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name before the data, which lets readParcelable find
        // the type; a null playerWorks comes back as null.
        dest.writeParcelable(this.playerWorks, flags);
        // writeTypedList writes the size first, and a null list is written so that
        // createTypedArrayList returns null again.
        dest.writeTypedList(this.images);
        dest.writeString(this.videoCover);
        dest.writeString(this.videoUrl);
        dest.writeString(this.name);
        dest.writeString(this.description);
    }

    public PlayerWorkVOBean() {
    }

    protected PlayerWorkVOBean(Parcel in) {
        // Passes PlayerWorksBean's class loader so the nested type can be resolved while
        // unparceling.
        this.playerWorks = in.readParcelable(PlayerWorksBean.class.getClassLoader());
        this.images = in.createTypedArrayList(ActivityImageBean.CREATOR);
        this.videoCover = in.readString();
        this.videoUrl = in.readString();
        this.name=in.readString();
        this.description=in.readString();
    }

    public static final Parcelable.Creator<PlayerWorkVOBean> CREATOR = new Parcelable.Creator<PlayerWorkVOBean>() {
        @Override
        public PlayerWorkVOBean createFromParcel(Parcel source) {
            return new PlayerWorkVOBean(source);
        }

        @Override
        public PlayerWorkVOBean[] newArray(int size) {
            return new PlayerWorkVOBean[size];
        }
    };
}
