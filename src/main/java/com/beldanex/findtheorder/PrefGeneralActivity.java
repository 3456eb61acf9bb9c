/*
 * Builds a settings screen from XML preference resources once the activity is created, showing the
 * general and about sections by default. Subclasses choose other sections by overriding
 * addPreferences. Each add method can put a category header first, inflates its resource, then
 * wires listeners. List preferences show their current entry as summary and update it on change,
 * and the theme list also refreshes a live theme preview. The about section opens the store page,
 * shows the version and starts a feedback mail.
 */
package com.beldanex.findtheorder;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.view.MenuItem;

public class PrefGeneralActivity extends SettingsActivity {

    //
    // Preference helpers
    //

    private void updateThemePreview(ThemePreviewPreference themePreview, int newThemeIndex)
    {
        // A negative index means the saved choice is read instead; the list stores its value as a
        // string, so "0" is parsed as the default, and a saved "2" gives index 2.
        if (newThemeIndex < 0) {
            newThemeIndex = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("pref_theme", "0"));
        }

        themePreview.setThemeIndex(newThemeIndex);
    }

    /**
     * Called from onPostCreate; PrefTrainingActivity overrides it to show training settings
     * instead of general ones.
     */
    protected void addPreferences()
    {
        addGeneralPreferences(false);
        addAboutPreferences(true);
    }

    protected void addGeneralPreferences(boolean showHeader)
    {
        // Header
        if (showHeader) {
            // A PreferenceCategory works as a section title above the preferences added after it.
            PreferenceCategory fakeHeader = new PreferenceCategory(this);
            fakeHeader.setTitle(R.string.pref_header_general);
            getPreferenceScreen().addPreference(fakeHeader);
        }

        addPreferencesFromResource(R.xml.pref_general);

        // theme preview
        final ThemePreviewPreference themePreview = (ThemePreviewPreference) findPreference("pref_theme_preview");
        // -9999 only serves as a negative value, which makes updateThemePreview fall back to the
        // stored preference.
        updateThemePreview(themePreview, -9999);

        ListPreference fTheme = (ListPreference)findPreference("pref_theme");
        // getEntry gives the label of the stored value, so the summary is right before any change.
        fTheme.setSummary(fTheme.getEntry());
        fTheme.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                ListPreference listPreference = (ListPreference) preference;
                // The new value is not stored yet when this runs, so the summary and the preview
                // are taken from newValue; returning true lets the preference save it.
                int index = listPreference.findIndexOfValue(newValue.toString());

                listPreference.setSummary(listPreference.getEntries()[index]);

                // Integer.decode reads plain decimal strings like parseInt, and also accepts hex
                // and octal prefixes.
                updateThemePreview(themePreview, Integer.decode(newValue.toString()));

                return true;
            }
        });
    }

    protected void addTrainingPreferences(boolean showHeader)
    {
        // Header
        if (showHeader) {
            PreferenceCategory fakeHeaderTraining = new PreferenceCategory(this);
            fakeHeaderTraining.setTitle(R.string.pref_header_training);
            getPreferenceScreen().addPreference(fakeHeaderTraining);
        }

        //
        // Add 'training' preferences, defined in the XML file
        //

        addPreferencesFromResource(R.xml.pref_training);

        // Bind the summaries of the list preferences to their values.
        // When their values change, their summaries are updated to
        // reflect the new value.
        ListPreference fDirection = (ListPreference)findPreference("pref_direction");
        // Same summary binding as the theme list, without a preview.
        fDirection.setSummary(fDirection.getEntry().toString());
        fDirection.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue(newValue.toString());

                listPreference.setSummary(listPreference.getEntries()[index].toString());

                return true;
            }
        });

        ListPreference fItemCount = (ListPreference)findPreference("pref_count");
        fItemCount.setSummary(fItemCount.getEntry().toString());
        fItemCount.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                ListPreference listPreference = (ListPreference) preference;
                int index = listPreference.findIndexOfValue(newValue.toString());

                listPreference.setSummary(listPreference.getEntries()[index].toString());

                return true;
            }
        });
    }

    protected void addAboutPreferences(boolean showHeader)
    {
        // Header "About"
        if (showHeader) {
            PreferenceCategory fakeHeaderAbout = new PreferenceCategory(this);
            fakeHeaderAbout.setTitle(R.string.pref_header_about);
            getPreferenceScreen().addPreference(fakeHeaderAbout);
        }

        // XML
        addPreferencesFromResource(R.xml.pref_about);

        // Rate
        Preference myPref = findPreference(getString(R.string.pref_key_rate));
        myPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // Opens the app's page through a market: URI, which a store app handles.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.findtheorder"));
                startActivity(intent);
                return true;
            }
        });

        // Version
        String version = "???";
        // If the package lookup fails, the version stays "???", which then shows in the version
        // summary and in the feedback subject.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ex) {
        }

        // Feedback
        final String subject = "[" + getString(R.string.app_name) + "] V" + version;

        myPref = findPreference(getString(R.string.pref_key_version));

        myPref.setSummary(version);

        myPref = findPreference(getString(R.string.pref_key_feedback));
        myPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The message/rfc822 type narrows the chooser to mail apps; the subject is the app
                // name in brackets, then V and the version.
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("message/rfc822");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@findtheorder.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                startActivity(Intent.createChooser(emailIntent, null));
                return true;
            }
        });
    }

    //
    // Activity Lifecycle
    //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The up arrow finishes this activity through onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // show the Up button in the action bar
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean handled = false;

        switch (id)
        {
            case android.R.id.home:		// up button:
                finish();
                handled = true;
                break;
        }

        if (!handled)
            return super.onOptionsItemSelected(item);
        else
            return true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Preferences are added here because onPostCreate runs only after onCreate has completed.
        addPreferences();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
