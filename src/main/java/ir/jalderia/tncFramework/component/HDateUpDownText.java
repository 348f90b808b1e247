package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.PersianDateConverter;
import ir.jalderia.tncFramework.basegui.HDrawableClickListener;

/**
 * TextView که فقط عدد میدهد و یک دکمه بالا و یک دکمه پایین دارد که با کلیک روی آن عدد را دو طرف حرکت میدهد.
 * 
 * @attr ref R.styleable#HDateUpDownText_hasTextValue
 */
public class HDateUpDownText extends HTextView {
	private Context context;
	final boolean DEFHASTEXTVALUE = true;

	public HDateUpDownText(final Context context) {
		super(context);
		this.context = context;
		initParam();
	}

	public HDateUpDownText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initialize(attrs);
		initParam();
	}

	public HDateUpDownText(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initialize(attrs);
		initParam();
	}

	/**
	 * هنگام تغییر مقدار اجرا میشود.
	 */
	private Runnable onCahng;
	private boolean hasTextValue;

	public boolean isHasTextValue() {
		return hasTextValue;
	}

	public void setHasTextValue(boolean hasTextValue) {
		this.hasTextValue = hasTextValue;
	}

	public Runnable getOnCahng() {
		return onCahng;
	}

	public void setOnCahng(Runnable onCahng) {
		this.onCahng = onCahng;
	}

	private void changed() {
		if (onCahng != null)
			onCahng.run();
	}

	/**
	 * مقدار این کنترل را تعیین میکند.
	 */
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
		if (hasTextValue)
			setTextValue();
	}

	/**
	 * کمترین مقدار این کنترل را تعیین میکند.
	 */
	private int minValue;

	public int getMinValue() {
		return minValue;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	/**
	 * بیشترین مقدار این کنترل را تعیین میکند.
	 */
	private int maxValue;

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		// In day mode the current value is clamped before the new maximum is stored. For example,
		// with value 31 and a new max of 30, the value becomes 30.
		if (textMod == TextMod.aDay && getValue() > maxValue)
			setValue(maxValue);
		this.maxValue = maxValue;
	}

	/**
	 * مد نمایش مقدار این کنترل را تعیین میکند. برای حالتی که بخواهیم روز ماه یا
	 * سال را نمایش دهیم.
	 */
	private TextMod textMod;

	/**
	 * مد نمایش مقدار این کنترل
	 */
	public TextMod getTextMod() {
		return textMod;
	}

	/**
	 * مد نمایش مقدار این کنترل تعیین میکند. برای حالتی که بخواهیم روز ماه یا
	 * سال را نمایش دهیم.
	 */
	public void setTextMod(TextMod textMod) {
		this.textMod = textMod;

		// The month names are loaded only once, the first time month mode is set.
		if (textMod == TextMod.aMonth
				&& (arrayMonth == null || arrayMonth.length == 0))
			arrayMonth = PersianDateConverter.GetMonth();
	}

	private String[] arrayMonth;
	private Drawable drUp;

	private Drawable drDwon;

	private void initParam() {
		// initParam runs after initialize(attrs), so the minimum is always reset to 1 and cannot
		// come from XML.
		minValue = 1;

		// A tag of "blue" (case-insensitive) picks the up3/down3 arrows; any other tag, or none,
		// uses up2/down2.
		if (this.getTag() != null
				&& this.getTag().toString().equalsIgnoreCase("blue")) {
			drUp = getResources().getDrawable(R.drawable.up3);
			drDwon = getResources().getDrawable(R.drawable.down3);
		} else {
			drUp = getResources().getDrawable(R.drawable.up2);
			drDwon = getResources().getDrawable(R.drawable.down2);
		}

		setCompoundDrawablesWithIntrinsicBounds(null, drUp, null, drDwon);
		setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		// The top drawable increments the value and the bottom drawable decrements it.
		setOnTouchListener(new HDrawableClickListener(this, 2) {

			@Override
			public boolean onTopDrawableClick(View v) {
				changValue(1);
				return false;
			}

			@Override
			public boolean onBottomDrawableClick(View v) {
				changValue(-1);
				return false;
			}

			@Override
			public boolean onLeftDrawableClick(View v) {
				return false;
			}

			@Override
			public boolean onRightDrawableClick(View v) {
				return false;
			}
		});
	}

	// مقدار متن این کنترل را تنظیم میکند.
	private void setTextValue() {
		// Month values start at 1, so value 1 shows arrayMonth[0]. The value must be in
		// 1..arrayMonth.length.
		if (textMod == TextMod.aMonth)
			setText(arrayMonth[value - 1].toString());

		else
			setText(String.format(TextFormat, value));
		// Listeners are notified only from here, so they fire only when hasTextValue is true.
		changed();
	}

	private String TextFormat = "%2d";

	public void changValue(int chang) {
		// Wraps around at both ends. With min 1 and max 12, 12 + 1 gives 1 and 1 - 1 gives 12.
		int tmpValue = value + chang;
		if (tmpValue > maxValue)
			tmpValue = minValue;
		if (tmpValue < minValue)
			tmpValue = maxValue;
		setValue(tmpValue);
	}

	// تنظیم و خواندن تگ در xml
	private void setAttr(AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.HDateUpDownText);
		setHasTextValue(ta.getBoolean(R.styleable.HDateUpDownText_hasTextValue,
				DEFHASTEXTVALUE));
		ta.recycle();
	}

	private void initialize(AttributeSet attrs) {
		// With the one-argument constructor this is never called, so hasTextValue stays false and
		// setValue neither updates the text nor fires onCahng.
		if (attrs != null) {
			setAttr(attrs);
		}
	}

	public static enum TextMod {
		aDay, aMonth, aYear;
	}
}
