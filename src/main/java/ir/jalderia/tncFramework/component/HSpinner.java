/*
 * A spinner whose items come from a string list or a string-array resource, shown through an inner
 * ArrayAdapter that restyles every row. Each setSpinnerItem call builds a new adapter on
 * GlobalClass's context with the platform's simple spinner layouts and replaces the current
 * adapter. The adapter right-aligns and vertically centres the text of both the closed view and
 * the drop-down rows. It passes that text to GlobalClass.setViewProp with the large font size.
 * Drop-down rows also get a right padding and the colour set through setSpinnerItemBgColor.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.util.List;

public class HSpinner extends AppCompatSpinner {
    public HSpinner(Context context) {
        super(context);
        initialize();
    }

    public HSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public HSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Replaces any previous adapter. The list goes to ArrayAdapter as given.
     */
    public void setSpinnerItem(List<String> list) {
        ArrayAdapter<String> adapter = new HSpinnerAdapter<String>(GlobalClass.getContext(),
                android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    /**
     * @param stringArray string-arrays.
     */
    public void setSpinnerItem(int stringArray) {
        // getStringArray throws Resources.NotFoundException if the id is not a known string-array.
        ArrayAdapter<String> adapter = new HSpinnerAdapter<String>(GlobalClass.getContext(),
                android.R.layout.simple_spinner_item, getResources().getStringArray(stringArray));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    /**
     * Read each time a drop-down row is built, so it can be set before or after the items.
     */
    private int spinnerMenuBgColor = Color.WHITE;

    public void setSpinnerItemBgColor(int bgColor) {
        spinnerMenuBgColor = bgColor;
    }


    /**
     * The type parameter is named String, so inside this class String means that parameter and not
     * java.lang.String. The constructors only forward to ArrayAdapter.
     */
    public class HSpinnerAdapter<String> extends ArrayAdapter<String> {

        public HSpinnerAdapter(Context context, int resource, int textViewResourceId, List<String> objects) {
            super(context, resource, textViewResourceId, objects);
        }

        public HSpinnerAdapter(Context context, int resource, int textViewResourceId, String[] objects) {
            super(context, resource, textViewResourceId, objects);
        }

        public HSpinnerAdapter(Context context, int resource, int textViewResourceId) {
            super(context, resource, textViewResourceId);
        }

        public HSpinnerAdapter(Context context, int resource, List<String> objects) {
            super(context, resource, objects);
        }

        public HSpinnerAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
        }

        public HSpinnerAdapter(Context context, int resource) {
            super(context, resource);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View root = super.getView(position, convertView, parent);
            if (root != null) {
                // With simple_spinner_item the root view is itself the TextView with id text1, so
                // findViewById returns the root.
                TextView text = (TextView) root.findViewById(android.R.id.text1);
                text.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                GlobalClass.setViewProp(text, text.getText().toString(), 0, GlobalClass.FontSizeType.fLarge);
            }
            return root;
        }


        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            View root = super.getDropDownView(position, convertView, parent);
            if (root != null) {
                // simple_spinner_dropdown_item is a CheckedTextView with id text1. Any other
                // drop-down layout set on this adapter must have one too for this cast to succeed.
                CheckedTextView textView = (CheckedTextView) root.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                // setPadding takes raw pixels, so this is 10 px on the right whatever the screen
                // density.
                textView.setPadding(0, 0, 10, 0);
                GlobalClass.setViewProp(textView, textView.getText().toString(), 0, GlobalClass.FontSizeType.fLarge);
                if (spinnerMenuBgColor != -1) {
                    textView.setBackgroundColor(spinnerMenuBgColor);
                }
            }
            return root;
        }
    }

    private void initialize() {
    }
}
