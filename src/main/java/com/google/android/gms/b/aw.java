/*
 * Reads and writes av in the SafeParcel format, with id 1 for version code, 2 for size and 3 for
 * DriveId. Reading loops by id up to the object's end offset, skips unknown ids and throws
 * ParseException on an overread.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.drive.DriveId;

public class aw implements Parcelable.Creator {
    static void a(av object, Parcel parcel, int flags) {
        int position = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, object.a);
        SafeParcelWriter.writeLong(parcel, 2, object.b);
        // With writeNull false, a null DriveId writes no field and reads back as null.
        SafeParcelWriter.writeParcelable(parcel, 3, object.c, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }

    public av a(Parcel parcel) {
        DriveId driveId = null;
        int parcelDataEnd = SafeParcelReader.validateObjectHeader(parcel);
        // Holds field 2, the size; it stays 0 when the parcel has no such field.
        long sizes = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < parcelDataEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    sizes = SafeParcelReader.readLong(parcel, header);
                    break;
                case 3:
                    driveId = SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Overshooting the end offset means a field overran the object's declared length, so
        // ParseException is thrown instead of returning an av.
        if (parcel.dataPosition() == parcelDataEnd) {
            return new av(versionCode, sizes, driveId);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + parcelDataEnd, parcel);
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
