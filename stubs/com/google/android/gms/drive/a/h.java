package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.b;

/**
 * Stand-in for Play Services' Drive contents under its shrunk name: a parcelable contents id;
 * two are equal when their ids are.
 */
public class h extends com.google.android.gms.common.internal.safeparcel.a {

    public static final Parcelable.Creator<h> CREATOR = new Parcelable.Creator<h>() {
        @Override
        public h createFromParcel(Parcel parcel) {
            return new h(parcel.readString());
        }

        @Override
        public h[] newArray(int size) {
            return new h[size];
        }
    };

    final String a;

    public h(String contentsId) {
        this.a = contentsId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof h && b.a(a, ((h) other).a);
    }

    @Override
    public int hashCode() {
        return b.a(a);
    }
}
