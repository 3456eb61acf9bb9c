/*
 * Parcelable progress record for a Drive transfer: transfer type, DriveId, status, bytes
 * transferred and total bytes, plus a version code. equals and hashCode cover the five data fields
 * but not the version code. writeToParcel hands writing to aq, which is also the CREATOR.
 */
package com.google.android.gms.b;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.drive.DriveId;

public class ap extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ap> CREATOR = new aq();
    /**
     * Version code; it is left out of equals and hashCode, so records that differ only here
     * compare equal.
     */
    final int a;
    final int b;
    final DriveId c;
    final int d;
    final long e;
    final long f;

    ap(int versionCode, int transferType, DriveId driveId, int status, long bytesTransferred, long totalBytes) {
        this.a = versionCode;
        this.b = transferType;
        this.c = driveId;
        this.d = status;
        this.e = bytesTransferred;
        this.f = totalBytes;
    }

    @Override
    public boolean equals(Object other) {
        // The exact class comparison means an instance never equals a subclass instance, even with
        // the same fields.
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        if (other == this) {
            return true;
        }
        ap that = (ap) other;
        if (this.b == that.b && Objects.equal(this.c, that.c) && this.d == that.d && this.e == that.e && this.f == that.f) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.b, this.c, this.d, this.e, this.f);
    }

    @Override
    public String toString() {
        return String.format("TransferProgressData[TransferType: %d, DriveId: %s, status: %d, bytes transferred: %d, total bytes: %d]", this.b, this.c, this.d, this.e, this.f);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        aq.a(this, dest, flags);
    }
}
