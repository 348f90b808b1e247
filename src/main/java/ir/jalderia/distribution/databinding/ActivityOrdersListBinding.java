/*
 * Holds direct references to the views of the activity_orders_list layout, so screen code can
 * reach each one without doing its own lookups. A caller gets an instance from either inflate
 * overload, which inflates the layout and hands its root to bind, or calls bind on a view tree it
 * already has. bind finds all eighteen child views by id and only then calls the private
 * constructor, so an instance never exists with any of them absent. If one is absent, bind throws
 * instead and names the first missing id.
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

/**
 * The fields are final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for its whole life; inflating the layout again needs a new binding.
 */
public final class ActivityOrdersListBinding implements ViewBinding {
  /**
   * The layout's top view, typed FrameLayout because bind casts the view it receives to that type;
   * getRoot returns it.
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
  public final CardView btnOrderBuy;

  @NonNull
  public final CardView btnOrderSale;

  @NonNull
  public final AppCompatImageView btnShowFilterLayout;

  @NonNull
  public final FloatingActionMenu famOrderList;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final HFilter filterNotSentOrder;

  @NonNull
  public final HFilter filterOrderBuyInvoice;

  @NonNull
  public final HFilter filterOrderSaleInvoice;

  @NonNull
  public final ConstraintLayout invoiceBtnPad;

  @NonNull
  public final Guideline invoiceGuidelineV;

  @NonNull
  public final TSearchView lookUpParty;

  @NonNull
  public final AppCompatSpinner orderBySpinner;

  @NonNull
  public final LinearLayoutCompat orderSearchLayout;

  @NonNull
  public final FrameLayout ordersBlurLayout;

  @NonNull
  public final RecyclerView rcvInvoiceList;

  /**
   * Private so that bind is the only way to build an instance; it only stores references and
   * relies on bind to have rejected every null before calling it.
   */
  private ActivityOrdersListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatSpinner arrangementStrategySpinner, @NonNull AppCompatButton btnApplyFilter,
      @NonNull AppCompatButton btnConfirmSelection, @NonNull CardView btnOrderBuy,
      @NonNull CardView btnOrderSale, @NonNull AppCompatImageView btnShowFilterLayout,
      @NonNull FloatingActionMenu famOrderList, @NonNull LinearLayoutCompat filterLayout,
      @NonNull HFilter filterNotSentOrder, @NonNull HFilter filterOrderBuyInvoice,
      @NonNull HFilter filterOrderSaleInvoice, @NonNull ConstraintLayout invoiceBtnPad,
      @NonNull Guideline invoiceGuidelineV, @NonNull TSearchView lookUpParty,
      @NonNull AppCompatSpinner orderBySpinner, @NonNull LinearLayoutCompat orderSearchLayout,
      @NonNull FrameLayout ordersBlurLayout, @NonNull RecyclerView rcvInvoiceList) {
    this.rootView = rootView;
    this.arrangementStrategySpinner = arrangementStrategySpinner;
    this.btnApplyFilter = btnApplyFilter;
    this.btnConfirmSelection = btnConfirmSelection;
    this.btnOrderBuy = btnOrderBuy;
    this.btnOrderSale = btnOrderSale;
    this.btnShowFilterLayout = btnShowFilterLayout;
    this.famOrderList = famOrderList;
    this.filterLayout = filterLayout;
    this.filterNotSentOrder = filterNotSentOrder;
    this.filterOrderBuyInvoice = filterOrderBuyInvoice;
    this.filterOrderSaleInvoice = filterOrderSaleInvoice;
    this.invoiceBtnPad = invoiceBtnPad;
    this.invoiceGuidelineV = invoiceGuidelineV;
    this.lookUpParty = lookUpParty;
    this.orderBySpinner = orderBySpinner;
    this.orderSearchLayout = orderSearchLayout;
    this.ordersBlurLayout = ordersBlurLayout;
    this.rcvInvoiceList = rcvInvoiceList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the very view bind received, so attaching it attaches the whole tree whose children
    // the public fields point into.
    return rootView;
  }

  @NonNull
  public static ActivityOrdersListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params derived from a parent;
    // callers who need those should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrdersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below, because LayoutInflater returns the
    // parent instead of the layout root when it attaches, and bind needs the layout root; a given
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_orders_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrdersListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step writes the id before searching, so whenever a lookup fails and breaks out, id
      // still holds that view's id for the error message after the block.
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

      id = R.id.btnOrderBuy;
      CardView btnOrderBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderBuy == null) {
        break missingId;
      }

      id = R.id.btnOrderSale;
      CardView btnOrderSale = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderSale == null) {
        break missingId;
      }

      id = R.id.btnShowFilterLayout;
      AppCompatImageView btnShowFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFilterLayout == null) {
        break missingId;
      }

      id = R.id.famOrderList;
      FloatingActionMenu famOrderList = ViewBindings.findChildViewById(rootView, id);
      if (famOrderList == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayoutCompat filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterNotSentOrder;
      HFilter filterNotSentOrder = ViewBindings.findChildViewById(rootView, id);
      if (filterNotSentOrder == null) {
        break missingId;
      }

      id = R.id.filterOrderBuyInvoice;
      HFilter filterOrderBuyInvoice = ViewBindings.findChildViewById(rootView, id);
      if (filterOrderBuyInvoice == null) {
        break missingId;
      }

      id = R.id.filterOrderSaleInvoice;
      HFilter filterOrderSaleInvoice = ViewBindings.findChildViewById(rootView, id);
      if (filterOrderSaleInvoice == null) {
        break missingId;
      }

      id = R.id.invoiceBtnPad;
      ConstraintLayout invoiceBtnPad = ViewBindings.findChildViewById(rootView, id);
      if (invoiceBtnPad == null) {
        break missingId;
      }

      id = R.id.invoiceGuidelineV;
      Guideline invoiceGuidelineV = ViewBindings.findChildViewById(rootView, id);
      if (invoiceGuidelineV == null) {
        break missingId;
      }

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

      id = R.id.orderSearchLayout;
      LinearLayoutCompat orderSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderSearchLayout == null) {
        break missingId;
      }

      id = R.id.ordersBlurLayout;
      FrameLayout ordersBlurLayout = ViewBindings.findChildViewById(rootView, id);
      if (ordersBlurLayout == null) {
        break missingId;
      }

      id = R.id.rcvInvoiceList;
      RecyclerView rcvInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (rcvInvoiceList == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; the cast requires the layout root to be a
      // FrameLayout, and any other root type throws ClassCastException here.
      return new ActivityOrdersListBinding((FrameLayout) rootView, arrangementStrategySpinner,
          btnApplyFilter, btnConfirmSelection, btnOrderBuy, btnOrderSale, btnShowFilterLayout,
          famOrderList, filterLayout, filterNotSentOrder, filterOrderBuyInvoice,
          filterOrderSaleInvoice, invoiceBtnPad, invoiceGuidelineV, lookUpParty, orderBySpinner,
          orderSearchLayout, ordersBlurLayout, rcvInvoiceList);
    }
    // Only reached through a break. getResourceName turns the numeric id into its resource name,
    // so a layout lacking the recycler view gives a message naming rcvInvoiceList rather than a
    // bare integer. Lookups run in field order, so only the first missing view is reported even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a binding with a null field, keeps the NonNull promise
    // on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
