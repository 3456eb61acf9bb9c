package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Stand-in for Play Services' safe-parcel reader under its shrunk names, for the format that c
 * writes. Each field read leaves the parcel at the field's end as its header gives it; a header
 * it cannot read throws a.
 */
public final class b {

    public static class a extends RuntimeException {
        public a(String message, Parcel parcel) {
            super(message + " (parcel position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
        }
    }

    /** Reads an object header; returns the position where the object ends. */
    public static int b(Parcel parcel) {
        int header = parcel.readInt();
        if (header != c.OBJECT_HEADER)
            throw new a("Expected object header, got 0x" + Integer.toHexString(header), parcel);
        return end(parcel);
    }

    /** Reads a field header; a(int) gives its id. */
    public static int a(Parcel parcel) {
        return parcel.readInt();
    }

    public static int a(int header) {
        return header;
    }

    /** Skips a field. */
    public static void b(Parcel parcel, int header) {
        parcel.setDataPosition(end(parcel));
    }

    public static int e(Parcel parcel, int header) {
        int end = end(parcel);
        int value = parcel.readInt();
        parcel.setDataPosition(end);
        return value;
    }

    public static long g(Parcel parcel, int header) {
        int end = end(parcel);
        long value = parcel.readLong();
        parcel.setDataPosition(end);
        return value;
    }

    public static boolean c(Parcel parcel, int header) {
        return e(parcel, header) != 0;
    }

    public static String i(Parcel parcel, int header) {
        int end = end(parcel);
        String value = end == parcel.dataPosition() ? null : parcel.readString();
        parcel.setDataPosition(end);
        return value;
    }

    public static <T> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = end(parcel);
        T value = end == parcel.dataPosition() ? null : creator.createFromParcel(parcel);
        parcel.setDataPosition(end);
        return value;
    }

    public static List<String> k(Parcel parcel, int header) {
        int end = end(parcel);
        List<String> value = end == parcel.dataPosition() ? null : parcel.createStringArrayList();
        parcel.setDataPosition(end);
        return value;
    }

    /** Reads a length; returns where the content that follows it ends. */
    private static int end(Parcel parcel) {
        int length = parcel.readInt();
        int start = parcel.dataPosition();
        if (length < 0 || length > parcel.dataSize() - start)
            throw new a("Size read is invalid start=" + start + " end=" + (start + length), parcel);
        return start + length;
    }
}
