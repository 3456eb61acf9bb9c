package com.google.android.gms.drive.a;

import android.os.Parcelable;

import com.google.android.gms.drive.DriveValue;

/**
 * Stand-in for Play Services' Drive metadata changes under their shrunk name: a parcelable
 * metadata text.
 */
public class s extends DriveValue {

    public static final Parcelable.Creator<s> CREATOR = creator(s::new, s[]::new);

    public s(String metadata) {
        super(metadata);
    }
}
