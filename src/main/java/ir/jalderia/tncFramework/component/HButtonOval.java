/*
 * A two-state toggle button that keeps its state in the view tag as a btnState ordinal and starts
 * in stDown with the navigate_down background. Each click flips the tag and the background, then
 * reports the new state through IOnClickListener. The standard listener setter is overridden to do
 * nothing, so the internal handler is registered through super.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import ir.jalderia.tncFramework.R;

public class HButtonOval extends Button
{
    public HButtonOval(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    public HButtonOval(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public HButtonOval(Context context)
    {
        super(context);
        initialize();
    }

    public enum btnState
    {
	stUp, stDown;
	/**
	 * Maps an ordinal back to its constant, e.g. 0 gives stUp and 1 gives stDown; any other value
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static btnState getbtnState(int val)
	{
	    btnState[] lst = values();
	    return lst[val];
	}
    }

    private IOnClickListener onClickListener;

    private void initialize()
    {
	this.setText("");
	// The tag holds a boxed Integer, which the click handler matches with equals; any other tag
	// object matches neither branch, so the state stays unchanged.
	this.setTag(btnState.stDown.ordinal());
	this.setBackgroundResource(R.drawable.navigate_down);
	// super is required because this class's own setOnClickListener(View.OnClickListener) discards
	// its argument.
	HButtonOval.super.setOnClickListener(new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		// Going from stDown to stUp reports true, and going from stUp to stDown reports false.
		if (v.getTag().equals(btnState.stDown.ordinal()))
		{
		    HButtonOval.this.setBackgroundResource(R.drawable.navigate_up);
		    v.setTag(btnState.stUp.ordinal());
		    if (onClickListener != null)
			onClickListener.onClick(true, v);
		}
		else if (v.getTag().equals(btnState.stUp.ordinal()))
		{
		    HButtonOval.this.setBackgroundResource(R.drawable.navigate_down);
		    v.setTag(btnState.stDown.ordinal());
		    if (onClickListener != null)
			onClickListener.onClick(false, v);
		    
		}
		if (v.getBackground() == getResources().getDrawable(R.drawable.navigate_up))
		{
		    HButtonOval.this.setBackgroundResource(R.drawable.navigate_down);
		}
		else if (v.getBackground() == getResources().getDrawable(R.drawable.navigate_down))
		{
		    HButtonOval.this.setBackgroundResource(R.drawable.navigate_up);
		}
	    }
	});
    }
    
    /**
     * Drops the listener, so the toggle handler from initialize stays in place; callers use the
     * IOnClickListener overload.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l)
    {

    }
	
    public void setOnClickListener(IOnClickListener l)
    {
	this.onClickListener = l;
    }

    public interface IOnClickListener
    {
	public void onClick(boolean isFoused, View v);

    }

}
