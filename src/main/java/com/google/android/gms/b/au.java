/*
 * Reads and writes at in the SafeParcel format, using ids 1 to 7 for version code, DriveId,
 * folder, ignoreVisibility, title, overwrite and mimeType. The reader loops over fields until the
 * object's end offset, keys on id only, and rejects an overread with ParseException.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.n;

public class au implements Parcelable.Creator {
    static void a(at object, Parcel parcel, int flags) {
        int position = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, object.a);
        SafeParcelWriter.writeParcelable(parcel, 2, object.b, flags, false);
        SafeParcelWriter.writeParcelable(parcel, 3, object.c, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 4, object.d);
        // writeNull is false, so a null title or mimeType, like a null DriveId or folder above,
        // writes no field and reads back as null.
        SafeParcelWriter.writeString(parcel, 5, object.e, false);
        SafeParcelWriter.writeBoolean(parcel, 6, object.f);
        SafeParcelWriter.writeString(parcel, 7, object.g, false);
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }

    public at a(Parcel parcel) {
        boolean overwrite = false;
        int parcelDataEnd = SafeParcelReader.validateObjectHeader(parcel);
        String mimeType = null;
        String title = null;
        boolean ignoreVisibility = false;
        n folder = null;
        DriveId driveId = null;
        int versionCode = 0;
        while (parcel.dataPosition() < parcelDataEnd) {
            // value carries overwrite through each pass. Every case except 6 copies the current
            // overwrite into it, and case 6 reads a new boolean, so the assignment after the
            // switch changes overwrite only when field 6 appears. For fields 1, then 6 holding
            // true, then 7, overwrite starts false, becomes true at 6 and stays true after 7.
            boolean value;
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    value = overwrite;
                    break;
                case 2:
                    driveId = SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    value = overwrite;
                    break;
                case 3:
                    folder = SafeParcelReader.createParcelable(parcel, header, n.CREATOR);
                    value = overwrite;
                    break;
                case 4:
                    ignoreVisibility = SafeParcelReader.readBoolean(parcel, header);
                    value = overwrite;
                    break;
                case 5:
                    title = SafeParcelReader.createString(parcel, header);
                    value = overwrite;
                    break;
                case 6:
                    value = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 7:
                    mimeType = SafeParcelReader.createString(parcel, header);
                    value = overwrite;
                    break;
                default:
                    // Unknown ids are skipped by their recorded size, so parcels with extra fields
                    // still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    value = overwrite;
                    break;
            }
            overwrite = value;
        }
        // Overshooting parcelDataEnd throws instead of building an object from misread data;
        // fields never seen keep their false, null or 0 defaults.
        if (parcel.dataPosition() == parcelDataEnd) {
            return new at(versionCode, driveId, folder, ignoreVisibility, title, overwrite, mimeType);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + parcelDataEnd, parcel);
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
