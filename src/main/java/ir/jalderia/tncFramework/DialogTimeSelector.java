/*
 * Dialog that lets the user pick an hour and a minute with two value pickers and shows the chosen
 * time as its title. Initial values come from setInitValues. If either is unset, setComponents
 * uses the current clock instead. getValue reads back whatever the pickers hold.
 */
package ir.jalderia.tncFramework;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.basegui.SimpleBaseDialog;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HValuePicker;

import java.util.Calendar;

public class DialogTimeSelector extends SimpleBaseDialog {

    /**
     * Zero-pads to two digits, so 7 becomes "07".
     */
    private static final String _2_DIGIT_FORMAT="%02d";

    private HValuePicker vpHour,vpMinute;
    private TextView tvColon;
    /**
     * null means not yet given; the current time is used unless both are set.
     */
    private Integer hour=null,minute=null;
    private View.OnClickListener onclick_cancel;

    public DialogTimeSelector(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    public DialogTimeSelector(Context context, int theme) {
        super(context, theme);
    }
	
	public DialogTimeSelector(Context context) {
		super(context);
	}

    @Override
    public void initParam() {
        setContentView(R.layout.dialog_time_selector);

        // The accept and cancel views are assigned before the base initParam runs.
        btn_accept = (HImageView) MyCurDialog.findViewById(R.id.btn_okTime);
        btn_cancel = (HImageView) MyCurDialog.findViewById(R.id.btn_CancelTime);

        super.initParam();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setComponents() {
        super.setComponents();

        LinearLayout mainLay=(LinearLayout) MyCurDialog.findViewById(R.id.mainLay);
        GlobalClass.setBackGround(mainLay,mainLay.getBackground());


        vpHour=(HValuePicker) MyCurDialog.findViewById(R.id.vpHour);
        vpMinute=(HValuePicker) MyCurDialog.findViewById(R.id.vpMinute);
        tvColon=(TextView) MyCurDialog.findViewById(R.id.tvColon);
        // Example: at 14:05 with no initial values, the pickers show "14" and "05" and the title
        // reads "14:05".
        if(hour==null||minute==null){
            // default to the current time
            final Calendar cal = Calendar.getInstance();
            hour = cal.get(Calendar.HOUR_OF_DAY);
            minute = cal.get(Calendar.MINUTE);
        }

        GlobalClass.setViewProp(vpHour.getTextView(), String.format(_2_DIGIT_FORMAT, hour), 0, GlobalClass.FontSizeType.fLarge);
        vpHour.setText(hour);
        GlobalClass.setViewProp(vpMinute.getTextView(), String.format(_2_DIGIT_FORMAT, minute), 0, GlobalClass.FontSizeType.fLarge);
        vpMinute.setText(minute);

        GlobalClass.setViewProp(tvColon, tvColon.getText().toString(), 0, GlobalClass.FontSizeType.fXlarge);

        setAcurDialogTitle(String.format(_2_DIGIT_FORMAT, hour) + ":" + String.format(_2_DIGIT_FORMAT, minute));

        // Forces the accept button to show, whatever visibility it had before.
        btn_accept.setVisibility(View.VISIBLE);
    }



    /**
     * Takes effect only if called before setComponents; the values are stored as given, without
     * any range check.
     */
    public void setInitValues(int hour,int minute){
        this.hour=hour;
        this.minute=minute;
    }

    /**
     * Keeps the cancel listener in this class's own field and returns it from there.
     */
    @Override
    public View.OnClickListener getOnclick_cancel() {
        return onclick_cancel;
    }

    @Override
    public void setOnclick_cancel(View.OnClickListener onclick_cancel) {
        this.onclick_cancel = onclick_cancel;
    }

    /**
     * Casts each picker's getText() to Integer, so the pickers must hold Integer values. Index 0
     * is the hour and index 1 the minute.
     */
    public int[] getValue(){
        int[] valarray = {
                (Integer)vpHour.getText(),
                (Integer)vpMinute.getText()
        };
        return valarray;
    }

}
