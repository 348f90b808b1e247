/*
 * Holds typed references to the views of the dialog_invoice_report layout, so callers reach them
 * without repeated lookups. Both inflate overloads build the layout and pass its root to bind, or
 * a caller can pass an already-inflated root to bind directly. bind looks up all 22 child views by
 * ID in a fixed order and builds the object only when every one is found; otherwise it throws,
 * naming the first ID that is missing. The root must be a LinearLayoutCompat, and every field is
 * final, so an instance keeps the same views for its whole life.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.HFlowLayout;
import ir.jalderia.distribution.design.customviews.MaxHeightNestedScrollView;
import ir.jalderia.distribution.design.customviews.TSearchView;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot() without knowing this
 * concrete type.
 */
public final class DialogInvoiceReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(). It is typed as LinearLayoutCompat because
   * bind casts the incoming root to that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public field below is assigned once, from a lookup in bind that already rejected null, so
   * none is null on a built instance.
   */
  @NonNull
  public final TSearchView articleSearchBar;

  @NonNull
  public final CardView btnAcceptDialog;

  @NonNull
  public final CardView btnCancelDialog;

  @NonNull
  public final AppCompatCheckBox chbReportBuyInvoice;

  @NonNull
  public final AppCompatCheckBox chbReportReturnFromSale;

  @NonNull
  public final AppCompatCheckBox chbReportSaleInvoice;

  @NonNull
  public final AppCompatCheckBox chbReportWastage;

  @NonNull
  public final TEditText edtInvoiceDataFrom;

  @NonNull
  public final TEditText edtInvoiceDataTo;

  @NonNull
  public final TEditText edtInvoiceNumberFrom;

  @NonNull
  public final TEditText edtInvoiceNumberTo;

  @NonNull
  public final LinearLayoutCompat linearChb;

  @NonNull
  public final LinearLayoutCompat linearSearchCommodity;

  @NonNull
  public final LinearLayoutCompat linearUser;

  @NonNull
  public final TSearchView lookUpParty;

  @NonNull
  public final MaxHeightNestedScrollView scrollDialog;

  @NonNull
  public final HFlowLayout selectedArticle;

  @NonNull
  public final HFlowLayout selectedPartiesLayout;

  @NonNull
  public final SwitchCompat switchOnlyFinals;

  @NonNull
  public final AppCompatTextView txtInvoiceDataFromTitle;

  @NonNull
  public final AppCompatTextView txtInvoiceNumberTitle;

  @NonNull
  public final AppCompatAutoCompleteTextView txtUser;

  private DialogInvoiceReportBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TSearchView articleSearchBar, @NonNull CardView btnAcceptDialog,
      @NonNull CardView btnCancelDialog, @NonNull AppCompatCheckBox chbReportBuyInvoice,
      @NonNull AppCompatCheckBox chbReportReturnFromSale,
      @NonNull AppCompatCheckBox chbReportSaleInvoice, @NonNull AppCompatCheckBox chbReportWastage,
      @NonNull TEditText edtInvoiceDataFrom, @NonNull TEditText edtInvoiceDataTo,
      @NonNull TEditText edtInvoiceNumberFrom, @NonNull TEditText edtInvoiceNumberTo,
      @NonNull LinearLayoutCompat linearChb, @NonNull LinearLayoutCompat linearSearchCommodity,
      @NonNull LinearLayoutCompat linearUser, @NonNull TSearchView lookUpParty,
      @NonNull MaxHeightNestedScrollView scrollDialog, @NonNull HFlowLayout selectedArticle,
      @NonNull HFlowLayout selectedPartiesLayout, @NonNull SwitchCompat switchOnlyFinals,
      @NonNull AppCompatTextView txtInvoiceDataFromTitle,
      @NonNull AppCompatTextView txtInvoiceNumberTitle,
      @NonNull AppCompatAutoCompleteTextView txtUser) {
    this.rootView = rootView;
    this.articleSearchBar = articleSearchBar;
    this.btnAcceptDialog = btnAcceptDialog;
    this.btnCancelDialog = btnCancelDialog;
    this.chbReportBuyInvoice = chbReportBuyInvoice;
    this.chbReportReturnFromSale = chbReportReturnFromSale;
    this.chbReportSaleInvoice = chbReportSaleInvoice;
    this.chbReportWastage = chbReportWastage;
    this.edtInvoiceDataFrom = edtInvoiceDataFrom;
    this.edtInvoiceDataTo = edtInvoiceDataTo;
    this.edtInvoiceNumberFrom = edtInvoiceNumberFrom;
    this.edtInvoiceNumberTo = edtInvoiceNumberTo;
    this.linearChb = linearChb;
    this.linearSearchCommodity = linearSearchCommodity;
    this.linearUser = linearUser;
    this.lookUpParty = lookUpParty;
    this.scrollDialog = scrollDialog;
    this.selectedArticle = selectedArticle;
    this.selectedPartiesLayout = selectedPartiesLayout;
    this.switchOnlyFinals = switchOnlyFinals;
    this.txtInvoiceDataFromTitle = txtInvoiceDataFromTitle;
    this.txtInvoiceNumberTitle = txtInvoiceNumberTitle;
    this.txtUser = txtUser;
  }

  /**
   * Returns the exact view the binding was built on, not a copy. Code that shows the dialog should
   * use this view rather than inflate the layout again.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent means the root's own layout attributes get no parent to build layout
   * params from. The view is never attached anywhere by this call.
   */
  @NonNull
  public static DialogInvoiceReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater would return parent instead of
    // the layout's root, and bind would then look for the IDs under the wrong view. Attaching is
    // done separately below, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.dialog_invoice_report, parent, false);
    // With attachToParent set to true, parent must be non-null; otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceReportBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found, and the error path below reads it.
    int id;
    // Any break leaves this labeled block and drops to the error path. Success leaves only through
    // the return at its end.
    missingId: {
      id = R.id.articleSearchBar;
      // findChildViewById returns null when no child under rootView has this ID. Lookups run in
      // declaration order, so if both articleSearchBar and txtUser are missing, the error names
      // articleSearchBar only.
      TSearchView articleSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (articleSearchBar == null) {
        break missingId;
      }

      id = R.id.btnAcceptDialog;
      CardView btnAcceptDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptDialog == null) {
        break missingId;
      }

      id = R.id.btnCancelDialog;
      CardView btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }

      id = R.id.chbReportBuyInvoice;
      AppCompatCheckBox chbReportBuyInvoice = ViewBindings.findChildViewById(rootView, id);
      if (chbReportBuyInvoice == null) {
        break missingId;
      }

      id = R.id.chbReportReturnFromSale;
      AppCompatCheckBox chbReportReturnFromSale = ViewBindings.findChildViewById(rootView, id);
      if (chbReportReturnFromSale == null) {
        break missingId;
      }

      id = R.id.chbReportSaleInvoice;
      AppCompatCheckBox chbReportSaleInvoice = ViewBindings.findChildViewById(rootView, id);
      if (chbReportSaleInvoice == null) {
        break missingId;
      }

      id = R.id.chbReportWastage;
      AppCompatCheckBox chbReportWastage = ViewBindings.findChildViewById(rootView, id);
      if (chbReportWastage == null) {
        break missingId;
      }

      id = R.id.edtInvoiceDataFrom;
      TEditText edtInvoiceDataFrom = ViewBindings.findChildViewById(rootView, id);
      if (edtInvoiceDataFrom == null) {
        break missingId;
      }

      id = R.id.edtInvoiceDataTo;
      TEditText edtInvoiceDataTo = ViewBindings.findChildViewById(rootView, id);
      if (edtInvoiceDataTo == null) {
        break missingId;
      }

      id = R.id.edtInvoiceNumberFrom;
      TEditText edtInvoiceNumberFrom = ViewBindings.findChildViewById(rootView, id);
      if (edtInvoiceNumberFrom == null) {
        break missingId;
      }

      id = R.id.edtInvoiceNumberTo;
      TEditText edtInvoiceNumberTo = ViewBindings.findChildViewById(rootView, id);
      if (edtInvoiceNumberTo == null) {
        break missingId;
      }

      id = R.id.linearChb;
      LinearLayoutCompat linearChb = ViewBindings.findChildViewById(rootView, id);
      if (linearChb == null) {
        break missingId;
      }

      id = R.id.linearSearchCommodity;
      LinearLayoutCompat linearSearchCommodity = ViewBindings.findChildViewById(rootView, id);
      if (linearSearchCommodity == null) {
        break missingId;
      }

      id = R.id.linearUser;
      LinearLayoutCompat linearUser = ViewBindings.findChildViewById(rootView, id);
      if (linearUser == null) {
        break missingId;
      }

      id = R.id.lookUpParty;
      TSearchView lookUpParty = ViewBindings.findChildViewById(rootView, id);
      if (lookUpParty == null) {
        break missingId;
      }

      id = R.id.scrollDialog;
      MaxHeightNestedScrollView scrollDialog = ViewBindings.findChildViewById(rootView, id);
      if (scrollDialog == null) {
        break missingId;
      }

      id = R.id.selectedArticle;
      HFlowLayout selectedArticle = ViewBindings.findChildViewById(rootView, id);
      if (selectedArticle == null) {
        break missingId;
      }

      id = R.id.selectedPartiesLayout;
      HFlowLayout selectedPartiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartiesLayout == null) {
        break missingId;
      }

      id = R.id.switchOnlyFinals;
      SwitchCompat switchOnlyFinals = ViewBindings.findChildViewById(rootView, id);
      if (switchOnlyFinals == null) {
        break missingId;
      }

      id = R.id.txtInvoiceDataFromTitle;
      AppCompatTextView txtInvoiceDataFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceDataFromTitle == null) {
        break missingId;
      }

      id = R.id.txtInvoiceNumberTitle;
      AppCompatTextView txtInvoiceNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceNumberTitle == null) {
        break missingId;
      }

      id = R.id.txtUser;
      AppCompatAutoCompleteTextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayoutCompat. If a different root is passed
      // in, this throws ClassCastException even though every child was found.
      return new DialogInvoiceReportBinding((LinearLayoutCompat) rootView, articleSearchBar,
          btnAcceptDialog, btnCancelDialog, chbReportBuyInvoice, chbReportReturnFromSale,
          chbReportSaleInvoice, chbReportWastage, edtInvoiceDataFrom, edtInvoiceDataTo,
          edtInvoiceNumberFrom, edtInvoiceNumberTo, linearChb, linearSearchCommodity, linearUser,
          lookUpParty, scrollDialog, selectedArticle, selectedPartiesLayout, switchOnlyFinals,
          txtInvoiceDataFromTitle, txtInvoiceNumberTitle, txtUser);
    }
    // getResourceName gives the full "package:type/entry" form. For example, a missing txtUser is
    // reported as "ir.jalderia.distribution:id/txtUser" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A lookup failure surfaces as NullPointerException. Callers that want to handle a layout that
    // does not match must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
