/*
 * A plain confirmation dialog that shows caller-supplied text above two buttons, using the
 * dialog_delete_company layout on a rounded white background. It is sized to the screen's smaller
 * side minus two tenths. It attaches no click handling itself: the buttons exist only after
 * onCreate has run, and callers reach them through getBtnNo and getBtnOk to wire their own
 * listeners.
 */
package ir.jalderia.tncFramework;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import ir.jalderia.tncFramework.dataprovider.Company;

public class DialogChangeLoginAttribute extends Dialog
{
    private Button btnNo, btnOk;
    private CharSequence text;

    private Company company;

    public DialogChangeLoginAttribute(Context context, Company company, CharSequence text)
    {
        super(context);
        this.company = company;
        this.text = text;
    }

    public DialogChangeLoginAttribute(Context context, int themeResId, Company company, CharSequence text)
    {
        super(context, themeResId);
        this.company = company;
        this.text = text;
    }

    protected DialogChangeLoginAttribute(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, Company company, CharSequence text)
    {
        super(context, cancelable, cancelListener);
        this.company = company;
        this.text = text;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        //hide title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //dialog background
        getWindow().setBackgroundDrawable(
            ResourcesCompat.getDrawable(getContext().getResources(), R.drawable.white_round_background,
                null));

        setContentView(R.layout.dialog_delete_company);

        // For a smallest side of 720 px the width is 720 − 2·72 = 576 px; the division truncates
        // before the subtraction.
        int width = getSmallestWidth() - getSmallestWidth() / 10 * 2;
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvDeleteData = findViewById(R.id.tvDeleteData);
        tvDeleteData.setText(text);

        btnNo = findViewById(R.id.btnNo);
        btnOk = findViewById(R.id.btnOk);
    }

    protected int getSmallestWidth()
    {
        return Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
            getContext().getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Null until onCreate, which Dialog runs on the first show or create, so listeners must be
     * attached after that.
     */
    public Button getBtnNo()
    {
        return btnNo;
    }

    public Button getBtnOk()
    {
        return btnOk;
    }
}
