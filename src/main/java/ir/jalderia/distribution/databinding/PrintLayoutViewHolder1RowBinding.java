/*
 * Binds the print_layout_view_holder_1_row layout, a LinearLayout of value cells and two inner
 * containers, to typed fields. The inflate overloads inflate that layout and then call bind, and
 * code holding an inflated row can call bind directly. bind casts the root first, then resolves
 * each child by id in a fixed order. It throws on the first child it cannot find, so a returned
 * binding has every looked-up field non-null.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class PrintLayoutViewHolder1RowBinding implements ViewBinding {
  /**
   * The inflated row that getRoot returns; rowContainer is the same object, since bind casts one
   * root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowContainer;

  @NonNull
  public final MaterialTextView tvPrintArticleCodeValue;

  @NonNull
  public final MaterialTextView tvPrintBoxValue;

  @NonNull
  public final MaterialTextView tvPrintCountValue;

  @NonNull
  public final MaterialTextView tvPrintDiscountValue;

  @NonNull
  public final MaterialTextView tvPrintFeeValue;

  @NonNull
  public final MaterialTextView tvPrintNameValue;

  @NonNull
  public final MaterialTextView tvPrintPackageValue;

  /**
   * A LinearLayout, unlike the text cells; the view with this id in the layout must be a
   * LinearLayout or a subclass of it, or bind fails.
   */
  @NonNull
  public final LinearLayout tvPrintRowNameValueContainer;

  @NonNull
  public final MaterialTextView tvPrintRowValue;

  @NonNull
  public final MaterialTextView tvPrintSubGroupValue;

  /**
   * Also a LinearLayout, resolved separately from tvPrintSubGroupValue; each has its own id, and
   * bind needs both.
   */
  @NonNull
  public final LinearLayout tvPrintSubGroupValueContainer;

  @NonNull
  public final MaterialTextView tvPrintTotalAmountValue;

  @NonNull
  public final MaterialTextView tvPrintUnitValue;

  /**
   * Private, so instances come only from bind, once every looked-up child has been found.
   */
  private PrintLayoutViewHolder1RowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowContainer, @NonNull MaterialTextView tvPrintArticleCodeValue,
      @NonNull MaterialTextView tvPrintBoxValue, @NonNull MaterialTextView tvPrintCountValue,
      @NonNull MaterialTextView tvPrintDiscountValue, @NonNull MaterialTextView tvPrintFeeValue,
      @NonNull MaterialTextView tvPrintNameValue, @NonNull MaterialTextView tvPrintPackageValue,
      @NonNull LinearLayout tvPrintRowNameValueContainer,
      @NonNull MaterialTextView tvPrintRowValue, @NonNull MaterialTextView tvPrintSubGroupValue,
      @NonNull LinearLayout tvPrintSubGroupValueContainer,
      @NonNull MaterialTextView tvPrintTotalAmountValue,
      @NonNull MaterialTextView tvPrintUnitValue) {
    this.rootView = rootView;
    this.rowContainer = rowContainer;
    this.tvPrintArticleCodeValue = tvPrintArticleCodeValue;
    this.tvPrintBoxValue = tvPrintBoxValue;
    this.tvPrintCountValue = tvPrintCountValue;
    this.tvPrintDiscountValue = tvPrintDiscountValue;
    this.tvPrintFeeValue = tvPrintFeeValue;
    this.tvPrintNameValue = tvPrintNameValue;
    this.tvPrintPackageValue = tvPrintPackageValue;
    this.tvPrintRowNameValueContainer = tvPrintRowNameValueContainer;
    this.tvPrintRowValue = tvPrintRowValue;
    this.tvPrintSubGroupValue = tvPrintSubGroupValue;
    this.tvPrintSubGroupValueContainer = tvPrintSubGroupValueContainer;
    this.tvPrintTotalAmountValue = tvPrintTotalAmountValue;
    this.tvPrintUnitValue = tvPrintUnitValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the row has no container layout parameters until it is added to
   * one.
   */
  @NonNull
  public static PrintLayoutViewHolder1RowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintLayoutViewHolder1RowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row itself, which bind needs as its root;
    // a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.print_layout_view_holder_1_row, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException before any lookup if the root is not a LinearLayout, and
   * NullPointerException naming the first missing child id.
   */
  @NonNull
  public static PrintLayoutViewHolder1RowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout rowContainer = (LinearLayout) rootView;

    // Assigned before each lookup so that after a break it holds the id of the missing view.
    int id;
    // The first null result breaks out of the whole block and skips the rest. If tvPrintFeeValue
    // and tvPrintUnitValue were both absent, only tvPrintFeeValue would be reported.
    missingId: {
      id = R.id.tvPrintArticleCodeValue;
      MaterialTextView tvPrintArticleCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintArticleCodeValue == null) {
        break missingId;
      }

      id = R.id.tvPrintBoxValue;
      MaterialTextView tvPrintBoxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintBoxValue == null) {
        break missingId;
      }

      id = R.id.tvPrintCountValue;
      MaterialTextView tvPrintCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintCountValue == null) {
        break missingId;
      }

      id = R.id.tvPrintDiscountValue;
      MaterialTextView tvPrintDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvPrintFeeValue;
      MaterialTextView tvPrintFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintFeeValue == null) {
        break missingId;
      }

      id = R.id.tvPrintNameValue;
      MaterialTextView tvPrintNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintNameValue == null) {
        break missingId;
      }

      id = R.id.tvPrintPackageValue;
      MaterialTextView tvPrintPackageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintPackageValue == null) {
        break missingId;
      }

      // The first container lookup; the two containers sit among the text cells, so a missing
      // container can mask a later missing text cell.
      id = R.id.tvPrintRowNameValueContainer;
      LinearLayout tvPrintRowNameValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintRowNameValueContainer == null) {
        break missingId;
      }

      id = R.id.tvPrintRowValue;
      MaterialTextView tvPrintRowValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintRowValue == null) {
        break missingId;
      }

      id = R.id.tvPrintSubGroupValue;
      MaterialTextView tvPrintSubGroupValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintSubGroupValue == null) {
        break missingId;
      }

      // Found after tvPrintSubGroupValue, so if both are missing the message names the text cell,
      // not its container.
      id = R.id.tvPrintSubGroupValueContainer;
      LinearLayout tvPrintSubGroupValueContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintSubGroupValueContainer == null) {
        break missingId;
      }

      id = R.id.tvPrintTotalAmountValue;
      MaterialTextView tvPrintTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintTotalAmountValue == null) {
        break missingId;
      }

      id = R.id.tvPrintUnitValue;
      MaterialTextView tvPrintUnitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintUnitValue == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root is passed twice, as the private root and
      // as rowContainer.
      return new PrintLayoutViewHolder1RowBinding((LinearLayout) rootView, rowContainer,
          tvPrintArticleCodeValue, tvPrintBoxValue, tvPrintCountValue, tvPrintDiscountValue,
          tvPrintFeeValue, tvPrintNameValue, tvPrintPackageValue, tvPrintRowNameValueContainer,
          tvPrintRowValue, tvPrintSubGroupValue, tvPrintSubGroupValueContainer,
          tvPrintTotalAmountValue, tvPrintUnitValue);
    }
    // Converts the id left over from the failed lookup into its resource name, of the form
    // package:id/name, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
