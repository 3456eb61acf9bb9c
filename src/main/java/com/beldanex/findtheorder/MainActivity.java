/*
 * Hosts one fragment container that swaps between a start menu, a training panel and a hunt panel,
 * and links finished games to local storage and Google Play Games. A finished game goes from a
 * panel's callback through saveResult, updateStats and submitAchievements. The result is stored
 * and the pending stats are updated. When signed in, those stats are pushed to achievements and
 * the leaderboard, the pushed parts are zeroed and the remainder is saved again. currentScreen
 * tracks the shown panel and survives recreation through the saved instance state, while requests
 * that need sign-in wait in pendingSignInAction until onSignedIn replays them.
 */
package com.beldanex.findtheorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.beldanex.findtheorder.data.Achievements;
import com.beldanex.findtheorder.data.Game;
import com.beldanex.findtheorder.data.GameDatabase;

import com.google.android.gms.games.Games;

import java.util.Calendar;

/**
 * The app's main activity.
 */
public class MainActivity extends BaseGameActivity implements TrainingFragment.GameListener, StartFragment.StartListener {

    //
    // Constants
    //
    private static final int SCREEN_MAIN_MENU = 1;
    /**
     * Screen ids are written to the saved state by onSaveInstanceState and replayed through
     * showScreen; a currentScreen of 0 means no screen has been shown yet.
     */
    private static final int SCREEN_TRAINING = 2;
    private static final int SCREEN_NUMBER_HUNT = 3;

    /**
     * Pending sign-in actions, also reused as the request codes when starting the leaderboard and
     * achievement activities.
     */
    private static final int ACTION_SIGN_IN_HIGH_SCORES = 3;
    private static final int ACTION_SIGN_IN_ACHIEVEMENTS = 4;

    //
    // Data
    //
    private int currentScreen = 0;

    /**
     * Created once in onCreate and reused; showFragment compares panels against this instance by
     * identity to decide on back stack, title, up arrow and session stop.
     */
    private StartFragment mainMenuFragment;

    /**
     * Holds one of the ACTION_SIGN_IN values or 0; set when a leaderboard or achievement view is
     * asked for while signed out, consumed by onSignedIn and cleared by back, home and settings
     * changes.
     */
    private int pendingSignInAction = 0;

    /**
     * Stats not yet sent to Google Play Games, loaded from the unpublished cache in onCreate;
     * counts are amounts still to add, and best times are milliseconds where 0 means nothing
     * pending.
     */
    private Achievements gameStats = null;

    //
    // Helpers
    //

    private void restoreState(Bundle savedInstanceState) {

        // default start screen
        showFragment(mainMenuFragment);

        // which screen did we come from?
        if (savedInstanceState != null && savedInstanceState.containsKey(getString(R.string.pref_key_current_type_of_fragment)))
        {
            // onRestoreInstanceState calls restoreState only when onCreate has not shown a
            // screen, so a game screen is replayed once.
            int savedScreen = savedInstanceState.getInt(getString(R.string.pref_key_current_type_of_fragment));

            // restore screen
            if (savedScreen != 0)
                showScreen(savedScreen);
        }
    }

    /**
     * Maps a saved screen id to the handler that builds and shows that screen; unknown ids show
     * nothing.
     */
    private void showScreen(int screenId) {
        switch (screenId) {
            case SCREEN_MAIN_MENU:
                showFragment(mainMenuFragment);
                break;

            case SCREEN_NUMBER_HUNT:
                onNumberHuntSelected();
                break;

            case SCREEN_TRAINING:
                onTrainingSelected();
                break;
        }
    }

    /**
     * Builds a plain-text message from the game's formatted duration and the app name, appends a
     * fixed store address, and lets the user pick the target app through a chooser.
     */
    private void shareResult(View view, Game game)
    {
        Context context = view.getContext();

        // Social message
        String duration = TimeFormat.formatElapsed(game.getDuration(), true);
        String shareMessage = String.format(context.getString(R.string.share_score_content), duration, context.getString(R.string.app_name));
        shareMessage += "\r\n\r\nhttps://play.google.com/store/apps/details?id=com.example.findtheorder";

        String subject = String.format(context.getString(R.string.share_score_subject), context.getString(R.string.app_name));

        // Create intent
        Intent myIntent = new Intent();
        myIntent.setAction(Intent.ACTION_SEND);
        myIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        myIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        myIntent.setType("text/plain");

        // Show app selection
        startActivity(Intent.createChooser(myIntent, context.getResources().getText(R.string.share_score_chooser_title)));
    }

