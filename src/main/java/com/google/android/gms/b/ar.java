/*
 * Parcelable Drive request that bundles a version code, a DriveId, an int flags value and three
 * nested parcelables named contents, metadata and permissions. Its fields are final and set only
 * by the constructor. writeToParcel hands writing to as, which is also the CREATOR.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.a.h;
import com.google.android.gms.drive.a.o;
import com.google.android.gms.drive.a.s;

public class ar extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ar> CREATOR = new as();
    final int a;
    final DriveId b;
    final int c;
    final h d;
    final s e;
    final o f;

    ar(int versionCode, DriveId driveId, int flags, h contents, s metadata, o permissions) {
        this.a = versionCode;
        this.b = driveId;
        this.c = flags;
        this.d = contents;
        this.e = metadata;
        this.f = permissions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        as.a(this, dest, flags);
    }
}
