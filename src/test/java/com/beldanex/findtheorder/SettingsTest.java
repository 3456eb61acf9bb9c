/*
 * Covers the general settings screen and the theme colours it drives. The settings activity is
 * built by hand from the intent the menu started, and the menu only changes once a result for that
 * intent is handed back to the main activity. The second test walks all five themes and checks
 * each colour on the menu, the board, the result panel and the preview.
 */
package com.beldanex.findtheorder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static int textColor(View preview, int id) {
        return ((TextView) preview.findViewById(id)).getCurrentTextColor();
    }

    /**
     * The one-slot array carries the started intent back to the caller, which later answers that
     * same intent to finish the round trip.
     */
    private static PrefGeneralActivity openOptions(AppDriver app, ShadowActivity.IntentForResult[] started) {
        app.click(R.id.buttonOptions);
        started[0] = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(PrefGeneralActivity.class.getName(), started[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(PrefGeneralActivity.class, started[0].intent).setup().get();
    }

    @Test
    public void generalSettingsChangeThemeAndGooglePlayAndOfferRateVersionFeedback() {
        AppDriver app = new AppDriver();
        // The default Classic theme gives the menu a plain colour background.
        assertTrue(app.screen().getView().getBackground() instanceof ColorDrawable);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        PrefGeneralActivity settings = openOptions(app, started);

        ListPreference theme = (ListPreference) settings.findPreference("pref_theme");
        assertEquals("Classic", theme.getSummary().toString());
        ThemePreviewPreference preview = (ThemePreviewPreference) settings.findPreference("pref_theme_preview");
        // The preview view is fetched once and checked again after the change, so the theme switch
        // recolours it in place.
        View previewView = preview.getView(null, settings.getListView());
        assertEquals(Themes.getTheme(0).textColor, textColor(previewView, R.id.textView1));
        // setValue does not call the change listener, so the test calls it itself and checks that
        // it accepts "1".
        assertTrue(theme.getOnPreferenceChangeListener().onPreferenceChange(theme, "1"));
        theme.setValue("1");
        assertEquals("Dark", theme.getSummary().toString());
        assertEquals(Themes.getTheme(1).textColor, textColor(previewView, R.id.textView1));

        Preference version = settings.findPreference(settings.getString(R.string.pref_key_version));
        assertEquals("1.0", version.getSummary().toString());
        Preference rate = settings.findPreference(settings.getString(R.string.pref_key_rate));
        rate.getOnPreferenceClickListener().onPreferenceClick(rate);
        Intent market = shadowOf(settings).getNextStartedActivity();
        // Rate opens a market link; feedback goes through a chooser whose wrapped mail intent
        // carries the app name and version in its subject.
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market", market.getData().getScheme());
        Preference feedback = settings.findPreference(settings.getString(R.string.pref_key_feedback));
        feedback.getOnPreferenceClickListener().onPreferenceClick(feedback);
        Intent mail = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("[Numbers in Order] V1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        ((SwitchPreference) settings.findPreference("pref_use_google_play_services")).setChecked(true);
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());

        // The result code is cancelled, yet the main activity still applies the dark theme and,
        // with the switch on, starts the sign-in screen.
        shadowOf(app.activity).receiveResult(started[0].intent, Activity.RESULT_CANCELED, null);
        assertTrue(app.screen().getView().getBackground() instanceof GradientDrawable);
        ShadowActivity.IntentForResult signIn = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(GoogleApiClient.ACTION_SIGN_IN, signIn.intent.getAction());
        shadowOf(app.activity).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        assertTrue(app.activity.isSignedIn());

        settings = openOptions(app, started);
        ((SwitchPreference) settings.findPreference("pref_use_google_play_services")).setChecked(false);
        shadowOf(app.activity).receiveResult(started[0].intent, Activity.RESULT_CANCELED, null);
        // Turning the switch off signs out, and high scores then asks for sign-in afresh.
        assertFalse(app.activity.isSignedIn());
        app.click(R.id.buttonHighScores);
        assertEquals(GoogleApiClient.ACTION_SIGN_IN, shadowOf(app.activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void eachThemeColoursMenuGameTilesIndicatorAndPreview() {
        AppDriver.chooseTraining("20", "1", false, false);
        Object[] menuBackgrounds = new Object[5];
        // Each pass writes the theme pref before building a fresh activity and checks that the
        // menu background state differs from that of every earlier theme.
        for (int index = 0; index < 5; index++) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString("pref_theme", String.valueOf(index)).commit();
            AppDriver app = new AppDriver();
            Theme theme = Themes.getTheme(index);
            menuBackgrounds[index] = app.screen().getView().getBackground().getConstantState();
            for (int other = 0; other < index; other++)
                assertNotSame(menuBackgrounds[other], menuBackgrounds[index]);

            app.open(R.id.buttonTraining);
            assertEquals(theme.neutralIndicatorColor, app.indicatorColor());
            assertEquals(theme.textColor, app.tiles(1).get(0).getCurrentTextColor());
            app.playToEnd();
            assertEquals(theme.secondaryColor, ((TextView) app.board().findViewById(R.id.score_type)).getCurrentTextColor());

            ThemePreviewPreference preview = new ThemePreviewPreference(app.activity, null);
            View previewView = preview.getView(null, app.board());
            // The preview view exists before setThemeIndex is called, so the index change
            // recolours a view already built.
            preview.setThemeIndex(index);
            assertEquals(theme.textColor, textColor(previewView, R.id.textView6));
            assertEquals(theme.neutralIndicatorColor,
                    ((GradientDrawable) previewView.findViewById(R.id.textViewIndicator).getBackground()).getColor().getDefaultColor());
        }
    }
}
