package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.b;

/**
 * Stand-in for Play Services' Drive id: a parcelable resource id; two are equal when
 * their ids are.
 */
public class DriveId extends com.google.android.gms.common.internal.safeparcel.a {

    public static final Parcelable.Creator<DriveId> CREATOR = new Parcelable.Creator<DriveId>() {
        @Override
        public DriveId createFromParcel(Parcel parcel) {
            return new DriveId(parcel.readString());
        }

        @Override
        public DriveId[] newArray(int size) {
            return new DriveId[size];
        }
    };

    final String a;

    public DriveId(String resourceId) {
        this.a = resourceId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DriveId && b.a(a, ((DriveId) other).a);
    }

    @Override
    public int hashCode() {
        return b.a(a);
    }

    @Override
    public String toString() {
        return "DriveId:" + a;
    }
}
