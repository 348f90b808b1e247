// Stand-in for the DataTable library (ir.androidexception.datatable, not served by any registry):
// the RecyclerView adapter that makes one horizontal view per table row.
package ir.androidexception.datatable.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.androidexception.datatable.model.DataTableHeader;
import ir.androidexception.datatable.model.DataTableRow;
import ir.androidexception.datatable.model.TableCell;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RowItemAdapter extends RecyclerView.Adapter<RowItemAdapter.RowItemViewHolder> {

    private static final int ROW_EVEN = Color.WHITE;
    private static final int ROW_ODD = Color.rgb(0xF2, 0xF2, 0xF2);

    private final DataTableHeader header;
    private final List<DataTableRow> rows;
    private final Typeface typeface;
    private final Function1<? super Integer, Unit> onRowClick;

    public RowItemAdapter(DataTableHeader header, List<DataTableRow> rows, Typeface typeface,
                          Function1<? super Integer, Unit> onRowClick) {
        this.header = header;
        this.rows = rows;
        this.typeface = typeface;
        this.onRowClick = onRowClick;
    }

    @NonNull
    @Override
    public RowItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowItemViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowItemViewHolder holder, int position) {
        LinearLayout row = (LinearLayout) holder.itemView;
        row.removeAllViews();
        row.setBackgroundColor(position % 2 == 0 ? ROW_EVEN : ROW_ODD);
        List<TableCell> cells = rows.get(position).getCells();
        List<Integer> weights = header == null ? null : header.getWeights();
        for (int i = 0; i < cells.size(); i++) {
            float weight = weights != null && i < weights.size() ? weights.get(i) : 1f;
            row.addView(makeCell(row, cells.get(i)), new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        }
        if (onRowClick != null) {
            row.setOnClickListener(v -> {
                int adapterPosition = holder.getBindingAdapterPosition();
                if (adapterPosition != RecyclerView.NO_POSITION) onRowClick.invoke(adapterPosition);
            });
        }
    }

    private View makeCell(LinearLayout row, TableCell cell) {
        if (cell.getIconResId() != 0) {
            LinearLayout button = new LinearLayout(row.getContext());
            button.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(row.getContext());
            icon.setImageResource(cell.getIconResId());
            button.addView(icon);
            if (!cell.getValue().isEmpty()) button.addView(makeText(row, cell.getValue()));
            button.setOnClickListener(cell.getOnClickListener());
            return button;
        }
        return makeText(row, cell.getValue());
    }

    private TextView makeText(LinearLayout row, String text) {
        TextView view = new TextView(row.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.BLACK);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        int pad = Math.round(4 * row.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        if (typeface != null) view.setTypeface(typeface);
        return view;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    public static class RowItemViewHolder extends RecyclerView.ViewHolder {
        public RowItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
