/*
 * Wires the dialog_financial_report layout into twelve typed view fields whose root is a
 * NonFocusingScrollView. The fields cover two CardView buttons, an image button, two check boxes,
 * two TEditText fields, two LinearLayoutCompat containers, a TSearchView, an HFlowLayout and an
 * auto-complete text. Both inflate overloads end in bind, which finds every view beneath the root
 * in a fixed order before calling the private constructor. If any lookup fails, bind throws a
 * NullPointerException naming that id and builds no binding. getRoot returns the scroll view
 * itself, which is what a dialog shows.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.HFlowLayout;
import ir.jalderia.distribution.design.customviews.TSearchView;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.utils.NonFocusingScrollView;

public final class DialogFinancialReportBinding implements ViewBinding {
  @NonNull
  private final NonFocusingScrollView rootView;

  /**
   * Typed as a CardView rather than a button, so callers attach click handling to the card itself.
   */
  @NonNull
  public final CardView btnAcceptDialog;

  @NonNull
  public final CardView btnCancelDialog;

  @NonNull
  public final AppCompatImageButton btnFinanceType;

  @NonNull
  public final AppCompatCheckBox chbReportFinancialPayment;

  @NonNull
  public final AppCompatCheckBox chbReportFinancialReceipt;

  @NonNull
  public final TEditText edtFinancialDateFrom;

  @NonNull
  public final TEditText edtFinancialDueDateTo;

  @NonNull
  public final LinearLayoutCompat headingContainer;

  @NonNull
  public final LinearLayoutCompat linearCostIncome;

  /**
   * TSearchView and HFlowLayout are this app's own view classes; the binding only stores them and
   * calls none of their methods.
   */
  @NonNull
  public final TSearchView lookUpParty;

  @NonNull
  public final HFlowLayout selectedPartiesLayout;

  @NonNull
  public final AppCompatAutoCompleteTextView txtCostIncomeHeading;

  /**
   * Private, so the twelve fields are only ever set from bind after all of them have passed the
   * null checks.
   */
  private DialogFinancialReportBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull CardView btnAcceptDialog, @NonNull CardView btnCancelDialog,
      @NonNull AppCompatImageButton btnFinanceType,
      @NonNull AppCompatCheckBox chbReportFinancialPayment,
      @NonNull AppCompatCheckBox chbReportFinancialReceipt,
      @NonNull TEditText edtFinancialDateFrom, @NonNull TEditText edtFinancialDueDateTo,
      @NonNull LinearLayoutCompat headingContainer, @NonNull LinearLayoutCompat linearCostIncome,
      @NonNull TSearchView lookUpParty, @NonNull HFlowLayout selectedPartiesLayout,
      @NonNull AppCompatAutoCompleteTextView txtCostIncomeHeading) {
    this.rootView = rootView;
    this.btnAcceptDialog = btnAcceptDialog;
    this.btnCancelDialog = btnCancelDialog;
    this.btnFinanceType = btnFinanceType;
    this.chbReportFinancialPayment = chbReportFinancialPayment;
    this.chbReportFinancialReceipt = chbReportFinancialReceipt;
    this.edtFinancialDateFrom = edtFinancialDateFrom;
    this.edtFinancialDueDateTo = edtFinancialDueDateTo;
    this.headingContainer = headingContainer;
    this.linearCostIncome = linearCostIncome;
    this.lookUpParty = lookUpParty;
    this.selectedPartiesLayout = selectedPartiesLayout;
    this.txtCostIncomeHeading = txtCostIncomeHeading;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFinancialReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFinancialReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and added by hand, so bind receives the scroll view.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_financial_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFinancialReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Twelve lookups in declaration order; the first null one ends the block and skips straight to
    // the exception.
    missingId: {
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

      id = R.id.btnFinanceType;
      AppCompatImageButton btnFinanceType = ViewBindings.findChildViewById(rootView, id);
      if (btnFinanceType == null) {
        break missingId;
      }

      id = R.id.chbReportFinancialPayment;
      AppCompatCheckBox chbReportFinancialPayment = ViewBindings.findChildViewById(rootView, id);
      if (chbReportFinancialPayment == null) {
        break missingId;
      }

      id = R.id.chbReportFinancialReceipt;
      AppCompatCheckBox chbReportFinancialReceipt = ViewBindings.findChildViewById(rootView, id);
      if (chbReportFinancialReceipt == null) {
        break missingId;
      }

      id = R.id.edtFinancialDateFrom;
      TEditText edtFinancialDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (edtFinancialDateFrom == null) {
        break missingId;
      }

      // The id uses underscores while the field is camel-cased, so searching the layout for
      // edtFinancialDueDateTo will not find this view; look for this id instead.
      id = R.id.edt_financial_due_date_to;
      TEditText edtFinancialDueDateTo = ViewBindings.findChildViewById(rootView, id);
      if (edtFinancialDueDateTo == null) {
        break missingId;
      }

      id = R.id.headingContainer;
      LinearLayoutCompat headingContainer = ViewBindings.findChildViewById(rootView, id);
      if (headingContainer == null) {
        break missingId;
      }

      id = R.id.linearCostIncome;
      LinearLayoutCompat linearCostIncome = ViewBindings.findChildViewById(rootView, id);
      if (linearCostIncome == null) {
        break missingId;
      }

      id = R.id.lookUpParty;
      TSearchView lookUpParty = ViewBindings.findChildViewById(rootView, id);
      if (lookUpParty == null) {
        break missingId;
      }

      id = R.id.selectedPartiesLayout;
      // If this flow layout is missing, the auto-complete text below is never looked up, so only
      // this id is reported.
      HFlowLayout selectedPartiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartiesLayout == null) {
        break missingId;
      }

      id = R.id.txtCostIncomeHeading;
      // Found as AppCompatAutoCompleteTextView, the last lookup; reaching the return means all
      // twelve views exist.
      AppCompatAutoCompleteTextView txtCostIncomeHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtCostIncomeHeading == null) {
        break missingId;
      }

      // Casting to NonFocusingScrollView requires that class to be the layout's root element; any
      // other root throws ClassCastException even when every child was found.
      return new DialogFinancialReportBinding((NonFocusingScrollView) rootView, btnAcceptDialog,
          btnCancelDialog, btnFinanceType, chbReportFinancialPayment, chbReportFinancialReceipt,
          edtFinancialDateFrom, edtFinancialDueDateTo, headingContainer, linearCostIncome,
          lookUpParty, selectedPartiesLayout, txtCostIncomeHeading);
    }
    // id is whichever lookup failed; with btnFinanceType absent, for example, the message ends in
    // that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
