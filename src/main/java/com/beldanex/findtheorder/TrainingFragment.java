/*
 * Runs a timed number-order game inside a fragment. Tiles numbered 1 to N fly in at random spots
 * on one RelativeLayout, and the player taps them in the order the indicator shows. A size change
 * on the root view posts resetGame, which leads to startGame, then placeTiles, then placeTile for
 * each number. Each tile's fly-in keeps its model in animations until the animation ends, then
 * moves it to tiles; when animations is empty, onGameStarted starts the clock and the TickTask.
 * Taps go from touchListener to onTileTapped, advanceRound and updateIndicator, and the last
 * correct tap runs revealAllTiles, showHighScores and the listener's onGameFinished.
 */
package com.beldanex.findtheorder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldanex.findtheorder.data.Feedback;
import com.beldanex.findtheorder.data.Game;
import com.beldanex.findtheorder.data.GameDatabase;
import com.beldanex.findtheorder.data.GameOptions;
import com.beldanex.findtheorder.data.Placement;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

public class TrainingFragment extends Fragment {

	/**
	 * Created again by every startGame, with the new game's time limit as its delay, so feedback
	 * lasts as long as the time allowed for one tap.
	 */
	private ResultTimer resultTimer;

	/**
	 * Two-phase timer. showResult sets the feedback colour and calls run once, which only
	 * schedules itself. The handler's later call finds pending true and puts the indicator back to
	 * Normal, so each colour shows for delayMs.
	 */
	class ResultTimer implements Runnable {
		private boolean pending=false;
		private long delayMs=1000;
		public ResultTimer(long delayMs) {
			this.delayMs=delayMs;
		}
		
		// Animate state change with Runnable
		public void showResult(boolean correct) {
			// Dropping the queued post and clearing pending restarts the window, so a quick second
			// tap is not reset early by the post from the first tap.
			handler.removeCallbacks( this );
			pending=false;
			
			if(correct)
				setIndicatorState(Feedback.Outcome.Correct);
			else
				setIndicatorState(Feedback.Outcome.Wrong);
			
			run(); // immediately
		}
		
		@Override
		public void run() {
			// pending tells the direct call, which schedules, apart from the handler's delayed
			// call, which resets.
			if(!pending) {
				handler.postDelayed(this,delayMs);
				pending=true;
			}
			else {
				handler.removeCallbacks( this );
				setIndicatorState(Feedback.Outcome.Normal);
			}
		}
	}
	
	/**
	 * Runs every second while the game is running, and passes the current nanoTime to onTick.
	 */
	class TickTask implements Runnable {
		@Override
		public void run() {
			// Reposts itself every second until the game is revealed, so setting revealed ends the
			// ticking. A pending post is dropped first, so a new start never adds a second chain.
			handler.removeCallbacks(this);
			if(!revealed) {
				onTick(System.nanoTime());
				handler.postDelayed(this,1000);
			}
		}
	};
    
    // interactions and changes
    protected GameListener listener=null;
    
    /**
     * Callbacks to the host. updateSession calls the session pair, notifyFinished calls
     * onGameFinished, and the high-score panel calls the online and share requests only in Hunt
     * mode.
     */
    public interface GameListener {
    	public void onGameFinished(Game game);
        public void onStatusChanged(String status);
        public void onSessionStop();
		public void onSessionStart();
		public void onOnlineScoresRequested();
		public void onShareRequested(View view,Game game);
    }
    
    // ----- state -----

    // theme / style
    private Theme palette;
    
	/**
	 * Set by revealAllTiles and cleared by startGame. While true, TickTask stops reposting,
	 * updateSession stops the session and the reveal bobbing keeps going.
	 */
	private boolean revealed=false;
	/**
	 * Limits the 6/9 hint toast to one per game.
	 */
	private boolean toastShown=false;
	
	/**
	 * Count of taps in a row that each came within the game's time limit. It drives the note walk
	 * in updateSoundIndex and is reset to 0 when a game ends.
	 */
	private int streak=0;
    
	private GameOptions settings=null;
	protected Game game;
	/**
	 * Disabled in startGame and enabled in onGameStarted, so a shuffle can only be asked for once
	 * every tile has landed.
	 */
	private MenuItem shuffleItem;
	
	// views
	private View rootView = null;
	private RelativeLayout gameLayout = null;
	private TextView indicator=null;
	private RelativeLayout.LayoutParams indicatorParams=null;
	float density;
	private ImageView imageView = null;
	/**
	 * Starting at -1 makes the first layout pass count as a size change, which builds the first
	 * game.
	 */
	private int lastHeight=-1,lastWidth=-1;
	private Typeface typeface;
	private Resources resources;
	
	// background
	private Handler handler = new Handler();
	private TickTask tickTask;
	
	// NUMBERS
	private long lastTapTime=0;
	private SoundPool soundPool;
	/**
	 * Keys 0..8 are the notes and -3 is the success sound, as set in loadSounds.
	 */
	private SparseIntArray soundIds;
	/**
	 * -1 until the first correct tap, so a first tap that counts toward the streak plays note 0.
	 */
	private int soundIndex=-1;
	private Game.Order soundDirection=Game.Order.Increasing;
	private Random random=new Random();
	
	/**
	 * Landed tiles keyed by number. clearAnimations and revealAllTiles walk keys 1..size(), so
	 * they rely on every number from 1 up being present.
	 */
	private Hashtable<Integer,ButtonModel> tiles;
	/**
	 * Fly-in animation mapped to its tile model, only for tiles still flying in. An empty table
	 * after an end event means every tile has landed.
	 */
	private Hashtable<Animation,ButtonModel> animations;
	
	// debug
	long startCount=0,failCount=0;
    
    /**
     * The theme index is stored as a string; a value that is not a number makes parseInt throw.
     */
    private void initTheme() {
        // preferences
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    	String themeValue=prefs.getString("pref_theme","0");
    	int pos=Integer.parseInt(themeValue);

    	// create theme descriptions
        Themes.initThemes();
        
        // apply theme locally
        palette=Themes.getTheme(pos);
    }
    
