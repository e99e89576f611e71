/*
 * Lays out a value picker as a spacer, a "<<" label, the number and a ">>" label in the layout it
 * gets from Component. The two labels step the value down or up by one, but only while it stays
 * within minValue and maxValue, and every change goes through setValue, which writes the
 * zero-padded text.
 */
package tm.applications.components;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import tm.applications.resources.Images;

public class Selector extends Component {

	/**
	 * Minimum number of characters shown; shorter numbers are padded with leading zeros.
	 */
	private int digits;
	private int minValue;
	private int maxValue;
	private int value;
	
	private TextView buttons[];
	private TextView textValue;
	
	/**
	 * The starting value is not checked against the range; only the arrow clicks keep to it.
	 */
	public Selector(Context context, int value, int digits, int minValue, int maxValue) {
		super(context);
		
		// Tamany dels textos
		int size = Images.getScreenWidth() * 6 / 100;

		// Dígits de l'espai
		this.digits = digits;
		
		// Valor min./màx.
		this.minValue = minValue;
		this.maxValue = maxValue;

		// Espai
		TextView space = new TextView(getContext());
		space.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		space.setText("  ");
		layout.addView(space);

		// Botó esquerra
		buttons = new TextView[2];
		buttons[0] = new TextView(context);
		buttons[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		buttons[0].setText("<<");
		// Steps down only while above minValue, so repeated clicks stop at the minimum.
		buttons[0].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Si valor > valor mínim, el restem i actualitzem el text
				if (Selector.this.value > Selector.this.minValue) {
					setValue(Selector.this.value - 1);
				}
			}
		});
		layout.addView(buttons[0]);
		
		// Value
		textValue = new TextView(context);
		textValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		textValue.setTextColor(Color.rgb(255, 127, 0));
		layout.addView(textValue);
		
		// Botó dret
		buttons[1] = new TextView(context);
		buttons[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		buttons[1].setText(">>");
		// Steps up only while below maxValue, so repeated clicks stop at the maximum.
		buttons[1].setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Si valor < valor màxim, l'incrementem i actualitzem el text
				if (Selector.this.value < Selector.this.maxValue) {
					setValue(Selector.this.value + 1);
				}
			}
		});
		layout.addView(buttons[1]);
		
		// Assignar valor
		setValue(value);
	}

	/**
	 * Starts at 0, which lies outside the range when minValue is above 0.
	 */
	public Selector(Context context, int digits, int minValue, int maxValue) {
		this(context, 0, digits, minValue, maxValue);
	}
	
	public int getValue() {
		return value;
	}
	
	/**
	 * Stores the value as given, without clamping, and pads it, e.g. digits 3 and value 7 give
	 * "007", shown as "  007  ".
	 */
	public void setValue(int value) {
		this.value = value;
		
		// Etiqueta zeros
		String text = String.valueOf(value);
		while (text.length() < digits)
			text = "0" + text;

		// Actualizar text
		textValue.setText("  " + text + "  ");
	}
}
