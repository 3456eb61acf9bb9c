package com.google.android.gms.drive.a;

import android.os.Parcelable;

import com.google.android.gms.drive.DriveValue;

/**
 * Stand-in for Play Services' Drive contents under its shrunk name: a parcelable contents id.
 */
public class h extends DriveValue {

    public static final Parcelable.Creator<h> CREATOR = creator(h::new, h[]::new);

    public h(String contentsId) {
        super(contentsId);
    }
}
