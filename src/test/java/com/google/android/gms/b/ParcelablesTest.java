/*
 * Round-trips each parcelable through a Parcel and its CREATOR, comparing fields and, for ap,
 * equals, hashCode and toString. The second test hand-writes safe-parcel data to check that av
 * skips a field id it does not read and throws ParseException when the object header is damaged.
 */
package com.google.android.gms.b;

import static org.junit.Assert.*;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.drive.DriveId;
import com.google.android.gms.drive.a.h;
import com.google.android.gms.drive.a.o;
import com.google.android.gms.drive.a.s;
import com.google.android.gms.drive.n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ParcelablesTest {

    private static final DriveId DRIVE_ID = new DriveId("0Bx-drive-item");

    /**
     * Rewinding to 0 lets the creator read from the first byte; the position check proves it
     * consumed exactly what writeToParcel wrote, no more and no less.
     */
    private static <T> T roundTrip(Parcelable object, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void eachParcelableComesBackWithTheSameFields() {
        // 4,000,000,000 and 5,000,000,000 exceed int range, so the copy shows both byte counts
        // travel as longs.
        ap progress = new ap(1, 2, DRIVE_ID, 3, 4_000_000_000L, 5_000_000_000L);
        ap progressCopy = roundTrip(progress, ap.CREATOR);
        assertEquals(1, progressCopy.a);
        assertEquals(progress, progressCopy);
        assertEquals(progress.hashCode(), progressCopy.hashCode());
        assertEquals("TransferProgressData[TransferType: 2, DriveId: " + DRIVE_ID + ", status: 3, bytes transferred: 4000000000, total bytes: 5000000000]",
                progressCopy.toString());
        // Equality covers total bytes and the DriveId, including null, but not the first argument:
        // 9 instead of 1 still compares equal.
        assertNotEquals(progress, new ap(1, 2, DRIVE_ID, 3, 4_000_000_000L, 6L));
        assertNotEquals(progress, new ap(1, 2, null, 3, 4_000_000_000L, 5_000_000_000L));
        assertEquals(progress, new ap(9, 2, DRIVE_ID, 3, 4_000_000_000L, 5_000_000_000L));

        ar request = roundTrip(new ar(1, DRIVE_ID, 7, new h("contents"), new s("title=x"), new o("reader")), ar.CREATOR);
        assertEquals(1, request.a);
        assertEquals(DRIVE_ID, request.b);
        assertEquals(7, request.c);
        assertEquals(new h("contents"), request.d);
        assertEquals(new s("title=x"), request.e);
        assertEquals(new o("reader"), request.f);
        // An absent DriveId comes back as null.
        assertNull(roundTrip(new ar(1, null, 0, null, null, null), ar.CREATOR).b);

        at copyRequest = roundTrip(new at(2, DRIVE_ID, new n("folder"), false, "title", true, "text/plain"), at.CREATOR);
        assertEquals(2, copyRequest.a);
        assertEquals(DRIVE_ID, copyRequest.b);
        assertEquals(new n("folder"), copyRequest.c);
        assertFalse(copyRequest.d);
        assertEquals("title", copyRequest.e);
        assertTrue(copyRequest.f);
        assertEquals("text/plain", copyRequest.g);

        // 1L << 40 is 1,099,511,627,776, far past int range.
        av size = roundTrip(new av(3, 1L << 40, DRIVE_ID), av.CREATOR);
        assertEquals(3, size.a);
        assertEquals(1L << 40, size.b);
        assertEquals(DRIVE_ID, size.c);

        ax strings = roundTrip(new ax(4, List.of("a", "b")), ax.CREATOR);
        assertEquals(4, strings.a);
        assertEquals(List.of("a", "b"), strings.b);
    }

    @Test
    public void unknownFieldsAreSkippedAndOverrunsRejected() {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader writes the header id and a length slot that finishObjectHeader fills
        // in; field 99 must be skipped, and nothing is written for c, so it stays null.
        int object = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, 5);
        SafeParcelWriter.writeString(parcel, 99, "from a newer writer", false);
        SafeParcelWriter.writeLong(parcel, 2, 123L);
        SafeParcelWriter.finishObjectHeader(parcel, object);
        parcel.setDataPosition(0);
        av skipped = av.CREATOR.createFromParcel(parcel);
        assertEquals(5, skipped.a);
        assertEquals(123L, skipped.b);
        assertNull(skipped.c);

        parcel.setDataPosition(0);
        // readInt moves past the header, so the header's own value is written over the length slot
        // and 12 over the first field's header; the test expects the read to throw.
        parcel.writeInt(parcel.readInt());
        parcel.writeInt(12);
        parcel.setDataPosition(0);
        try {
            av.CREATOR.createFromParcel(parcel);
            fail("an object shorter than its fields was read");
        } catch (SafeParcelReader.ParseException expected) {
        }

        parcel.setDataPosition(0);
        // 7 replaces the object header id, so validation finds no object header.
        parcel.writeInt(7);
        parcel.setDataPosition(0);
        try {
            av.CREATOR.createFromParcel(parcel);
            fail("a parcel without an object header was read");
        } catch (SafeParcelReader.ParseException expected) {
        }
        parcel.recycle();
    }
}
