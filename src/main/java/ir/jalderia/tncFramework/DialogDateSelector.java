/*
 * A date picker dialog that keeps one TNCDateTime and shows it both as Jalali year, month and day
 * up-down fields and as a label. Every change goes through setDateValue, whether it comes from the
 * fields, the step buttons, the week and ten-day controls or the today button. setDateValue stores
 * the date and calls changeDateValue to rewrite the fields, the label and the two formatted
 * strings. The allowRunChangeDateValue flag stays false until setComponents has looked up every
 * view, and it is cleared again while the fields are being written. Refreshes therefore never run
 * before the views are set and never re-enter themselves.
 */
package ir.jalderia.tncFramework;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.jalderia.tncFramework.baseclass.DateCst;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.baseclass.PersianDateConverter;
import ir.jalderia.tncFramework.baseclass.TNCDateTime;
import ir.jalderia.tncFramework.basegui.SimpleBaseDialog;
import ir.jalderia.tncFramework.component.HDateUpDownText;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;

import java.util.ArrayList;
import java.util.List;

public class DialogDateSelector extends SimpleBaseDialog
{

    ImageView btn_DecDay;
    ImageView btn_IncDay;
    ImageView btn_curDay;
    private TNCDateTime dateValue;

    HTextView lbcurDay;
    Spinner spCondition;
    HDateUpDownText edHDateYear;
    HDateUpDownText edHDateMonth;
    HDateUpDownText edHDateDay;
    HDateUpDownText edweekchange;
    HDateUpDownText edtendayhange;

    /**
     * Guards changeDateValue; false until setComponents finishes and during each refresh.
     */
    private boolean allowRunChangeDateValue = false;

    private View.OnClickListener onclick_cancel;

    /**
     * Gregorian date as year/month/day with a one-based month, filled by changeDateValue.
     */
    private String dateMil;
    /**
     * Jalali date in the same format, filled by changeDateValue.
     */
    private String dateJalali;
    /**
     * Pads the year to four digits and the month and day to two, so 5 becomes 05.
     */
    private String dateStrFormat = "%04d/%02d/%02d";

    public DialogDateSelector(@NonNull Context context)
    {
        super(context);
    }

    public DialogDateSelector(@NonNull Context context, int themeResId)
    {
        super(context, themeResId);
    }

    public DialogDateSelector(@NonNull Context context, boolean cancelable,
                              @Nullable DialogInterface.OnCancelListener cancelListener)
    {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Does nothing unless setComponents has already raised the flag; if no date was given, it
        // then falls back to the today button's value.
        changeDateValue();
    }

    public TNCDateTime getDateValue()
    {
        return dateValue;
    }

    /**
     * The value is stored even while the flag is down; only the on-screen refresh is skipped then.
     */
    public void setDateValue(TNCDateTime dateValue)
    {
        this.dateValue = dateValue;
        changeDateValue();
    }

    public String getDateMil()
    {
        return dateMil;
    }

    public String getDateJalali()
    {
        return dateJalali;
    }

    @Override
    public void initParam()
    {
        setContentView(R.layout.activity_dateselector);
        GlobalClass.setBackGround(MyCurDialog.findViewById(R.id.curDateLay),
            getContext().getResources().getDrawable(R.drawable.header_border));
        GlobalClass.setBackGround(MyCurDialog.findViewById(R.id.SelectorDateLay),
            getContext().getResources().getDrawable(R.drawable.header_border));
        GlobalClass.setBackGround(MyCurDialog.findViewById(R.id.ConditionDateLay),
            getContext().getResources().getDrawable(R.drawable.header_border));
        setAcurDialogTitle(getContext().getResources().getString(R.string.calender_cap));
        setCurIcon(R.drawable.calendar);
        // btn_accept and btn_cancel are inherited fields, assigned here before the base initParam
        // runs.
        btn_accept = (HImageView) MyCurDialog.findViewById(R.id.btn_okDate);
        btn_cancel = (HImageView) MyCurDialog.findViewById(R.id.btn_CancelDate);
        super.initParam();
    }

