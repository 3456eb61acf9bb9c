package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;
import com.google.android.gms.drive.DriveId;

public class aw implements Parcelable.Creator {
    /**
     * Id 2 is written as a long; reading it as an int would misalign the fields that follow.
     */
    static void a(av object, Parcel parcel, int flags) {
        int position = c.a(parcel);
        c.a(parcel, 1, object.a);
        c.a(parcel, 2, object.b);
        c.a(parcel, 3, object.c, flags, false);
        c.a(parcel, position);
    }

    public av a(Parcel parcel) {
        DriveId driveId = null;
        int parcelDataEnd = b.b(parcel);
        // Stays 0 and driveId stays null when their fields are absent.
        long sizes = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < parcelDataEnd) {
            int parcelVar = b.a(parcel);
            switch (b.a(parcelVar)) {
                case 1:
                    versionCode = b.e(parcel, parcelVar);
                    break;
                case 2:
                    sizes = b.g(parcel, parcelVar);
                    break;
                case 3:
                    driveId = b.a(parcel, parcelVar, DriveId.CREATOR);
                    break;
                // Unknown ids are skipped, so a newer writer with extra fields is still readable.
                default:
                    b.b(parcel, parcelVar);
                    break;
            }
        }
        // Any end position other than exactly parcelDataEnd means a read overran the object, and
        // the parcel is rejected.
        if (parcel.dataPosition() == parcelDataEnd) {
            return new av(versionCode, sizes, driveId);
        }
        throw new b.a("Overread allowed size end=" + parcelDataEnd, parcel);
    }

    public av[] a(int size) {
        return new av[size];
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
