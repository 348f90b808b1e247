package ir.jalderia.tncFramework.basegui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The part of the main header that holds the application's name and today's date.
 */
public class MainHeaderAppDateLayout extends LinearLayout {
    public MainHeaderAppDateLayout(Context context) {
        super(context);
    }

    public MainHeaderAppDateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
