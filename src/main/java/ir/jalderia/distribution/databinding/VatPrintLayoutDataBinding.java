/*
 * Holds typed references into a layout whose root is itself a TableRow: three nested TableRows,
 * the root again under a second name, and eight MaterialTextViews. Construction follows one path:
 * inflate produces the tree, bind finds each child id in a fixed order, and the private
 * constructor stores the results in final fields. One field, trVatPrintData, is not looked up at
 * all but aliases the root. Writes through it and through getRoot therefore reach the same view.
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

public final class VatPrintLayoutDataBinding implements ViewBinding {
  /**
   * Same reference as trVatPrintData, since bind passes the root view for both.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TableRow articleNameRowValue;

  @NonNull
  public final TableRow articleSubGroupValue;

  @NonNull
  public final TableRow trPrintData;

  /**
   * Taken from the root itself rather than found by id. See the step in bind that sets it.
   */
  @NonNull
  public final TableRow trVatPrintData;

  @NonNull
  public final MaterialTextView tvArticleCountValue;

  @NonNull
  public final MaterialTextView tvArticleDiscountValue;

  @NonNull
  public final MaterialTextView tvArticleFeeValue;

  @NonNull
  public final MaterialTextView tvArticleNameValue;

  @NonNull
  public final MaterialTextView tvArticleTotalAmountValue;

  @NonNull
  public final MaterialTextView tvArticleUnitValue;

  @NonNull
  public final MaterialTextView tvRowNumberValue;

  @NonNull
  public final MaterialTextView tvSubGroupValue;

  /**
   * Private, and reached only from bind after every looked-up view is known to be non-null.
   */
  private VatPrintLayoutDataBinding(@NonNull TableRow rootView, @NonNull TableRow articleNameRowValue,
      @NonNull TableRow articleSubGroupValue, @NonNull TableRow trPrintData,
      @NonNull TableRow trVatPrintData, @NonNull MaterialTextView tvArticleCountValue,
      @NonNull MaterialTextView tvArticleDiscountValue, @NonNull MaterialTextView tvArticleFeeValue,
      @NonNull MaterialTextView tvArticleNameValue,
      @NonNull MaterialTextView tvArticleTotalAmountValue,
      @NonNull MaterialTextView tvArticleUnitValue, @NonNull MaterialTextView tvRowNumberValue,
      @NonNull MaterialTextView tvSubGroupValue) {
    this.rootView = rootView;
    this.articleNameRowValue = articleNameRowValue;
    this.articleSubGroupValue = articleSubGroupValue;
    this.trPrintData = trPrintData;
    this.trVatPrintData = trVatPrintData;
    this.tvArticleCountValue = tvArticleCountValue;
    this.tvArticleDiscountValue = tvArticleDiscountValue;
    this.tvArticleFeeValue = tvArticleFeeValue;
    this.tvArticleNameValue = tvArticleNameValue;
    this.tvArticleTotalAmountValue = tvArticleTotalAmountValue;
    this.tvArticleUnitValue = tvArticleUnitValue;
    this.tvRowNumberValue = tvRowNumberValue;
    this.tvSubGroupValue = tvSubGroupValue;
  }

  /**
   * Returns the TableRow that also backs trVatPrintData.
   */
  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the row takes no layout params from a containing table
   * until it is added.
   */
  @NonNull
  public static VatPrintLayoutDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, or the addView call
   * throws NullPointerException.
   */
  @NonNull
  public static VatPrintLayoutDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own TableRow as the return value even when attaching, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.vat_print_layout_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a TableRow, because it is cast twice. Each of the eleven looked-up ids must
   * be found beneath it.
   */
  @NonNull
  public static VatPrintLayoutDataBinding bind(@NonNull View rootView) {
    // Any failed lookup leaves the block with id naming the missing view.
    int id;
    missingId: {
      id = R.id.articleNameRowValue;
      TableRow articleNameRowValue = ViewBindings.findChildViewById(rootView, id);
      if (articleNameRowValue == null) {
        break missingId;
      }

      id = R.id.articleSubGroupValue;
      TableRow articleSubGroupValue = ViewBindings.findChildViewById(rootView, id);
      if (articleSubGroupValue == null) {
        break missingId;
      }

      id = R.id.trPrintData;
      TableRow trPrintData = ViewBindings.findChildViewById(rootView, id);
      if (trPrintData == null) {
        break missingId;
      }

      // The root cannot be found by id, because findChildViewById checks only descendants. The
      // cast throws ClassCastException here if the root is not a TableRow, before the remaining
      // lookups run.
      TableRow trVatPrintData = (TableRow) rootView;

      id = R.id.tvArticleCountValue;
      MaterialTextView tvArticleCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCountValue == null) {
        break missingId;
      }

      id = R.id.tvArticleDiscountValue;
      MaterialTextView tvArticleDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvArticleFeeValue;
      MaterialTextView tvArticleFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleFeeValue == null) {
        break missingId;
      }

      id = R.id.tvArticleNameValue;
      MaterialTextView tvArticleNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleNameValue == null) {
        break missingId;
      }

      id = R.id.tvArticleTotalAmountValue;
      MaterialTextView tvArticleTotalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTotalAmountValue == null) {
        break missingId;
      }

      id = R.id.tvArticleUnitValue;
      MaterialTextView tvArticleUnitValue = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleUnitValue == null) {
        break missingId;
      }

      id = R.id.tvRowNumberValue;
      MaterialTextView tvRowNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRowNumberValue == null) {
        break missingId;
      }

      id = R.id.tvSubGroupValue;
      MaterialTextView tvSubGroupValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSubGroupValue == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The same root is passed as both rootView
      // and trVatPrintData.
      return new VatPrintLayoutDataBinding((TableRow) rootView, articleNameRowValue,
          articleSubGroupValue, trPrintData, trVatPrintData, tvArticleCountValue,
          tvArticleDiscountValue, tvArticleFeeValue, tvArticleNameValue, tvArticleTotalAmountValue,
          tvArticleUnitValue, tvRowNumberValue, tvSubGroupValue);
    }
    // id holds the failed lookup's id. If tvArticleFeeValue is absent, every earlier lookup
    // passed, so the message names tvArticleFeeValue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
