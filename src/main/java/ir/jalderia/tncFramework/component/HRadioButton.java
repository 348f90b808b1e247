/*
 * A radio button drawn in the framework's text color, with its text right-aligned and vertically
 * centered. The standard button image is replaced by an empty StateListDrawable, and the btn_radio
 * drawable is shown on the right side instead; all three constructors apply this.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

public class HRadioButton extends RadioButton {

	public HRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize();
	}

	public HRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize();
	}

	public HRadioButton(Context context) {
		super(context);
		initialize();
	}

	private void initialize() {
		this.setTextColor(GlobalClass.aColor);
		setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		this.setButtonDrawable(new StateListDrawable());
		
		this.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.btn_radio), null);
	}

}
