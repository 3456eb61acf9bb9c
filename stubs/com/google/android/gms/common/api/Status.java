package com.google.android.gms.common.api;

/**
 * Stand-in for Play Services' Status: a call's result as a status code with a message.
 */
public final class Status implements f {

    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
