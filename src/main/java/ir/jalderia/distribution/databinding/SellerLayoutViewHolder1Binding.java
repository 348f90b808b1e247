/*
 * Holds direct references to the views of the seller_layout_view_holder_1 layout, so callers reach
 * the table and the vertical title without repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind checks that both required children exist before it builds
 * the holder, so a returned holder never has a null field.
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

@SuppressWarnings("ALL")
public final class SellerLayoutViewHolder1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of looking it up by id, so this
   * view can never be the one reported as missing.
   */
  @NonNull
  public final LinearLayout sellerLayoutViewHolder1;

  @NonNull
  public final TableLayout tableView;

  @NonNull
  public final VerticalTextView txtTitle;

  private SellerLayoutViewHolder1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sellerLayoutViewHolder1, @NonNull TableLayout tableView,
      @NonNull VerticalTextView txtTitle) {
    this.rootView = rootView;
    this.sellerLayoutViewHolder1 = sellerLayoutViewHolder1;
    this.tableView = tableView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerLayoutViewHolder1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerLayoutViewHolder1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout parameters, and the addView
    // below does the attaching; attachToParent true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.seller_layout_view_holder_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerLayoutViewHolder1Binding bind(@NonNull View rootView) {
    // Throws ClassCastException before any lookup if the inflated root is not a LinearLayout.
    LinearLayout sellerLayoutViewHolder1 = (LinearLayout) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    // The table is looked up first, so if both children are absent the message names table_view
    // rather than txtTitle.
    missingId: {
      id = R.id.table_view;
      TableLayout tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      VerticalTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new SellerLayoutViewHolder1Binding((LinearLayout) rootView,
          sellerLayoutViewHolder1, tableView, txtTitle);
    }
    // id still holds the first id that was not found, for example R.id.txtTitle when table_view
    // exists but the title does not; getResourceName turns it into its package:id/name form so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
