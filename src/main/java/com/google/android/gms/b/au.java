package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.n;

public class au implements Parcelable.Creator {
    /**
     * Ids 1 to 7 must match the cases in a(Parcel); in particular, 4 and 6 are the two booleans
     * and must not be swapped.
     */
    static void a(at object, Parcel parcel, int flags) {
        int position = c.a(parcel);
        c.a(parcel, 1, object.a);
        c.a(parcel, 2, object.b, flags, false);
        c.a(parcel, 3, object.c, flags, false);
        c.a(parcel, 4, object.d);
        c.a(parcel, 5, object.e, false);
        c.a(parcel, 6, object.f);
        c.a(parcel, 7, object.g, false);
        c.a(parcel, position);
    }

    public at a(Parcel parcel) {
        boolean overwrite = false;
        int parcelDataEnd = b.b(parcel);
        String mimeType = null;
        String title = null;
        // Both booleans stay false when their field is absent.
        boolean ignoreVisibility = false;
        n folder = null;
        DriveId driveId = null;
        int versionCode = 0;
        while (parcel.dataPosition() < parcelDataEnd) {
            // Every branch sets value, and value is copied into overwrite after the switch. Only
            // id 6 changes it; every other branch carries the previous value through.
            boolean value;
            int parcelVar = b.a(parcel);
            switch (b.a(parcelVar)) {
                case 1:
                    versionCode = b.e(parcel, parcelVar);
                    value = overwrite;
                    break;
                case 2:
                    driveId = b.a(parcel, parcelVar, DriveId.CREATOR);
                    value = overwrite;
                    break;
                case 3:
                    folder = b.a(parcel, parcelVar, n.CREATOR);
                    value = overwrite;
                    break;
                case 4:
                    ignoreVisibility = b.c(parcel, parcelVar);
                    value = overwrite;
                    break;
                case 5:
                    title = b.i(parcel, parcelVar);
                    value = overwrite;
                    break;
                case 6:
                    value = b.c(parcel, parcelVar);
                    break;
                case 7:
                    mimeType = b.i(parcel, parcelVar);
                    value = overwrite;
                    break;
                default:
                    b.b(parcel, parcelVar);
                    value = overwrite;
                    break;
            }
            overwrite = value;
        }
        // Ending anywhere but exactly at parcelDataEnd means a field overran its bounds, so the
        // parcel is rejected.
        if (parcel.dataPosition() == parcelDataEnd) {
            return new at(versionCode, driveId, folder, ignoreVisibility, title, overwrite, mimeType);
        }
        throw new b.a("Overread allowed size end=" + parcelDataEnd, parcel);
    }

    public at[] a(int size) {
        return new at[size];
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
