package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.function.Function;
import java.util.function.IntFunction;

/**
 * Base of the Drive stand-ins (DriveId, n, a.h, a.o, a.s): a parcelable holding one text, equal to
 * another of its class that holds the same text.
 */
public abstract class DriveValue extends AbstractSafeParcelable {

    final String a;

    protected DriveValue(String value) {
        this.a = value;
    }

    protected static <T> Parcelable.Creator<T> creator(Function<String, T> create, IntFunction<T[]> arrays) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel parcel) {
                return create.apply(parcel.readString());
            }

            @Override
            public T[] newArray(int size) {
                return arrays.apply(size);
            }
        };
    }

    /**
     * Writes only the one string, unlike Play Services' DriveId, which writes a safe-parcel object
     * carrying several fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
    }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && Objects.equal(a, ((DriveValue) other).a);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(a);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ":" + a;
    }
}
