/*
 * A date field built on HTextView that holds a TNCDateTime and shows it in the format chosen by
 * calenderShowText. It opens DialogDateSelector when the left calendar icon is touched or a key is
 * released. The constructors run setImage, which reads XML attributes, installs both listeners
 * and, when isDefaultValue is true, fills in the current date. Every accepted date passes through
 * setDateValue(TNCDateTime), which rejects dates after maxDate and otherwise calls
 * changeDateValue. changeDateValue refreshes the cached Jalali and Gregorian strings and the
 * visible text. OnShowLookupActivity can cancel opening the dialog.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import ir.jalderia.tncFramework.DialogDateSelector;
import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.baseclass.PersianDateConverter;
import ir.jalderia.tncFramework.baseclass.TNCDateTime;
import ir.jalderia.tncFramework.basegui.HDrawableClickListener;

import java.util.Date;

/**
 * یک کنترل بر پایه TextView که بهمراه یک تقویم برای ورود تاریخ میباشد.
 * 
 * @attr ref R.styleable#HEditDateText_isDefaultValue
 */
public class HEditDateText extends HTextView {
	public HEditDateText(final Context context) {
		super(context);
		this.context = context;
		// With no attributes setAttr is skipped, so isDefaultValue stays false and no initial date
		// is set.
		setImage(null);
	}

