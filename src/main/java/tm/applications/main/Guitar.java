/*
 * Hosts the app's single activity: createViews builds every screen and dialog once, onCreate then
 * restores settings, record slots and chord slots from private preferences, and onPause writes
 * them back. All screen changes pass through the overridden setContentView, which records the
 * active view and switches the guitar view on or off, stopping a non-idle record when leaving it.
 * Sound loading is deferred: the loadSounds flag, set on resume and on an instrument change, makes
 * play build the sounds on a worker thread behind a spinner before continuing. Each settings
 * setter stores its field and pushes the value into the settings screen so the two agree. The
 * shared action field tells the rename dialog's buttons which edit started it.
 */
package tm.applications.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

import tm.applications.common.Chord;
import tm.applications.common.Record;
import tm.applications.components.Button;
import tm.applications.components.EditText;
import tm.applications.components.List;
import tm.applications.resources.Images;
import tm.applications.resources.Texts;
import tm.applications.views.DialogView;
import tm.applications.views.GuitarView;
import tm.applications.views.HelpView;
import tm.applications.views.InitView;
import tm.applications.views.SettingsView;
import tm.applications.views.WindowView;

/** Main activity of the application. */
public class Guitar extends Activity
{
	/**
	 * Created on the UI thread in onCreate; the sound-loading thread posts the MIDI error dialog
	 * through it so the dialog is built on the UI thread.
	 */
	private Handler handler;
	
	/**
	 * The view last passed to setContentView; onResume shows it again and onSaveInstanceState
	 * stores it as the id from getViewId.
	 */
	private View activeView;
	
	private InitView initView;
	private GuitarView guitarView;
	private HelpView helpView;
	private SettingsView settingsView;
	private WindowView recordsView, chordsView, customChordsView;
	private List recordsListView, chordsListView, customChordsListView;
	
	private Button customChordsButton;
	private Button backButton, backButton2;
	
	private EditText editText;
	
	private DialogView recordOptionsDialog, customChordOptionsDialog, exitDialog, recordingDialog, renameDialog;
	
	private List customChordOptionsListView, recordOptionsListView;
	
	private Button OKButton, cancelButton, OKButton2, cancelButton2, renameButton, cancelEditButton;
	
	private ProgressDialog loadingView;
	private DialogView errorDialog;
	
	/**
	 * chords holds the twelve playable slots; customChords has a fixed capacity of 1000, and only
	 * the first customChordsLength entries are in use, kept contiguous by the remove option
	 * shifting entries down.
	 */
	private Chord[] chords, customChords;
	private int customChordsLength;
	
	/**
	 * instrument starts at -1 so the first setInstrument call in onCreate sees a change and sets
	 * loadSounds; action holds the RENAME_CHORD, NEW_CHORD or RENAME_TRACK code chosen by edit;
	 * record indexes Record.recordsList.
	 */
	private int language, volume, instrument = -1, skin, octave, notation, rows, fret, speed, record, action;
	/**
	 * saveSettings turns true only at the end of a successful onCreate, so onPause does not
	 * overwrite stored preferences with defaults after a creation error; backToSettings becomes
	 * true once the help screen has been passed, after which help returns to settings.
	 */
	private boolean zoom, repeat, ignoreStrings, saveSettings, loadSounds, backToSettings;
	/**
	 * Written on the UI thread by onPause and onResume and read by the sound-loading thread, hence
	 * volatile.
	 */
	private volatile boolean paused;
	
