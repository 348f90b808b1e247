/*
 * List view with three filter modes kept in isOutputFilterEnabled. Mode 1 sends filter text
 * straight to the adapter's Filter, mode 2 uses the platform's built-in text filter, and mode 0
 * turns both off. setFilterText and clearTextFilter branch on the mode. Each constructor gives the
 * view a default border when no background was set, plus a transparent cache color hint.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

public class HListView extends ListView {

    /**
     * 0 is off, 1 is the adapter filter only, and 2 is the built-in filter; the two enable methods
     * set it.
     */
    private int isOutputFilterEnabled = 0;

    public HListView(Context context) {
        super(context);
        initialize();
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {
        // A background from XML or a style is kept; only a view without one gets the border.
        if (getBackground() == null) {
            GlobalClass.setBackGround(this, getResources().getDrawable(
                    R.drawable.border_without_top));
        }
        this.setCacheColorHint(Color.TRANSPARENT);
    }

    /**
     * Calls super only to turn it off, so mode 1 never turns on the built-in filter or its popup.
     */
    @Override
    public void setTextFilterEnabled(boolean enabled) {
        if (enabled) {
            this.isOutputFilterEnabled = 1;
        } else {
            this.isOutputFilterEnabled = 0;
            super.setTextFilterEnabled(false);
        }
    }

    public void setTextFilterEnabledWithPopUp(boolean enabled) {

        if (enabled) {
            this.isOutputFilterEnabled = 2;
            super.setTextFilterEnabled(true);
        } else {
            this.isOutputFilterEnabled = 0;
            super.setTextFilterEnabled(false);
        }
    }

    @Override
    public void clearTextFilter() {
        // Mode 1 clears by filtering with an empty string through setFilterText.
        if (isOutputFilterEnabled == 1) {
            this.setFilterText(null);
        } else {
            super.clearTextFilter();
        }
    }

    @Override
    public void setFilterText(String filterText) {
        // In mode 1, null becomes "", and the text reaches the adapter only if the adapter
        // implements Filterable. Other modes use the platform behaviour.
        if (isOutputFilterEnabled == 1) {
            if (filterText == null)
                filterText = "";
            ListAdapter adapter = this.getAdapter();
            if (adapter instanceof Filterable) {
                Filter filter = ((Filterable) adapter).getFilter();
                filter.filter(filterText);
            }
        } else {
            super.setFilterText(filterText);
        }
    }

}
