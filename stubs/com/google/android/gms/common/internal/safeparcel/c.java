package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Stand-in for Play Services' safe-parcel writer under its shrunk names, in a format of its own
 * that b reads: an object header (a marker and the object's length), then per field its id, its
 * length in bytes and its value. A null value is left out, or written with length 0 when asked.
 */
public final class c {

    static final int OBJECT_HEADER = 0x5346;

    /** Starts an object; returns the position that a(Parcel, int) takes to close it. */
    public static int a(Parcel parcel) {
        parcel.writeInt(OBJECT_HEADER);
        return begin(parcel);
    }

    /** Closes the object or field that starts at the given position. */
    public static void a(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void a(Parcel parcel, int id, int value) {
        int start = field(parcel, id);
        parcel.writeInt(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, long value) {
        int start = field(parcel, id);
        parcel.writeLong(value);
        a(parcel, start);
    }

    public static void a(Parcel parcel, int id, boolean value) {
        a(parcel, id, value ? 1 : 0);
    }

    public static void a(Parcel parcel, int id, String value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = field(parcel, id);
            if (value != null)
                parcel.writeString(value);
            a(parcel, start);
        }
    }

    public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value != null || writeNull) {
            int start = field(parcel, id);
            if (value != null)
                value.writeToParcel(parcel, flags);
            a(parcel, start);
        }
    }

    public static void a(Parcel parcel, int id, List<String> value, boolean writeNull) {
        if (value != null || writeNull) {
            int start = field(parcel, id);
            if (value != null)
                parcel.writeStringList(value);
            a(parcel, start);
        }
    }

    private static int field(Parcel parcel, int id) {
        parcel.writeInt(id);
        return begin(parcel);
    }

    /** Writes a length to be filled in by a(Parcel, int); returns where the content starts. */
    private static int begin(Parcel parcel) {
        parcel.writeInt(0);
        return parcel.dataPosition();
    }
}
