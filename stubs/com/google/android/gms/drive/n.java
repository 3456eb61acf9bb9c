package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.b;

/**
 * Stand-in for Play Services' Drive folder reference under its shrunk name: a parcelable
 * folder id; two are equal when their ids are.
 */
public class n extends com.google.android.gms.common.internal.safeparcel.a {

    public static final Parcelable.Creator<n> CREATOR = new Parcelable.Creator<n>() {
        @Override
        public n createFromParcel(Parcel parcel) {
            return new n(parcel.readString());
        }

        @Override
        public n[] newArray(int size) {
            return new n[size];
        }
    };

    final String a;

    public n(String folderId) {
        this.a = folderId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof n && b.a(a, ((n) other).a);
    }

    @Override
    public int hashCode() {
        return b.a(a);
    }
}
