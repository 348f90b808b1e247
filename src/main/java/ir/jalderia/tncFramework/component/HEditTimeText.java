/*
 * Shows an hour and minute as "HH:mm" text on an HTextView, with a clock icon and a time input
 * type. A click opens a DialogTimeSelector preset from the current text, or from getCurrentTime
 * when the text is empty. The dialog's accept button writes the chosen time back through
 * setTimeText. getTextAsArray parses the text back into hour and minute, so the text it reads must
 * have the two-part colon form that getFormattedString writes.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import ir.jalderia.tncFramework.DialogTimeSelector;
import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.baseclass.TNCDateTime;

public class HEditTimeText extends HTextView {

    private static final String	_2_DIGIT_FORMAT	= "%02d";

    public HEditTimeText(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        init();
    }

    public HEditTimeText(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public HEditTimeText(Context context) {

        super(context);
        init();
    }

    /**
     * Null sets the value from getCurrentTime. An empty string, a string without exactly one
     * colon, or an hour outside 0-23 or minute outside 0-59 leaves the text unchanged.
     */
    public void setTimeText(String time) {

        int[] timeInt;
        if (time == null) {
            timeInt = getCurrentTime();
            setTimeText(timeInt[0], timeInt[1]);
        }
        else if (!time.isEmpty()) {
            String[] timeStr = time.split(":");
            if (timeStr.length == 2) {
                int timeInt0 = Integer.valueOf(timeStr[0]);
                int timeInt1 = Integer.valueOf(timeStr[1]);
                if (timeInt0 >= 0 && timeInt0 <= 23 && timeInt1 >= 0 && timeInt1 <= 59) {
                    setTimeText(timeInt0, timeInt1);
                }
            }
        }
    }

    public void setTimeText(int hh, int mm) {

        super.setText(getFormattedString(hh, mm));
    }

    /**
     * Returns {hour, minute} from the text split at ':'; "07:05" gives {7, 5}.
     */
    public int[] getTextAsArray() {

        int[] intval = new int[2];
        String sval;
        String[] time;
        sval = super.getText().toString();
        time = sval.split(":");
        intval[0] = Integer.valueOf(time[0]);
        intval[1] = Integer.valueOf(time[1]);
        return intval;
    }

    private void init() {

        setBackgroundResource(R.drawable.editview_all_border);
        setInputType(InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_TIME);
        setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.clock), null,
                                                null, null);

        GlobalClass.setViewProp(this, (getText() != null) ? getText().toString() : "", 0,
                                GlobalClass.FontSizeType.fNone);

        this.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                final DialogTimeSelector dts = new DialogTimeSelector(getContext());
                int[] cTime;
                // Empty text presets the dialog from getCurrentTime instead of parsing the text.
                if (getText() != null && getText().length() > 0) {
                    cTime = getTextAsArray();
                }
                else {
                    cTime = getCurrentTime();
                }

                dts.setInitValues(cTime[0], cTime[1]);

                dts.setOnclick_accept(new View.OnClickListener() {

                    public void onClick(View v) {

                        // Writes the dialog's value back in the same two-digit form.
                        int[] cTime = dts.getValue();
                        setTimeText(cTime[0], cTime[1]);
                    }
                });
                dts.show();
            }
        });
    }

    /**
     * Reads the hours and minutes from the Date held by a new TNCDateTime.
     */
    private int[] getCurrentTime() {

        int[] cTime = new int[2];
        TNCDateTime tdt = new TNCDateTime();
        cTime[0] = tdt.getDate().getHours();
        cTime[1] = tdt.getDate().getMinutes();
        return cTime;
    }

    /**
     * Pads each part to two digits, so 7 and 5 give "07:05".
     */
    private String getFormattedString(int hh, int mm) {

        String fmtStr;
        fmtStr = String.format(_2_DIGIT_FORMAT, hh);
        fmtStr += ":";
        fmtStr += String.format(_2_DIGIT_FORMAT, mm);
        return (fmtStr);
    }
}
