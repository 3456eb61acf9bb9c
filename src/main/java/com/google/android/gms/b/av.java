/*
 * Parcelable that pairs a long size with a DriveId, plus a version code; writeToParcel hands
 * writing to aw, which is also the CREATOR.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.drive.DriveId;

public class av extends AbstractSafeParcelable {
    public static final Parcelable.Creator<av> CREATOR = new aw();
    final int a;
    final long b;
    final DriveId c;

    av(int versionCode, long size, DriveId driveId) {
        this.a = versionCode;
        this.b = size;
        this.c = driveId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        aw.a(this, dest, flags);
    }
}
