/*
 * Builds the settings window as a scrolling column of nine combos, each followed by a divider,
 * with the volume selector and its own divider placed right after the language combo. Three
 * buttons at the bottom report their index 0, 1 or 2 through WindowView's button listener. Combo 0
 * is built with fixed language names and flags, and it reports each selection to
 * OnLanguageChangeListener. The other combos receive their titles and options only in setTexts,
 * which must run for a language before they show anything. The getters and setters address combos
 * and the selector by array index, in the same order as the layout.
 */
package tm.applications.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import tm.applications.common.Instrument;
import tm.applications.components.Button;
import tm.applications.components.Combo;
import tm.applications.components.Division;
import tm.applications.components.Selector;
import tm.applications.resources.Images;
import tm.applications.resources.Texts;

public class SettingsView extends WindowView {
	/**
	 * The index follows the order of the names passed to combo 0.
	 */
	public interface OnLanguageChangeListener {
	     void onLanguageChange(int index);
	}
	//Listeners
	private OnLanguageChangeListener listener;
	//Components
	private Combo[] combos;
	private Selector[] selectors;
	private Button[] buttons;
	//Arrays
	private String[] speedList = new String[8];
	
	public SettingsView(Context context) {
		super(context);
		combos = new Combo[9];
		selectors = new Selector[1];
		buttons = new Button[3];
		
		//Volume selector
		selectors[0] = new Selector(context, 2, 0, 10);
		//Language combo
		combos[0] = new Combo(context, new String[] {"Espa\u00F1ol", "English", "Fran\u00E7ais", "Catal\u00E0"},
				new Bitmap[] {Images.scaleImage(Images.es, Images.getScreenWidth() * 5/100, Images.HEIGHT),
				Images.scaleImage(Images.en, Images.getScreenWidth() * 5/100, Images.HEIGHT),
				Images.scaleImage(Images.fr, Images.getScreenWidth() * 5/100, Images.HEIGHT),
				Images.scaleImage(Images.ca, Images.getScreenWidth() * 5/100, Images.HEIGHT)});
		combos[0].setOnItemSelectedListener(new Combo.OnItemSelectedListener() {
			public void onItemSelected(int index) {
				//Change language
				if (listener != null)
					listener.onLanguageChange(index);
			}
		});
		// The remaining combos start empty and get their titles and options in setTexts.
		for (int i=1; i< combos.length; i++)
			combos[i] = new Combo(context);
		
		LinearLayout layout = new LinearLayout(context);
		
		layout.setOrientation(LinearLayout.VERTICAL);
		for (int i=0; i< combos.length; i++) {
			layout.addView(combos[i]);
			layout.addView(new Division(context));
			//Volume selector
			if (i < 1) {
				layout.addView(selectors[i]);
				layout.addView(new Division(context));
			}
		}
		
		ScrollView scrollView = new ScrollView(context);
		
		scrollView.addView(layout);
		setContentView(scrollView);

		// Each listener passes its own button, which WindowView maps back to its position in the
		// array given to setButtons.
		buttons[0] = new Button(context);
		buttons[0].setOnClickListener(new Button.OnClickListener() {
			public void onClick() {
				onButtonClick(buttons[0]);
			}
		});
		buttons[1] = new Button(context);
		buttons[1].setOnClickListener(new Button.OnClickListener() {
			public void onClick() {
				onButtonClick(buttons[1]);
			}
		});
		buttons[2] = new Button(context);
		buttons[2].setOnClickListener(new Button.OnClickListener() {
			public void onClick() {
				onButtonClick(buttons[2]);
			}
		});
		setButtons(buttons);
	}
	
	/**
	 * index must lie within 0 to 8 for combos and must be 0 for selectors, or the array access
	 * throws.
	 */
	public int getComboSelected(int index) {
		return combos[index].getSelected();
	}
	
	public int getSelectorValue(int index) {
		return selectors[index].getValue();
	}
	
	public void setComboSelected(int index, int item) {
		combos[index].setSelected(item);
	}
	
	public void setSelectorValue(int index, int value) {
		selectors[index].setValue(value);
	}
	
	/**
	 * language indexes every Texts array used here, as well as the instrument name lookup.
	 */
	public void setTexts(int language) {
		setTitle(Texts.TITLE_SETTINGS[language]);
		
		combos[0].setTitle(Texts.TITLE_LANGUAGE[language]);
		selectors[0].setTitle(Texts.TITLE_VOLUME[language]);
		
		combos[1].setTitle(Texts.TITLE_INSTRUMENT[language]);
		combos[1].setTexts(Instrument.getInstrumentNames(language));
		combos[2].setTitle(Texts.TITLE_SKIN[language]);
		combos[2].setTexts(new String[] {"Skin 1", "Skin 2"});
		combos[3].setTitle(Texts.TITLE_OCTAVE[language]);
		combos[3].setTexts(new String[] {"0", "+1", "+2"});
		combos[4].setTitle(Texts.TITLE_NOTATION[language]);
		combos[4].setTexts(new String[] {Texts.OPTIONS_LATIN_NOTATION[language],
				Texts.OPTIONS_ENGLISH_NOTATION[language]});
		combos[5].setTitle(Texts.TITLE_BAR[language]);
		combos[5].setTexts(new String[] {Texts.OPTIONS_SIMPLE_BAR[language],
				Texts.OPTIONS_DOUBLE_BAR[language]});
		combos[6].setTitle(Texts.TITLE_PLAYBACK[language]);
		// The speeds run from 25% to 200% in steps of 25; i=0 gives 25 and i=7 gives 200.
		for (int i=0; i<speedList.length; i++)
			speedList[i] = Texts.OPTIONS_SPEED[language] + " " + ((i+1)*25) + "%";
		combos[6].setTexts(speedList);
		combos[7].setTexts(new String[] {Texts.OPTIONS_ONCE[language],
				Texts.OPTIONS_REPEAT[language]});
		combos[8].setTitle(Texts.TITLE_X_STRINGS[language]);
		combos[8].setTexts(new String[] {Texts.OPTIONS_NOT_IGNORE_X_STRINGS[language],
				Texts.OPTIONS_IGNORE_X_STRINGS[language]});
		
		// The button labels follow the button array order, which is also the index order reported
		// to the button listener.
		buttons[0].setText(Texts.BUTTON_OK[language]);
		buttons[1].setText(Texts.BUTTON_CANCEL[language]);
		buttons[2].setText(Texts.BUTTON_HELP[language]);
	}
	
	public OnLanguageChangeListener getOnLanguageChangeListener() {
		return listener;
	}
	
	/**
	 * Passing null turns off the language callback, because combo 0's handler checks for null.
	 */
	public void setOnLanguageChangeListener(OnLanguageChangeListener listener) {
		this.listener = listener;
	}
}
