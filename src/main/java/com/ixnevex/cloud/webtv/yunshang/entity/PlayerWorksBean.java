/*
 * Writes five fields to a Parcel in a fixed order and rebuilds them from a Parcel in that same
 * order; Android calls CREATOR to unparcel single items and arrays.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A player's work (type 0 picture, 1 video); Parcelable because PlayerWorkVOBean carries it.
 */
public class PlayerWorksBean implements Parcelable {
    private String name;
    private String description;
    private String videoCover;
    private String videoUrl;
    private Integer type;

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.videoCover);
        dest.writeString(this.videoUrl);
        // Uses writeValue rather than writeInt, so a null type survives the round trip; the
        // reading side must use readValue to match.
        dest.writeValue(this.type);
    }

    public PlayerWorksBean() {
    }

    /**
     * Reads must follow the order of writeToParcel exactly, because a Parcel has no field names;
     * swapping two reads would silently mix up name and description.
     */
    protected PlayerWorksBean(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.videoCover = in.readString();
        this.videoUrl = in.readString();
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<PlayerWorksBean> CREATOR = new Parcelable.Creator<PlayerWorksBean>() {
        @Override
        public PlayerWorksBean createFromParcel(Parcel source) {
            return new PlayerWorksBean(source);
        }

        @Override
        public PlayerWorksBean[] newArray(int size) {
            return new PlayerWorksBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Integer getType() {
        return type;
    }
}
