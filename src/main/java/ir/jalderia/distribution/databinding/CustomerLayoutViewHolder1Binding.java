/*
 * Binds the customer_layout_view_holder_1 layout, whose LinearLayout root holds a TableLayout and
 * a VerticalTextView. bind casts the root, looks up the two children and throws a
 * NullPointerException naming the first id it cannot find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.utils.customView.VerticalTextView;

public final class CustomerLayoutViewHolder1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned by the cast in bind.
   */
  @NonNull
  public final LinearLayout customerLayoutViewHolder1;

  @NonNull
  public final TableLayout tableView;

  @NonNull
  public final VerticalTextView txtTitle;

  private CustomerLayoutViewHolder1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customerLayoutViewHolder1, @NonNull TableLayout tableView,
      @NonNull VerticalTextView txtTitle) {
    this.rootView = rootView;
    this.customerLayoutViewHolder1 = customerLayoutViewHolder1;
    this.tableView = tableView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerLayoutViewHolder1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerLayoutViewHolder1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customer_layout_view_holder_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerLayoutViewHolder1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is not looked up, because findChildViewById searches only descendants. This cast
      // runs before any id is set, so a wrong root type fails with ClassCastException and never
      // with the missing-view message.
      LinearLayout customerLayoutViewHolder1 = (LinearLayout) rootView;

      id = R.id.table_view;
      TableLayout tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      // A view under txtTitle that is not a VerticalTextView fails with ClassCastException at this
      // assignment.
      VerticalTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new CustomerLayoutViewHolder1Binding((LinearLayout) rootView,
          customerLayoutViewHolder1, tableView, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
