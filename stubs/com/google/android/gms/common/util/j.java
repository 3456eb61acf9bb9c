package com.google.android.gms.common.util;

import android.os.Build;

/**
 * Stand-in for Play Services' platform version checks under their shrunk names.
 */
public final class j {

    /** Whether the platform is KitKat (API 19) or newer. */
    public static boolean h() {
        return Build.VERSION.SDK_INT >= 19;
    }
}
