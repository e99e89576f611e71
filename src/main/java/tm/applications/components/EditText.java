/*
 * Wraps a single-line Android text field inside the inherited Component layout, sizes its text to
 * the screen, and exposes its contents as a plain String.
 */
package tm.applications.components;

import android.content.Context;
import android.text.InputFilter;
import android.util.TypedValue;

import tm.applications.resources.Images;

/**
 * Text field with a title above it.
 */
public class EditText extends Component {

	private android.widget.EditText editText;

	public EditText(Context context) {
		super(context);

		editText = new android.widget.EditText(context);
		// Text size in pixels is 6% of the screen width, using integer division: 480 * 6 / 100 =
		// 28.
		editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Images.getScreenWidth() * 6 / 100);
		editText.setSingleLine();
		editText.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1));
		layout.addView(editText);
	}

	public void setMaxLength(int maxLength) {
		// Replaces every filter already set on the field with this single length cap.
		editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
	}

	public void setText(String text) {
		editText.setText(text);
	}

	public String getText() {
		return editText.getText().toString();
	}
}
