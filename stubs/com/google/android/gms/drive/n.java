package com.google.android.gms.drive;

import android.os.Parcelable;

/**
 * Stand-in for Play Services' Drive folder reference under its shrunk name: a parcelable
 * folder id.
 */
public class n extends DriveValue {

    public static final Parcelable.Creator<n> CREATOR = creator(n::new, n[]::new);

    public n(String folderId) {
        super(folderId);
    }
}
