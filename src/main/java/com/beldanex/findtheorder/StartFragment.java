/*
 * Shows the start menu: five themed buttons and a logo that slide in from the screen edges.
 * onCreateView inflates the layout, applies the theme chosen in preferences, wires every button to
 * onClick and registers a layout observer that replays the slide-in when the root's size changes.
 * Taps go to the host's StartListener, except Options, which opens the preference screen under
 * request code 10; when that screen returns, the theme is reapplied and the listener told.
 */
package com.beldanex.findtheorder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.RelativeLayout;

public class StartFragment extends Fragment implements View.OnClickListener {

    /**
     * Shared list for click wiring and text coloring; an id added here becomes both clickable and
     * recolored.
     */
    final int[] buttonIds = new int[]{

            R.id.buttonTraining,
            R.id.buttonNumberHunt,
            R.id.buttonHighScores,
            R.id.buttonAchievements,
            R.id.buttonOptions
    };

    private StartListener listener = null;
    /**
     * -1 can never equal a laid-out size, so the first layout pass always counts as a change.
     */
    private int lastHeight = -1;
    private int lastWidth = -1;
    private int logoHeight = -1;
    private int logoWidth = -1;
    private RelativeLayout root = null;
    private Theme theme;

    /**
     * Each offset is computed from the view's current position so it starts just outside the root:
     * a button with left 40 and width 200 moves by -240 horizontally, while the lower buttons move
     * down by the root height plus their own height. The last argument rises 0, 150, 300, 450, 600
     * across the buttons.
     */
    private void animateEntrance() {

		View logoPanel = root.findViewById(R.id.panel_logo);
		SlideAnimations.slideIn(
				logoPanel,
				0,
				-logoPanel.getTop() - logoPanel.getHeight(),
				0);

		View buttonTraining = root.findViewById(R.id.buttonTraining);
		SlideAnimations.slideIn(
				buttonTraining,
				-buttonTraining.getLeft() - buttonTraining.getWidth(),
				0,
				0);

		View buttonNumberHunt = root.findViewById(R.id.buttonNumberHunt);
		SlideAnimations.slideIn(
				buttonNumberHunt,
				-buttonNumberHunt.getLeft() - buttonNumberHunt.getWidth(),
				0,
				150);

		View buttonOptions = root.findViewById(R.id.buttonOptions);
		SlideAnimations.slideIn(
				buttonOptions,
				0,
				root.getHeight() + buttonOptions.getHeight(),
				300);

		View buttonAchievements = root.findViewById(R.id.buttonAchievements);
		SlideAnimations.slideIn(
				buttonAchievements,
				0,
				root.getHeight() + buttonAchievements.getHeight(),
				450);

		View buttonHighScores = root.findViewById(R.id.buttonHighScores);
		SlideAnimations.slideIn(
				buttonHighScores,
				0,
				root.getHeight() + buttonHighScores.getHeight(),
				600);

	}

    private boolean openSettings() {

		Intent i = new Intent(getActivity(), PrefGeneralActivity.class);
		// Request code 10 is the value onActivityResult matches to reapply the theme.
		startActivityForResult(i, 10);
		return true;

    }

    private void applyTheme() {
		// Reloads first so a theme changed in settings takes effect before the background and
		// buttons are redrawn.
		loadTheme();
		theme.applyDefaultBackground(getResources(), root);

        colorButtons();
    }

    private void loadTheme() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String themePref="pref_theme";
        // The preference is stored as a string; the default "0" picks the first theme, a
        // non-numeric value throws NumberFormatException and an id outside the built array throws
        // ArrayIndexOutOfBoundsException.
        int themeId = Integer.parseInt(pref.getString(themePref, "0"));
        // Rebuilds the theme table before each lookup, so getTheme never reads an unbuilt array.
        Themes.initThemes();
        theme = Themes.getTheme(themeId);
    }

    private void colorButtons() {
		for (int bId : buttonIds) {
			View v=root.findViewById(bId);
			// Only Button views are recolored, all with the same opaque color whatever the theme.
			if (v instanceof Button)
				((Button) v).setTextColor(Color.argb(255, 32, 32, 32));
		}
	}

	private void observeLayout() {
		// Replays the entrance animation whenever the root's size changes

		if (root != null) {
			root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {

					// Global layout fires often; comparing with the last size limits the replay to
					// real size changes, such as the first layout or a rotation.
					if (root.getHeight() != lastHeight
							|| root.getWidth() != lastWidth) {

						lastHeight = root.getHeight();
						lastWidth = root.getWidth();

						View logoPanel = root.findViewById(R.id.panel_logo);
						logoHeight = logoPanel.getHeight();
						logoWidth = logoPanel.getWidth();
						animateEntrance();
					}

				}
			});
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

        root = (RelativeLayout) inflater.inflate(R.layout.fragment_start, null);
		loadTheme();
		applyTheme();
		for (int bId : buttonIds)
			root.findViewById(bId).setOnClickListener(this);
		observeLayout();
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is not checked, so even a cancelled settings screen reapplies the theme
        // and notifies the listener.
        if (requestCode == 10) {
            applyTheme();   //Settings could have changed
            if (listener != null)
                listener.onSettingsChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){

        loadTheme();

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void setListener (StartListener listener){
        this.listener = listener;
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
			case R.id.action_general_settings:
                return openSettings();
			default:
				return super.onOptionsItemSelected(item);
		}
	}

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
		// Replays the slide-in each time the fragment returns to the foreground, on top of the
		// size-driven replays.
		animateEntrance();
	}

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonTraining:
                listener.onTrainingSelected();
                break;
            case R.id.buttonNumberHunt:
                listener.onNumberHuntSelected();
                break;
            case R.id.buttonHighScores:
                listener.onHighScoresSelected();
                break;
            case R.id.buttonAchievements:
                listener.onAchievementsSelected();
                break;
            case R.id.buttonOptions:
                openSettings();
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Implemented by the host to switch screens; onSettingsChanged follows a return from the
     * settings screen.
     */
    public interface StartListener{
        void onTrainingSelected ();
        void onNumberHuntSelected ();

        void onHighScoresSelected();
        void onAchievementsSelected();
		void onSettingsChanged();
    }
}
