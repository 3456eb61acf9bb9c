/*
 * Reads and writes ap in the SafeParcel format, using field ids 1 to 6 for version code, transfer
 * type, DriveId, status, bytes transferred and total bytes. The writer and the reader must keep
 * the same id for each field, since the id alone ties a value in the parcel to its field.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.drive.DriveId;

public class aq implements Parcelable.Creator {
    static void a(ap object, Parcel dest, int flags) {
        // beginObjectHeader returns the header position that finishObjectHeader uses to record the
        // object's length once all fields are written.
        int position = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, object.a);
        SafeParcelWriter.writeInt(dest, 2, object.b);
        // With writeNull false, a null DriveId writes no field at all, so the reader leaves
        // driveId null.
        SafeParcelWriter.writeParcelable(dest, 3, object.c, flags, false);
        SafeParcelWriter.writeInt(dest, 4, object.d);
        SafeParcelWriter.writeLong(dest, 5, object.e);
        SafeParcelWriter.writeLong(dest, 6, object.f);
        SafeParcelWriter.finishObjectHeader(dest, position);
    }

    public ap a(Parcel parcel) {
        int status = 0;
        // validateObjectHeader yields the offset where this object's data ends; the loop reads
        // fields until the position reaches it.
        int parcelDataEnd = SafeParcelReader.validateObjectHeader(parcel);
        DriveId driveId = null;
        long bytesTransferred = 0;
        int transferType = 0;
        // Fields absent from the parcel keep these defaults of 0 and null.
        int versionCode = 0;
        long totalBytes = 0;
        while (parcel.dataPosition() < parcelDataEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    transferType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    driveId = SafeParcelReader.createParcelable(parcel, header, DriveId.CREATOR);
                    break;
                case 4:
                    status = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    bytesTransferred = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    totalBytes = SafeParcelReader.readLong(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their recorded size, so parcels carrying extra
                    // fields still read.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // A position past the end means a field overran the object's declared size, which raises
        // ParseException instead of returning a partial object.
        if (parcel.dataPosition() == parcelDataEnd) {
            return new ap(versionCode, transferType, driveId, status, bytesTransferred, totalBytes);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + parcelDataEnd, parcel);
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