    /**
     * Each game opens its own database connection, inserts one row and closes it again.
     */
    private void saveResult(Game game)
    {
        // Trigger local database storage
        GameDatabase db = new GameDatabase(getApplicationContext());
        db.open();
        db.insertGame(game);
        db.close();
    }

    /**
     * Folds one game into gameStats. Every game adds to the game count and may lower the best
     * 7-item and 20-item times. A Hunt game also updates the hunt best time and hunt count. Any
     * other mode records today's weekday and ORs the game's variation bit into the variation mask.
     */
    private void updateStats(Game game) {
        // auch statistik aktualisieren
        gameStats.setCountGames(gameStats.getCountGames() + 1);

        // Schnellstes 7, um 7
        int new7 = (int)TimeFormat.nanosToMillis(game.minWindowDuration(7));
        // A stored 0 means no time yet, so the first value is always taken; e.g. stored 0 and new
        // 8200 ms gives 8200, and a later 9000 ms leaves 8200.
        if (gameStats.getBestDuration7() == 0 || gameStats.getBestDuration7() > new7)
            gameStats.setBestDuration7(new7);

        // Schnellstes 20, um 20
        int new20 = (int)TimeFormat.nanosToMillis(game.minWindowDuration(20));
        if (gameStats.getBestDuration20() == 0 || gameStats.getBestDuration20() > new20)
            gameStats.setBestDuration20(new20);

        // 69... wenn ganze Runde gespielt
        if (game.isSixNineSwapped()) {
            gameStats.setCount69(gameStats.getCount69() + 1);
        }

        if (game.getMode() == Game.Mode.Hunt) {

            // The hunt time is the whole game duration, converted from nanoseconds to
            // milliseconds.
            int huntTime = (int) TimeFormat.nanosToMillis(game.getDuration());
            if (gameStats.getBestDurationHunt50() == 0 || gameStats.getBestDurationHunt50() > huntTime)
                gameStats.setBestDurationHunt50(huntTime);

            gameStats.setCountHunt50(gameStats.getCountHunt50() + 1);
        }
        else {
            Calendar calendar = Calendar.getInstance();
            // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) in the device's current
            // time zone.
            gameStats.addTrainingWeekday(calendar.get(Calendar.DAY_OF_WEEK));

            // Bitwise OR keeps the variations from earlier games, so the mask only grows until it
            // is cleared after unlocking.
            gameStats.setMaskTrainingVariations(gameStats.getMaskTrainingVariations() | game.getVariationBit());
        }
    }

    /**
     * When signed out, nothing is sent and the pending stats are only saved for later. When signed
     * in, each pending part is sent and then set to 0 so it is not counted again on the next call.
     * The final saveStats stores those zeros, leaving only the parts that were not sent.
     */
    private void submitAchievements() {

        // Not connected to google? store stats to be submitted later
        if (!isSignedIn()) {
            saveStats();
            return;
        }

        //
        // Google accomplishments - check achievements
        //

        // Searches...
        if (gameStats.getCountGames() > 0) {
            // increment adds the number of games gathered since the last submission, which may
            // cover several games played while signed out.
            Games.Achievements.increment(getGoogleApiClient(), getString(R.string.id_achievement_500x_searches), gameStats.getCountGames());
            gameStats.setCountGames(0);
        }

        // 7in7
        if (gameStats.getBestDuration7() > 0) {

            // good enough for T1?
            if (gameStats.getBestDuration7() <= TimeFormat.secondsToMillis(7L))
                Games.Achievements.unlock(getGoogleApiClient(), getString(R.string.id_achievement_7in7));
            // The reset happens whether or not the limit was met, so each best time is checked
            // once; e.g. 6800 ms unlocks at the 7000 ms limit, while 7400 ms unlocks nothing and
            // is cleared.
            gameStats.setBestDuration7(0);
        }

        // 20in12
        if (gameStats.getBestDuration20() > 0) {

            // good enough for T1?
            if (gameStats.getBestDuration20() <= TimeFormat.secondsToMillis(12L))
                Games.Achievements.unlock(getGoogleApiClient(), getString(R.string.id_achievement_20in12));
            // Same rule as the seven-item check, with a 12000 ms limit for twenty items.
            gameStats.setBestDuration20(0);
        }

        // 69
        if (gameStats.getCount69() > 0) {
            Games.Achievements.increment(getGoogleApiClient(), getString(R.string.id_achievement_69), gameStats.getCount69());
            gameStats.setCount69(0);
        }

        // Training on all weekdays
        if (gameStats.hasAllTrainingWeekdays()) {
            Games.Achievements.unlock(getGoogleApiClient(), getString(R.string.id_achievement_7days_training));
            // The weekday mask is cleared only once all weekdays are present, so a partial week
            // carries over between calls through saveStats.
            gameStats.setMaskTrainingWeekdays(0);
        }

        // All training variations
        if (gameStats.hasAllTrainingVariations()) {
            Games.Achievements.unlock(getGoogleApiClient(), getString(R.string.id_achievement_all_training_variations));
            gameStats.setMaskTrainingVariations(0);
        }

        // 100x Hunt
        if (gameStats.getCountHunt50() > 0) {
            Games.Achievements.increment(getGoogleApiClient(), getString(R.string.id_achievement_100x_hunting), gameStats.getCountHunt50());
            gameStats.setCountHunt50(0);
        }

        // Schnellstes 50er
        if (gameStats.getBestDurationHunt50() > 0) {
            // Best score
            Games.Leaderboards.submitScore(getGoogleApiClient(), getString(R.string.id_leaderboard_number_hunt), gameStats.getBestDurationHunt50());

            // Kritsches Denken
            if (gameStats.getBestDurationHunt50() <= TimeFormat.secondsToMillis(150L))
                Games.Achievements.unlock(getGoogleApiClient(), getString(R.string.id_achievement_150seconds_hunting));

            // Speed Reading
            if (gameStats.getBestDurationHunt50() <= TimeFormat.secondsToMillis(90L))
                Games.Achievements.unlock(getGoogleApiClient(), getString(R.string.id_achievement_90seconds_hunting));

            // After the score submission and both time checks, the pending best time is cleared;
            // e.g. 120000 ms unlocks only the 150-second achievement, since it is above 90000 ms.
            gameStats.setBestDurationHunt50(0);
        }

        // Anything processed? update database
        saveStats();
    }

