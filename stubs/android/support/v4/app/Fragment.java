package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment: the platform's android.app.Fragment under the
 * support name, so that screens built on it can be shown by a support-style activity.
 */
public class Fragment extends android.app.Fragment {
}
