/*
 * Runs the Hunt mode on top of the training screen, changing only the game kind, a fixed set of
 * game options, the status text and the menu.
 */
package com.beldanex.findtheorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beldanex.findtheorder.data.Game;
import com.beldanex.findtheorder.data.GameOptions;

public class HuntFragment extends TrainingFragment {

    @Override
    protected Game.Mode getGameKind() {
        return Game.Mode.Hunt;
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
								Bundle savedInstanceState) {

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected GameOptions loadSettings() {

		// Starts from the inherited options and forces these fields on every load, so Hunt always
		// plays 55 rotated, vanishing, selective rounds in decreasing order whatever the stored
		// settings say.
		GameOptions settings = super.loadSettings();
        settings.selectiveTraining = true;
		settings.vanishing = true;
		settings.reverse = false;
		settings.rotated = true;
		settings.rounds = 55;
		settings.order = Game.Order.Decreasing;
		return settings;
	}

	@Override
	protected void onTick(long now) {
		// The difference is passed to formatElapsed, so the tick time and the start time are
		// treated as nanoseconds.
		listener.onStatusChanged(getString(R.string.title_number_hunt_running, TimeFormat.formatElapsed(now - game.getStartTime(), false)));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// The forced options would override any edit, so the settings entry is dropped from the
		// menu the superclass builds.
		menu.removeItem(R.id.fo_menu_settings);
	}
}
