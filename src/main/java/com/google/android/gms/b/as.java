/*
 * Reads and writes ar in the SafeParcel format, using ids 1 to 6 for version code, DriveId, flags,
 * contents, metadata and permissions. The reader walks fields by id until the object's end offset,
 * so the id each field is written under here must match the case that reads it back.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.a.h;
import com.google.android.gms.drive.a.o;
import com.google.android.gms.drive.a.s;

public class as implements Parcelable.Creator {
    static void a(ar object, Parcel parcel, int flags) {
        int position = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, object.a);
        // writeNull is false for each parcelable field, so a null DriveId, contents, metadata or
        // permissions object writes nothing and reads back as null.
        SafeParcelWriter.writeParcelable(parcel, 2, object.b, flags, false);
        SafeParcelWriter.writeInt(parcel, 3, object.c);
        SafeParcelWriter.writeParcelable(parcel, 4, object.d, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 5, object.e, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 6, object.f, flags, false);
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }

    public ar a(Parcel parcel) {
        int flags = 0;
        int parcelDataEnd = SafeParcelReader.validateObjectHeader(parcel);
        o permissions = null;
        s metadata = null;
        h contents = null;
        DriveId driveId = null;
        int versionCode = 0;
        // Fields may arrive in any order because each case keys on the id only; absent fields keep
        // their null or 0 defaults.
        while (parcel.dataPosition() < parcelDataEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    driveId = SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    break;
                case 3:
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    contents = SafeParcelReader.createParcelable(parcel, header, h.CREATOR);
                    break;
                case 5:
                    metadata = SafeParcelReader.createParcelable(parcel, header, s.CREATOR);
                    break;
                case 6:
                    permissions = SafeParcelReader.createParcelable(parcel, header, o.CREATOR);
                    break;
                default:
                    // Skipping unknown ids by their recorded size lets parcels with extra fields
                    // still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // The read must end exactly at parcelDataEnd; overshooting throws ParseException rather
        // than returning an object built from misread data.
        if (parcel.dataPosition() == parcelDataEnd) {
            return new ar(versionCode, driveId, flags, contents, metadata, permissions);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + parcelDataEnd, parcel);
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
