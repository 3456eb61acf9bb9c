/*
 * Parcelable Drive request that carries a version code, a DriveId, a folder of type n, two boolean
 * flags and two strings, title and mimeType. Its fields are final and set only by the constructor.
 * writeToParcel hands writing to au, which is also the CREATOR.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.n;

public class at extends AbstractSafeParcelable {
    public static final Parcelable.Creator<at> CREATOR = new au();
    final int a;
    final DriveId b;
    final n c;
    final boolean d;
    final String e;
    final boolean f;
    final String g;

    at(int versionCode, DriveId driveId, n folder, boolean ignoreVisibility, String title, boolean overwrite, String mimeType) {
        this.a = versionCode;
        this.b = driveId;
        this.c = folder;
        this.d = ignoreVisibility;
        this.e = title;
        this.f = overwrite;
        this.g = mimeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        au.a(this, dest, flags);
    }
}
