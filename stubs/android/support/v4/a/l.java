package android.support.v4.a;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's Fragment under its shrunk member names. The platform
 * fragment's lifecycle calls reach the shrunk overrides: onCreate a(Bundle), onCreateView
 * a(LayoutInflater, ViewGroup, Bundle), onActivityResult a(int, int, Intent), onCreateOptionsMenu
 * a(Menu, MenuInflater), onOptionsItemSelected a(MenuItem), onStart c(), onResume o(), onPause
 * p(), onStop d(), onSaveInstanceState e(Bundle), onDestroy q(). getActivity is g(), getResources
 * h(), getString a(int) and a(int, Object...), setHasOptionsMenu d(boolean).
 */
public class l extends android.support.v4.app.Fragment {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        a(requestCode, resultCode, data);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        a(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return a(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        c();
    }

    @Override
    public final void onResume() {
        super.onResume();
        o();
    }

    @Override
    public final void onPause() {
        super.onPause();
        p();
    }

    @Override
    public final void onStop() {
        super.onStop();
        d();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        e(outState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        q();
    }

    public void a(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void a(int requestCode, int resultCode, Intent data) {
    }

    public void a(Menu menu, MenuInflater inflater) {
    }

    public boolean a(MenuItem item) {
        return false;
    }

    public void c() {
    }

    public void o() {
    }

    public void p() {
    }

    public void d() {
    }

    public void e(Bundle outState) {
    }

    public void q() {
    }

    public final Activity g() {
        return getActivity();
    }

    public final Resources h() {
        return getResources();
    }

    public final String a(int resId) {
        return getString(resId);
    }

    public final String a(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final void d(boolean hasMenu) {
        setHasOptionsMenu(hasMenu);
    }
}