    /**
     * The listener fires on every layout pass. Comparing the size lets only real changes, such as
     * the first layout or a rotation, rebuild the game.
     */
    private void addLayoutListener() {
    	if(rootView!=null) {
	        // trigger when leaving landscape to portrait and conversely
	        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
	        		new ViewTreeObserver.OnGlobalLayoutListener()  {
	        			@Override
	        			public void onGlobalLayout() {
	        				// The relayout this schedules lays the view out again, but the size is
	        				// then unchanged, so it does not loop.
	        				if(rootView.getHeight()!=lastHeight || rootView.getWidth()!=lastWidth) {
	        					scheduleRelayout();
	        					lastHeight=rootView.getHeight();
	        					lastWidth=rootView.getWidth();
	        				}
	        			}
	        		}
	        );
        }
    }
    
    /**
     * Posting defers the rebuild until the current layout pass is done, so gameLayout already has
     * the width and height that tile sizes and positions are computed from.
     */
    private void scheduleRelayout() {
    	// relayout once the view has been laid out
    	rootView.post( new Runnable() { @Override public void run() { TrainingFragment.this.resetGame(); } } );
	}
    
    // SOUND
 
	private void playSuccessSound() {
		if(settings.soundOn) {
	    	soundPool.play(soundIds.get(-3),1.5F,1.5F,1,0,1.0F);
		}
	}
    
    /**
     * Any current game is dropped, because resetGame passes null to startGame and a new one is
     * created.
     */
    private void restart() {
    	// remove all callbacks
		if(handler!=null) {
			// Stops the clock and any pending reset of the feedback colour, so neither fires
			// against the game about to be built.
			handler.removeCallbacks(tickTask);
			// remove all pending messages from result timer
			handler.removeCallbacks(resultTimer);
		}
		
    	// restore title
    	if(game != null && game.getMode()==Game.Mode.Hunt)
    		getActivity().setTitle(R.string.title_number_hunt);
    	
    	// regenerate tiles
        scheduleRelayout();
    }
    
    private boolean settingsUnchanged()
    {
    	// Side effect: settings is always replaced by the freshly loaded options, even when they
    	// are unchanged. soundOn, keepDisplayOn and tileUnit are not compared, so changing only
    	// those does not restart the game.
    	GameOptions newSettings=loadSettings();
    	// Only fields that change how a game is generated are compared here.
    	boolean unchanged=settings.selectiveTraining==newSettings.selectiveTraining
    		&& settings.reverse==newSettings.reverse
    		&& settings.vanishing==newSettings.vanishing
    		&& settings.rotated==newSettings.rotated
    		
    		&& settings.rounds==newSettings.rounds
    		&& settings.order==newSettings.order
    		;
    	
    	settings=newSettings;
    	
    	return unchanged;
    }
    
    // GAME
    
    private double getUnitSize() {
		// The shorter side divided by 18. A 720x1280 layout gives 40.0, which the high-score text
		// is scaled from.
		int min = Math.min(gameLayout.getWidth(), gameLayout.getHeight());
    	return min/18.0d;
    }
    
    private void resetGame() {
    	// auto-restart game
    	startGame(null);
    }

    /**
     * Clears the layout and starts a new game, or the given one if not null.
     */
	private void startGame(Game prev) {
		// The steps below run in a set order: clearAnimations walks tiles and animations, so it
		// runs before both tables are cleared, and both are cleared before removeAllViews drops
		// their views.
		if(shuffleItem!=null)
			shuffleItem.setEnabled(false);
		revealed=false;
		toastShown=false;
		// The first tap's interval for the streak counts from here, so it includes the fly-in
		// time.
		lastTapTime=System.nanoTime();
		streak=0;
		soundIndex=-1;
		clearAnimations();
		// Runs after revealed is cleared, so with keepDisplayOn the session starts again for the
		// new game.
		updateSession();
		animations.clear();
		tiles.clear();
		
		// remove all placed tiles
		gameLayout.removeView(indicator);
		gameLayout.removeAllViews();
		// Nulling the indicator makes createIndicator build a new one sized from this game's
		// tileUnit.
		indicator=null;
		indicatorParams=null;
		
		if(prev==null)
			game=Game.createGame(settings.selectiveTraining,settings.rounds,settings.order,
					settings.rotated,settings.vanishing);
		else
			game=prev;
		// Taken from getGameKind, which a subclass can override to give a different mode.
		game.setMode(getGameKind());
		// From here on settings.tileUnit holds the size computed for this game's number count,
		// replacing the window-based value set by loadSettings.
		settings.tileUnit=computeTileSize(game.getRounds());
		
    	// The time limit is in nanoseconds, while the handler delay is in milliseconds.
    	resultTimer = new ResultTimer(TimeFormat.nanosToMillis(game.getTimeLimit()));

		// create tiles
		startGameRound(gameLayout);
    }
    
    // marks the start and enables the shuffle button
	private void onGameStarted() {
		// record game start
		game.setDate(new Date());
		// Start time is taken from System.nanoTime, the same clock used for round times and the
		// end time.
		game.setStartTime(System.nanoTime());
		
		// The first tick runs at once; TickTask then reposts itself every second.
		tickTask.run();
		
		if(shuffleItem!=null)shuffleItem.setEnabled(true); // can only shuffle games already started
    	
    	startCount++;
    	Log.d("FindOrder","gameStarted() "+startCount+"/"+failCount);
	}

	/**
	 * Stores the time of the round just finished, then moves the round. Ascending counts 1 up to N
	 * and ends past N: with 20 numbers, tapping 20 makes the round 21, which is greater than 20.
	 * Descending counts down and ends at 0.
	 */
	private void advanceRound() {
		// mark
		final long nanoTime=System.nanoTime();
		game.setRoundTime(game.getCurrentRound(), nanoTime);
		
		// advance internal state
		boolean finished;
		if(game.isAscending()) {
			game.advanceRound();
			finished=game.getCurrentRound() > game.getRounds();
		}
		else {
			game.retreatRound();
			finished=game.getCurrentRound()==0;
		}
		
		// check for streak
    	long diff=nanoTime-lastTapTime;
    	// Both values are in nanoseconds. A tap 0.8 s after the last one with a 1 s limit raises
    	// the streak; 1.2 s resets it to 0.
    	if(diff<=game.getTimeLimit())
    		streak++;
    	else
    		streak=0;
    	
    	// update sound (increases sound dependent on streak)
    	if(settings.soundOn) {
	    	updateSoundIndex(diff);
    	}
		
		if(finished) {
			// reset state
			streak=0;
			// Setting the end time is what makes hasEndTime true, which onTileTapped and
			// updateIndicator read to detect the end.
			game.setEndTime(nanoTime);
		}

		// Updated only after diff is taken, so diff is always the time since the previous correct
		// tap.
		lastTapTime=nanoTime;
		
		// show correct
		resultTimer.showResult(true);
		// update indicator
		updateIndicator(game.hasEndTime());
	}
    
    /**
     * Builds the indicator only when none exists. leftMargin depends on gameLayout's width, so
     * this needs a laid-out view, which scheduleRelayout's post provides.
     */
    private void createIndicator() {
		if(indicator==null) {
			// calculate ideal indicator size
			double size = settings.tileUnit*1.5;
			// create indicator
			indicator=new TextView(gameLayout.getContext());
			indicator.setTypeface(typeface);
			setIndicatorState(Feedback.Outcome.Normal);
			indicator.setBackgroundResource(R.drawable.number_indicator_shape);
			
			indicator.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)size);
			// Indicator is 3 x 2.3 tile units with text at 1.5 units. With settings.tileUnit 40 that
			// is 120x92 px and 60 px text, centred horizontally and raised by 4 dp.
			RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams((int)(settings.tileUnit*3),(int)(settings.tileUnit*2.3));
			indicator.setLayoutParams(params);
			indicator.setGravity(Gravity.CENTER);
			params.leftMargin=(gameLayout.getWidth()-params.width)/2;
			// A small negative top margin moves the box up, above the layout's top edge.
			params.topMargin=(int)(-4*density); // adjust offset to text height
			
			// shadow
			indicator.setShadowLayer(1*density, 1, 1,0xFF555555);
			
			indicatorParams=params;
			gameLayout.addView(indicator);
		}
    }

    // stops running tile animations and removes tiles still being placed
	private void clearAnimations() {
		// After a finished game the landed tiles carry endless reveal animations, which are
		// stopped here.
		if(game!=null && game.hasEndTime()) {
			for(int i=1;i<=tiles.size();i++)
				tiles.get(i).getTextView().clearAnimation();
		}
		// Tiles still flying in are stopped and removed; rootView is the same object as
		// gameLayout.
		if(game!=null) {
			Enumeration<ButtonModel> models=animations.elements();
			while(models.hasMoreElements()) {
				TextView view=models.nextElement().getTextView();
				view.clearAnimation();
				((RelativeLayout)rootView).removeView(view);
			}
		}
	}

	/**
	 * Order matters here: resources and density must exist before loadSettings reads display
	 * metrics, and both tables and the TickTask are made before the layout listener can trigger
	 * the first startGame.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
		
		resources=getActivity().getResources();
    	density=resources.getDisplayMetrics().density;
    	// init resources
    	typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Droid-Sans.ttf");
    	
        // Inflated with no parent, so the layout's root is the fragment's view and must be a
        // RelativeLayout for the cast below.
        rootView=inflater.inflate(R.layout.fragment_find_order,null);
        gameLayout = (RelativeLayout)rootView;

        // fill dynamic parts of layout
		initTheme();
		palette.applyDefaultBackground(resources,rootView);
    	
    	settings=loadSettings();
    	animations=new Hashtable<Animation,ButtonModel>();
    	tiles=new Hashtable<Integer,ButtonModel>();
    	tickTask=new TickTask();
    	
    	loadSounds(getActivity());
    	
        setHasOptionsMenu(true);
		
    	addLayoutListener();
    	
		return rootView;
	}
    
    // allow test override
    protected Game.Mode getGameKind() {
    	return Game.Mode.Training;
    }
    
    /**
     * setDefaultValues with false writes the XML defaults only if they were never applied. The
     * direction pref maps "1" to Increasing, "-1" to Decreasing and anything else to Random.
     * reverse is always false.
     */
    protected GameOptions loadSettings() {
    	PreferenceManager.setDefaultValues(getActivity(), R.xml.pref_training, false);
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    	
    	// load settings
		GameOptions options=new GameOptions();
		options.selectiveTraining=prefs.getBoolean("pref_selective_training", false);
		options.vanishing=prefs.getBoolean("pref_vanish", false);
		options.reverse=false;
		options.rotated=prefs.getBoolean("pref_rotate", true);
		// If the pref is missing, the default is GameOptions' own rounds value. parseByte throws
		// for counts over 127.
		options.rounds=Byte.parseByte(prefs.getString("pref_count", String.valueOf(options.rounds)));
		int value=Integer.parseInt(prefs.getString("pref_direction", "0"));
		if(value==1)
			options.order=Game.Order.Increasing;
		else if(value==-1)
			options.order=Game.Order.Decreasing;
		else
			options.order=Game.Order.Random;

		options.keepDisplayOn=prefs.getBoolean("pref_keep_display_on", true);
		options.soundOn=prefs.getBoolean("pref_sound_on", true);
    	
    	// get window size via display metrics
    	DisplayMetrics metrics = resources.getDisplayMetrics();
		// A first tile unit from the window area: 720x1280 gives sqrt(1843.2), about 42.9.
		// startGame replaces it with computeTileSize.
		options.tileUnit=Math.sqrt(0.002*(metrics.widthPixels*metrics.heightPixels));
    	
		return options;
    }
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 11 is the one used to open the settings screen in onOptionsItemSelected;
		// the result code is not checked.
		if(requestCode==11) {
			if(!settingsUnchanged())
			{
				resetGame();
			}
			// Runs even without a restart, so a change to keepDisplayOn alone still takes effect.
			updateSession();
		}
	}

	/**
	 * Hook for subclasses. It is called about once a second with the current nanoTime while the
	 * game runs, and once with the end time when it finishes.
	 */
	protected void onTick(long nanoTime) {
		// do nothing
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.training, menu);
		// Kept so startGame and onGameStarted can toggle shuffle.
		shuffleItem = menu.findItem(R.id.fo_menu_shuffle);
	}
	
	public void setGameListener(GameListener listener) {
		this.listener=listener;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean processed=true;
		switch(item.getItemId()) {
	        case R.id.fo_menu_shuffle:
	        	restart();
	        	break;
	        case R.id.fo_menu_settings:
		    	Intent intent=new Intent(getActivity(),PrefTrainingActivity.class);
		        startActivityForResult(intent, 11);
		    	break;
	        default:
	        	processed=super.onOptionsItemSelected(item);
		}
		
		return processed;
	}
	
	// STUB METHODS
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onSaveInstanceState(Bundle in) {
		super.onSaveInstanceState(in);
	}

	/**
	 * Resumes the ticks that onPause removed. run drops any pending post first and does nothing
	 * once revealed, so resuming never doubles the ticking.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		// restart game time
		if(game!=null && tickTask!=null)
			tickTask.run();
	}
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // window size changes are received via a layout listener
    }


	@Override
	public void onPause() {
		super.onPause();
		
		// Only the ticks stop; the game's start time stays as recorded.
		handler.removeCallbacks(tickTask);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(soundPool!=null)
			soundPool.release();
	}
    
    /* GAMEPLAY */
    
    protected double computeTileSize(final byte rounds) {
    	// Example: 720x1280 with 20 numbers gives sqrt(921600*0.11/20 * (1-35/350.0)) =
    	// sqrt(4561.9), about 67.5. Above 55 numbers the factor goes over 1.
    	int width=gameLayout.getWidth(), height=gameLayout.getHeight();
    	// area share per number, reduced slightly as the count grows
    	double size=Math.sqrt( width*height*0.11/rounds * (1.0-(55-rounds)/350.0) );

    	return size;
    }
    
	/**
	 * The indicator is built before any tile, because overlapsAny reads indicatorParams to keep
	 * tiles off it. It stays hidden and then slides down by its own height 1500 ms in, the length
	 * of the tile fly-in.
	 */
	private void placeTiles(RelativeLayout panelLayout) {
		// create indicator if not yet created
		createIndicator();
		setIndicatorState(Feedback.Outcome.Normal);
		updateIndicator(false);
		Animation fadeInIndicator=null;
		if(indicator!=null) {
			indicator.setVisibility(View.INVISIBLE);
			
		    fadeInIndicator = new TranslateAnimation(
		    	    Animation.ABSOLUTE, 0f, // fromX
		    	    Animation.ABSOLUTE, 0f, // toX
		    	    Animation.ABSOLUTE, -(indicatorParams.height), 
		    	    Animation.ABSOLUTE, 0f
		    	);
			fadeInIndicator.setInterpolator(new DecelerateInterpolator(1.0F));
			fadeInIndicator.setDuration(500);
			fadeInIndicator.setStartOffset(game.getRounds()*0+1500);
			fadeInIndicator.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation)  {
					indicator.setVisibility(View.VISIBLE);
				}
				@Override
				public void onAnimationRepeat(Animation animation) {}
				@Override
				public void onAnimationEnd(Animation animation) {}
			});
			
			indicator.startAnimation(fadeInIndicator);
		}

		// The cast applies before the multiply: a settings.tileUnit of 67.5 gives (int)67.5*2 = 134.
		int tileSize=(int)settings.tileUnit*2;
		// pe.x and pe.y give the point every tile flies in from, in createTranslateAnimation.
		Placement pe=new Placement(panelLayout.getWidth(),panelLayout.getHeight(),tileSize);
		
        // create number to find with location
        if(game.getRounds()>0) {
        	// Every tile's fly-in starts with no offset and placement runs in one pass, so each
        	// earlier tile is still in animations and later tiles are kept clear of it.
        	for(int n=1;n<=game.getRounds();n++) {
        		// If one number finds no free spot, the indicator slide is cancelled and a whole
        		// new game is posted. That game's startGame removes the tiles placed so far
        		// through clearAnimations and removeAllViews.
        		if(!placeTile(panelLayout,tileSize,pe,n)) {
        			if(fadeInIndicator!=null)
        				fadeInIndicator.cancel();
        			// restart on failure
        			failCount++;
        			restart();
        			return;
        		}
        	}
        }
        else {
			// With no numbers there is no animation to end, so the game is started here directly.
			onGameStarted();
        }
	}

	private void startGameRound(RelativeLayout panelLayout) {
		placeTiles(panelLayout);
	}

	/**
	 * The tile's tag holds its number. For rotated games, the first tap with both the pressed and
	 * expected numbers in {6, 9} fixes the meaning for the rest of the game. Example: if 6 is
	 * expected and the 9 tile is tapped, swapped becomes true and the tap counts as 6; later, with
	 * 9 expected, tapping the 6 tile counts as 9.
	 */
	private void onTileTapped(View view) {
		TextView tile=(TextView)view;
		
    	int pressed=(Integer)tile.getTag();
    	int number=game.getCurrentRound();
    	
    	// 6 and 9 look alike when rotated
    	if(game.isRotated() && (pressed==6 || pressed==9)
    			&& (number==6 || number==9)) {
    		if(!game.isSixNineDecided() && pressed!=number)
    			game.setSixNineSwapped(true);
    		game.setSixNineDecided(true);
    		
    		// Once the swapped flag is set, the swap also happens when pressed already equals
    		// number, which turns such a tap into a miss.
    		if(game.isSixNineSwapped())
    			pressed=pressed==6?9:6;
    	}
    	
    	// Both branches below take the tapped view out of the layout. Android keeps drawing a
    	// removed view whose animation is still running, so the fly-out stays visible until it
    	// ends.
    	if(pressed==number) {
        	// make tile disappear in a cool way
    		animateTileOut(tile);
    		
    		// remove tile from layout
    		if(game.isVanishing()) {
    			gameLayout.removeView(tile);
    		}
    		else {
    			// replace tile with clone in correct z-order
    			int nr=pressed;
    			// pressed may have been swapped between 6 and 9; the tag gives the tile's real key
    			// in tiles.
    			if(nr==6 || nr==9)
    					nr=(Integer)tile.getTag();

    			// The clone stays where the tile was, at the bottom of the z-order, and is the
    			// view revealAllTiles animates later.
    			bindTileTouch(tile, nr);
    		}
    		
    		// advance
    		advanceRound();
    		
			// fire game complete event
			if(game.hasEndTime()) {
				notifyFinished();
			}
    	}
    	else {
    		// wrong tile
    		resultTimer.showResult(false);
    		// toast
        	if(game.isRotated() && (pressed==6 || pressed==9) && (number==6 || number==9) && !toastShown) {
        		// Shows pressed after any swap, so it names the number the tap was read as.
        		Toast toast=Toast.makeText(getActivity(),getString(R.string.fo_the_number_is,pressed),Toast.LENGTH_LONG);
        		toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 0);
        		toast.show();
        		toastShown=true;
        	}
    	}
	} 
	
	/** 
	 * Animates tile by scaling and moving it towards the indicator from its current position.
	 */
	private void animateTileOut(TextView tile) {
		// The key comes from the displayed text, and the model gives the stored position and
		// rotation.
		int i=Integer.valueOf(tile.getText().toString());
		ButtonModel model=tiles.get(i);
		
		// animate disappearance: scale + rotate + translate
		AnimationSet ani = new AnimationSet(false);
		ani.setFillAfter(false);
		
		// Default pivot is the top-left, so the tile shrinks toward its corner while that corner
		// moves.
		Animation scale = new ScaleAnimation(1.0f, 0.25f,
			    1.0f, 0.25f);
		scale.setInterpolator(new LinearInterpolator());
		scale.setDuration(1500);
		ani.addAnimation(scale);
		
		float fromDegrees=model.getRotation();
		float toDegrees=0.0f;
		Animation rotateAni = new RotateAnimation(fromDegrees, toDegrees,
			    Animation.RELATIVE_TO_SELF, 0.5f,
			    Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAni.setInterpolator(new LinearInterpolator());
		rotateAni.setDuration(1500);
		ani.addAnimation(rotateAni);
		
	    // Moves the tile's top-left corner to the indicator's centre. With leftMargin 300 and
	    // width 120 the target x is 360, so a tile at x 100 moves 260 px.
	    final float curX = model.getX(), curY = model.getY();
		float x2 = gameLayout.getWidth()/2;
		final float y2;
		if(indicatorParams!=null) {
			x2 = indicatorParams.leftMargin+indicatorParams.width/2;
			y2 = indicatorParams.topMargin+indicatorParams.height/2;
		}
		else {
			// Without an indicator the target is the top centre of the layout.
			y2 = 0;
		}
		
		TranslateAnimation transAni = new TranslateAnimation(
			    Animation.ABSOLUTE, 0f, // fromX
			    Animation.ABSOLUTE, x2-curX, // toX
			    Animation.ABSOLUTE, 0f, // fromY
			    Animation.ABSOLUTE, y2-curY); // toY
		transAni.setInterpolator(new DecelerateInterpolator(1.0F));
		transAni.setDuration(1500);
		ani.addAnimation(transAni);

		final TextView view=tile;
		ani.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation)  {}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				gameLayout.removeView(view);
			}
		});

		tile.startAnimation(ani);
	}

	private void bindTileTouch(final TextView view,int nr) {
		// Replaces the model's view with a clone at index 0 and gives it the same touch handling.
		TextView clone=replaceTileView(tiles.get(nr),true);
    	clone.setOnTouchListener(touchListener);
	}

	// replaces the tile's view with a fresh clone
    private TextView replaceTileView(ButtonModel model,boolean atBottom) {
    	TextView view=model.getTextView();
    	TextView clone=cloneTileView(model,atBottom);
		model.setTextView(clone);

		gameLayout.removeView(view);
		
		return clone;
	}

    /**
     * The clone is rebuilt from the model, not from the old view, because the old view's rotation
     * and scale were held by its animation, not by its own properties.
     */
    private TextView cloneTileView(ButtonModel model,boolean atBottom) {
    	TextView view=model.getTextView();
    	TextView clone=new TextView(gameLayout.getContext());
    	clone.setTypeface(typeface);
    	clone.setTextSize(TypedValue.COMPLEX_UNIT_PX,model.getTextSize());
    	applyTileStyle(clone);
    	clone.setText(view.getText());
    	clone.setTag(view.getTag());
    	RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(model.getWidth(),model.getHeight());
    	clone.setLayoutParams(lp);
    	clone.setGravity(Gravity.CENTER);
    	if(atBottom)
    		gameLayout.addView(clone,0);
    	else
    		gameLayout.addView(clone);
    	applyRotation(model,clone);
    	// The margins go on the params object after addView; the next layout pass places the clone
    	// at the model's position.
    	lp.leftMargin=model.getX();
    	lp.topMargin=model.getY();
    	return clone;
    }

    /**
     * Returns false when no free spot is found; otherwise the tile is added and its fly-in is
     * started.
     */
    private boolean placeTile(RelativeLayout panelLayout, int tileSize, Placement pe, final int value) {
		ButtonModel model=new ButtonModel();
		final TextView tile=new TextView(panelLayout.getContext());
		tile.setTypeface(typeface);
		applyTileStyle(tile);
		tile.setTag(value);
		tile.setText(String.valueOf(value));
		model.setTextView(tile);
		model.setLabel(tile.getText().toString());
		
		// size
		RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(tileSize,tileSize);
		tile.setLayoutParams(lp);
		model.setWidth(lp.width);
		model.setHeight(lp.height);
		
		tile.setGravity(Gravity.CENTER);
		// Kept hidden until its animation starts, so the tile never shows at its final spot before
		// flying in.
		tile.setVisibility(View.INVISIBLE);
		// Ascending games insert at index 0, so lower numbers, which are tapped first, are drawn
		// on top: after 1 and then 2 are added, 1 lies above 2. Descending games append, which
		// puts higher numbers on top.
		if(game.isAscending())
			panelLayout.addView(tile,0);
		else
			panelLayout.addView(tile);

		AnimationSet ani = new AnimationSet(false);
		// Holds the final scale and rotation after the set ends, since the view's own rotation is
		// never set here.
		ani.setFillAfter(true);
		
		// scale to final size
		Animation scaleAni=createScaleAnimation(tile, model);
		ani.addAnimation(scaleAni);

		if(game.isRotated()) {
			Animation rotateAni=createRotateAnimation(tile,model,false);
			ani.addAnimation(rotateAni);
		}
		
		Animation moveAni;
		int tries=0;
		// Tries random positions until one clears the indicator and every tile still animating, up
		// to 2500 retries. Running out with no clear position returns false, and placeTiles then
		// restarts the whole game.
		do {
			tries++;
			// generates new position
			moveAni=createTranslateAnimation(tile,model,pe);
		}
		while(overlapsAny(model, false) && tries<=2500);
		
		if(overlapsAny(model, false)) {
			Log.d("FindOrder","generateNumberToFind() "+value+" => tries = "+tries);
			return false;
		}

		ani.addAnimation(moveAni);

	    ani.setAnimationListener(new Animation.AnimationListener() {
	    	@Override
			public void onAnimationStart(Animation animation)  {
				tile.setVisibility(View.VISIBLE);
			}
			
	    	@Override
			public void onAnimationEnd(Animation animation) {
				// The landed model is filed under its number, and only then does the tile take
				// touches, so no tile can be tapped while it is still flying in.
				ButtonModel model=animations.get(animation);
				if(model!=null)
					tiles.put(model.getNumber(),model);
				animations.remove(animation);

				tile.setOnTouchListener(touchListener);

				// start - all numbers have been placed
				if(animations.isEmpty()) {
					onGameStarted();
				}
			}
			
	    	@Override
			public void onAnimationRepeat(Animation animation) {}
	    });

		// set visual anchor
	    lp.topMargin=model.getY();
	    lp.leftMargin=model.getX();
	    	
	    // Registered before the next tile is placed, so later tiles avoid this one.
	    animations.put(ani, model);
	    ani.setStartOffset(value*0);
	    
	    tile.startAnimation(ani);
	    
	    return true;
    }

	private Animation createScaleAnimation(TextView tile,ButtonModel model) {
		float maxSize = (float)settings.tileUnit;
		float minSize = (float)(settings.tileUnit/2.0);
		// Random text size between tileUnit/2 and tileUnit. Numbers below 100 are enlarged by 1.5,
		// so a tileUnit of 67.5 gives 33.75 to 67.5, or 50.6 to 101.25 enlarged.
		float scale = (float)((maxSize-minSize)*game.nextDouble()+minSize);
    	
		// enlarge numbers with fewer digits
		int valueNumber=Integer.valueOf(tile.getText().toString());
		if(valueNumber<100)
			scale*=1.5;
		tile.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale);

		// Stored so clones made later keep the same text size.
		model.setTextSize(scale);
		
		// Grows from nothing to full size around the top-left corner.
		Animation scaleAni =
			new ScaleAnimation(
					0, 1.0f,
					0, 1.0f
				);
		
		scaleAni.setInterpolator(new LinearInterpolator());
		scaleAni.setDuration(1500);
		return scaleAni;
	}

	/**
	 * A random spot from the game's own random source, stored in the model before the animation is
	 * made.
	 */
	private Animation createTranslateAnimation(TextView tile,ButtonModel model,Placement pe) {
		int width=gameLayout.getWidth();
		int height=gameLayout.getHeight();
		// Keeps a band of 2*settings.tileUnit (one tile width) free at the right and bottom, so a
		// tile placed at the maximum still fits. Example: width 720 and tileUnit 67.5 give x in [0,
		// 585).
		float xPos=(float)(game.nextDouble()*(width-2.0*settings.tileUnit));
		double randomY=game.nextDouble();
		float yPos=(float)((height-2.0*settings.tileUnit)*randomY);
		model.setX((int)xPos);
		model.setY((int)yPos);

		// move from the placement origin to the chosen position
	    TranslateAnimation translate=new TranslateAnimation(
	    		Animation.ABSOLUTE, pe.x-xPos,
	    		Animation.ABSOLUTE, 0,
	    		Animation.ABSOLUTE, pe.y-yPos,
	    		Animation.ABSOLUTE, 0
			);
	    translate.setInterpolator(new AccelerateInterpolator(1.0F));
	    translate.setDuration(1500);
	    translate.setFillAfter(true);
	    
		return translate;
	}
	
	/**
	 * Normal mode picks a random angle from 0 to 360 and stores it in the model. Immediate mode
	 * restores the stored angle with a 5 ms turn held by fillAfter; the 0.01 degree gap gives it a
	 * span to animate.
	 */
	private Animation createRotateAnimation(TextView tile,ButtonModel model,boolean immediate) {
		float fromDeg = 0.0f, toDeg = (float)(game.nextDouble() * 360.0);
		if(immediate) {
			// restore the stored rotation
			toDeg = model.getRotation();
			fromDeg = toDeg-0.01f;
		}
		else {
			model.setRotation(toDeg);
		}
		
		Animation rotateAni = new RotateAnimation(fromDeg, toDeg,
			    Animation.RELATIVE_TO_SELF, 0.5f,
			    Animation.RELATIVE_TO_SELF, 0.5f);
		rotateAni.setInterpolator(new LinearInterpolator());
		if(immediate) {
			rotateAni.setDuration(5);
			rotateAni.setFillAfter(true);
		}
		else {
			rotateAni.setDuration(1500);
		}
		
		return rotateAni;
	}

	/**
	 * Checks the indicator box and every model still in animations except the one with the same
	 * number. Passing true for allowMultiple skips the tile-to-tile check.
	 */
	private boolean overlapsAny(ButtonModel model, boolean allowMultiple) {
		// Needs indicatorParams set; placeTiles always creates the indicator before any tile is
		// placed.
		Rect indRect=new Rect(indicatorParams.leftMargin,indicatorParams.topMargin,indicatorParams.leftMargin+indicatorParams.width,indicatorParams.topMargin+indicatorParams.height);
		if(Rect.intersects(model.getBounds(),indRect))
			return true;

		// intersects with other?
		if(!allowMultiple && animations.size()>0) {
			for(Enumeration<ButtonModel> extMod=animations.elements(); extMod.hasMoreElements(); ) {
				ButtonModel inner=extMod.nextElement();
				if(model.getNumber()!=inner.getNumber())
					if(Rect.intersects(model.getBounds(),inner.getBounds()))
					return true;
			}
		}
		
		return false;
	}

	/**
	 * Each tile is swapped for a fresh clone in the primary style and starts an endless bob up and
	 * down. Clones go to the bottom in ascending games and on top in descending ones.
	 */
	private void revealAllTiles() {
    	revealed=true;
    	
		updateSession();

    	// animate float out into screen
    	for(int number=1;number<=tiles.size();number++) {
        	ButtonModel model=tiles.get(number);
    		final TextView tile=replaceTileView(model,game.isAscending());
    		applyPrimaryStyle(tile);
    		
    		TileReveal reveal=new TileReveal();
    		reveal.setTile(model);
    		// Random lift from a quarter of the tile height to 2.25 times it, capped by the tile's
    		// y so it does not rise above the top. Height 134 and random 0.5 give 167.5, which a
    		// tile at y 100 caps to 100.
    		float distance=Math.min((float)(game.nextDouble()*model.getHeight()*2.0+model.getHeight()/4.0), model.getY());
    		
    		// stay below the indicator
    		if(model.getRight()>indicator.getLeft() && model.getX()<indicator.getRight())
    			distance=Math.min(distance,model.getY()-indicator.getBottom());
    		
    		reveal.setDistance(distance);
    		
	    	AnimationSet ani = new AnimationSet(false);
			ani.setFillAfter(true);

    		// clean up tile rotation
	    	if(game.isRotated()) {
	    		// The clone was given the stored angle; here the view rotation is cleared and an
	    		// animation turns it from that angle to 0 over 750 ms.
	    		float fromDegrees=model.getRotation();
				if(Build.VERSION.SDK_INT>=11)
					tile.setRotation(0);
				RotateAnimation revert=new RotateAnimation(fromDegrees,0,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
				revert.setInterpolator(new LinearInterpolator());
				revert.setDuration(750);
				ani.addAnimation(revert);
	    	}
			
	    	final long liftDelay=750;
			// Each tile gets its own leg time between 750 and 1500 ms, so the tiles bob out of
			// step.
			reveal.setDuration((long)(liftDelay+game.nextDouble()*liftDelay));
			
			// true makes the first leg, started when this set ends, a lift upward.
			ani.setAnimationListener(createRevealListener(reveal, true));
			tile.startAnimation(ani);
    	}
	}
    
    
    /**
     * Keeps the session active only while a game runs and keepDisplayOn is set.
     */
    private void updateSession() {
		if(settings.keepDisplayOn && !revealed) {
			startSession();
		}
		else {
			stopSession();
		}
	}
    
    private void startSession() {
		if(listener!=null)
    		listener.onSessionStart();
	}
	
	private void stopSession() {
		if(listener!=null)
			listener.onSessionStop();
	}
    
	// moves the tile up and down alternately while revealed
    private Animation.AnimationListener createRevealListener(final TileReveal tileReveal,final boolean flipped) {
    	return new Animation.AnimationListener() {
    		@Override
			public void onAnimationEnd(Animation animation) {
				final boolean revert=flipped;
				TextView text=tileReveal.getTile().getTextView();
 
				// next anim
	    		if(revealed) {
	    			float fromX=0,toX=0,fromY=0,toY=-tileReveal.getDistance();
	    			if(!revert) {
	        			fromY=-tileReveal.getDistance();
	        			toY=0;
	    			}
	    			
	    			TranslateAnimation fall=new TranslateAnimation(Animation.ABSOLUTE,fromX,Animation.ABSOLUTE,toX,Animation.ABSOLUTE,fromY,Animation.ABSOLUTE,toY);
	    			if(revert)fall.setInterpolator(new DecelerateInterpolator(1.0F));
	    				else fall.setInterpolator(new AccelerateInterpolator(1.0F));
	    			fall.setDuration(tileReveal.getDuration());
	    			fall.setFillAfter(true);
	
	    			fall.setAnimationListener(createRevealListener(tileReveal,!revert));
	    			if(revealed)
	    				text.startAnimation(fall);
	    		}
				if(!revealed)
					text.clearAnimation();
			}
    		@Override
			public void onAnimationRepeat(Animation animation) {}
    		@Override
			public void onAnimationStart(Animation animation) {}
		};
    }
    
    // high scores: top entries plus the current game
    private void showHighScores() {
        LayoutInflater li=LayoutInflater.from(getActivity().getApplicationContext());
        final View view=li.inflate(R.layout.fragment_high_scores, gameLayout, false);
        
        TextView position=(TextView)view.findViewById(R.id.score_personal_list);
        TextView type=(TextView)view.findViewById(R.id.score_type);
        LinearLayout al=(LinearLayout)view.findViewById(R.id.score_list);
        
        ImageButton buttonOnline=(ImageButton)view.findViewById(R.id.buttonScoreOnline);
        if(game.getMode()==Game.Mode.Hunt) {
	        buttonOnline.setOnClickListener(new View.OnClickListener() {
	        	@Override
				public void onClick(View v) {
					if(listener!=null) listener.onOnlineScoresRequested();
				}
			});
        }
        else
        	buttonOnline.setVisibility(View.GONE);
        
        ImageButton buttonShare=(ImageButton)view.findViewById(R.id.buttonShare);
        if(game.getMode()==Game.Mode.Hunt) {
        	buttonShare.setOnClickListener(new View.OnClickListener() {
        		@Override
				public void onClick(View v) {
					if(listener!=null) listener.onShareRequested(view.getRootView(),game);
				}
			});
        }
        else
        	buttonShare.setVisibility(View.GONE);
        
        ImageButton buttonRestart=(ImageButton)view.findViewById(R.id.buttonRestart);
        buttonRestart.setOnClickListener(new View.OnClickListener() {
        	@Override
			public void onClick(View v) { restart(); }
		});
        
        // Text sizes follow the layout's shorter side, so the panel scales with the screen.
        double unitSize=getUnitSize();
        position.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(unitSize*1.2));
        type.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(unitSize*1.0));
        applySecondaryStyle(position);
        applySecondaryStyle(type);
        
        final byte rounds=game.getRounds();
        if(type!=null) {
        	type.setText(String.format(getString(R.string.kind_description),
            		rounds,
            		game.isRotated()?getString(R.string.kind_rotated):getString(R.string.kind_non_rotated),
            		game.isVanishing()?getString(R.string.kind_vanishing):getString(R.string.kind_non_vanishing),
    				getString(R.string.kind_numbers),
                    game.isAscending()?getString(R.string.kind_ascending):getString(R.string.kind_descending)
                ));
        }
        
        // query local sqlite
        GameDatabase db = new GameDatabase(getActivity().getApplicationContext());
        db.open();
        Cursor cursor=db.queryGamesByPrefs(game.encodeFlags());
        int pos=1,lastAdded=0;
        boolean added=false;
        // The game goes in before the first stored row with a longer duration, which gives its
        // true rank only when rows come in ascending duration order.
        while(cursor.moveToNext()) {
        	final String dateString=cursor.getString(cursor.getColumnIndex("datetime"));
        	final long dur=cursor.getLong(cursor.getColumnIndex("duration"));
        	
        	// insert the current game at its rank
        	if(!added && game.getDuration()<dur) {
            	addEllipsis(li,al,pos,lastAdded);
        		addScoreRow(li,al,pos,TimeFormat.formatDate(game.getDate()),game.getDuration(),true);
            	addEllipsis(li,al,pos,pos);
        		lastAdded=pos++;
        		added=true;
    		}
    		// Shows ranks 1 to 5 and, once this game has been inserted, the last stored row.
    		// Example with 8 rows and this game third: ranks 1 to 5 appear, then an ellipsis, then
    		// the last row at rank 9.
    		if(pos<=5 || pos>cursor.getCount()) {
		    	addEllipsis(li,al,pos,lastAdded);
    			addScoreRow(li,al,pos,dateString,dur,false);
    			lastAdded=pos;
    		}
        	pos++;
        }
        
        // Slower than every stored row: it is appended after them at rank count+1.
        if(!added) {
	    	addEllipsis(li,al,pos,lastAdded);
            addScoreRow(li,al,pos,TimeFormat.formatDate(game.getDate()),game.getDuration(),true);
            pos++;
        }
        
        cursor.close();
        db.close();

    	gameLayout.addView(view);
    }
    
	/**
	 * Adds a ". . ." row when ranks were skipped since the last one shown. lastAdded 5 with pos 9
	 * adds it; lastAdded 8 with pos 9 does not.
	 */
	private void addEllipsis(LayoutInflater li, LinearLayout al, int pos, int lastAdded) {
		if(lastAdded<pos-1){
	        TextView text=new TextView(getActivity());
	        text.setTextSize(10);
			applyTertiaryStyle(text);
			text.setText(". . .");
	        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	                LinearLayout.LayoutParams.WRAP_CONTENT,
	                LinearLayout.LayoutParams.WRAP_CONTENT);
	        params.weight = 1;
	        params.gravity = Gravity.CENTER_HORIZONTAL;
	        text.setLayoutParams(params);
	
	        al.addView(text);
		}
	}
	
	private void addScoreRow(LayoutInflater li, LinearLayout al,int pos, String dateString, long dur, boolean highlight) {
		View child = li.inflate(R.layout.item_score, al, false);

        TextView pl=(TextView)child.findViewById(R.id.position);
		pl.setText(String.valueOf(pos)+".");
		TextView date=(TextView)child.findViewById(R.id.date);
        // Drops the last three characters of the stored string; one shorter than three characters
        // makes substring throw.
        date.setText(dateString.substring(0, dateString.length() - 3));
        TextView duration=(TextView)child.findViewById(R.id.duration);
        duration.setText(TimeFormat.formatElapsed(dur,true));
        
        double unitSize=getUnitSize();
        pl.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(unitSize*0.75));
        date.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(unitSize*0.75));
        duration.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(unitSize*0.75));
        
        if(highlight) {
    		applyHighlightStyle(pl);
    		applyHighlightStyle(date);
    		applyHighlightStyle(duration);
        }
        else {
    		applyTertiaryStyle(pl);
    		applyTertiaryStyle(date);
    		applyTertiaryStyle(duration);
        }

        al.addView(child);
	}
    
    /* NUMBER LOGIC */

	private void loadSounds(Context c) {
    	int[] res=new int[]{
    			R.raw.note_01,
    			R.raw.note_02,
    			R.raw.note_03,
    			R.raw.note_04,
    			R.raw.note_05,
    			R.raw.note_06,
    			R.raw.note_07,
    			R.raw.note_08,
    			R.raw.note_09
    	};
		
		// At most 7 notes play at once. Notes use keys 0..8 and the success sound uses key -3.
		// A pool from an earlier view is released first.
		if(soundPool!=null)
			soundPool.release();
		soundPool = new SoundPool(7,AudioManager.STREAM_MUSIC,0);
		soundIds=new SparseIntArray(res.length);

		// Note keys follow array order, so key 0 is the first file and key 8 the last.
		for(int i=0;i<res.length;i++)
			soundIds.put(i,soundPool.load(c, res[i], 1));
		
		// success sound
    	soundIds.put(-3,soundPool.load(c, R.raw.success_02, 1));
	}

	// walks up and down the notes while the streak lasts
	private void updateSoundIndex(long diffTime) {
		int index=soundIndex;
    	if(streak>0) {
    		if(soundDirection==Game.Order.Increasing) {
    			if(index<8) {
    				index++;
    			}
    			else {
    				soundDirection=Game.Order.Decreasing;
    				index--;
    			}
    		}
    		else {
    			if(index>3)
    				index--;
    			else {
    				soundDirection=Game.Order.Increasing;
    				index++;
    			}
    		}
    	}
    	else {
    		index=random.nextInt(4);
    		soundDirection=Game.Order.Increasing;
    	}
    	playNote(index);
    	soundIndex=index;
	}

	private void playNote(int index) {
		if(settings.soundOn) {
			float vol=1.0f;
	    	soundPool.play(soundIds.get(index),vol,vol,1,0,1.0F);
		}
	}
    
    /**
     * A tap counts on press (ACTION_DOWN), not release. Returning true for down and up keeps the
     * rest of the gesture coming to this view.
     */
    private View.OnTouchListener touchListener=new View.OnTouchListener() {
		
    	@Override
		public boolean onTouch(View view, MotionEvent event) {
			boolean handled=true;
			if(event.getAction()==MotionEvent.ACTION_DOWN)
				onTileTapped(view);
			else if(event.getAction()==MotionEvent.ACTION_UP)
				view.performClick();
			else
				handled=false;
			return handled;
		}
	};

	private View.OnClickListener clickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onTileTapped(v);
		}
	};
	
	private void setIndicatorState(Feedback.Outcome state) {
		palette.applyIndicator(resources,indicator,state,density);
	}

	/**
	 * On completion it plays the success sound, sends the final tick with the end time, shows the
	 * smiley, starts the reveal and builds the score panel, in that order. Otherwise it shows the
	 * next number to find.
	 */
	private void updateIndicator(boolean gameComplete) {
		TextView indicator=this.indicator;
		if(indicator!=null) {
			if(gameComplete) {
 				playSuccessSound();
				onTick(game.getEndTime());
				indicator.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
				indicator.setText(":-)");
				
				revealAllTiles();
				showHighScores();
			}
			else {
				// update nr, while game is running
				indicator.setText(String.valueOf(game.getCurrentRound()));
			}
		}
	}

	private void applyTileStyle(TextView tile) {
		palette.applyTextStyle(tile,density);
	}

	private void applyPrimaryStyle(TextView text) {
		text.setTextColor(palette.primaryColor);
		// A glow is added only when the theme gives a non-zero glow colour.
		if(palette.primaryGlowColor!=0) {
			float dp = 2;
			text.setShadowLayer(dp*density, 0, 0, palette.primaryGlowColor);
		}
	}

	private void applySecondaryStyle(TextView text) {
		text.setTextColor(palette.secondaryColor);
		if(palette.secondaryGlowColor!=0) {
			float dp = 3;
			text.setShadowLayer(dp*density, 0, 0, palette.secondaryGlowColor);
		}
	}
	
	private void applyTertiaryStyle(TextView text) {
		text.setTextColor(palette.tertiaryColor);
		if(palette.tertiaryGlowColor!=0) {
			float dp = 2;
			text.setShadowLayer(dp*density, 0, 0, palette.tertiaryGlowColor);
		}
	}

	private void applyHighlightStyle(TextView text) {
		text.setTextColor(palette.highlightColor);
		text.setShadowLayer(2.5f*density, 0, 0, palette.highlightGlowColor);
	}

	/**
	 * Passes the finished game to the host; called only once its end time is set.
	 */
	private void notifyFinished() {
		listener.onGameFinished(game);
	}

	/**
	 * API 11 and later hold the angle as a view property. Older versions use an immediate rotate
	 * animation, since those views have no setRotation.
	 */
	private void applyRotation(ButtonModel model, TextView tile) {
		if(game.isRotated()) {
			if(Build.VERSION.SDK_INT>=11)
				tile.setRotation(model.getRotation());
			else
				tile.startAnimation(createRotateAnimation(tile,model,true));
		}
	}
}
