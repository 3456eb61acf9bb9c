package com.beldanex.findtheorder;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs in to the games services for one activity through one client, and tells a listener when
 * sign-in succeeded or failed.
 */
public class GameHelper implements GoogleApiClient.ConnectionListener {

    /**
     * Request code of the sign-in screen; every other result is left alone.
     */
    public static final int RC_SIGN_IN = 9001;

    public interface GameHelperListener {
        void onSignInFailed();
        void onSignedIn();
    }

    private Activity activity;
    private final GoogleApiClient client;
    private GameHelperListener listener = null;

    private boolean autoSignIn = true;
    private boolean connectOnStart = true;
    private int maxAutoSignInAttempts = 3;
    private int autoSignInAttempts = 0;
    /**
     * Set while the user waits for sign-in; a failed connection then shows the sign-in screen.
     */
    private boolean signInRequested = false;

    /**
     * clientMode selects the services; the client here serves games alone.
     */
    public GameHelper(Activity activity, int clientMode) {
        this.activity = activity;
        client = new GoogleApiClient(this);
    }

    public void setListener(GameHelperListener listener) { this.listener = listener; }

    /**
     * Whether a connection started by onStart may show the sign-in screen when it fails.
     */
    public void setAutoSignIn(boolean autoSignIn) { this.autoSignIn = autoSignIn; }

    public void setMaxAutoSignInAttempts(int max) { maxAutoSignInAttempts = max; }

    public void setConnectOnStart(boolean connectOnStart) { this.connectOnStart = connectOnStart; }

    public void setSignInRequested(boolean signInRequested) { this.signInRequested = signInRequested; }

    public GoogleApiClient getApiClient() { return client; }

    public boolean isSignedIn() { return client.isConnected(); }

    /**
     * Signed in already, the client connects at once; otherwise its failure shows the sign-in
     * screen.
     */
    public void beginUserInitiatedSignIn() {
        signInRequested = true;
        client.connect();
    }

    public void signOut() {
        client.disconnect();
        client.setSignedIn(false);
    }

    /**
     * Connects by itself only when connect-on-start is set and fewer automatic attempts than the
     * maximum have been made.
     */
    public void onStart(Activity activity) {
        this.activity = activity;
        if (connectOnStart && autoSignInAttempts < maxAutoSignInAttempts) {
            autoSignInAttempts++;
            signInRequested |= autoSignIn;
            client.connect();
        }
    }

    public void onStop() {
        client.disconnect();
    }

    public void onActivityResult(int request, int response, Intent data) {
        if (request != RC_SIGN_IN)
            return;

        if (response == Activity.RESULT_OK) {
            client.setSignedIn(true);
            client.connect();
        }
        else {
            signInRequested = false;
            if (listener != null)
                listener.onSignInFailed();
        }
    }

    @Override
    public void onConnected() {
        signInRequested = false;
        if (listener != null)
            listener.onSignedIn();
    }

    @Override
    public void onConnectionFailed(Intent signInIntent) {
        if (signInRequested)
            activity.startActivityForResult(signInIntent, RC_SIGN_IN);
        else if (listener != null)
            listener.onSignInFailed();
    }
}
