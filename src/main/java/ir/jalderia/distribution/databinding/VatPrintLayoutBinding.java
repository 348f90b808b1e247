/*
 * Holds typed references into one inflated print layout whose root is a LinearLayout: six
 * TableRows and eight MaterialTextViews, so callers can fill them without repeated id lookups.
 * Both inflate overloads end in bind, which finds every child by id in a fixed order and only then
 * builds the instance through the private constructor. bind can also wrap a view tree that was
 * inflated elsewhere. All fields are final and set once, so a binding stays tied to the one tree
 * it was built from, and each new inflate yields a separate set of views.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class VatPrintLayoutBinding implements ViewBinding {
  /**
   * This is the same view object that getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once an instance exists, because bind refuses to construct
   * one while any lookup comes back null.
   */
  @NonNull
  public final TableRow articleNameRow;

  @NonNull
  public final TableRow articleNameRowValue;

  @NonNull
  public final TableRow articleSubGroup;

  @NonNull
  public final TableRow articleSubGroupValue;

  @NonNull
  public final TableRow headerMultiItemRow;

  @NonNull
  public final TableRow trPrintData;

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
   * The constructor is private, so every instance comes through bind, which has already checked
   * each argument for null.
   */
  private VatPrintLayoutBinding(@NonNull LinearLayout rootView, @NonNull TableRow articleNameRow,
      @NonNull TableRow articleNameRowValue, @NonNull TableRow articleSubGroup,
      @NonNull TableRow articleSubGroupValue, @NonNull TableRow headerMultiItemRow,
      @NonNull TableRow trPrintData, @NonNull MaterialTextView tvArticleCountValue,
      @NonNull MaterialTextView tvArticleDiscountValue, @NonNull MaterialTextView tvArticleFeeValue,
      @NonNull MaterialTextView tvArticleNameValue,
      @NonNull MaterialTextView tvArticleTotalAmountValue,
      @NonNull MaterialTextView tvArticleUnitValue, @NonNull MaterialTextView tvRowNumberValue,
      @NonNull MaterialTextView tvSubGroupValue) {
    this.rootView = rootView;
    this.articleNameRow = articleNameRow;
    this.articleNameRowValue = articleNameRowValue;
    this.articleSubGroup = articleSubGroup;
    this.articleSubGroupValue = articleSubGroupValue;
    this.headerMultiItemRow = headerMultiItemRow;
    this.trPrintData = trPrintData;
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
   * Returns the outer LinearLayout, which is the view to place in a hierarchy when inflate was
   * called without attaching.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent, so the root gets no layout params from a parent until it
   * is added somewhere.
   */
  @NonNull
  public static VatPrintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, or the addView call
   * below throws NullPointerException.
   */
  @NonNull
  public static VatPrintLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here, even when attaching, makes the inflater return the layout's own root
    // rather than parent. Parent is still passed so that the root gets layout params generated
    // from it.
    View root = inflater.inflate(R.layout.vat_print_layout, parent, false);
    if (attachToParent) {
      // Adding the root by hand appends it as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and each of the fourteen ids must be found beneath it.
   * Otherwise the cast at the end throws ClassCastException, or a NullPointerException names the
   * first missing id.
   */
  @NonNull
  public static VatPrintLayoutBinding bind(@NonNull View rootView) {
    // Any failed lookup leaves the block with id naming the missing view.
    int id;
    missingId: {
      id = R.id.articleNameRow;
      // findChildViewById searches only below rootView, never rootView itself. Its generic result
      // is cast to the declared type, so a view of another class under this id fails with
      // ClassCastException.
      TableRow articleNameRow = ViewBindings.findChildViewById(rootView, id);
      if (articleNameRow == null) {
        break missingId;
      }

      id = R.id.articleNameRowValue;
      TableRow articleNameRowValue = ViewBindings.findChildViewById(rootView, id);
      if (articleNameRowValue == null) {
        break missingId;
      }

      id = R.id.articleSubGroup;
      TableRow articleSubGroup = ViewBindings.findChildViewById(rootView, id);
      if (articleSubGroup == null) {
        break missingId;
      }

      id = R.id.articleSubGroupValue;
      TableRow articleSubGroupValue = ViewBindings.findChildViewById(rootView, id);
      if (articleSubGroupValue == null) {
        break missingId;
      }

      id = R.id.headerMultiItemRow;
      TableRow headerMultiItemRow = ViewBindings.findChildViewById(rootView, id);
      if (headerMultiItemRow == null) {
        break missingId;
      }

      id = R.id.trPrintData;
      TableRow trPrintData = ViewBindings.findChildViewById(rootView, id);
      if (trPrintData == null) {
        break missingId;
      }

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

      // Reached only when all fourteen lookups succeeded. This cast is where a root that is not a
      // LinearLayout fails.
      return new VatPrintLayoutBinding((LinearLayout) rootView, articleNameRow,
          articleNameRowValue, articleSubGroup, articleSubGroupValue, headerMultiItemRow,
          trPrintData, tvArticleCountValue, tvArticleDiscountValue, tvArticleFeeValue,
          tvArticleNameValue, tvArticleTotalAmountValue, tvArticleUnitValue, tvRowNumberValue,
          tvSubGroupValue);
    }
    // Turns the numeric id of the failed lookup into its full resource name. For example, if the
    // sixth lookup returned null, id holds R.id.trPrintData and the name has the form
    // package:id/trPrintData.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a missing view as a NullPointerException. Lookups stop at the first failure, so
    // only one id is reported even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
