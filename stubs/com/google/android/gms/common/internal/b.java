package com.google.android.gms.common.internal;

import java.util.Arrays;

/**
 * Stand-in for Play Services' object helpers under their shrunk names.
 */
public final class b {

    /** Null-safe equality of two values. */
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /** One hash of several values. */
    public static int a(Object... values) {
        return Arrays.hashCode(values);
    }
}
