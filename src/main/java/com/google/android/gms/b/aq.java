package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;
import com.google.android.gms.drive.DriveId;

public class aq implements Parcelable.Creator {
    /**
     * Field ids 1 to 6 here must match the cases in a(Parcel). Renumbering breaks parcels written
     * by the other side.
     */
    static void a(ap object, Parcel dest, int flags) {
        // The returned position is passed back at the end to close the object.
        int position = c.a(dest);
        c.a(dest, 1, object.a);
        c.a(dest, 2, object.b_3);
        c.a(dest, 3, object.c, flags, false);
        c.a(dest, 4, object.d);
        c.a(dest, 5, object.e);
        c.a(dest, 6, object.f);
        c.a(dest, position);
    }

    public ap a(Parcel parcel) {
        int progressVar = 0;
        int parcelDataEnd = b.b(parcel);
        DriveId driveId = null;
        long currentBytes = 0;
        int transferType = 0;
        int versionCode = 0;
        long totalBytes = 0;
        // Reads tagged fields until the object's end. A field absent from the parcel keeps its 0
        // or null default, and unknown ids are skipped.
        while (parcel.dataPosition() < parcelDataEnd) {
            int parcelVar = b.a(parcel);
            switch (b.a(parcelVar)) {
                case 1:
                    versionCode = b.e(parcel, parcelVar);
                    break;
                case 2:
                    transferType = b.e(parcel, parcelVar);
                    break;
                case 3:
                    driveId = b.a(parcel, parcelVar, DriveId.CREATOR);
                    break;
                case 4:
                    progressVar = b.e(parcel, parcelVar);
                    break;
                case 5:
                    currentBytes = b.g(parcel, parcelVar);
                    break;
                case 6:
                    totalBytes = b.g(parcel, parcelVar);
                    break;
                default:
                    b.b(parcel, parcelVar);
                    break;
            }
        }
        // Stopping anywhere but exactly at the end means a field read past its bounds, so the
        // parcel is rejected.
        if (parcel.dataPosition() == parcelDataEnd) {
            return new ap(versionCode, transferType, driveId, progressVar, currentBytes, totalBytes);
        }
        throw new b.a("Overread allowed size end=" + parcelDataEnd, parcel);
    }

    public ap[] a(int size) {
        return new ap[size];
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
