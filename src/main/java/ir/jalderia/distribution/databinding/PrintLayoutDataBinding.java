/*
 * Binds the print_layout_data layout, a TableRow of text cells, to typed fields so callers can
 * fill each cell without searching the view tree again. Both inflate overloads end in bind, and
 * callers holding an already inflated row can call bind directly. bind resolves the child views
 * once, in a fixed order. It either returns an instance whose looked-up fields are all non-null or
 * throws on the first child it cannot find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class PrintLayoutDataBinding implements ViewBinding {
  /**
   * The inflated row that getRoot returns; bind casts the same object for trPrintData, so both
   * fields refer to one view.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TableRow trPrintData;

  @NonNull
  public final MaterialTextView tvPrintArticleCodeValue;

  @NonNull
  public final MaterialTextView tvPrintBoxValue;

  @NonNull
  public final MaterialTextView tvPrintCountValue;

  @NonNull
  public final MaterialTextView tvPrintDescriptionValue;

  @NonNull
  public final MaterialTextView tvPrintDiscountValue;

  @NonNull
  public final MaterialTextView tvPrintFeeValue;

  @NonNull
  public final MaterialTextView tvPrintNameValue;

  @NonNull
  public final MaterialTextView tvPrintPackageValue;

  @NonNull
  public final MaterialTextView tvPrintRowValue;

  @NonNull
  public final MaterialTextView tvPrintSubGroupValue;

  @NonNull
  public final MaterialTextView tvPrintTotalAmountValue;

  @NonNull
  public final MaterialTextView tvPrintUnitValue;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private PrintLayoutDataBinding(@NonNull TableRow rootView, @NonNull TableRow trPrintData,
      @NonNull MaterialTextView tvPrintArticleCodeValue, @NonNull MaterialTextView tvPrintBoxValue,
      @NonNull MaterialTextView tvPrintCountValue,
      @NonNull MaterialTextView tvPrintDescriptionValue,
      @NonNull MaterialTextView tvPrintDiscountValue, @NonNull MaterialTextView tvPrintFeeValue,
      @NonNull MaterialTextView tvPrintNameValue, @NonNull MaterialTextView tvPrintPackageValue,
      @NonNull MaterialTextView tvPrintRowValue, @NonNull MaterialTextView tvPrintSubGroupValue,
      @NonNull MaterialTextView tvPrintTotalAmountValue,
      @NonNull MaterialTextView tvPrintUnitValue) {
    this.rootView = rootView;
    this.trPrintData = trPrintData;
    this.tvPrintArticleCodeValue = tvPrintArticleCodeValue;
    this.tvPrintBoxValue = tvPrintBoxValue;
    this.tvPrintCountValue = tvPrintCountValue;
    this.tvPrintDescriptionValue = tvPrintDescriptionValue;
    this.tvPrintDiscountValue = tvPrintDiscountValue;
    this.tvPrintFeeValue = tvPrintFeeValue;
    this.tvPrintNameValue = tvPrintNameValue;
    this.tvPrintPackageValue = tvPrintPackageValue;
    this.tvPrintRowValue = tvPrintRowValue;
    this.tvPrintSubGroupValue = tvPrintSubGroupValue;
    this.tvPrintTotalAmountValue = tvPrintTotalAmountValue;
    this.tvPrintUnitValue = tvPrintUnitValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the row gets no layout parameters from a container until someone adds it
   * to one.
   */
  @NonNull
  public static PrintLayoutDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintLayoutDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the row itself rather than the parent; the
    // parent, when given, only supplies layout parameters here.
    View root = inflater.inflate(R.layout.print_layout_data, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException before any lookup if rootView is not a TableRow, and
   * NullPointerException naming the first child id that cannot be found.
   */
  @NonNull
  public static PrintLayoutDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    TableRow trPrintData = (TableRow) rootView;

    // Assigned before each lookup, so after a break it still holds the id of the view that was
    // missing.
    int id;
    // Each lookup searches the root's descendants, and the first null breaks out of the whole
    // block. If tvPrintBoxValue and tvPrintUnitValue were both absent, the search would stop at
    // tvPrintBoxValue and only that name would reach the message.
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

      id = R.id.tvPrintDescriptionValue;
      MaterialTextView tvPrintDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintDescriptionValue == null) {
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

      // Reached only when every lookup returned a view; the root is passed twice, as the private
      // root and as trPrintData.
      return new PrintLayoutDataBinding((TableRow) rootView, trPrintData, tvPrintArticleCodeValue,
          tvPrintBoxValue, tvPrintCountValue, tvPrintDescriptionValue, tvPrintDiscountValue,
          tvPrintFeeValue, tvPrintNameValue, tvPrintPackageValue, tvPrintRowValue,
          tvPrintSubGroupValue, tvPrintTotalAmountValue, tvPrintUnitValue);
    }
    // Converts the numeric id into its resource name, of the form package:id/name, so the message
    // identifies the missing view by its name in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
