// Stand-in for the DataTable library (ir.androidexception.datatable, not served by any registry):
// one row of a table, its cells in the same order as the header's columns.
package ir.androidexception.datatable.model;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataTableRow {

    private final List<TableCell> cells;

    private DataTableRow(List<TableCell> cells) {
        this.cells = Collections.unmodifiableList(cells);
    }

    public List<TableCell> getCells() {
        return cells;
    }

    public static class Builder {
        private final List<TableCell> cells = new ArrayList<>();

        /** Adds a text cell; null shows as an empty cell. */
        public Builder value(String value) {
            cells.add(new TableCell(value == null ? "" : value));
            return this;
        }

        /** Adds the given cells in order. */
        public Builder values(List<TableCell> values) {
            cells.addAll(values);
            return this;
        }

        /** Adds a button cell showing the icon (and the text, when given) that runs listener on a tap. */
        public Builder setButton(String text, int iconResId, View.OnClickListener listener) {
            cells.add(new TableCell(text == null ? "" : text, iconResId, listener));
            return this;
        }

        public DataTableRow build() {
            return new DataTableRow(new ArrayList<>(cells));
        }
    }
}
