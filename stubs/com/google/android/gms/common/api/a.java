package com.google.android.gms.common.api;

import android.os.IBinder;

/**
 * Stand-in for Play Services' Api under its shrunk names: d is the key a client is registered
 * under, f the client, whose h() gives the binder of its service.
 */
public final class a {

    public static final class d<C extends f> {
    }

    public interface f {
        IBinder h();
    }
}
