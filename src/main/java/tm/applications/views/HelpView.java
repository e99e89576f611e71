/*
 * Builds the help window as a scrolling column of eleven text items, with seven scaled icons and
 * two dividers between them, and one button below. The button's clicks go through
 * WindowView.onButtonClick, which reports index 0. The constructor builds only the layout, so
 * setTexts must be called with a language index to fill the title, the texts and the button label.
 */
package tm.applications.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import tm.applications.components.Button;
import tm.applications.components.Division;
import tm.applications.components.Image;
import tm.applications.resources.Images;
import tm.applications.resources.Texts;

public class HelpView extends WindowView {
	//Components
	private Button button;
	//Components - Texts
	private TextView[] textItems;
	//Components - Icons
	private Image[] iconItems;
	//Resources - Help
	private Bitmap imgVolume;
	private Bitmap imgSave;
	private Bitmap imgClear;
	private Bitmap imgZoom;
	private Bitmap imgBar;
	private Bitmap imgRecording;
	private Bitmap imgExit;
	
	public HelpView(Context context) {
		super(context);
		// Help text is 5% of the screen width; for example, 720 px gives 36 px.
		int textSize = Images.getScreenWidth() * 5/100;
		
		// Each icon is scaled from one sixth of the screen width, except the bar image, which gets
		// four sixths; at 720 px that is 120 px and 480 px.
		imgVolume = Images.scaleImage(Images.volume, Images.getScreenWidth() * 1/6, Images.WIDTH);
		imgSave = Images.scaleImage(Images.save, Images.getScreenWidth() * 1/6, Images.WIDTH);
		imgClear = Images.scaleImage(Images.clear, Images.getScreenWidth() * 1/6, Images.WIDTH);
		imgZoom = Images.scaleImage(Images.zoom, Images.getScreenWidth() * 1/6, Images.WIDTH);
		imgBar = Images.scaleImage(Images.bar, Images.getScreenWidth() * 4/6, Images.WIDTH);
		imgRecording = Images.scaleImage(Images.recording, Images.getScreenWidth() * 1/6, Images.WIDTH);
		imgExit = Images.scaleImage(Images.exit, Images.getScreenWidth() * 1/6, Images.WIDTH);
		
		LinearLayout layout = new LinearLayout(context);

		layout.setOrientation(LinearLayout.VERTICAL);
		textItems = new TextView[11];
		iconItems = new Image[7];
		
		for (int i=0; i< textItems.length; i++) {
			textItems[i] = new TextView(context);
			textItems[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			textItems[i].setTextColor(Color.WHITE);
		}
		
		for (int i=0; i < iconItems.length; i++)
			iconItems[i] = new Image(context);
		
		//Icons
		iconItems[0].setImageBitmap(imgVolume);
		iconItems[1].setImageBitmap(imgSave);
		iconItems[2].setImageBitmap(imgClear);
		iconItems[3].setImageBitmap(imgZoom);
		iconItems[4].setImageBitmap(imgBar);
		iconItems[5].setImageBitmap(imgRecording);
		iconItems[6].setImageBitmap(imgExit);
		
		// Text 0 and text 8 are each followed by a divider. Texts 1 to 7 are each followed by icon
		// i-1, so each icon sits just above the next text: the volume icon lands between texts 1
		// and 2, and the exit icon between texts 7 and 8. Texts 9 and 10 stand alone at the end.
		for (int i=0; i < textItems.length; i++) {
			layout.addView(textItems[i]);
			
			if (i == 0 || i == 8)
				layout.addView(new Division(context));
			else if (i < 8)
				layout.addView(iconItems[i-1]);
		}
		
		ScrollView scrollView = new ScrollView(context);
		
		scrollView.addView(layout);
		// The inherited setContentView places the scroll view below the title row if one exists,
		// or first otherwise.
		setContentView(scrollView);
		
		button = new Button(context);
		// The listener passes the button itself, so the base class can look up its index in the
		// array given to setButtons.
		button.setOnClickListener(new Button.OnClickListener() {
			public void onClick() {
				onButtonClick(button);
			}
		});
		setButtons(new Button[] {button});
	}
	
	/**
	 * language is an index into every Texts array used here, so it must be in range for all of
	 * them.
	 */
	public void setTexts(int language) {
    	setTitle(Texts.TITLE_HELP[language]);
    	
    	// Each text ends with a newline to leave spacing below it, and the first text also gets a
    	// newline above it.
    	textItems[0].setText("\n" + Texts.HELP_DESCRIPTION[language] + "\n");
    	textItems[1].setText(Texts.HELP_CONTROLS[language] + "\n");
    	textItems[2].setText(Texts.HELP_VOLUME[language] + "\n");
    	textItems[3].setText(Texts.HELP_SAVE[language] + "\n");
    	textItems[4].setText(Texts.HELP_CLEAR[language] + "\n");
    	textItems[5].setText(Texts.HELP_ZOOM[language] + "\n");
    	textItems[6].setText(Texts.HELP_CHORDS[language] + "\n");
    	textItems[7].setText(Texts.HELP_RECORDING[language] + "\n");
    	textItems[8].setText(Texts.HELP_EXIT[language] + "\n");
    	textItems[9].setText(Texts.HELP_SUPPORT[language] + "\n");
    	textItems[10].setText(Texts.TITLE[language] + "\n" + "\u00A9 Alex Sample. Barcelona 2011-2013" + "\n");
    	
    	button.setText(Texts.BUTTON_OK[language]);
	}

}