    /**
     * Writes the whole gameStats object to the unpublished cache; both branches of
     * submitAchievements end here.
     */
    private void saveStats()
    {
        GameDatabase db = new GameDatabase(getApplicationContext());
        db.open();
        db.saveAchievements(GameDatabase.CacheType.UnpublishedCache, gameStats);
        db.close();
    }

    //
    // Event handling
    //

    @Override
    public void onShareRequested(View view, Game game) {
        shareResult(view, game);
    }

    @Override
    public void onGameFinished(Game game) {
        // Order matters: updateStats must run before submitAchievements reads and clears the
        // stats.
        saveResult(game);
        updateStats(game);
        submitAchievements();
    }

    @Override
    public void onStatusChanged(String status)
    {
        // Status text reported by a panel replaces the activity title.
        setTitle(status);
    }

    //
    // UI operations
    //

    void showFragment(Fragment panel) {
        // replace removes whatever panel was in the container, so only one panel is shown at a
        // time.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.replace(R.id.fragment_container, panel);

        if (panel != mainMenuFragment)
            ft.addToBackStack(null);		// if not the main menu => back button goes to main menu

        ft.commit();

        // The up arrow is shown only for panels other than the main menu, matching the back stack
        // entry added above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(panel != mainMenuFragment);

        // main menu - special case
        if (panel == mainMenuFragment)
        {
            // Returning to the main menu also ends any play session by clearing the keep-screen-on
            // flag.
            currentScreen = SCREEN_MAIN_MENU;

            setTitle(R.string.app_name);

            onSessionStop();
        }
    }

    //
    // Callbacks
    //
    @Override
    public void onSignInFailed() {

    }

