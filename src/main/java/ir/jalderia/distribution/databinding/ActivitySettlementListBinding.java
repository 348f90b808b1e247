/*
 * Holds typed references to the views of the activity_settlement_list layout: a LinearLayoutCompat
 * root with spinners, buttons, a TSearchView, a RecyclerView, an auto-complete text view and
 * several containers. Both inflate overloads inflate the layout and pass its root to bind. bind
 * fetches each child by id in a fixed order and throws naming the first one that is absent. Unlike
 * the other fields, fabLayout is not looked up; it is the root view itself, so it and getRoot()
 * return the same object.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.TSearchView;

public final class ActivitySettlementListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatSpinner arrangementStrategySpinner;

  /**
   * blurLayoutRcvdArt is a FrameLayout and financeTypeContainer a plain LinearLayout, while the
   * other containers are LinearLayoutCompat; each type is enforced by the cast at its lookup.
   */
  @NonNull
  public final FrameLayout blurLayoutRcvdArt;

  @NonNull
  public final FloatingActionButton btnAddSettlement;

  @NonNull
  public final AppCompatButton btnApplyFilter;

  @NonNull
  public final AppCompatButton btnConfirmSelection;

  @NonNull
  public final AppCompatImageButton btnFinanceType;

  @NonNull
  public final AppCompatImageView btnShowFilterLayout;

  /**
   * Same object as rootView, taken directly in bind rather than found by id.
   */
  @NonNull
  public final LinearLayoutCompat fabLayout;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final LinearLayout financeTypeContainer;

  @NonNull
  public final LinearLayoutCompat linearCostIncome;

  @NonNull
  public final TSearchView lookUpParty;

  @NonNull
  public final LinearLayoutCompat lookupPartyContainer;

  @NonNull
  public final AppCompatSpinner orderBySpinner;

  @NonNull
  public final RecyclerView rcvSettlementList;

  @NonNull
  public final AppCompatAutoCompleteTextView txtCostIncomeHeading;

  /**
   * Private, so bind is the only caller, and every argument has passed its null check; rootView
   * and fabLayout receive the same view.
   */
  private ActivitySettlementListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatSpinner arrangementStrategySpinner,
      @NonNull FrameLayout blurLayoutRcvdArt,
      @NonNull FloatingActionButton btnAddSettlement, @NonNull AppCompatButton btnApplyFilter,
      @NonNull AppCompatButton btnConfirmSelection, @NonNull AppCompatImageButton btnFinanceType,
      @NonNull AppCompatImageView btnShowFilterLayout, @NonNull LinearLayoutCompat fabLayout,
      @NonNull LinearLayoutCompat filterLayout, @NonNull LinearLayout financeTypeContainer,
      @NonNull LinearLayoutCompat linearCostIncome, @NonNull TSearchView lookUpParty,
      @NonNull LinearLayoutCompat lookupPartyContainer, @NonNull AppCompatSpinner orderBySpinner,
      @NonNull RecyclerView rcvSettlementList,
      @NonNull AppCompatAutoCompleteTextView txtCostIncomeHeading) {
    this.rootView = rootView;
    this.arrangementStrategySpinner = arrangementStrategySpinner;
    this.blurLayoutRcvdArt = blurLayoutRcvdArt;
    this.btnAddSettlement = btnAddSettlement;
    this.btnApplyFilter = btnApplyFilter;
    this.btnConfirmSelection = btnConfirmSelection;
    this.btnFinanceType = btnFinanceType;
    this.btnShowFilterLayout = btnShowFilterLayout;
    this.fabLayout = fabLayout;
    this.filterLayout = filterLayout;
    this.financeTypeContainer = financeTypeContainer;
    this.linearCostIncome = linearCostIncome;
    this.lookUpParty = lookUpParty;
    this.lookupPartyContainer = lookupPartyContainer;
    this.orderBySpinner = orderBySpinner;
    this.rcvSettlementList = rcvSettlementList;
    this.txtCostIncomeHeading = txtCostIncomeHeading;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettlementListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettlementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than the parent, while a
    // non-null parent still supplies its layout params. attachToParent true then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.activity_settlement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettlementListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Checks run in alphabetical order of field names, and later views are not searched once one
    // is missing. So if both filterLayout and rcvSettlementList are absent, only filterLayout is
    // reported.
    missingId: {
      // Two ids use underscores, arrangement_strategy_spinner here and order_by_spinner below,
      // while their fields are camelCase. The error message shows the resource name, so a missing
      // spinner is reported in its underscore form.
      id = R.id.arrangement_strategy_spinner;
      AppCompatSpinner arrangementStrategySpinner = ViewBindings.findChildViewById(rootView, id);
      if (arrangementStrategySpinner == null) {
        break missingId;
      }

      id = R.id.blurLayoutRcvdArt;
      FrameLayout blurLayoutRcvdArt = ViewBindings.findChildViewById(rootView, id);
      if (blurLayoutRcvdArt == null) {
        break missingId;
      }

      id = R.id.btnAddSettlement;
      FloatingActionButton btnAddSettlement = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSettlement == null) {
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

      id = R.id.btnFinanceType;
      AppCompatImageButton btnFinanceType = ViewBindings.findChildViewById(rootView, id);
      if (btnFinanceType == null) {
        break missingId;
      }

      id = R.id.btnShowFilterLayout;
      AppCompatImageView btnShowFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFilterLayout == null) {
        break missingId;
      }

      // The root is used as fabLayout directly, since findChildViewById only searches below the
      // root. This cast runs before the remaining lookups, so a root that is not a
      // LinearLayoutCompat throws ClassCastException even when later views are missing.
      LinearLayoutCompat fabLayout = (LinearLayoutCompat) rootView;

      id = R.id.filterLayout;
      LinearLayoutCompat filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.financeTypeContainer;
      LinearLayout financeTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (financeTypeContainer == null) {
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

      id = R.id.lookupPartyContainer;
      LinearLayoutCompat lookupPartyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lookupPartyContainer == null) {
        break missingId;
      }

      id = R.id.order_by_spinner;
      AppCompatSpinner orderBySpinner = ViewBindings.findChildViewById(rootView, id);
      if (orderBySpinner == null) {
        break missingId;
      }

      id = R.id.rcvSettlementList;
      RecyclerView rcvSettlementList = ViewBindings.findChildViewById(rootView, id);
      if (rcvSettlementList == null) {
        break missingId;
      }

      id = R.id.txtCostIncomeHeading;
      // The generic lookup result is cast to AppCompatAutoCompleteTextView at this assignment. A
      // view of another class under this id throws ClassCastException instead of reaching the null
      // check.
      AppCompatAutoCompleteTextView txtCostIncomeHeading = ViewBindings.findChildViewById(rootView, id);
      if (txtCostIncomeHeading == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one made for fabLayout and cannot fail once that
      // one has passed.
      return new ActivitySettlementListBinding((LinearLayoutCompat) rootView,
          arrangementStrategySpinner, blurLayoutRcvdArt, btnAddSettlement, btnApplyFilter,
          btnConfirmSelection, btnFinanceType, btnShowFilterLayout, fabLayout, filterLayout,
          financeTypeContainer, linearCostIncome, lookUpParty, lookupPartyContainer, orderBySpinner,
          rcvSettlementList, txtCostIncomeHeading);
    }
    // getResourceName turns the saved id into its full package:type/entry name, so a missing list
    // gives a message ending in id/rcvSettlementList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
