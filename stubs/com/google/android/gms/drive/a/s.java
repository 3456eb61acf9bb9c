package com.google.android.gms.drive.a;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.b;

/**
 * Stand-in for Play Services' Drive metadata changes under their shrunk name: a parcelable
 * metadata text; two are equal when their texts are.
 */
public class s extends com.google.android.gms.common.internal.safeparcel.a {

    public static final Parcelable.Creator<s> CREATOR = new Parcelable.Creator<s>() {
        @Override
        public s createFromParcel(Parcel parcel) {
            return new s(parcel.readString());
        }

        @Override
        public s[] newArray(int size) {
            return new s[size];
        }
    };

    final String a;

    public s(String metadata) {
        this.a = metadata;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof s && b.a(a, ((s) other).a);
    }

    @Override
    public int hashCode() {
        return b.a(a);
    }
}