	public HEditDateText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setImage(attrs);
	}

	public HEditDateText(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setImage(attrs);
	}

	private Context context;
	private String dateMil, dateJalali;
	private TNCDateTime dateValue;
	private OnShowLookupActivity onShowLookupActivity;
	private GlobalClass.CalenderShowText calenderShowText;
	/**
	 * Blocks re-entry into changeDateValue while it is updating the text.
	 */
	private boolean allowRunChangeDateValue = true;

	public GlobalClass.CalenderShowText getCalenderShowText() {
		return calenderShowText;
	}

	/**
	 * Takes effect only at the next changeDateValue; the text already shown is not redrawn.
	 */
	public void setCalenderShowText(
			GlobalClass.CalenderShowText calenderShowText) {
		this.calenderShowText = calenderShowText;
	}

	final boolean DEFISDEFAULT = true;
	/**
	 * مقدار پیشفرض را تعیین میکند.
	 */
	private boolean isDefaultValue;

	public boolean isDefaultValue() {
		return isDefaultValue;
	}

	public void setDefaultValue(boolean isDefaultValue) {
		this.isDefaultValue = isDefaultValue;
	}

	/**
	 * بیشترین مقدار برای منتخب شدن
	 */
	private Date maxDate;

	public Date getMaxDate() {
		return maxDate;
	}

	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}

	/**
	 * مقدار این کنترل را تعیین میکند.
	 */
	public Date getDateValue() {
		if (dateValue != null)
			return this.dateValue.toDate();
		return null;
	}

	public void setDateValue(Date dateValue) {
		// A null date becomes the current time when isDefaultValue is set; otherwise only the
		// field is cleared, and the text and cached strings remain.
		if (dateValue != null)
			setDateValue(new TNCDateTime(dateValue));
		else if (isDefaultValue)
			setDateValue(new TNCDateTime());
		else
			this.dateValue = null;
	}

	public void setDateValue(TNCDateTime dateValue) {
		// The argument must be non-null. A date equal to maxDate is accepted; a later one shows a
		// toast and leaves the previous value.
		if (maxDate != null && dateValue.getDate().compareTo(maxDate) > 0) {
			GlobalClass.showMessage(R.string.invalideDate, Toast.LENGTH_LONG);
			return;
		}
		this.dateValue = dateValue;
		changeDateValue();
	}

	public String getDateMil() {
		return this.dateMil;
	}

	public String getDateJalali() {
		return this.dateJalali;
	}

	public OnShowLookupActivity getOnShowLookupActivity() {
		return onShowLookupActivity;
	}

	public void setOnShowLookupActivity(
			OnShowLookupActivity onShowLookupActivity) {
		this.onShowLookupActivity = onShowLookupActivity;
	}

	// تنظیم و خواندن تگ در xml
	private void setAttr(AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.HEditDateText);
		setDefaultValue(ta.getBoolean(
				R.styleable.HEditDateText_isDefaultValue, DEFISDEFAULT));
		ta.recycle();
	}

	private void setImage(AttributeSet attrs) {
		this.setBackgroundResource(R.drawable.editview_all_border);
		if (attrs != null) {
			setAttr(attrs);
		}
		setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					showLookupForm(v);
				}

				return false;
			}
		});
		// Set before the default date is applied, so that date appears as Jalali digits.
		calenderShowText = GlobalClass.CalenderShowText.aJalaliNum;

		this.setCompoundDrawablesWithIntrinsicBounds(getBgDrawable(), null,
				null, null);
		// When the attribute is missing from XML, DEFISDEFAULT makes this true, so the field
		// starts with today's date.
		if (isDefaultValue)
			setDateValue(new Date());

		this.setOnTouchListener(new HDrawableClickListener(this, 2) {

			@Override
			public boolean onTopDrawableClick(View v) {
				return false;
			}

			@Override
			public boolean onRightDrawableClick(View v) {
				return false;
			}

			@Override
			public boolean onLeftDrawableClick(View v) {
				showLookupForm(v);
				return false;
			}

			@Override
			public boolean onBottomDrawableClick(View v) {
				return false;
			}
		});
	}

	protected Drawable getBgDrawable() {
		return this.getResources().getDrawable(R.drawable.calendar);
	}

	/**
	 * Requires a non-null dateValue. For example, aJalaliNum shows dateJalali, aGregorianNuum
	 * shows the shortDateFormat string, and any other mode falls back to toString.
	 */
	public void changeDateValue() {
		if (allowRunChangeDateValue) {
			allowRunChangeDateValue = false;
			dateJalali = dateValue.getJalaliDateInString();
			dateMil = dateValue.toString(TNCDateTime.shortDateFormat);
			if (calenderShowText == GlobalClass.CalenderShowText.aJalaliText)
				this.setText(PersianDateConverter.toPersianDateStr(dateValue));
			else if (calenderShowText == GlobalClass.CalenderShowText.aJalaliNum)
				this.setText(dateJalali);
			else if (calenderShowText == GlobalClass.CalenderShowText.aGregorianNuum)
				this.setText(dateMil);
			else
				this.setText(dateValue.toString());
			allowRunChangeDateValue = true;
		}
	}

	/**
	 * The numeric modes return the cached strings, which stay null until a date has first been
	 * set.
	 */
	public String getTextDateByMode(GlobalClass.CalenderShowText calenderShowText) {
		if (calenderShowText == GlobalClass.CalenderShowText.aJalaliText)
			return dateValue == null ? null : PersianDateConverter.toPersianDateStr(dateValue);
		else if (calenderShowText == GlobalClass.CalenderShowText.aJalaliNum)
			return dateJalali;
		else if (calenderShowText == GlobalClass.CalenderShowText.aGregorianNuum)
			return dateMil;
		return dateValue == null ? null : dateValue.toString();
	}

	public void showLookupForm(View view) {
		boolean allowAction = true;
		if (onShowLookupActivity != null)
			allowAction = onShowLookupActivity.onBeforeShowActivity(view, null);
		if (allowAction) {
			final DialogDateSelector dialogDate = new DialogDateSelector(context);
			// Preselects the current date; with no date the dialog keeps its own default.
			if (getDateValue() != null)
				dialogDate.setDateValue(new TNCDateTime(getDateValue()));
			dialogDate.setOnclick_accept(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The pick still goes through the maxDate check, so a date after maxDate only
					// shows the toast.
					setDateValue(dialogDate.getDateValue());
				}
			});
			dialogDate.show();
		}
	}

}
