package android.support.v7.a;

import android.app.Activity;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the support library's action-bar activity under its shrunk member names: the
 * platform Activity with a support-style fragment manager, the action bar as f(), and Back that
 * first pops the screen put on the back stack, as the support activity does.
 */
public class d extends Activity {

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public a f() {
        return new a(getActionBar());
    }

    @Override
    public void onBackPressed() {
        if (!getFragmentManager().popBackStackImmediate())
            super.onBackPressed();
    }
}
