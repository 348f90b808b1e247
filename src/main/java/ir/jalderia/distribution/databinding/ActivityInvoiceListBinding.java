/*
 * Holds typed references to the views of the invoice list layout, so an activity can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated tree to bind. Both paths end in bind, which looks up each
 * view by id and calls the private constructor only when every required view is found. The fields
 * are final and set once, so a binding stays tied to one inflated tree: inflating again gives a
 * new binding rather than updating this one. The two guideline fields are the only ones allowed to
 * be null.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionMenu;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.HFilter;
import ir.jalderia.distribution.design.customviews.TSearchView;

public final class ActivityInvoiceListBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the view it was given to FrameLayout
   * only at the final return, so a layout whose root is another type fails with ClassCastException
   * after every lookup has already succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatSpinner arrangementStrategySpinner;

  @NonNull
  public final AppCompatButton btnApplyFilter;

  @NonNull
  public final AppCompatButton btnConfirmSelection;

  @NonNull
  public final CardView btnInvoiceBuy;

  @NonNull
  public final CardView btnInvoiceRetFSale;

  @NonNull
  public final CardView btnInvoiceSale;

  @NonNull
  public final CardView btnInvoiceWaste;

  @NonNull
  public final AppCompatImageView btnShowFilterLayout;

  @NonNull
  public final FloatingActionMenu famInvoiceList;

  @NonNull
  public final HFilter filterBuyInvoice;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final HFilter filterNotSent;

  @NonNull
  public final HFilter filterReturnFromSaleInvoice;

  @NonNull
  public final HFilter filterSaleInvoice;

  @NonNull
  public final HFilter filterWastageInvoice;

  @NonNull
  public final FrameLayout invoiceBlurLayout;

  @NonNull
  public final ConstraintLayout invoiceBtnPad;

  /**
   * May be null when the inflated layout has no view with this id, so code using it must check for
   * null first. bind guarantees a non-null value for every other field.
   */
  @Nullable
  public final Guideline invoiceGuidelineH;

  @Nullable
  public final Guideline invoiceGuidelineV;

  @NonNull
  public final TSearchView lookUpParty;

  @NonNull
  public final AppCompatSpinner orderBySpinner;

  @NonNull
  public final RecyclerView rcvInvoiceList;

  @NonNull
  public final LinearLayoutCompat searchLayout;

  private ActivityInvoiceListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatSpinner arrangementStrategySpinner,
      @NonNull AppCompatButton btnApplyFilter, @NonNull AppCompatButton btnConfirmSelection,
      @NonNull CardView btnInvoiceBuy, @NonNull CardView btnInvoiceRetFSale,
      @NonNull CardView btnInvoiceSale, @NonNull CardView btnInvoiceWaste,
      @NonNull AppCompatImageView btnShowFilterLayout, @NonNull FloatingActionMenu famInvoiceList,
      @NonNull HFilter filterBuyInvoice, @NonNull LinearLayoutCompat filterLayout,
      @NonNull HFilter filterNotSent, @NonNull HFilter filterReturnFromSaleInvoice,
      @NonNull HFilter filterSaleInvoice, @NonNull HFilter filterWastageInvoice,
      @NonNull FrameLayout invoiceBlurLayout, @NonNull ConstraintLayout invoiceBtnPad,
      @Nullable Guideline invoiceGuidelineH, @Nullable Guideline invoiceGuidelineV,
      @NonNull TSearchView lookUpParty, @NonNull AppCompatSpinner orderBySpinner,
      @NonNull RecyclerView rcvInvoiceList, @NonNull LinearLayoutCompat searchLayout) {
    this.rootView = rootView;
    this.arrangementStrategySpinner = arrangementStrategySpinner;
    this.btnApplyFilter = btnApplyFilter;
    this.btnConfirmSelection = btnConfirmSelection;
    this.btnInvoiceBuy = btnInvoiceBuy;
    this.btnInvoiceRetFSale = btnInvoiceRetFSale;
    this.btnInvoiceSale = btnInvoiceSale;
    this.btnInvoiceWaste = btnInvoiceWaste;
    this.btnShowFilterLayout = btnShowFilterLayout;
    this.famInvoiceList = famInvoiceList;
    this.filterBuyInvoice = filterBuyInvoice;
    this.filterLayout = filterLayout;
    this.filterNotSent = filterNotSent;
    this.filterReturnFromSaleInvoice = filterReturnFromSaleInvoice;
    this.filterSaleInvoice = filterSaleInvoice;
    this.filterWastageInvoice = filterWastageInvoice;
    this.invoiceBlurLayout = invoiceBlurLayout;
    this.invoiceBtnPad = invoiceBtnPad;
    this.invoiceGuidelineH = invoiceGuidelineH;
    this.invoiceGuidelineV = invoiceGuidelineV;
    this.lookUpParty = lookUpParty;
    this.orderBySpinner = orderBySpinner;
    this.rcvInvoiceList = rcvInvoiceList;
    this.searchLayout = searchLayout;
  }

  /**
   * Returns the same FrameLayout that was passed to bind, the view to attach or display for this
   * screen.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent to build layout params from, so the root's
   * layout_ attributes are not turned into params here.
   */
  @NonNull
  public static ActivityInvoiceListBinding inflate(@NonNull LayoutInflater inflater) {
    // Because attachToParent is false, the three-argument form never touches parent, so passing
    // null is harmless.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent. parent is still passed so layout params can be built from it, and
    // attaching is done by hand below so that bind receives the new root.
    View root = inflater.inflate(R.layout.activity_invoice_list, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so the new root becomes a child of parent before
      // its views are bound.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each field's view by id among the descendants of rootView, in field order, and
   * returns a binding only when every required lookup succeeds. For example, if both btnInvoiceBuy
   * and lookUpParty are missing, the walk stops at btnInvoiceBuy, so the exception names that id
   * and lookUpParty is never searched for.
   */
  @NonNull
  public static ActivityInvoiceListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Labeled block: every break jumps past the return to the code that reports id, so id must be
    // set before each lookup that can break.
    missingId: {
      // id is assigned before the lookup rather than after it, so a break reports the view that
      // was just searched for.
      id = R.id.arrangement_strategy_spinner;
      AppCompatSpinner arrangementStrategySpinner = ViewBindings.findChildViewById(rootView, id);
      if (arrangementStrategySpinner == null) {
        break missingId;
      }

      id = R.id.btnApplyFilter;
      AppCompatButton btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btnConfirmSelection;
      AppCompatButton btnConfirmSelection = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmSelection == null) {
        break missingId;
      }

      id = R.id.btnInvoiceBuy;
      CardView btnInvoiceBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoiceBuy == null) {
        break missingId;
      }

      id = R.id.btnInvoiceRetFSale;
      CardView btnInvoiceRetFSale = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoiceRetFSale == null) {
        break missingId;
      }

      id = R.id.btnInvoiceSale;
      CardView btnInvoiceSale = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoiceSale == null) {
        break missingId;
      }

      id = R.id.btnInvoiceWaste;
      CardView btnInvoiceWaste = ViewBindings.findChildViewById(rootView, id);
      if (btnInvoiceWaste == null) {
        break missingId;
      }

      id = R.id.btnShowFilterLayout;
      AppCompatImageView btnShowFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFilterLayout == null) {
        break missingId;
      }

      id = R.id.famInvoiceList;
      FloatingActionMenu famInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (famInvoiceList == null) {
        break missingId;
      }

      id = R.id.filterBuyInvoice;
      HFilter filterBuyInvoice = ViewBindings.findChildViewById(rootView, id);
      if (filterBuyInvoice == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayoutCompat filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterNotSent;
      HFilter filterNotSent = ViewBindings.findChildViewById(rootView, id);
      if (filterNotSent == null) {
        break missingId;
      }

      id = R.id.filterReturnFromSaleInvoice;
      HFilter filterReturnFromSaleInvoice = ViewBindings.findChildViewById(rootView, id);
      if (filterReturnFromSaleInvoice == null) {
        break missingId;
      }

      id = R.id.filterSaleInvoice;
      HFilter filterSaleInvoice = ViewBindings.findChildViewById(rootView, id);
      if (filterSaleInvoice == null) {
        break missingId;
      }

      id = R.id.filterWastageInvoice;
      HFilter filterWastageInvoice = ViewBindings.findChildViewById(rootView, id);
      if (filterWastageInvoice == null) {
        break missingId;
      }

      id = R.id.invoiceBlurLayout;
      FrameLayout invoiceBlurLayout = ViewBindings.findChildViewById(rootView, id);
      if (invoiceBlurLayout == null) {
        break missingId;
      }

      id = R.id.invoiceBtnPad;
      ConstraintLayout invoiceBtnPad = ViewBindings.findChildViewById(rootView, id);
      if (invoiceBtnPad == null) {
        break missingId;
      }

      // The guidelines are optional and may be absent in some layout variants.
      Guideline invoiceGuidelineH = ViewBindings.findChildViewById(rootView, R.id.invoiceGuidelineH);

      // Neither guideline lookup assigns id or breaks. A missing guideline therefore leaves id
      // unchanged, and the binding is still built with a null field.
      Guideline invoiceGuidelineV = ViewBindings.findChildViewById(rootView, R.id.invoiceGuidelineV);

      id = R.id.lookUpParty;
      TSearchView lookUpParty = ViewBindings.findChildViewById(rootView, id);
      if (lookUpParty == null) {
        break missingId;
      }

      id = R.id.order_by_spinner;
      AppCompatSpinner orderBySpinner = ViewBindings.findChildViewById(rootView, id);
      if (orderBySpinner == null) {
        break missingId;
      }

      id = R.id.rcvInvoiceList;
      RecyclerView rcvInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (rcvInvoiceList == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayoutCompat searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Reached only when every required lookup has succeeded. The cast of rootView to FrameLayout
      // happens here, after all the lookups.
      return new ActivityInvoiceListBinding((FrameLayout) rootView, arrangementStrategySpinner,
          btnApplyFilter, btnConfirmSelection, btnInvoiceBuy, btnInvoiceRetFSale, btnInvoiceSale,
          btnInvoiceWaste, btnShowFilterLayout, famInvoiceList, filterBuyInvoice, filterLayout,
          filterNotSent, filterReturnFromSaleInvoice, filterSaleInvoice, filterWastageInvoice,
          invoiceBlurLayout, invoiceBtnPad, invoiceGuidelineH, invoiceGuidelineV, lookUpParty,
          orderBySpinner, rcvInvoiceList, searchLayout);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, it gives ir.jalderia.distribution:id/searchLayout when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not declare it. It reports that the inflated layout
    // lacks a view this class treats as required.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
