package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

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
        int position = c.a(parcel);
        c.a(parcel, 1, object.a);
        c.a(parcel, 2, object.b, false);
        c.a(parcel, position);
    }

    public ax a(Parcel parcel) {
        int parcelDataEnd = b.b(parcel);
        List<String> strings = null;
        int versionCode = 0;
        while (parcel.dataPosition() < parcelDataEnd) {
            int parcelVar = b.a(parcel);
            switch (b.a(parcelVar)) {
                case 1:
                    versionCode = b.e(parcel, parcelVar);
                    break;
                case 2:
                    strings = b.k(parcel, parcelVar);
                    break;
                default:
                    b.b(parcel, parcelVar);
                    break;
            }
        }
        if (parcel.dataPosition() == parcelDataEnd) {
            return new ax(versionCode, strings);
        }
        throw new b.a("Overread allowed size end=" + parcelDataEnd, parcel);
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
