package com.cs.frozengoods.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import butterknife.Unbinder;

/**
 * Parcelable holder for a single ButterKnife Unbinder.
 */
public class ActivityBean implements Parcelable {

    private Unbinder unbinder;

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    public Unbinder getUnbinder() {
        return unbinder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The stored Unbinder must also implement Parcelable for this cast to succeed. A null
        // unbinder passes the cast.
        dest.writeParcelable((Parcelable) this.unbinder, flags);
    }

    public ActivityBean() {
    }

    protected ActivityBean(Parcel in) {
        // Reads back the single Parcelable written by writeToParcel, in the same order.
        this.unbinder = (Unbinder) in.readParcelable(Unbinder.class.getClassLoader());
    }

    public static final Parcelable.Creator<ActivityBean> CREATOR = new Parcelable.Creator<ActivityBean>() {
        @Override
        public ActivityBean createFromParcel(Parcel source) {
            return new ActivityBean(source);
        }

        @Override
        public ActivityBean[] newArray(int size) {
            return new ActivityBean[size];
        }
    };
}