	/**
	 * Codes passed to edit and stored in action.
	 */
	public static final int RENAME_CHORD = 0, NEW_CHORD = 1, RENAME_TRACK = 2;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		handler = new Handler();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The screen size must reach Images before createViews, which scales icons by
		// Images.getScreenWidth().
		Images.setScreenSize(displayMetrics.widthPixels, displayMetrics.heightPixels);
		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Default contents of the twelve chord slots, taken by index from Chord.chordsList; stored
		// "chord0" to "chord11" strings replace them below.
		chords = new Chord[] {
				Chord.chordsList[91],
				Chord.chordsList[53],
				Chord.chordsList[0],
				Chord.chordsList[26],
				Chord.chordsList[118],
				Chord.chordsList[65],
				Chord.chordsList[26],
				Chord.chordsList[117],
				Chord.chordsList[144],
				Chord.chordsList[79],
				Chord.chordsList[91],
				Chord.chordsList[53],
			};
		customChords = new Chord[1000];
		customChordsLength = 0;
		// The outer catch only sees failures from Images.load, because the inner try catches
		// everything else; language is still 0 at that point, so the message uses index 0 texts.
		try
		{
			Images.load(this);
			// Any failure while building views or restoring state ends in showError, and
			// saveSettings stays false.
			try
			{
				// Without a touchscreen no views are created, which is why onPause checks
				// guitarView for null.
				if(getPackageManager().hasSystemFeature("android.hardware.touchscreen"))
				{
					// Views must exist before the setters below run, since every setter writes
					// into a view.
					createViews();
					SharedPreferences settings = getPreferences(MODE_PRIVATE);
					// On recreation the saved id is mapped back to a view; it is shown by
					// onResume, not here.
					if(savedInstanceState != null)
					{
						activeView = getView(savedInstanceState.getInt("activeViewId", 0));
						backToSettings = savedInstanceState.getBoolean("backToSettings", false);
					}
					else
					{
						activeView = initView;
						backToSettings = false;
					}
					// A stored string containing "|" is full record data for init, one without "|"
					// is only a title, and an empty or missing one restores slot i; renaming
					// replaces '|' with '/', so a bare title never passes for full data.
					for(int i = 0; i < Record.recordsList.length; i++)
					{
						String data = settings.getString("record" + i, "");
						if(!"".equals(data))
							if(data.indexOf("|") != -1)
								Record.recordsList[i].init(data);
							else
								Record.recordsList[i].setTitle(data);
						else
							Record.recordsList[i].restore(i);
					}
					// An empty stored string leaves the default chord in place.
					for(int i = 0; i < chords.length; i++)
						if(settings.getString("chord" + i, "").length() > 0)
							chords[i] = new Chord(settings.getString("chord" + i, ""));
					customChordsLength = settings.getInt("customChordsLength", 0);
					for(int i = 0; i < customChordsLength; i++)
						if(settings.getString("customChord" + i, "").length() > 0)
							customChords[i] = new Chord(settings.getString("customChord" + i, ""));
					// The list was created in createViews while customChordsLength was still 0, so
					// its names are refreshed here.
					customChordsListView.setTexts(getCustomChordNames());
					// setLanguage also sets the spinner message and all dialog texts; with no
					// stored value the locale picks the index.
					setLanguage(settings.getInt("language", getDefaultLanguage()));
					setVolume(settings.getInt("volume", 4));
					setInstrument(settings.getInt("instrument", 0));
					setZoom(settings.getBoolean("zoom", false));
					setSkin(settings.getInt("skin", 0));
					setOctave(settings.getInt("octave", 0));
					setNotation(settings.getInt("notation", 0));
					setRows(settings.getInt("rows", 1));
					setFret(settings.getInt("fret", 1));
					setSpeed(settings.getInt("speed", 3));
					setRepeat(settings.getBoolean("repeat", false));
					setIgnoreStrings(settings.getBoolean("ignoreStrings", false));
					setRecord(settings.getInt("record", 0));
					// From here on onPause writes preferences.
					saveSettings = true;
					// Requests portrait when the current configuration is not portrait; the
					// activity may be recreated, and the saved view id then brings back the same
					// screen.
					if(getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT)
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
				else
				{
					showError(new Exception(Texts.ERROR_TOUCHSCREEN[getLanguage()]));
				}
			}
			catch(Exception e)
			{
				showError(e);
			}
		}
		catch(Exception e)
		{
			showError(new Exception(Texts.ERROR_IMAGES[getLanguage()]));
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// onPause releases the guitar view's sounds, so they are marked for reload; if activeView
		// is the guitar view, the setContentView call below triggers that reload through play.
		paused = false;
		loadSounds = true;
		if(activeView != null) setContentView(activeView);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		paused = true;
		// Every setting, record slot, chord slot and custom chord is serialized with toString and
		// written with a synchronous commit.
		if(saveSettings)
		{
			SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
			editor.putInt("language", language);
			editor.putInt("volume", volume);
			editor.putInt("instrument", instrument);
			editor.putBoolean("zoom", zoom);
			editor.putInt("skin", skin);
			editor.putInt("octave", octave);
			editor.putInt("notation", notation);
			editor.putInt("rows", rows);
			editor.putInt("fret", fret);
			editor.putInt("speed", speed);
			editor.putBoolean("repeat", repeat);
			editor.putBoolean("ignoreStrings", ignoreStrings);
			editor.putInt("record", record);
			for(int i = 0; i < Record.recordsList.length; i++)
				editor.putString("record" + i, Record.recordsList[i].toString());
			for(int i = 0; i < chords.length; i++)
				editor.putString("chord" + i, chords[i].toString());
			editor.putInt("customChordsLength", customChordsLength);
			for(int i = 0; i < customChordsLength; i++)
				editor.putString("customChord" + i, customChords[i].toString());
			editor.commit();
		}
		// guitarView is null when onCreate stopped before createViews.
		if(guitarView != null)
		{
			// A record that is not idle is stopped; otherwise only the strings are turned off.
			if(!Record.recordsList[getRecord()].idle()) Record.recordsList[getRecord()].stop(); else guitarView.stringsOff();
			guitarView.release();
			guitarView.setActive(false);
		}
		// Hides a spinner left by an unfinished load; the loading thread checks paused and skips
		// its remaining steps.
		if(loadingView != null)
			loadingView.dismiss();
	}
	
	@Override
	public void onBackPressed()
	{
		// Init and guitar screens ask to exit; help goes to settings only once backToSettings is
		// set; custom chords go back to the chord list; settings, records and chords go back to
		// the guitar.
		if(activeView == initView || activeView == guitarView)
			exitConfirm();
		else if(activeView == helpView)
		{
			if(backToSettings)
				setContentView(settingsView);
			else
				exitConfirm();
		}
		else if(activeView == customChordsView)
			setContentView(chordsView);
		else if(activeView == settingsView || activeView == recordsView || activeView == chordsView)
			setContentView(guitarView);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Stored as an id because views cannot go into a Bundle; getView maps it back in onCreate.
		outState.putInt("activeViewId", getViewId(activeView));
		outState.putBoolean("backToSettings", backToSettings);
	}
	
	public boolean paused()
	{
		return paused;
	}
	
	public void showSettings()
	{
		setContentView(settingsView);
	}
	
	public void showRecords()
	{
		setContentView(recordsView);
	}
	
	public void showChords()
	{
		setContentView(chordsView);
	}
	
	public void showCustomChords()
	{
		setContentView(customChordsView);
	}
	
	/**
	 * Entering the guitar view first starts a sound load when one is pending and then activates
	 * it; any other view stops a running record or silences the strings and deactivates the guitar
	 * view.
	 */
	@Override
	public void setContentView(View view)
	{
		if(view == guitarView)
		{
			if(loadSounds) play(null);
			guitarView.setActive(true);
		}
		else
		{
			if(!Record.recordsList[getRecord()].idle()) Record.recordsList[getRecord()].stop(); else guitarView.stringsOff();
			guitarView.setActive(false);
		}
		activeView = view;
		super.setContentView(view);
	}
	
	/**
	 * Ids 1 to 6 map to the six screens and anything else to the init view; getViewId must use the
	 * same numbers because they are kept in the saved instance state.
	 */
	public View getView(int id)
	{
		switch(id)
		{
			case 1: return helpView;
			case 2: return settingsView;
			case 3: return guitarView;
			case 4: return recordsView;
			case 5: return chordsView;
			case 6: return customChordsView;
			default: return initView;
		}
	}
	
	/**
	 * Returns 0 for null, the init view and any unknown view, which getView turns back into the
	 * init view.
	 */
	public int getViewId(View view)
	{
		if(view != null)
			if(view == helpView) return 1;
			else if(view == settingsView) return 2;
			else if(view == guitarView) return 3;
			else if(view == recordsView) return 4;
			else if(view == chordsView) return 5;
			else if(view == customChordsView) return 6;
		return 0;
	}
	
	/**
	 * When a load is pending, the flag is cleared at once so a second call does not start another
	 * loader; the worker creates the sounds, hides the spinner, then either posts the MIDI error
	 * or runs after, each step skipped if the activity paused meanwhile. after then runs on the
	 * worker thread, whereas with no load pending it runs at once on the caller's thread.
	 */
	public void play(final Runnable after)
	{
		if(loadSounds)
		{
			loadSounds = false;
			loadingView.show();
			new Thread(new Runnable() {
				public void run()
				{
					if(!paused) guitarView.createSound();
					if(!paused && loadingView != null) loadingView.dismiss();
					if(!paused && guitarView.errorMIDI)
						handler.post(new Runnable() {
							public void run()
							{
								showError(new Exception(Texts.ERROR_MIDI[getLanguage()]));
							}
						});
					else if(!paused && after != null) after.run();
				}
			}).start();
		}
		else
		{
			if(after != null) after.run();
		}
	}
	
	private static int getDefaultLanguage()
	{
		String language = Locale.getDefault().getLanguage();
		// Maps the locale language to a text index: "es" gives 0, "fr" 2, "ca" 3 and any other 1;
		// for example a locale of fr_FR yields "fr" and index 2.
		return "es".equals(language) ? 0 : "fr".equals(language) ? 2 : "ca".equals(language) ? 3 : 1;
	}
	
	public int getLanguage()
	{
		return language;
	}
	
	/**
	 * Retitles every view, list, button and dialog; it needs all of them built, so it can only run
	 * after createViews.
	 */
	public void setLanguage(int language)
	{
		this.language = language;
		// Combo 0 of the settings screen is the language selector.
		settingsView.setComboSelected(0, language);
		loadingView.setMessage(Texts.LOADING_SOUND[language]);
		helpView.setTexts(language);
		settingsView.setTexts(language);
		recordsView.setTitle(Texts.TITLE_RECORDS_LIST[language]);
		recordsListView.setTexts(Record.getRecordDescriptions(language));
		recordOptionsListView.setTexts(new String[] {
				Texts.OPTIONS_PLAY[language],
				Texts.OPTIONS_RECORD[language],
				Texts.OPTIONS_RENAME[language],
				Texts.OPTIONS_RESTORE[language],
				Texts.OPTIONS_CLEAR[language],
				Texts.OPTIONS_CANCEL[language]
			});
		chordsView.setTitle(Texts.TITLE_CHORDS_LIST[language]);
		customChordsButton.setText(Texts.BUTTON_CUSTOM[language]);
		backButton.setText(Texts.BUTTON_BACK[language]);
		customChordsView.setTitle(Texts.TITLE_CUSTOM_CHORDS_LIST[language]);
		customChordOptionsListView.setTexts(new String[] {
				Texts.OPTIONS_SELECT[language],
				Texts.OPTIONS_RENAME[language],
				Texts.OPTIONS_REMOVE[language],
				Texts.OPTIONS_CANCEL[language]
			});
		backButton2.setText(Texts.BUTTON_BACK[language]);
		exitDialog.setTitle(Texts.TITLE[language]);
		exitDialog.setMessage(Texts.MESSAGE_EXIT[language]);
		OKButton.setText(Texts.BUTTON_YES[language]);
		cancelButton.setText(Texts.BUTTON_NO[language]);
		recordingDialog.setTitle(Texts.TITLE[language]);
		recordingDialog.setMessage(Texts.MESSAGE_RECORDING[language]);
		OKButton2.setText(Texts.BUTTON_OK[language]);
		cancelButton2.setText(Texts.BUTTON_CANCEL[language]);
		renameDialog.setTitle(Texts.TITLE[language]);
		renameButton.setText(Texts.BUTTON_OK[language]);
		cancelEditButton.setText(Texts.BUTTON_CANCEL[language]);
	}
	
	public int getVolume()
	{
		return volume;
	}
	
	public void setVolume(int volume)
	{
		this.volume = volume;
		settingsView.setSelectorValue(0, volume);
	}
	
	public boolean getZoom()
	{
		return zoom;
	}
	
	public void setZoom(boolean zoom)
	{
		this.zoom = zoom;
		// The guitar is laid out again so the zoom takes effect at once; setSkin and setInstrument
		// do the same.
		guitarView.resizeGuitar();
	}
	
	public int getSkin()
	{
		return skin;
	}
	
	public void setSkin(int skin)
	{
		this.skin = skin;
		settingsView.setComboSelected(2, skin);
		guitarView.resizeGuitar();
	}
	
	public int getOctave()
	{
		return octave;
	}
	
	public void setOctave(int octave)
	{
		this.octave = octave;
		settingsView.setComboSelected(3, octave);
	}
	
	public int getNotation()
	{
		return notation;
	}
	
	public void setNotation(int notation)
	{
		this.notation = notation;
		settingsView.setComboSelected(4, notation);
		chordsListView.setTexts(Chord.getChordNames(notation));
	}
	
	public int getRows()
	{
		return rows;
	}
	
	public void setRows(int rows)
	{
		this.rows = rows;
		// rows is stored 1-based but the combo is 0-based, so rows 1 selects entry 0; the settings
		// OK handler adds the 1 back.
		settingsView.setComboSelected(5, rows - 1);
	}
	
	public int getFret()
	{
		return fret;
	}
	
	public void setFret(int fret)
	{
		// While the current record is recording, the fret change is stored as an EVENT_FRET_CHANGE
		// before the field is updated.
		if(Record.recordsList[record].recording())
			Record.recordsList[record].storeEvent(Record.EVENT_FRET_CHANGE, fret);
		this.fret = fret;
	}
	
	public int getSpeed()
	{
		return speed;
	}
	
	public void setSpeed(int speed)
	{
		this.speed = speed;
		settingsView.setComboSelected(6, speed);
	}
	
	public boolean repeat()
	{
		return repeat;
	}
	
	public void setRepeat(boolean repeat)
	{
		this.repeat = repeat;
		settingsView.setComboSelected(7, repeat ? 1 : 0);
	}
	
	public boolean ignoreStrings()
	{
		return ignoreStrings;
	}
	
	public void setIgnoreStrings(boolean ignoreStrings)
	{
		this.ignoreStrings = ignoreStrings;
		settingsView.setComboSelected(8, ignoreStrings ? 1 : 0);
	}
	
	public int getRecord()
	{
		return record;
	}
	
	public void setRecord(int record)
	{
		this.record = record;
		recordsListView.setSelected(record);
	}
	
	public int getInstrument()
	{
		return instrument;
	}
	
	/**
	 * Only a real change marks sounds for reload, so pressing OK in settings with the same
	 * instrument does not reload them, while the combo and layout are refreshed every time.
	 */
	public void setInstrument(int instrument)
	{
		if(this.instrument != instrument)
		{
			this.instrument = instrument;
			loadSounds = true;
		}
		settingsView.setComboSelected(1, instrument);
		guitarView.resizeGuitar();
	}
	
	public Chord getChord(int chord)
	{
		return chords[chord];
	}
	
	public Chord[] getChords()
	{
		return chords;
	}
	
	/**
	 * Names use index 0 of each chord's names; the list is rebuilt after every add, rename or
	 * removal.
	 */
	private String[] getCustomChordNames()
	{
		String[] list = new String[customChordsLength];
		for(int i = 0; i < list.length; i++)
			list[i] = customChords[i].getName(0);
		return list;
	}
	
	/**
	 * False once all 1000 custom slots are used.
	 */
	public boolean canSaveChord()
	{
		return customChordsLength < customChords.length;
	}
	
	/**
	 * The code is kept in action so the rename dialog's OK and cancel buttons know what to change;
	 * chord names allow 7 characters and track titles 50.
	 */
	public void edit(int action)
	{
		this.action = action;
		switch(action)
		{
			case RENAME_CHORD:
				editText.setTitle(Texts.TITLE_CHORD_NAME[language]);
				editText.setMaxLength(7);
				editText.setText(customChords[customChordsListView.getPosition()].getName(0));
				renameDialog.show();
				break;
			case NEW_CHORD:
				// Without free space the dialog is not shown, though action is still updated.
				if(customChordsLength < customChords.length)
				{
					editText.setTitle(Texts.TITLE_CHORD_NAME[language]);
					editText.setMaxLength(7);
					editText.setText("");
					renameDialog.show();
				}
				break;
			case RENAME_TRACK:
				editText.setTitle(Texts.TITLE_NEW_TITLE[language]);
				editText.setMaxLength(50);
				editText.setText(Record.recordsList[recordsListView.getPosition()].getTitle());
				renameDialog.show();
				break;
		}
	}
	
	/**
	 * The guitar is silenced before the dialog opens only when it is the visible screen.
	 */
	public void exitConfirm()
	{
		if(activeView == guitarView)
			if(!Record.recordsList[getRecord()].idle()) Record.recordsList[getRecord()].stop(); else guitarView.stringsOff();
		exitDialog.show();
	}
	
	/**
	 * A record that already has content asks for confirmation first, and the dialog's OK button
	 * starts recording; an empty record starts recording at once.
	 */
	public void recordingConfirm()
	{
		if(Record.recordsList[getRecord()].length() > 0)
			recordingDialog.show();
		else
			guitarView.record();
	}
	
	private void createViews()
	{
		initView = new InitView(this);
		// Any touch on the start screen opens help.
		initView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event)
			{
				setContentView(helpView);
				return true;
			}
		});
		guitarView = new GuitarView(this);
		helpView = new HelpView(this);
		// The first press goes to the guitar and sets backToSettings; later help visits, opened
		// from settings, return to settings.
		helpView.setOnButtonClickListener(new WindowView.OnButtonClickListener() {
			public void onButtonClick(int button)
			{
				if(!backToSettings)
				{
					backToSettings = true;
					setContentView(guitarView);
				}
				else
				{
					setContentView(settingsView);
				}
			}
		});
		settingsView = new SettingsView(this);
		settingsView.setOnLanguageChangeListener(new SettingsView.OnLanguageChangeListener() {
			public void onLanguageChange(int language)
			{
				setLanguage(language);
			}
		});
		// Button 0 applies every widget value through the setters and button 1 resets the widgets
		// to the current values, both then showing the guitar; button 2 opens help.
		settingsView.setOnButtonClickListener(new WindowView.OnButtonClickListener() {
			public void onButtonClick(int button)
			{
				switch(button)
				{
					case 0:
						setVolume(settingsView.getSelectorValue(0));
						setInstrument(settingsView.getComboSelected(1));
						setSkin(settingsView.getComboSelected(2));
						setOctave(settingsView.getComboSelected(3));
						setNotation(settingsView.getComboSelected(4));
						setRows(settingsView.getComboSelected(5) + 1);
						setSpeed(settingsView.getComboSelected(6));
						setRepeat(settingsView.getComboSelected(7) > 0);
						setIgnoreStrings(settingsView.getComboSelected(8) > 0);
						setContentView(guitarView);
						break;
					case 1:
						settingsView.setSelectorValue(0, getVolume());
						settingsView.setComboSelected(1, getInstrument());
						settingsView.setComboSelected(2, getSkin());
						settingsView.setComboSelected(3, getOctave());
						settingsView.setComboSelected(4, getNotation());
						settingsView.setComboSelected(5, getRows() - 1);
						settingsView.setComboSelected(6, getSpeed());
						settingsView.setComboSelected(7, repeat() ? 1 : 0);
						settingsView.setComboSelected(8, ignoreStrings() ? 1 : 0);
						setContentView(guitarView);
						break;
					case 2: setContentView(helpView);
				}
			}
		});
		recordsView = new WindowView(this);
		recordsListView = new List(this, Record.recordsList.length);
		recordsListView.setSelectable(false);
		recordsView.setContentView(recordsListView);
		// The tapped entry is read back later with getPosition by the option handlers;
		// setSelected(-1) resets the options list before each show.
		recordsListView.setOnItemSelectedListener(new List.OnItemSelectedListener() {
			public void onItemSelected(int position)
			{
				recordOptionsListView.setSelected(-1);
				recordOptionsDialog.show();
			}
		});
		recordOptionsDialog = new DialogView(this);
		recordOptionsDialog.setCancelable(true);
		recordOptionsListView = new List(this, 6);
		recordOptionsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog)
			{
				recordsListView.clear();
			}
		});
		// Option indices follow the order of the texts set in setLanguage: play, record, rename,
		// restore, clear, cancel; play and record first make the tapped slot the current record.
		recordOptionsListView.setOnItemSelectedListener(new List.OnItemSelectedListener() {
			public void onItemSelected(int option)
			{
				switch(option)
				{
					case 0:
						recordsListView.setSelected(recordsListView.getPosition());
						setRecord(recordsListView.getSelected());
						setContentView(guitarView);
						guitarView.play();
						break;
					case 1:
						recordsListView.setSelected(recordsListView.getPosition());
						setRecord(recordsListView.getSelected());
						setContentView(guitarView);
						recordingConfirm();
						break;
					case 2:
						edit(RENAME_TRACK);
						break;
					case 3:
						Record.recordsList[recordsListView.getPosition()].restore(recordsListView.getPosition());
						recordsListView.setTexts(Record.getRecordDescriptions(getLanguage()));
						recordsListView.clear();
						break;
					case 4:
						Record.recordsList[recordsListView.getPosition()].delete();
						recordsListView.setTexts(Record.getRecordDescriptions(getLanguage()));
						recordsListView.clear();
						break;
					default:
						recordsListView.clear();
						break;
				}
				// Runs for every option, so rename replaces this dialog with the rename dialog.
				recordOptionsDialog.dismiss();
			}
		});
		recordOptionsDialog.setContentView(recordOptionsListView);
		chordsView = new WindowView(this);
		chordsListView = new List(this, Chord.chordsList.length);
		chordsView.setContentView(chordsListView);
		// The chosen built-in chord replaces the slot the guitar view has selected, and the frets
		// are refreshed before returning.
		chordsListView.setOnItemSelectedListener(new List.OnItemSelectedListener() {
			public void onItemSelected(int position)
			{
				chords[guitarView.getChord()] = Chord.chordsList[position];
				guitarView.setFrets();
				setContentView(guitarView);
			}
		});
		customChordsButton = new Button(this);
		customChordsButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick()
			{
				setContentView(customChordsView);
			}
		});
		backButton = new Button(this);
		backButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick()
			{
				setContentView(guitarView);
			}
		});
		chordsView.setButtons(new Button[] { customChordsButton, backButton });
		customChordsView = new WindowView(this);
		// Created with no names, since no custom chords are loaded yet; onCreate fills it.
		customChordsListView = new List(this, getCustomChordNames(), null);
		customChordsListView.setSelectable(false);
		customChordsView.setContentView(customChordsListView);
		customChordsListView.setOnItemSelectedListener(new List.OnItemSelectedListener() {
			public void onItemSelected(int position)
			{
				customChordOptionsListView.setSelected(-1);
				customChordOptionsDialog.show();
			}
		});
		backButton2 = new Button(this);
		backButton2.setOnClickListener(new Button.OnClickListener() {
			public void onClick()
			{
				setContentView(chordsView);
			}
		});
		customChordsView.setButtons(new Button[] { backButton2 });
		customChordOptionsDialog = new DialogView(this);
		customChordOptionsDialog.setCancelable(true);
		customChordOptionsListView = new List(this, 4);
		customChordOptionsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog)
			{
				customChordsListView.clear();
			}
		});
		customChordOptionsListView.setOnItemSelectedListener(new List.OnItemSelectedListener() {
			public void onItemSelected(int option)
			{
				int i;
				switch(option)
				{
					case 0:
						// The slot receives the same Chord object, so a later rename of that
						// custom chord also changes the name in the slot.
						chords[guitarView.getChord()] = customChords[customChordsListView.getPosition()];
						customChordsListView.setSelected(customChordsListView.getPosition());
						guitarView.setFrets();
						setContentView(guitarView);
						break;
					case 1:
						edit(RENAME_CHORD);
						break;
					case 2:
						// Entries after the removed one move down one place; with length 3 and
						// position 0, entries 1 and 2 move to 0 and 1, slot 2 is nulled and the
						// length becomes 2; removing the last entry only nulls it.
						for(i = customChordsListView.getPosition(); i + 1 < customChordsLength; i++)
							customChords[i] = customChords[i + 1];
						customChords[i] = null;
						customChordsLength--;
						customChordsListView.setTexts(getCustomChordNames());
						customChordsListView.clear();
						break;
					default:
						customChordsListView.clear();
						break;
				}
				customChordOptionsDialog.dismiss();
			}
		});
		customChordOptionsDialog.setContentView(customChordOptionsListView);
		exitDialog = new DialogView(this);
		exitDialog.setCancelable(true);
		// Icon width is 15% of the screen width, for example 108 pixels on a 720-pixel screen.
		exitDialog.setIcon(Images.scaleImage(Images.alert, Images.getScreenWidth() * 15 / 100, Images.WIDTH));
		OKButton = new Button(this);
		OKButton.setImage(Images.ok);
		OKButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick()
			{
				exitDialog.dismiss();
				finish();
			}
		});
		cancelButton = new Button(this);
		cancelButton.setImage(Images.cancel);
		cancelButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick()
			{
				exitDialog.dismiss();
			}
		});
		exitDialog.setButtons(new Button[] { OKButton, cancelButton });
		recordingDialog = new DialogView(this);
		recordingDialog.setCancelable(true);
		recordingDialog.setIcon(Images.scaleImage(Images.alert, Images.getScreenWidth() * 15 / 100, Images.WIDTH));
		OKButton2 = new Button(this);
		OKButton2.setImage(Images.ok);
		OKButton2.setOnClickListener(new Button.OnClickListener() {
			public void onClick()
			{
				recordingDialog.dismiss();
				guitarView.record();
			}
		});
		cancelButton2 = new Button(this);
		cancelButton2.setImage(Images.cancel);
		cancelButton2.setOnClickListener(new Button.OnClickListener() {
			public void onClick()
			{
				recordingDialog.dismiss();
			}
		});
		recordingDialog.setButtons(new Button[] { OKButton2, cancelButton2 });
		renameDialog = new DialogView(this);
		editText = new EditText(this);
		renameDialog.setContentView(editText);
		renameButton = new Button(this);
		renameButton.setImage(Images.ok);
		// Chord actions ignore blank input and leave the dialog open, while track titles accept
		// any text; in every case '|' is replaced by '/', and both name entries receive the same
		// text.
		renameButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick()
			{
				switch(action)
				{
					case RENAME_CHORD:
						if(editText.getText().trim().length() > 0)
						{
							customChords[customChordsListView.getPosition()].setName(new String[] { editText.getText().replace('|', '/'), editText.getText().replace('|', '/') });
							customChordsListView.setTexts(getCustomChordNames());
							customChordsListView.clear();
							renameDialog.dismiss();
						}
						break;
					case NEW_CHORD:
						if(editText.getText().trim().length() > 0)
						{
							// The new chord takes the guitar view's current frets and is appended
							// at customChordsLength; edit opens this dialog only while a slot is
							// free.
							customChords[customChordsLength] = new Chord(
								new String[] { editText.getText().replace('|', '/'), editText.getText().replace('|', '/') }, guitarView.getFrets());
							customChordsLength++;
							customChordsListView.setTexts(getCustomChordNames());
							renameDialog.dismiss();
						}
						break;
					case RENAME_TRACK:
						Record.recordsList[recordsListView.getPosition()].setTitle(editText.getText().replace('|', '/'));
						recordsListView.setTexts(Record.getRecordDescriptions(getLanguage()));
						recordsListView.clear();
						renameDialog.dismiss();
						break;
				}
			}
		});
		cancelEditButton = new Button(this);
		cancelEditButton.setImage(Images.cancel);
		cancelEditButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick()
			{
				// Only a track rename clears the records list selection, as the record options
				// dialog was already dismissed.
				switch(action)
				{
					case RENAME_CHORD:
						renameDialog.dismiss();
						break;
					case NEW_CHORD:
						renameDialog.dismiss();
						break;
					case RENAME_TRACK:
						recordsListView.clear();
						renameDialog.dismiss();
						break;
				}
			}
		});
		renameDialog.setButtons(new Button[] { renameButton, cancelEditButton });
		// The spinner cannot be cancelled by the user; the loading thread or onPause dismisses it.
		loadingView = new ProgressDialog(this);
		loadingView.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingView.setCancelable(false);
	}
	
	/**
	 * Refreshes the texts of the records list.
	 */
	public void updateRecordsListView()
	{
		recordsListView.setTexts(Record.getRecordDescriptions(getLanguage()));
	}
	
	/**
	 * A new dialog is built for each error; its close button and any key event both dismiss it and
	 * finish the activity, and the message falls back to toString when the exception has none.
	 */
	public void showError(Exception e)
	{
		errorDialog = new DialogView(this) {
			@Override
			public boolean dispatchKeyEvent(KeyEvent event)
			{
				errorDialog.dismiss();
				finish();
				return super.dispatchKeyEvent(event);
			}
		};
		errorDialog.setTitle(Texts.TITLE_ERROR[getLanguage()]);
		errorDialog.setIcon(Images.scaleImage(Images.error, Images.getScreenWidth() * 15 / 100, Images.WIDTH));
		errorDialog.setMessage(e.getMessage() == null ?
			e.toString() + '\n' + Texts.ERROR_CLOSE[getLanguage()] :
			e.getMessage() + '\n' + Texts.ERROR_CLOSE[getLanguage()]);
		Button closeButton = new Button(this);
		closeButton.setText(Texts.BUTTON_CLOSE[getLanguage()]);
		closeButton.setOnClickListener(new Button.OnClickListener() {
			public void onClick()
			{
				errorDialog.dismiss();
				finish();
			}
		});
		errorDialog.setButtons(new Button[] { closeButton });
		errorDialog.show();
	}
}
