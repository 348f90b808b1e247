/*
 * Wraps the visitor-search dialog layout in an object whose final fields hold each required child
 * view, so callers reach the widgets without repeated id lookups. Both inflate overloads turn the
 * layout resource into a view tree and pass its root to bind. bind finds every child by id in a
 * fixed order and builds the instance only when all of them are present. The ok/cancel section is
 * held as a nested OkCancelLayoutBinding built from its own root view. A missing id stops binding
 * with a NullPointerException naming that id, so a partly filled instance is never returned.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.HFlowLayout;
import ir.jalderia.distribution.design.customviews.MaxHeightNestedScrollView;
import ir.jalderia.distribution.design.customviews.TSearchView;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

/**
 * Instances come only from bind, because the constructor is private; every field is final and
 * non-null, so the views bound once stay fixed for the life of the object.
 */
public final class DialogSearchVisitorBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to this type, so a layout whose root is
   * of another type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TTextView TTextView;

  @NonNull
  public final TEditText edtDataFrom;

  @NonNull
  public final TEditText edtDataTo;

  @NonNull
  public final ConstraintLayout laySwitchShowAll;

  @NonNull
  public final LinearLayoutCompat linearDates;

  @NonNull
  public final LinearLayoutCompat linearToDate;

  /**
   * Held as a nested binding rather than a raw view, so the ok/cancel widgets are reached through
   * that binding's own fields.
   */
  @NonNull
  public final OkCancelLayoutBinding okCancelLay;

  @NonNull
  public final HFlowLayout partyChipGroup;

  @NonNull
  public final AppCompatRadioButton rbClient;

  @NonNull
  public final AppCompatRadioButton rbCurrentLocation;

  @NonNull
  public final AppCompatRadioButton rbRoute;

  @NonNull
  public final AppCompatRadioButton rbVisitor;

  @NonNull
  public final RadioGroup rgVisitor;

  @NonNull
  public final MaxHeightNestedScrollView scrollDialog;

  @NonNull
  public final TSearchView searchBar;

  @NonNull
  public final SwitchMaterial switchShowAll;

  @NonNull
  public final AppCompatTextView txtFromDate;

  @NonNull
  public final View viewWidthSpacer;

  /**
   * Only stores views that bind has already checked; all null checks happen before this is called.
   */
  private DialogSearchVisitorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TTextView TTextView, @NonNull TEditText edtDataFrom, @NonNull TEditText edtDataTo,
      @NonNull ConstraintLayout laySwitchShowAll, @NonNull LinearLayoutCompat linearDates,
      @NonNull LinearLayoutCompat linearToDate, @NonNull OkCancelLayoutBinding okCancelLay,
      @NonNull HFlowLayout partyChipGroup, @NonNull AppCompatRadioButton rbClient,
      @NonNull AppCompatRadioButton rbCurrentLocation, @NonNull AppCompatRadioButton rbRoute,
      @NonNull AppCompatRadioButton rbVisitor, @NonNull RadioGroup rgVisitor,
      @NonNull MaxHeightNestedScrollView scrollDialog, @NonNull TSearchView searchBar,
      @NonNull SwitchMaterial switchShowAll, @NonNull AppCompatTextView txtFromDate,
      @NonNull View viewWidthSpacer) {
    this.rootView = rootView;
    this.TTextView = TTextView;
    this.edtDataFrom = edtDataFrom;
    this.edtDataTo = edtDataTo;
    this.laySwitchShowAll = laySwitchShowAll;
    this.linearDates = linearDates;
    this.linearToDate = linearToDate;
    this.okCancelLay = okCancelLay;
    this.partyChipGroup = partyChipGroup;
    this.rbClient = rbClient;
    this.rbCurrentLocation = rbCurrentLocation;
    this.rbRoute = rbRoute;
    this.rbVisitor = rbVisitor;
    this.rgVisitor = rgVisitor;
    this.scrollDialog = scrollDialog;
    this.searchBar = searchBar;
    this.switchShowAll = switchShowAll;
    this.txtFromDate = txtFromDate;
    this.viewWidthSpacer = viewWidthSpacer;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given LayoutParams built from a
    // container; the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // the parent, which is what bind needs; a non-null parent still supplies the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_search_visitor, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchVisitorBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Any lookup that returns null breaks out of this labeled block, skipping the constructor and
    // falling through to the error path; for example, if edtDataTo is absent, id equals
    // R.id.edtDataTo when the block exits.
    missingId: {
      id = R.id.TTextView;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id.
      TTextView TTextView = ViewBindings.findChildViewById(rootView, id);
      if (TTextView == null) {
        break missingId;
      }

      id = R.id.edtDataFrom;
      TEditText edtDataFrom = ViewBindings.findChildViewById(rootView, id);
      if (edtDataFrom == null) {
        break missingId;
      }

      id = R.id.edtDataTo;
      TEditText edtDataTo = ViewBindings.findChildViewById(rootView, id);
      if (edtDataTo == null) {
        break missingId;
      }

      id = R.id.laySwitchShowAll;
      ConstraintLayout laySwitchShowAll = ViewBindings.findChildViewById(rootView, id);
      if (laySwitchShowAll == null) {
        break missingId;
      }

      id = R.id.linearDates;
      LinearLayoutCompat linearDates = ViewBindings.findChildViewById(rootView, id);
      if (linearDates == null) {
        break missingId;
      }

      id = R.id.linearToDate;
      LinearLayoutCompat linearToDate = ViewBindings.findChildViewById(rootView, id);
      if (linearToDate == null) {
        break missingId;
      }

      id = R.id.okCancelLay;
      // The included layout is found as a plain View and only then passed to
      // OkCancelLayoutBinding.bind; that call runs before the remaining lookups, so anything it
      // throws surfaces before later ids are checked.
      View okCancelLay = ViewBindings.findChildViewById(rootView, id);
      if (okCancelLay == null) {
        break missingId;
      }
      OkCancelLayoutBinding binding_okCancelLay = OkCancelLayoutBinding.bind(okCancelLay);

      id = R.id.partyChipGroup;
      HFlowLayout partyChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (partyChipGroup == null) {
        break missingId;
      }

      id = R.id.rbClient;
      AppCompatRadioButton rbClient = ViewBindings.findChildViewById(rootView, id);
      if (rbClient == null) {
        break missingId;
      }

      id = R.id.rbCurrentLocation;
      AppCompatRadioButton rbCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (rbCurrentLocation == null) {
        break missingId;
      }

      id = R.id.rbRoute;
      AppCompatRadioButton rbRoute = ViewBindings.findChildViewById(rootView, id);
      if (rbRoute == null) {
        break missingId;
      }

      id = R.id.rbVisitor;
      AppCompatRadioButton rbVisitor = ViewBindings.findChildViewById(rootView, id);
      if (rbVisitor == null) {
        break missingId;
      }

      id = R.id.rgVisitor;
      RadioGroup rgVisitor = ViewBindings.findChildViewById(rootView, id);
      if (rgVisitor == null) {
        break missingId;
      }

      id = R.id.scrollDialog;
      MaxHeightNestedScrollView scrollDialog = ViewBindings.findChildViewById(rootView, id);
      if (scrollDialog == null) {
        break missingId;
      }

      id = R.id.searchBar;
      TSearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.switchShowAll;
      SwitchMaterial switchShowAll = ViewBindings.findChildViewById(rootView, id);
      if (switchShowAll == null) {
        break missingId;
      }

      id = R.id.txtFromDate;
      AppCompatTextView txtFromDate = ViewBindings.findChildViewById(rootView, id);
      if (txtFromDate == null) {
        break missingId;
      }

      id = R.id.viewWidthSpacer;
      View viewWidthSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewWidthSpacer == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the arguments follow the constructor's
      // parameter order, so adding or moving a view means changing both.
      return new DialogSearchVisitorBinding((LinearLayoutCompat) rootView, TTextView, edtDataFrom,
          edtDataTo, laySwitchShowAll, linearDates, linearToDate, binding_okCancelLay,
          partyChipGroup, rbClient, rbCurrentLocation, rbRoute, rbVisitor, rgVisitor,
          scrollDialog, searchBar, switchShowAll, txtFromDate, viewWidthSpacer);
    }
    // getResourceName gives the full resource name of the last id tried, so when several views are
    // missing the message names only the first in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException, so code that guards inflation must
    // catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
