package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * Play Services' Creator of ax under its shrunk name, missing from the slice, written in the form
 * of its siblings aq, as, au and aw: field 1 the version, field 2 the list of strings.
 */
public class ay implements Parcelable.Creator {
    /**
     * Ids 1 and 2 must match the cases in a(Parcel).
     */
    static void a(ax object, Parcel parcel, int flags) {
        int position = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, object.a);
        SafeParcelWriter.writeStringList(parcel, 2, object.b, false);
        SafeParcelWriter.finishObjectHeader(parcel, position);
    }

    public ax a(Parcel parcel) {
        int parcelDataEnd = SafeParcelReader.validateObjectHeader(parcel);
        List<String> strings = null;
        int versionCode = 0;
        while (parcel.dataPosition() < parcelDataEnd) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    strings = SafeParcelReader.createStringList(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        if (parcel.dataPosition() == parcelDataEnd) {
            return new ax(versionCode, strings);
        }
        throw new SafeParcelReader.ParseException("Overread allowed size end=" + parcelDataEnd, parcel);
    }

    public ax[] a(int size) {
        return new ax[size];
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
