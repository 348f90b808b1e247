/*
 * An integer picker built from the number_up_down layout: a text field between a decrease and an
 * increase button. The buttons step the value by one and wrap around at MinValue and MaxValue,
 * while a TextWatcher clamps typed numbers to that range. The value is shown through TextFormat,
 * or as the ViewList entry at that index when the list has one. SetValue refreshes the text and
 * runs the onChange callback; SetCurValue only stores the value.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.util.ArrayList;

public class HNumberUpDown extends LinearLayout{
	public int MaxValue = 100;
	public int MinValue = 1;
	int CurrentValue = 1;
	Integer FontSize = 21;
	/**
	 * Pads to width two, so 5 shows as " 5".
	 */
	String TextFormat = "%2d";
	public TextView txt_value;
	ImageButton btn_decrease, btn_increase;
	Runnable onChange;
	ArrayList<String> ViewList;
	
	public void SetOnChange(Runnable onChange)
	{
		this.onChange=onChange;
	}
	/**
	 * Unlike SetMin and SetMax, this does not bring CurrentValue into the new range.
	 */
	public void Init(int Min,int Max)
	{
		MinValue=Min;
		MaxValue=Max;
		
		RefreshText();
	}
	
	private void RefreshText()
	{
		// Example: ViewList ["a","b"] with CurrentValue 1 shows "b"; CurrentValue 2 is past the
		// list, so it shows " 2".
		txt_value.setText(String.valueOf(ViewList!=null && ViewList.size() >CurrentValue
									? ViewList.get(CurrentValue)
									: String.format(TextFormat, CurrentValue)));
	}
	
	public void SetViewList(ArrayList<String> ViewList)
	{
		this.ViewList=ViewList;
		RefreshText();
	}
	
	/**
	 * Raising the minimum above the current value moves the value up and fires onChange.
	 */
	public void SetMin(int Min)
	{
		MinValue=Min;
		if (Min>CurrentValue)
			this.SetValue(Min);
		RefreshText();
	}
	
	public void SetMax(int Max)
	{
		MaxValue=Max;
		if (CurrentValue>Max)
			this.SetValue(Max);
		RefreshText();
	}
	
	public int GetValue() 
	{
		return this.CurrentValue;
	}
	
	public void SetValue(int Value) 
	{
		this.CurrentValue=Value;
		
		RefreshText();
		if (this.onChange!=null)
			this.onChange.run();
	}
	
	/**
	 * Stores the value without refreshing the text or running onChange, so the watcher can record
	 * typed input without rewriting it.
	 */
	public void SetCurValue(int Value) 
	{
		this.CurrentValue = Value;
	}

	public HNumberUpDown(Context paramContext)
	{
		super(paramContext);
		initialize();
	}
	
	public HNumberUpDown(Context paramContext,AttributeSet paramAttributeSet)
	{
		super(paramContext, paramAttributeSet);
		this.initialize();
		// Attributes are read after initialize, because setEditable needs txt_value to exist.
		readXMLAttributes(paramAttributeSet);
	}
    
	protected void initialize() {
		((LayoutInflater)getContext().getSystemService("layout_inflater")).inflate(R.layout.number_up_down,this);
		Typeface tf =GlobalClass. aSoftwareTypeFace;
		txt_value=((HEditText)findViewById(R.id.txt_value));
		// In this mode the field gets a white background and cannot take focus, so values change
		// only through the buttons.
		if (GlobalClass.isHoloo())
			removeBackgroundText();
		
			txt_value.addTextChangedListener(new TextWatcher()
			{
				public void afterTextChanged(Editable param)
				{
					try
					{
						// With Min 1 and Max 100, typing "150" rewrites the text to "100" without
						// onChange, and "0" calls SetValue(1), which does fire it; empty or
						// non-numeric text leaves the value as it was.
						if (param!=null &&param.length()>0 && Integer.valueOf(param.toString()).intValue()>MaxValue){
							txt_value.setText(String.format(TextFormat, MaxValue));
							SetCurValue(MaxValue);
						}
						else if (param!=null &&param.length()>0 && Integer.valueOf(param.toString()).intValue()<MinValue)
						{
							SetValue(MinValue);
							txt_value.setText(String.format(TextFormat, MinValue));
							SetCurValue(MinValue);
						}
						else if (param!=null &&param.length()>0)
							SetCurValue(Integer.valueOf(param.toString()));
					}
					catch (Exception e)
					{
					
					}
				}
		
		
				public void beforeTextChanged(CharSequence param, int paramInt1,
						int paramInt2,int paramInt3) {	
		
				}
		
				public void onTextChanged(CharSequence param, int paramInt1,
						int paramInt2, int paramInt3) {
					
				}
			});
			btn_decrease = ((ImageButton)findViewById(R.id.btn_decrease));	
			btn_increase= ((ImageButton)findViewById(R.id.btn_increase));
			if (GlobalClass.isReminder())
				btn_increase.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			txt_value.setTypeface(tf);
			txt_value.setTextSize (FontSize);
			
			this.btn_decrease.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// At or below the minimum, decreasing wraps around to the maximum.
					if (CurrentValue<=MinValue)
						SetValue(MaxValue);
					else
						SetValue(CurrentValue-1);
				}
			});
			this.btn_increase.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// At or above the maximum, increasing wraps around to the minimum.
					if (CurrentValue>=MaxValue)
						SetValue(MinValue);
					else
						SetValue(CurrentValue+1);
				}
			});
	
  }	

	public void SetEnable(boolean enable)
	{
		btn_decrease.setEnabled(enable);
		btn_increase.setEnabled(enable);
		txt_value.setEnabled(enable);

		// Disabled buttons get dedicated images as well as the disabled state.
		btn_decrease.setImageResource(enable?R.drawable.btn_date_dec_indicator:R.drawable.btn_down_disabled);
		btn_increase.setImageResource(enable?R.drawable.btn_date_inc_indicator:R.drawable.btn_top_disabled);
	}
	
	/**
	 * Affects only the text field; the buttons stay usable.
	 */
	public void setEditable(boolean editable) {

		txt_value.setEnabled(editable);
		
	}

	private void readXMLAttributes(AttributeSet attrs) {

		TypedArray ta = getContext().obtainStyledAttributes(attrs,R.styleable.HNumberUpDown);
		boolean editable = ta.getBoolean(R.styleable.HNumberUpDown_editable, true);
		ta.recycle();
		setEditable(editable);
		
	}
	private void removeBackgroundText() {
		txt_value.setBackgroundResource(android.R.color.white);
		txt_value.setFocusable(false);
		txt_value.setCursorVisible(false);
	}

}
