package android.support.v7.a;

import android.app.ActionBar;

/**
 * Stand-in for the support library's ActionBar under its shrunk member names: a(boolean) shows or
 * hides the Up arrow on the platform action bar it wraps.
 */
public class a {

    private final ActionBar actionBar;

    a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void a(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
