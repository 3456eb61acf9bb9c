package com.google.android.gms.drive.a;

import android.os.Parcelable;

import com.google.android.gms.drive.DriveValue;

/**
 * Stand-in for Play Services' Drive permissions under their shrunk name: a parcelable
 * permissions text.
 */
public class o extends DriveValue {

    public static final Parcelable.Creator<o> CREATOR = creator(o::new, o[]::new);

    public o(String permissions) {
        super(permissions);
    }
}
