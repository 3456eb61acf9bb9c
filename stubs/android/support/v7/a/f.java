package android.support.v7.a;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Stand-in for the support library's activity delegate under its shrunk member names. Content goes
 * straight to the activity's window, never back through the activity's own overrides; the
 * platform activity keeps its action bar, title and lifecycle itself, so the lifecycle calls have
 * nothing left to do.
 */
public class f {

    private final Activity activity;

    private f(Activity activity) {
        this.activity = activity;
    }

    public static f a(Activity activity, Object callback) {
        return new f(activity);
    }

    public void b(int layoutResID) {
        activity.getWindow().setContentView(layoutResID);
    }

    public void a(View view) {
        activity.getWindow().setContentView(view);
    }

    public void a(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().setContentView(view, params);
    }

    public void b(View view, ViewGroup.LayoutParams params) {
        activity.getWindow().addContentView(view, params);
    }

    public a a() {
        return new a(activity.getActionBar());
    }

    public MenuInflater b() {
        return new MenuInflater(activity);
    }

    public void f() {
        activity.getWindow().invalidatePanelMenu(Window.FEATURE_OPTIONS_PANEL);
    }

    public void a(CharSequence title) {
    }

    public void h() {
    }

    public void a(Bundle savedInstanceState) {
    }

    public void b(Bundle savedInstanceState) {
    }

    public void e() {
    }

    public void d() {
    }

    public void g() {
    }

    public void a(Configuration newConfig) {
    }
}
