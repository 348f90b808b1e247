// Stand-in for the DataTable library (ir.androidexception.datatable, not served by any registry):
// one cell of a table row, either a text or a button with an icon.
package ir.androidexception.datatable.model;

import android.view.View;

public class TableCell {

    private final String value;
    private final int iconResId;
    private final View.OnClickListener onClickListener;

    public TableCell(String value) {
        this(value, 0, null);
    }

    TableCell(String value, int iconResId, View.OnClickListener onClickListener) {
        this.value = value;
        this.iconResId = iconResId;
        this.onClickListener = onClickListener;
    }

    public String getValue() {
        return value;
    }

    /** Non-zero for a button cell. */
    public int getIconResId() {
        return iconResId;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
