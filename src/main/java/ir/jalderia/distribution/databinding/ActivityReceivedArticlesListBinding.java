/*
 * Wraps the inflated received-articles list layout in typed references to its two spinners, filter
 * panel and buttons, party search view, floating button and invoice list. Either inflate method
 * loads the layout and hands its root to bind. bind finds each required child by ID in a fixed
 * order and stops at the first one that is absent. The resulting object keeps the root and every
 * child as final fields, so each reference is set once and then shared by all callers.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.TSearchView;

@SuppressWarnings("UNUSED")
public final class ActivityReceivedArticlesListBinding implements ViewBinding {
  /**
   * Returned by getRoot. In bind it is the same object as fabLayout, since both are taken by
   * casting the view passed in.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatSpinner arrangementStrategySpinner;

  @NonNull
  public final FrameLayout blurLayoutRcvdArt;

  @NonNull
  public final AppCompatButton btnApplyFilter;

  @NonNull
  public final AppCompatButton btnConfirmSelection;

  @NonNull
  public final AppCompatImageView btnShowFilterLayout;

  /**
   * Not a child lookup: bind assigns the root view itself here, so fabLayout and getRoot() are one
   * view.
   */
  @NonNull
  public final FrameLayout fabLayout;

  @NonNull
  public final FloatingActionButton fabReceivedArticle;

  @NonNull
  public final LinearLayoutCompat filterLayout;

  @NonNull
  public final TSearchView lookUpParty;

  @NonNull
  public final AppCompatSpinner orderBySpinner;

  @NonNull
  public final RecyclerView rcvInvoiceList;

  /**
   * Private so instances only come from bind, which has already checked that every argument is
   * non-null before this runs.
   */
  private ActivityReceivedArticlesListBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatSpinner arrangementStrategySpinner,
      @NonNull FrameLayout blurLayoutRcvdArt, @NonNull AppCompatButton btnApplyFilter,
      @NonNull AppCompatButton btnConfirmSelection, @NonNull AppCompatImageView btnShowFilterLayout,
      @NonNull FrameLayout fabLayout, @NonNull FloatingActionButton fabReceivedArticle,
      @NonNull LinearLayoutCompat filterLayout, @NonNull TSearchView lookUpParty,
      @NonNull AppCompatSpinner orderBySpinner, @NonNull RecyclerView rcvInvoiceList) {
    this.rootView = rootView;
    this.arrangementStrategySpinner = arrangementStrategySpinner;
    this.blurLayoutRcvdArt = blurLayoutRcvdArt;
    this.btnApplyFilter = btnApplyFilter;
    this.btnConfirmSelection = btnConfirmSelection;
    this.btnShowFilterLayout = btnShowFilterLayout;
    this.fabLayout = fabLayout;
    this.fabReceivedArticle = fabReceivedArticle;
    this.filterLayout = filterLayout;
    this.lookUpParty = lookUpParty;
    this.orderBySpinner = orderBySpinner;
    this.rcvInvoiceList = rcvInvoiceList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceivedArticlesListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent, so the
    // caller must add getRoot() to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceivedArticlesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. A non-null
    // parent still lets the XML root's layout params be built for that parent, and attaching is
    // done separately by addView below.
    View root = inflater.inflate(R.layout.activity_received_articles_list, parent, false);
    // Passing attachToParent as true requires a non-null parent; with a null parent the addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceivedArticlesListBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the ID that was not
    // found and the exception can name it.
    int id;
    // Any break here jumps past the return to the throw at the end, skipping every later lookup.
    // For example, if btnApplyFilter is absent, id holds R.id.btnApplyFilter, and the two views
    // already found are dropped. The message then names btnApplyFilter, and the later views are
    // never searched.
    missingId: {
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

      id = R.id.btnShowFilterLayout;
      AppCompatImageView btnShowFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFilterLayout == null) {
        break missingId;
      }

      FrameLayout fabLayout = (FrameLayout) rootView;

      id = R.id.fabReceivedArticle;
      FloatingActionButton fabReceivedArticle = ViewBindings.findChildViewById(rootView, id);
      if (fabReceivedArticle == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayoutCompat filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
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

      id = R.id.rcvInvoiceList;
      RecyclerView rcvInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (rcvInvoiceList == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException instead of the
      // missing-view exception.
      return new ActivityReceivedArticlesListBinding((FrameLayout) rootView,
          arrangementStrategySpinner, blurLayoutRcvdArt, btnApplyFilter, btnConfirmSelection,
          btnShowFilterLayout, fabLayout, fabReceivedArticle, filterLayout, lookUpParty,
          orderBySpinner, rcvInvoiceList);
    }
    // getResourceName turns the int ID into its full "package:id/entry" name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
