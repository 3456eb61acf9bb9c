package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.a.h;
import com.google.android.gms.drive.a.o;
import com.google.android.gms.drive.a.s;

public class as implements Parcelable.Creator {
    /**
     * Ids 1 to 6 are the layout that a(Parcel) expects. Renumbering breaks parcels from the other
     * side.
     */
    static void a(ar object, Parcel parcel, int flags) {
        int position = c.a(parcel);
        c.a(parcel, 1, object.a);
        c.a(parcel, 2, object.b, flags, false);
        c.a(parcel, 3, object.c);
        c.a(parcel, 4, object.d, flags, false);
        c.a(parcel, 5, object.e, flags, false);
        c.a(parcel, 6, object.f, flags, false);
        c.a(parcel, position);
    }

    /**
     * A field missing from the parcel stays 0 or null, so the object is built with null parts.
     */
    public ar a(Parcel parcel) {
        int flags = 0;
        int parcelDataEnd = b.b(parcel);
        o permissions = null;
        s metadata = null;
        h contents = null;
        DriveId driveId = null;
        int versionCode = 0;
        while (parcel.dataPosition() < parcelDataEnd) {
            int parcelVar = b.a(parcel);
            switch (b.a(parcelVar)) {
                case 1:
                    versionCode = b.e(parcel, parcelVar);
                    break;
                case 2:
                    driveId = b.a(parcel, parcelVar, DriveId.CREATOR);
                    break;
                case 3:
                    flags = b.e(parcel, parcelVar);
                    break;
                case 4:
                    contents = b.a(parcel, parcelVar, h.CREATOR);
                    break;
                case 5:
                    metadata = b.a(parcel, parcelVar, s.CREATOR);
                    break;
                case 6:
                    permissions = b.a(parcel, parcelVar, o.CREATOR);
                    break;
                // Unknown ids are skipped, so a parcel carrying extra fields is still read.
                default:
                    b.b(parcel, parcelVar);
                    break;
            }
        }
        // Any end position other than exactly parcelDataEnd means a read overran the object, and
        // the parcel is rejected.
        if (parcel.dataPosition() == parcelDataEnd) {
            return new ar(versionCode, driveId, flags, contents, metadata, permissions);
        }
        throw new b.a("Overread allowed size end=" + parcelDataEnd, parcel);
    }

    public ar[] a(int size) {
        return new ar[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.a(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.a(size);
    }
}
