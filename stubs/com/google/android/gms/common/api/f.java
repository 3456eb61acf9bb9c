package com.google.android.gms.common.api;

/**
 * Stand-in for Play Services' API call result under its shrunk name.
 */
public interface f {
}
