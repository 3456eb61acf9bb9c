package com.beldanex.findtheorder;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.a.a;
import android.support.v7.a.f;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * PreferenceActivity that routes content-view, menu and lifecycle calls through the delegate f.
 */
public class SettingsActivity extends PreferenceActivity {

	private f delegate;

	/**
	 * Created lazily, so every override, including ones reached while the superclass runs
	 * onCreate, uses the same instance.
	 */
	private f getDelegate() {
		if (delegate == null) {
			delegate = f.a(this, null);
		}
		return delegate;
	}

	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params) {
		getDelegate().b(view, params);
	}

	public a getSupportActionBar() {
		return getDelegate().a();
	}

	@Override
	public MenuInflater getMenuInflater() {
		return getDelegate().b();
	}

	@Override
	public void invalidateOptionsMenu() {
		getDelegate().f();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		getDelegate().a(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Delegate setup runs before super.onCreate, so it is ready when the superclass sets
		// content.
		getDelegate().h();
		getDelegate().a(savedInstanceState);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Delegate teardown runs after the superclass has finished its own.
		getDelegate().g();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getDelegate().b(savedInstanceState);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		getDelegate().e();
	}

	@Override
	protected void onStop() {
		super.onStop();
		getDelegate().d();
	}

	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		getDelegate().a(title);
	}

	/**
	 * Content goes only to the delegate; the PreferenceActivity versions are never called from
	 * these overrides.
	 */
	@Override
	public void setContentView(int layoutResID) {
		getDelegate().b(layoutResID);
	}

	@Override
	public void setContentView(View view) {
		getDelegate().a(view);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		getDelegate().a(view, params);
	}

}
