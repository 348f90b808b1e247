/*
 * Shows guides as one checkable title per row, and a row is checked while the guide's in-memory
 * don't-show flag is false. Rows are recycled through a holder kept in each view's tag.
 */
package ir.jalderia.quickguide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import ir.jalderia.tncFramework.dataprovider.GuideEntityBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the guide list: each guide's title, checked while the guide is still to be shown.
 */
public class Adapter_Guide extends ArrayAdapter<GuideEntityBase> {
    private final List<GuideEntityBase> items;

    public Adapter_Guide(Activity activity, ArrayList<GuideEntityBase> items) {
        super(activity, android.R.layout.simple_list_item_multiple_choice, items);
        this.items = items;
    }

    /**
     * Returns the same list object given to the constructor, not a copy.
     */
    public List<GuideEntityBase> getItems() {
        return items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when none is recycled; a recycled row already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
            holder = new ViewHolder();
            holder.checkedTextView = (CheckedTextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        GuideEntityBase item = getItem(position);
        holder.checkedTextView.setText(item.getTitle());
        // Uses the no-argument isDontShow, the value held on the item, not the one stored in
        // preferences.
        holder.checkedTextView.setChecked(!item.isDontShow());
        return convertView;
    }

    static class ViewHolder {
        CheckedTextView checkedTextView;
    }
}
