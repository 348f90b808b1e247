/*
 * Binds the views of the dialog_article_size layout to typed fields. The field set matches the
 * class dialog's binding, except that the list is rcvSizeList. inflate turns the layout into a
 * LinearLayoutCompat tree, optionally adds it to a parent, and passes it to bind. bind finds all
 * eleven children by id, or throws a NullPointerException naming the first one missing.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class DialogArticleSizeBinding implements ViewBinding {
  /**
   * The inflated root; bind searches beneath it for the children, and getRoot hands it back.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TTextView btnCancel;

  @NonNull
  public final TTextView btnSelect;

  @NonNull
  public final AppCompatCheckBox chbNewRowArticle;

  @NonNull
  public final TTextView edTotalItem;

  @NonNull
  public final TTextView edtSecondAmount;

  @NonNull
  public final TTextView edtThirdAmount;

  /**
   * The RecyclerView that distinguishes this binding from the class dialog's. It is resolved from
   * R.id.rcvSizeList.
   */
  @NonNull
  public final RecyclerView rcvSizeList;

  @NonNull
  public final LinearLayoutCompat secondAmountContainer;

  @NonNull
  public final LinearLayoutCompat thirdAmountContainer;

  @NonNull
  public final AppCompatTextView txtAddNewRowToInvoiceList;

  @NonNull
  public final AppCompatTextView txtEmptyListMessage;

  /**
   * Reachable only from bind, so a constructed holder never carries a null view reference.
   */
  private DialogArticleSizeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TTextView btnCancel, @NonNull TTextView btnSelect,
      @NonNull AppCompatCheckBox chbNewRowArticle, @NonNull TTextView edTotalItem,
      @NonNull TTextView edtSecondAmount, @NonNull TTextView edtThirdAmount,
      @NonNull RecyclerView rcvSizeList, @NonNull LinearLayoutCompat secondAmountContainer,
      @NonNull LinearLayoutCompat thirdAmountContainer,
      @NonNull AppCompatTextView txtAddNewRowToInvoiceList,
      @NonNull AppCompatTextView txtEmptyListMessage) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.chbNewRowArticle = chbNewRowArticle;
    this.edTotalItem = edTotalItem;
    this.edtSecondAmount = edtSecondAmount;
    this.edtThirdAmount = edtThirdAmount;
    this.rcvSizeList = rcvSizeList;
    this.secondAmountContainer = secondAmountContainer;
    this.thirdAmountContainer = thirdAmountContainer;
    this.txtAddNewRowToInvoiceList = txtAddNewRowToInvoiceList;
    this.txtEmptyListMessage = txtEmptyListMessage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArticleSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArticleSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is supplied, so that the value handed to bind is the
    // layout's own root.
    View root = inflater.inflate(R.layout.dialog_article_size, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArticleSizeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup. Breaking out of this block therefore leaves it pointing
    // at the view that returned null, for use in the error message.
    missingId: {
      id = R.id.btnCancel;
      TTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      TTextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.chbNewRowArticle;
      AppCompatCheckBox chbNewRowArticle = ViewBindings.findChildViewById(rootView, id);
      if (chbNewRowArticle == null) {
        break missingId;
      }

      id = R.id.edTotalItem;
      TTextView edTotalItem = ViewBindings.findChildViewById(rootView, id);
      if (edTotalItem == null) {
        break missingId;
      }

      id = R.id.edtSecondAmount;
      TTextView edtSecondAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtSecondAmount == null) {
        break missingId;
      }

      id = R.id.edtThirdAmount;
      TTextView edtThirdAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtThirdAmount == null) {
        break missingId;
      }

      // Looked up by its own id, R.id.rcvSizeList. A layout that still declares rcvClassList
      // instead fails here and reports rcvSizeList as missing.
      id = R.id.rcvSizeList;
      RecyclerView rcvSizeList = ViewBindings.findChildViewById(rootView, id);
      if (rcvSizeList == null) {
        break missingId;
      }

      id = R.id.secondAmountContainer;
      LinearLayoutCompat secondAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondAmountContainer == null) {
        break missingId;
      }

      id = R.id.thirdAmountContainer;
      LinearLayoutCompat thirdAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdAmountContainer == null) {
        break missingId;
      }

      id = R.id.txtAddNewRowToInvoiceList;
      AppCompatTextView txtAddNewRowToInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (txtAddNewRowToInvoiceList == null) {
        break missingId;
      }

      id = R.id.txtEmptyListMessage;
      AppCompatTextView txtEmptyListMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyListMessage == null) {
        break missingId;
      }

      // Runs only when no lookup broke out. The cast requires the layout's root to be a
      // LinearLayoutCompat.
      return new DialogArticleSizeBinding((LinearLayoutCompat) rootView, btnCancel, btnSelect,
          chbNewRowArticle, edTotalItem, edtSecondAmount, edtThirdAmount, rcvSizeList,
          secondAmountContainer, thirdAmountContainer, txtAddNewRowToInvoiceList,
          txtEmptyListMessage);
    }
    // Builds the message from the resource name of the failing id, so the text names the exact XML
    // id that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