    @Override
    public void setComponents()
    {
        super.setComponents();

        btn_curDay = (ImageView) findViewById(R.id.btn_curDay);
        btn_curDay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onbtn_curDayClick(view);
            }

        });
        btn_DecDay = (ImageView) findViewById(R.id.btn_DecDay);
        btn_DecDay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Steps back by the spinner's span: 7 days, the current Jalali month's length, or
                // 365/366 days; with no valid selection the span is 0.
                setDateValue(dateValue.minusDays(getConditionDay()));
            }

        });
        btn_IncDay = (ImageView) findViewById(R.id.btn_IncDay);
        btn_IncDay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setDateValue(dateValue.plusDays(getConditionDay()));
            }

        });
        lbcurDay = (HTextView) findViewById(R.id.lbcurDay);
        GlobalClass.setViewProp(lbcurDay, null, 0, GlobalClass.FontSizeType.fNone);
        spCondition = (Spinner) findViewById(R.id.spCondition);
        List<String> catList = new ArrayList<String>();
        catList.add(GlobalClass.getContext().getResources().getString(R.string.Week));
        catList.add(GlobalClass.getContext().getResources().getString(R.string.Month));
        catList.add(GlobalClass.getContext().getResources().getString(R.string.Year));

        ArrayAdapter<String> dataAdapter;
        dataAdapter = new ArrayAdapter<String>(GlobalClass.getContext(),
            android.R.layout.simple_spinner_item, catList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCondition.setAdapter(dataAdapter);

        edHDateYear = (HDateUpDownText) findViewById(R.id.edHDateYear);
        edHDateYear.setTextMod(HDateUpDownText.TextMod.aYear);
        // The day field starts with 30 as its limit; changeDate narrows it to the real month
        // length when the year or month changes.
        edHDateYear.setMaxValue(5000);
        GlobalClass.setViewProp(edHDateYear, null, 0, GlobalClass.FontSizeType.fNone);

        edHDateMonth = (HDateUpDownText) findViewById(R.id.edHDateMonth);
        edHDateMonth.setTextMod(HDateUpDownText.TextMod.aMonth);
        edHDateMonth.setMaxValue(12);
        GlobalClass.setViewProp(edHDateMonth, null, 0, GlobalClass.FontSizeType.fNone);

        edHDateDay = (HDateUpDownText) findViewById(R.id.edHDateDay);
        edHDateDay.setTextMod(HDateUpDownText.TextMod.aDay);
        edHDateDay.setMaxValue(30);
        GlobalClass.setViewProp(edHDateDay, null, 0, GlobalClass.FontSizeType.fNone);

        edweekchange = (HDateUpDownText) findViewById(R.id.edweekchange);
        edweekchange.setHasTextValue(false);
        GlobalClass.setViewProp(edweekchange, getContext().getResources().getString(R.string.weekchange_cap),
            0, GlobalClass.FontSizeType.fNone);
        edweekchange.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A value of zero or less steps back a week; a positive value steps forward.
                if (edweekchange.getValue() <= 0)
                {
                    setDateValue(dateValue.minusDays(7));
                }
                else
                {
                    setDateValue(dateValue.plusDays(7));
                }
            }
        });

        edtendayhange = (HDateUpDownText) findViewById(R.id.edtendaychange);
        edtendayhange.setHasTextValue(false);
        GlobalClass.setViewProp(edtendayhange, getContext().getResources().getString(R.string.tendaychange_cap),
            0, GlobalClass.FontSizeType.fNone);
        edtendayhange.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Same rule as the week control, with a 10-day step.
                if (edtendayhange.getValue() <= 0)
                {
                    setDateValue(dateValue.minusDays(10));
                }
                else
                {
                    setDateValue(dateValue.plusDays(10));
                }
            }
        });

        // A day edit keeps the day limit; month and year edits pass false so the limit is first
        // recomputed from the new year and month.
        edHDateDay.setOnCahng(new Runnable()
        {
            @Override
            public void run()
            {
                changeDate(true);
            }
        });

        edHDateMonth.setOnCahng(new Runnable()
        {
            @Override
            public void run()
            {
                changeDate(false);
            }
        });

        edHDateYear.setOnCahng(new Runnable()
        {
            @Override
            public void run()
            {
                changeDate(false);
            }
        });

        // Set last, so no refresh runs before every field above is assigned.
        allowRunChangeDateValue = true;
    }

    public void changeDate(boolean onlyDay)
    {
        // Clamps the day field's range to the chosen month's length before converting, so a month
        // or year change resets how far the day may go.
        if (!onlyDay)
            edHDateDay.setMaxValue(PersianDateConverter.getMonthDay(edHDateYear.getValue(), edHDateMonth.getValue()));
        // The Jalali fields convert to a Gregorian triple that builds the new TNCDateTime, which
        // then refreshes everything through setDateValue.
        int[] mil = PersianDateConverter.toGregorianDate(edHDateYear.getValue(), edHDateMonth.getValue(), edHDateDay.getValue());
        setDateValue(new TNCDateTime(mil[0], mil[1], mil[2]));
    }

    private void changeDateValue()
    {
        if (!allowRunChangeDateValue)
            return;
        if (dateValue != null)
        {
            // Cleared while the fields are written, so any setDateValue reached from their change
            // callbacks only stores the date and returns.
            allowRunChangeDateValue = false;
            // mil holds the month zero-based (getMonthOfYear() − 1); it goes in that form to
            // DateCst.MyConvert, and dateMil adds one back.
            int[] mil = {dateValue.getYear(), dateValue.getMonthOfYear() - 1, dateValue.getDayOfMonth()};
            int[] jal = DateCst.MyConvert(mil[0], mil[1], mil[2]);
            if (edHDateYear != null)
                edHDateYear.setValue(jal[0]);
            if (edHDateMonth != null)
                edHDateMonth.setValue(jal[1]);
            if (edHDateDay != null)
                edHDateDay.setValue(jal[2]);
            dateJalali = String.format(dateStrFormat, jal[0], jal[1], jal[2]);
            // With getMonthOfYear() at 3, mil[1] is 2 and dateMil shows the month as 03.
            dateMil = String.format(dateStrFormat, mil[0], mil[1] + 1, mil[2]);
            lbcurDay.setText(PersianDateConverter.toPersianDateStr(dateValue));

            allowRunChangeDateValue = true;
        }
        else
        {
            // With no date yet, the today handler sets one, which calls back into this method with
            // a value.
            onbtn_curDayClick(btn_curDay);
        }
    }

    public String getlblText()
    {
        return lbcurDay.getText().toString();
    }

    private int getConditionDay()
    {
        // Positions follow the list order built in setComponents: Week, Month, Year.
        switch (spCondition.getSelectedItemPosition())
        {
            case 0:
                return 7;

            case 1:
                return PersianDateConverter.getMonthDay(edHDateYear.getValue(), edHDateMonth.getValue());

            case 2:
                // jLeap returning 1 marks a leap Jalali year, making the year step 366 days.
                if (PersianDateConverter.jLeap(edHDateYear.getValue()) == 1)
                    return 366;
                else return 365;
        }
        // No selection (position -1) or any other position yields 0, so the step buttons move by
        // zero days.
        return 0;
    }

    @Override
    public View.OnClickListener getOnclick_cancel()
    {
        return onclick_cancel;
    }

    @Override
    public void setOnclick_cancel(View.OnClickListener onclick_cancel)
    {
        this.onclick_cancel = onclick_cancel;
    }

    public void onbtn_curDayClick(View v)
    {
        // Routes through setDateValue so the fields, label and strings all refresh.
        setDateValue(new TNCDateTime());
    }
}
