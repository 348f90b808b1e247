/*
 * Binds a two-column table row layout whose root is a TableRow holding a title and a value
 * TextView. inflate creates the row and passes it to bind, which casts the root, looks up both
 * text views and builds the instance only when both exist.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class TwoColumnsTableRowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  /**
   * The same object as the root, so tableRow and getRoot() return one view.
   */
  @NonNull
  public final TableRow tableRow;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewValue;

  private TwoColumnsTableRowBinding(@NonNull TableRow rootView, @NonNull TableRow tableRow,
      @NonNull TextView textViewTitle, @NonNull TextView textViewValue) {
    this.rootView = rootView;
    this.tableRow = tableRow;
    this.textViewTitle = textViewTitle;
    this.textViewValue = textViewValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoColumnsTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoColumnsTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.two_columns_table_row, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoColumnsTableRowBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a TableRow throws ClassCastException
    // even when both text views exist.
    TableRow tableRow = (TableRow) rootView;
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The title is checked first; a row missing both text views reports text_view_title.
      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.text_view_value;
      TextView textViewValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewValue == null) {
        break missingId;
      }

      return new TwoColumnsTableRowBinding((TableRow) rootView, tableRow, textViewTitle,
          textViewValue);
    }
    // Reached only through a break, with id naming the text view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
