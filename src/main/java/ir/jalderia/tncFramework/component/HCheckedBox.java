/*
 * A CheckBox that takes its typeface and text color from GlobalClass, aligns text to the right,
 * and shows the btn_check image as a right-side compound drawable instead of the standard button.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

public class HCheckedBox extends CheckBox
{
    public HCheckedBox(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    public HCheckedBox(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public HCheckedBox(Context context)
    {
        super(context);
        initialize();
    }

    @SuppressWarnings("deprecation")
    private void initialize(){
	// The GlobalClass values are read once in the constructor, so they must be set before
	// inflation; later changes do not reach existing boxes.
	this.setTypeface(GlobalClass.aSoftwareTypeFace);
	this.setTextColor(GlobalClass.aColor);
	this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
	// The empty StateListDrawable removes the default check image, leaving btn_check as the only
	// indicator.
	this.setButtonDrawable(new StateListDrawable());
	this.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(R.drawable.btn_check), null);
    }

}
