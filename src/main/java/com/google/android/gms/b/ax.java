/*
 * Parcelable holding a version code and a list of strings; writeToParcel passes this object, the
 * parcel and the flags to ay.a, and CREATOR is an ay instance.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

public class ax extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ax> CREATOR = new ay();
    final int a;
    final List<String> b;

    ax(int versionCode, List<String> strings) {
        this.a = versionCode;
        // The list is stored as given, so later changes to the caller's list show through b.
        this.b = strings;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ay.a(this, dest, flags);
    }
}
