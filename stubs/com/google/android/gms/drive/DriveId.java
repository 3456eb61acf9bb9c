package com.google.android.gms.drive;

import android.os.Parcelable;

/**
 * Stand-in for Play Services' Drive id: a parcelable resource id.
 */
public class DriveId extends DriveValue {

    public static final Parcelable.Creator<DriveId> CREATOR = creator(DriveId::new, DriveId[]::new);

    public DriveId(String resourceId) {
        super(resourceId);
    }
}
