// Stand-in for the DataTable library (ir.androidexception.datatable, not served by any registry):
// a table view, a header line of column titles above a scrolling list of rows, columns sized by
// the header's weights.
package ir.androidexception.datatable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.androidexception.datatable.adapter.RowItemAdapter;
import ir.androidexception.datatable.model.DataTableHeader;
import ir.androidexception.datatable.model.DataTableRow;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Set the typeface, header and rows first; {@link #inflate} then builds the views from them.
 * Columns are laid out left to right in the order they were added, whatever the layout direction.
 */
public class DataTable extends LinearLayout {

    private static final int HEADER_BACKGROUND = Color.rgb(0x37, 0x47, 0x4F);

    private Typeface typeface;
    private DataTableHeader header;
    private List<DataTableRow> rows = new ArrayList<>();
    private LinearLayout headerLinearLayout;
    private RecyclerView rowsView;
    private RowItemAdapter rowItemAdapter;

    public DataTable(Context context) {
        this(context, null);
    }

    public DataTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setMTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setHeader(DataTableHeader header) {
        this.header = header;
    }

    public void setRows(List<DataTableRow> rows) {
        this.rows = rows == null ? new ArrayList<>() : rows;
    }

    /** The header line, or null before {@link #inflate}. */
    public LinearLayout getHeaderLinearLayout() {
        return headerLinearLayout;
    }

    /** The rows' adapter, or null before {@link #inflate}. */
    public RowItemAdapter getRowItemAdapter() {
        return rowItemAdapter;
    }

    public void inflate(Context context) {
        inflate(context, null);
    }

    /** Builds the table; onRowClick, when given, gets the index of a tapped row. */
    public void inflate(Context context, Function1<? super Integer, Unit> onRowClick) {
        removeAllViews();
        headerLinearLayout = new LinearLayout(context);
        headerLinearLayout.setOrientation(HORIZONTAL);
        headerLinearLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        headerLinearLayout.setBackgroundColor(HEADER_BACKGROUND);
        if (header != null) {
            List<String> titles = header.getTitles();
            for (int i = 0; i < titles.size(); i++) {
                TextView title = new TextView(context);
                title.setText(titles.get(i));
                title.setGravity(Gravity.CENTER);
                title.setTextColor(Color.WHITE);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                int pad = Math.round(6 * getResources().getDisplayMetrics().density);
                title.setPadding(pad, pad, pad, pad);
                if (typeface != null) title.setTypeface(typeface, Typeface.BOLD);
                headerLinearLayout.addView(title, new LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, header.getWeights().get(i)));
            }
        }
        addView(headerLinearLayout, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rowsView = new RecyclerView(context);
        rowsView.setLayoutManager(new LinearLayoutManager(context));
        rowItemAdapter = new RowItemAdapter(header, rows, typeface, onRowClick);
        rowsView.setAdapter(rowItemAdapter);
        addView(rowsView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
    }
}
