package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

/**
 * Stand-in for Play Services' base of safe parcelables under its shrunk name.
 */
public abstract class a implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}
