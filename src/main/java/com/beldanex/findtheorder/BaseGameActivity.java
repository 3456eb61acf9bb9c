package com.beldanex.findtheorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Base for activities that use GameHelper. The helper is created lazily and registered as listener
 * in onCreate.
 */
abstract public class BaseGameActivity extends AppCompatActivity implements GameHelper.GameHelperListener {

    // The game helper object. This class is mainly a wrapper around this object.
    protected GameHelper gameHelper;

    protected int clientMode = 1;
    protected boolean autoSignIn = false;

    /**
     * Returns a GameHelper object that you can use to interface with
     * the Google Play Game Services API.
     */
    public GameHelper getGamesHelper() {
        // Created on first call. clientMode and autoSignIn are read only at that point; changing
        // them afterwards has no effect.
        if (gameHelper == null) {
            gameHelper = new GameHelper(this, clientMode);
            gameHelper.setAutoSignIn(autoSignIn);
        }
        return gameHelper;
    }

    /**
     * Returns the Google API client. This method is a pass-through
     * to gameHelper.getApiClient()
     */
    protected GoogleApiClient getGoogleApiClient() {
        // gameHelper is set only by getGamesHelper, so these pass-throughs need onCreate to have
        // run first.
        return gameHelper.getApiClient();
    }

    /**
     * Returns whether or not the user is signed in. This method is a pass-through
     * to gameHelper.isSignedIn()
     */
    protected boolean isSignedIn() {
        return gameHelper.isSignedIn();
    }

    /**
     * Asks to sign in. This method is a pass-through to gameHelper.beginUserInitiatedSignIn().
     */
    protected void connectGames() {
        gameHelper.beginUserInitiatedSignIn();
    }

    /**
     * Asks to sign out. This method is a pass-through to gameHelper.signOut().
     */
    protected void disconnectGames() {
        gameHelper.signOut();
    }

    @Override
    protected void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // The helper sees every result, including the requests MainActivity starts with its
        // sign-in action codes.
        gameHelper.onActivityResult(request, response, data);
    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);

        // Are we subclass using a GamesHelper?
        if (gameHelper == null)
            getGamesHelper();

        // Register this activity as listener
        gameHelper.setListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // sign in to active services
        gameHelper.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        gameHelper.onStop();
    }
}
