package com.google.android.gms.common.api;

/**
 * Stand-in for Play Services' status callback under its shrunk name: receives a call's result.
 */
public interface n {
    void a(Result result);
}
