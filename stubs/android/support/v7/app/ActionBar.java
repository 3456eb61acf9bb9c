package android.support.v7.app;

/**
 * Stand-in for the support library's ActionBar: setDisplayHomeAsUpEnabled shows or hides the Up
 * arrow on the platform action bar it wraps.
 */
public class ActionBar {

    private final android.app.ActionBar actionBar;

    ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
