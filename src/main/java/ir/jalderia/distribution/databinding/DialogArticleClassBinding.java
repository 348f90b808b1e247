/*
 * Binds the views of the dialog_article_class layout to typed fields. Either inflate overload
 * builds the view tree from that layout, optionally attaches it to a parent, and passes the root
 * to bind. bind looks up eleven required children by id and builds the holder only when every one
 * of them is found. If any child is missing, no holder is created and a NullPointerException names
 * that view's resource.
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

public final class DialogArticleClassBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it and bind searches beneath it for every other
   * field.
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

  @NonNull
  public final RecyclerView rcvClassList;

  @NonNull
  public final LinearLayoutCompat secondAmountContainer;

  @NonNull
  public final LinearLayoutCompat thirdAmountContainer;

  @NonNull
  public final AppCompatTextView txtAddNewRowToInvoiceList;

  @NonNull
  public final AppCompatTextView txtEmptyListMessage;

  /**
   * Private, so instances come only from bind, which passes a non-null view for each argument;
   * every field is final and is set once here.
   */
  private DialogArticleClassBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TTextView btnCancel, @NonNull TTextView btnSelect,
      @NonNull AppCompatCheckBox chbNewRowArticle, @NonNull TTextView edTotalItem,
      @NonNull TTextView edtSecondAmount, @NonNull TTextView edtThirdAmount,
      @NonNull RecyclerView rcvClassList, @NonNull LinearLayoutCompat secondAmountContainer,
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
    this.rcvClassList = rcvClassList;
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
  public static DialogArticleClassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArticleClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it. Attachment is left
    // false and done by hand below, because inflating with attachment would return the parent
    // rather than the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.dialog_article_class, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArticleClassBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a null result breaks out with id still naming
    // the absent view. Lookups run in this order, so only the first missing view is reported, even
    // if later ones are absent too.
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

      id = R.id.rcvClassList;
      RecyclerView rcvClassList = ViewBindings.findChildViewById(rootView, id);
      if (rcvClassList == null) {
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

      // Reached only when all eleven lookups succeeded. The cast requires the layout's root to be
      // a LinearLayoutCompat; any other type throws a ClassCastException.
      return new DialogArticleClassBinding((LinearLayoutCompat) rootView, btnCancel, btnSelect,
          chbNewRowArticle, edTotalItem, edtSecondAmount, edtThirdAmount, rcvClassList,
          secondAmountContainer, thirdAmountContainer, txtAddNewRowToInvoiceList,
          txtEmptyListMessage);
    }
    // Converts the numeric id into its full resource name, in the form package:id/entry. For
    // example, if btnSelect is absent, the message ends with package:id/btnSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
