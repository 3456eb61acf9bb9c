package android.support.v4.app;

/**
 * Stand-in for the support library's FragmentManager: hands its transactions to the activity's
 * platform android.app.FragmentManager.
 */
public class FragmentManager {

    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }
}
