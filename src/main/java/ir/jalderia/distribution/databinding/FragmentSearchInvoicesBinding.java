/*
 * Exposes the children of the fragment_search_invoices layout, whose root is a FrameLayout, as
 * typed fields: a search card, a date row with its text, nine checkboxes, four radio buttons,
 * several LinearLayoutCompat containers, a TSearchView, an HFlowLayout and a nested binding for
 * the doneLayout child. Both inflate overloads inflate the layout and pass its root to bind. bind
 * checks all twenty-four ids in one fixed order and constructs the binding only after every lookup
 * succeeds. The first absent id ends the lookups with an exception that names it.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.HFlowLayout;
import ir.jalderia.distribution.design.customviews.TSearchView;

public final class FragmentSearchInvoicesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView btnSearchInvoices;

  @NonNull
  public final LinearLayoutCompat btnSelectDate;

  @NonNull
  public final AppCompatCheckBox chkBuyInvoice;

  @NonNull
  public final AppCompatCheckBox chkBuyOrder;

  @NonNull
  public final AppCompatCheckBox chkDate;

  @NonNull
  public final AppCompatCheckBox chkFinancePayment;

  @NonNull
  public final AppCompatCheckBox chkFinanceReceipt;

  @NonNull
  public final AppCompatCheckBox chkParties;

  @NonNull
  public final AppCompatCheckBox chkReturnFromSaleInvoice;

  @NonNull
  public final AppCompatCheckBox chkSaleInvoice;

  @NonNull
  public final AppCompatCheckBox chkSaleOrder;

  @NonNull
  public final AppCompatCheckBox chkWastageInvoice;

  /**
   * Holds a binding rather than a view. The child with id doneLayout is wrapped by
   * PartSuccessfullyDoneBinding.bind, and the views inside it are reached through this object.
   */
  @NonNull
  public final PartSuccessfullyDoneBinding doneLayout;

  @NonNull
  public final LinearLayoutCompat financeLayout;

  @NonNull
  public final LinearLayoutCompat invoicesLayout;

  @NonNull
  public final TSearchView lookUpParty;

  @NonNull
  public final LinearLayoutCompat ordersLayout;

  @NonNull
  public final LinearLayoutCompat progressLayout;

  @NonNull
  public final AppCompatRadioButton radioCustomerFinance;

  @NonNull
  public final AppCompatRadioButton radioHeadingFinance;

  @NonNull
  public final AppCompatRadioButton radioInvoices;

  @NonNull
  public final AppCompatRadioButton radioOrders;

  @NonNull
  public final HFlowLayout selectedPartiesLayout;

  @NonNull
  public final AppCompatTextView txtDate;

  private FragmentSearchInvoicesBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView btnSearchInvoices, @NonNull LinearLayoutCompat btnSelectDate,
      @NonNull AppCompatCheckBox chkBuyInvoice, @NonNull AppCompatCheckBox chkBuyOrder,
      @NonNull AppCompatCheckBox chkDate, @NonNull AppCompatCheckBox chkFinancePayment,
      @NonNull AppCompatCheckBox chkFinanceReceipt, @NonNull AppCompatCheckBox chkParties,
      @NonNull AppCompatCheckBox chkReturnFromSaleInvoice,
      @NonNull AppCompatCheckBox chkSaleInvoice, @NonNull AppCompatCheckBox chkSaleOrder,
      @NonNull AppCompatCheckBox chkWastageInvoice, @NonNull PartSuccessfullyDoneBinding doneLayout,
      @NonNull LinearLayoutCompat financeLayout, @NonNull LinearLayoutCompat invoicesLayout,
      @NonNull TSearchView lookUpParty, @NonNull LinearLayoutCompat ordersLayout,
      @NonNull LinearLayoutCompat progressLayout,
      @NonNull AppCompatRadioButton radioCustomerFinance,
      @NonNull AppCompatRadioButton radioHeadingFinance, @NonNull AppCompatRadioButton radioInvoices,
      @NonNull AppCompatRadioButton radioOrders, @NonNull HFlowLayout selectedPartiesLayout,
      @NonNull AppCompatTextView txtDate) {
    this.rootView = rootView;
    this.btnSearchInvoices = btnSearchInvoices;
    this.btnSelectDate = btnSelectDate;
    this.chkBuyInvoice = chkBuyInvoice;
    this.chkBuyOrder = chkBuyOrder;
    this.chkDate = chkDate;
    this.chkFinancePayment = chkFinancePayment;
    this.chkFinanceReceipt = chkFinanceReceipt;
    this.chkParties = chkParties;
    this.chkReturnFromSaleInvoice = chkReturnFromSaleInvoice;
    this.chkSaleInvoice = chkSaleInvoice;
    this.chkSaleOrder = chkSaleOrder;
    this.chkWastageInvoice = chkWastageInvoice;
    this.doneLayout = doneLayout;
    this.financeLayout = financeLayout;
    this.invoicesLayout = invoicesLayout;
    this.lookUpParty = lookUpParty;
    this.ordersLayout = ordersLayout;
    this.progressLayout = progressLayout;
    this.radioCustomerFinance = radioCustomerFinance;
    this.radioHeadingFinance = radioHeadingFinance;
    this.radioInvoices = radioInvoices;
    this.radioOrders = radioOrders;
    this.selectedPartiesLayout = selectedPartiesLayout;
    this.txtDate = txtDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchInvoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchInvoicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the parent only shapes layout params. Attaching happens
    // by hand below, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_search_invoices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchInvoicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of the checks decides which id is reported. For example, if chkDate and txtDate
    // are both absent, chkDate is checked fifth and txtDate last, so the message names chkDate.
    missingId: {
      id = R.id.btnSearchInvoices;
      // ViewBindings.findChildViewById searches the descendants of rootView, so an id carried only
      // by the root itself does not match. The result is typed by the variable it is assigned to.
      MaterialCardView btnSearchInvoices = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchInvoices == null) {
        break missingId;
      }

      id = R.id.btnSelectDate;
      LinearLayoutCompat btnSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDate == null) {
        break missingId;
      }

      id = R.id.chkBuyInvoice;
      AppCompatCheckBox chkBuyInvoice = ViewBindings.findChildViewById(rootView, id);
      if (chkBuyInvoice == null) {
        break missingId;
      }

      id = R.id.chkBuyOrder;
      AppCompatCheckBox chkBuyOrder = ViewBindings.findChildViewById(rootView, id);
      if (chkBuyOrder == null) {
        break missingId;
      }

      id = R.id.chkDate;
      AppCompatCheckBox chkDate = ViewBindings.findChildViewById(rootView, id);
      if (chkDate == null) {
        break missingId;
      }

      id = R.id.chkFinancePayment;
      AppCompatCheckBox chkFinancePayment = ViewBindings.findChildViewById(rootView, id);
      if (chkFinancePayment == null) {
        break missingId;
      }

      id = R.id.chkFinanceReceipt;
      AppCompatCheckBox chkFinanceReceipt = ViewBindings.findChildViewById(rootView, id);
      if (chkFinanceReceipt == null) {
        break missingId;
      }

      id = R.id.chkParties;
      AppCompatCheckBox chkParties = ViewBindings.findChildViewById(rootView, id);
      if (chkParties == null) {
        break missingId;
      }

      id = R.id.chkReturnFromSaleInvoice;
      AppCompatCheckBox chkReturnFromSaleInvoice = ViewBindings.findChildViewById(rootView, id);
      if (chkReturnFromSaleInvoice == null) {
        break missingId;
      }

      id = R.id.chkSaleInvoice;
      AppCompatCheckBox chkSaleInvoice = ViewBindings.findChildViewById(rootView, id);
      if (chkSaleInvoice == null) {
        break missingId;
      }

      id = R.id.chkSaleOrder;
      AppCompatCheckBox chkSaleOrder = ViewBindings.findChildViewById(rootView, id);
      if (chkSaleOrder == null) {
        break missingId;
      }

      id = R.id.chkWastageInvoice;
      AppCompatCheckBox chkWastageInvoice = ViewBindings.findChildViewById(rootView, id);
      if (chkWastageInvoice == null) {
        break missingId;
      }

      id = R.id.doneLayout;
      // Looked up as a plain View because only its binding, built on the next step, is kept.
      View doneLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneLayout == null) {
        break missingId;
      }
      // The included layout is wrapped immediately, before the remaining lookups. The binding, not
      // the raw view, is passed to the constructor.
      PartSuccessfullyDoneBinding binding_doneLayout = PartSuccessfullyDoneBinding.bind(doneLayout);

      id = R.id.financeLayout;
      LinearLayoutCompat financeLayout = ViewBindings.findChildViewById(rootView, id);
      if (financeLayout == null) {
        break missingId;
      }

      id = R.id.invoicesLayout;
      LinearLayoutCompat invoicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoicesLayout == null) {
        break missingId;
      }

      id = R.id.lookUpParty;
      TSearchView lookUpParty = ViewBindings.findChildViewById(rootView, id);
      if (lookUpParty == null) {
        break missingId;
      }

      id = R.id.ordersLayout;
      LinearLayoutCompat ordersLayout = ViewBindings.findChildViewById(rootView, id);
      if (ordersLayout == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      LinearLayoutCompat progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.radioCustomerFinance;
      AppCompatRadioButton radioCustomerFinance = ViewBindings.findChildViewById(rootView, id);
      if (radioCustomerFinance == null) {
        break missingId;
      }

      id = R.id.radioHeadingFinance;
      AppCompatRadioButton radioHeadingFinance = ViewBindings.findChildViewById(rootView, id);
      if (radioHeadingFinance == null) {
        break missingId;
      }

      id = R.id.radioInvoices;
      AppCompatRadioButton radioInvoices = ViewBindings.findChildViewById(rootView, id);
      if (radioInvoices == null) {
        break missingId;
      }

      id = R.id.radioOrders;
      AppCompatRadioButton radioOrders = ViewBindings.findChildViewById(rootView, id);
      if (radioOrders == null) {
        break missingId;
      }

      id = R.id.selectedPartiesLayout;
      HFlowLayout selectedPartiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartiesLayout == null) {
        break missingId;
      }

      id = R.id.txtDate;
      AppCompatTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws even after all twenty-four children
      // were found.
      return new FragmentSearchInvoicesBinding((FrameLayout) rootView, btnSearchInvoices,
          btnSelectDate, chkBuyInvoice, chkBuyOrder, chkDate, chkFinancePayment, chkFinanceReceipt,
          chkParties, chkReturnFromSaleInvoice, chkSaleInvoice, chkSaleOrder, chkWastageInvoice,
          binding_doneLayout, financeLayout, invoicesLayout, lookUpParty, ordersLayout,
          progressLayout, radioCustomerFinance, radioHeadingFinance, radioInvoices, radioOrders,
          selectedPartiesLayout, txtDate);
    }
    // getResourceName gives the entry as package:id/name, so the message shows the declared id
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
