package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.b;

/**
 * Stand-in for Play Services' Drive permissions under their shrunk name: a parcelable
 * permissions text; two are equal when their texts are.
 */
public class o extends com.google.android.gms.common.internal.safeparcel.a {

    public static final Parcelable.Creator<o> CREATOR = new Parcelable.Creator<o>() {
        @Override
        public o createFromParcel(Parcel parcel) {
            return new o(parcel.readString());
        }

        @Override
        public o[] newArray(int size) {
            return new o[size];
        }
    };

    final String a;

    public o(String permissions) {
        this.a = permissions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof o && b.a(a, ((o) other).a);
    }

    @Override
    public int hashCode() {
        return b.a(a);
    }
}
