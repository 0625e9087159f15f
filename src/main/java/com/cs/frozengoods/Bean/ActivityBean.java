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
        // Only an Unbinder that is itself Parcelable crosses the parcel; any other (a view binding's,
        // which holds views) is written as null and reads back as null.
        dest.writeParcelable(this.unbinder instanceof Parcelable ? (Parcelable) this.unbinder : null, flags);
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
