package com.beldanex.findtheorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beldanex.findtheorder.data.GameDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as its user does: MainActivity built by Robolectric, buttons clicked, tiles
 * touched, the main looper advanced so the tiles land.
 */
class AppDriver {

    final ActivityController<MainActivity> controller;
    final MainActivity activity;

    AppDriver() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Training settings chosen by the user: count, direction ("1", "-1", "0"), rotated, vanishing. */
    static void chooseTraining(String count, String direction, boolean rotate, boolean vanish) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_selective_training", true)
                .putString("pref_count", count)
                .putString("pref_direction", direction)
                .putBoolean("pref_rotate", rotate)
                .putBoolean("pref_vanish", vanish)
                .commit();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static GameDatabase database() {
        GameDatabase db = new GameDatabase(RuntimeEnvironment.getApplication());
        db.open();
        return db;
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    Fragment screen() {
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Opens a game screen from the menu and waits until all tiles have landed. */
    TrainingFragment open(int buttonId) {
        click(buttonId);
        idle(3000);
        return (TrainingFragment) screen();
    }

    ViewGroup board() {
        return (ViewGroup) screen().getView();
    }

    /** The indicator: the game's only view that is not a tile and not the result panel. */
    TextView indicator() {
        for (int i = 0; i < board().getChildCount(); i++) {
            View v = board().getChildAt(i);
            if (v instanceof TextView && !(v.getTag() instanceof Integer))
                return (TextView) v;
        }
        return null;
    }

    int tileCount() {
        int count = 0;
        for (int i = 0; i < board().getChildCount(); i++)
            if (board().getChildAt(i).getTag() instanceof Integer)
                count++;
        return count;
    }

    List<TextView> tiles(int number) {
        List<TextView> found = new ArrayList<>();
        for (int i = 0; i < board().getChildCount(); i++) {
            View v = board().getChildAt(i);
            if (Integer.valueOf(number).equals(v.getTag()))
                found.add((TextView) v);
        }
        return found;
    }

    static void touch(View tile) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0);
        tile.dispatchTouchEvent(down);
        down.recycle();
    }

    String indicated() {
        return indicator().getText().toString();
    }

    int indicatorColor() {
        return ((GradientDrawable) indicator().getBackground()).getColor().getDefaultColor();
    }

    /** Taps the number the indicator asks for. */
    void tapNext() {
        touch(tiles(Integer.parseInt(indicated())).get(0));
    }

    /** Taps the numbers in order until the indicator asks for the given one. */
    void playTo(int number) {
        while (!indicated().equals(String.valueOf(number)))
            tapNext();
    }

    /** Taps every number in the order the indicator asks for, to the game's end. */
    void playToEnd() {
        while (!indicated().equals(":-)"))
            tapNext();
    }
}