    /**
     * The flag is cleared again by onSessionStop, which showFragment and onBackPressed call when
     * going back to the main menu.
     */
    @Override
    public void onSessionStart() {
        // Lock the screen against shutdown while playing
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Stats that piled up while signed out are sent first, then the view that triggered the
     * sign-in is opened.
     */
    @Override
    public void onSignedIn() {
        // submit achievements
        submitAchievements();

        // Perform pending action?
        if (pendingSignInAction == ACTION_SIGN_IN_HIGH_SCORES)
            onHighScoresSelected();
        else if (pendingSignInAction == ACTION_SIGN_IN_ACHIEVEMENTS)
            onAchievementsSelected();

        pendingSignInAction = 0;            // reset
    }

    @Override
    public void onSessionStop() {
        // Reset to allow automatic shutdown when not actively playing
        getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onOnlineScoresRequested() {
        onHighScoresSelected();
    }

    //
    // Callbacks from main menu
    //
    @Override
    public void onTrainingSelected() {
        // A new training panel is created on each visit, so no panel state carries over between
        // visits.
        TrainingFragment panel = new TrainingFragment();

        panel.setGameListener(this);

        setTitle(R.string.title_training);

        // show it
        showFragment(panel);

        // Set after showFragment, because showFragment only sets currentScreen itself for the main
        // menu.
        currentScreen = SCREEN_TRAINING;
    }

    //
    // Android/UI events
    //
    @Override
    public void onBackPressed() {
        pendingSignInAction = 0;            // reset - user will not wait forever for action to happen

        // Main menu?
        if (currentScreen == SCREEN_MAIN_MENU)
            finish();
        else
        {
            // Mirrors the main-menu branch of showFragment, because super.onBackPressed pops the
            // back stack entry instead of going through showFragment.
            currentScreen = SCREEN_MAIN_MENU;

            getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            setTitle(R.string.app_name);

            onSessionStop();

            // sonstiges
            super.onBackPressed();
        }
    }

    //
    // Activity Lifecycle
    //

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate in BaseGameActivity has already created the game helper and registered
        // this activity as its listener, so the calls below only configure it before onStart.
        // Sign-in is then started through connectGames, which requestSignIn and onSettingsChanged
        // call.
        super.onCreate(savedInstanceState);

        //
        // Init board
        //

        // games specific init
        getGamesHelper().setMaxAutoSignInAttempts(0);
        getGamesHelper().setConnectOnStart(false);

        // UI stuff
        setContentView(R.layout.activity_main);

        // Must exist before restoreState, which shows it first.
        mainMenuFragment = new StartFragment();
        mainMenuFragment.setListener(this);

        // Status from persistent storage
        restoreState(savedInstanceState);

        // Load previous achievements from local database
        GameDatabase db = new GameDatabase(getApplicationContext());
        db.open();
        // Pending stats from earlier runs are loaded so that new games add to them rather than
        // replace them.
        gameStats = db.loadAchievements(GameDatabase.CacheType.UnpublishedCache);
        db.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean handled = false;

        switch (id)
        {
            // The home button returns to the main menu; showFragment resets currentScreen, the up
            // arrow and the session.
            case android.R.id.home:
                pendingSignInAction = 0;            // reset - user will not wait forever for action to happen
                setTitle(R.string.app_name);
                showFragment(mainMenuFragment);
                handled = true;
                break;
        }

        if (!handled)
            return super.onOptionsItemSelected(item);
        else
            return true;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (currentScreen == 0)
            restoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Save UI state changes to the savedInstanceState.
        // This bundle will be passed to onCreate if the process is
        // killed and restarted.
        savedInstanceState.putInt(getString(R.string.pref_key_current_type_of_fragment), currentScreen);
        // The screen id is stored under the string-resource key that restoreState reads back.
        super.onSaveInstanceState(savedInstanceState);
    }

    //
    // Callbacks from main menu
    //
    @Override
    public void onNumberHuntSelected() {
        HuntFragment panel = new HuntFragment();

        panel.setGameListener(this);

        setTitle(R.string.title_number_hunt);

        // show it
        showFragment(panel);

        currentScreen = SCREEN_NUMBER_HUNT;
    }

    @Override
    public void onHighScoresSelected() {
        if (isSignedIn()) {
            // The request code reuses the pending action constant; the result goes through
            // BaseGameActivity.onActivityResult to the game helper.
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getGoogleApiClient(), getString(R.string.id_leaderboard_number_hunt)), ACTION_SIGN_IN_HIGH_SCORES);
        }
        else {
            // The request is remembered so that onSignedIn can open the leaderboard once
            // connected.
            pendingSignInAction = ACTION_SIGN_IN_HIGH_SCORES;
            requestSignIn();
        }
    }

    @Override
    public void onAchievementsSelected() {
        if (isSignedIn()) {
            startActivityForResult(Games.Achievements.getAchievementsIntent(getGoogleApiClient()), ACTION_SIGN_IN_ACHIEVEMENTS);
        }
        else {
            pendingSignInAction = ACTION_SIGN_IN_ACHIEVEMENTS;
            requestSignIn();
        }
    }

    //
    // Service start/stop
    //
    public void requestSignIn() {
        // ready to receive connections
        connectGames();

        // update preference
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_use_google_play_services", true).apply();
    }

    //
    // Java callbacks
    //
    @Override
    public void onSettingsChanged() {
        pendingSignInAction = 0;            // reset

        // The preference is read after the settings screen has changed it. Turning it off clears
        // the helper's sign-in request before signing out, and turning it on starts a user
        // sign-in.
        boolean enabled = isGooglePlayEnabled();

        if (!enabled) {
            getGamesHelper().setSignInRequested(enabled);

            // disconnect
            disconnectGames();
        }

        if (enabled) {
            // this reconnects
            connectGames();
        }
    }

    //
    // Getters && Setters
    //

    protected boolean isGooglePlayEnabled() {
        // Defaults to false, so Play Games stays off until requestSignIn or the settings screen
        // sets it.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_use_google_play_services", false);
    }
}
