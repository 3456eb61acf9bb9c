package com.google.android.gms.common.api;

import android.content.Intent;

/**
 * Stand-in for Play Services' GoogleApiClient, a sign-in service: no account and no server. It
 * connects once the user has signed in through its sign-in screen and fails with that screen's
 * Intent before; it tells its listener either way. Sign-out forgets the sign-in.
 */
public class GoogleApiClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.SIGN_IN";

    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(Intent signInIntent);
    }

    private final ConnectionListener listener;
    private boolean signedIn = false;
    private boolean connected = false;

    public GoogleApiClient(ConnectionListener listener) {
        this.listener = listener;
    }

    public void connect() {
        connected = signedIn;
        if (connected)
            listener.onConnected();
        else
            listener.onConnectionFailed(new Intent(ACTION_SIGN_IN));
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * The sign-in screen's answer: true for its OK result, false to sign out.
     */
    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }
}
