/*
 * Carries one image id and URL across Android Parcels. writeToParcel writes id then url, the
 * protected Parcel constructor reads them back in that same order, and CREATOR uses that
 * constructor to rebuild single objects or to size arrays.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image of a player's work; Parcelable because PlayerWorkVOBean carries a list of them.
 */
public class ActivityImageBean implements Parcelable {
    private int id;
    private String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.url);
    }

    public ActivityImageBean() {
    }

    /**
     * Reads must match the order in writeToParcel exactly; a new field has to be added at the same
     * position in both methods.
     */
    protected ActivityImageBean(Parcel in) {
        this.id = in.readInt();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ActivityImageBean> CREATOR = new Parcelable.Creator<ActivityImageBean>() {
        @Override
        public ActivityImageBean createFromParcel(Parcel source) {
            return new ActivityImageBean(source);
        }

        @Override
        public ActivityImageBean[] newArray(int size) {
            return new ActivityImageBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
