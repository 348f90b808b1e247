/*
 * Binds the dialog_change_amount layout, exposing 25 child views plus the LinearLayoutCompat root.
 * Among the children are three parallel sets, each made of a btnAdd CardView, a btnReduce CardView
 * and a TEditText, named for the first, second and third amount. The rest are the single, box and
 * package unit layouts, three inventory layouts with matching TTextView labels, two
 * AppCompatCheckBox controls and two TTextView buttons. inflate produces the tree, and bind
 * resolves every child in alphabetical order of field name. It either returns a populated instance
 * or throws for the first absent id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class DialogChangeAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * One of three unit containers, with packageUnitLayout and singleUnitLayout; all three are held
   * as LinearLayoutCompat, so callers use them without casting.
   */
  @NonNull
  public final LinearLayoutCompat boxUnitLayout;

  /**
   * First of three add/reduce pairs: btnAddAmount and btnReduceAmount share their stem with
   * edtAmount, and the Second and Third variants follow the same pattern for edtSecondAmount and
   * edtThirdAmount.
   */
  @NonNull
  public final CardView btnAddAmount;

  @NonNull
  public final CardView btnAddSecondAmount;

  @NonNull
  public final CardView btnAddThirdAmount;

  /**
   * Unlike the CardView buttons, this and btnSelect are TTextView instances, so code that expects
   * a CardView here will not match the field type.
   */
  @NonNull
  public final TTextView btnCancelAmountDialog;

  @NonNull
  public final CardView btnReduceAmount;

  @NonNull
  public final CardView btnReduceSecondAmount;

  @NonNull
  public final CardView btnReduceThirdAmount;

  @NonNull
  public final TTextView btnSelect;

  /**
   * One of two AppCompatCheckBox controls, with chbSelectBoxPrice; their checked state lives only
   * in the views, because the binding keeps no copy of it.
   */
  @NonNull
  public final AppCompatCheckBox chbNewRowArticle;

  @NonNull
  public final AppCompatCheckBox chbSelectBoxPrice;

  /**
   * The three amount inputs are held as the library's TEditText type rather than a platform
   * EditText field type.
   */
  @NonNull
  public final TEditText edtAmount;

  @NonNull
  public final TEditText edtSecondAmount;

  @NonNull
  public final TEditText edtThirdAmount;

  @NonNull
  public final LinearLayoutCompat layoutAddAmount;

  /**
   * layoutInventory, layoutBoxInventory and layoutPackageInventory each share a stem with a
   * TTextView: txtInventory, txtBoxInventory and txtPackageInventory.
   */
  @NonNull
  public final LinearLayoutCompat layoutBoxInventory;

  @NonNull
  public final LinearLayoutCompat layoutInventory;

  @NonNull
  public final LinearLayoutCompat layoutPackageInventory;

  @NonNull
  public final LinearLayoutCompat linearSelectBoxPrice;

  @NonNull
  public final LinearLayoutCompat packageUnitLayout;

  @NonNull
  public final LinearLayoutCompat singleUnitLayout;

  /**
   * An AppCompatTextView, unlike the other txt fields, which are TTextView.
   */
  @NonNull
  public final AppCompatTextView txtAddNewRowToInvoiceList;

  @NonNull
  public final TTextView txtBoxInventory;

  @NonNull
  public final TTextView txtInventory;

  @NonNull
  public final TTextView txtPackageInventory;

  /**
   * Takes the root plus all 25 children by position. Several parameters share a type, so two
   * swapped arguments in the call from bind would still compile but bind the wrong views; the
   * argument order must follow the field list.
   */
  private DialogChangeAmountBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat boxUnitLayout, @NonNull CardView btnAddAmount,
      @NonNull CardView btnAddSecondAmount, @NonNull CardView btnAddThirdAmount,
      @NonNull TTextView btnCancelAmountDialog, @NonNull CardView btnReduceAmount,
      @NonNull CardView btnReduceSecondAmount, @NonNull CardView btnReduceThirdAmount,
      @NonNull TTextView btnSelect, @NonNull AppCompatCheckBox chbNewRowArticle,
      @NonNull AppCompatCheckBox chbSelectBoxPrice, @NonNull TEditText edtAmount,
      @NonNull TEditText edtSecondAmount, @NonNull TEditText edtThirdAmount,
      @NonNull LinearLayoutCompat layoutAddAmount, @NonNull LinearLayoutCompat layoutBoxInventory,
      @NonNull LinearLayoutCompat layoutInventory,
      @NonNull LinearLayoutCompat layoutPackageInventory,
      @NonNull LinearLayoutCompat linearSelectBoxPrice,
      @NonNull LinearLayoutCompat packageUnitLayout,
      @NonNull LinearLayoutCompat singleUnitLayout,
      @NonNull AppCompatTextView txtAddNewRowToInvoiceList, @NonNull TTextView txtBoxInventory,
      @NonNull TTextView txtInventory, @NonNull TTextView txtPackageInventory) {
    this.rootView = rootView;
    this.boxUnitLayout = boxUnitLayout;
    this.btnAddAmount = btnAddAmount;
    this.btnAddSecondAmount = btnAddSecondAmount;
    this.btnAddThirdAmount = btnAddThirdAmount;
    this.btnCancelAmountDialog = btnCancelAmountDialog;
    this.btnReduceAmount = btnReduceAmount;
    this.btnReduceSecondAmount = btnReduceSecondAmount;
    this.btnReduceThirdAmount = btnReduceThirdAmount;
    this.btnSelect = btnSelect;
    this.chbNewRowArticle = chbNewRowArticle;
    this.chbSelectBoxPrice = chbSelectBoxPrice;
    this.edtAmount = edtAmount;
    this.edtSecondAmount = edtSecondAmount;
    this.edtThirdAmount = edtThirdAmount;
    this.layoutAddAmount = layoutAddAmount;
    this.layoutBoxInventory = layoutBoxInventory;
    this.layoutInventory = layoutInventory;
    this.layoutPackageInventory = layoutPackageInventory;
    this.linearSelectBoxPrice = linearSelectBoxPrice;
    this.packageUnitLayout = packageUnitLayout;
    this.singleUnitLayout = singleUnitLayout;
    this.txtAddNewRowToInvoiceList = txtAddNewRowToInvoiceList;
    this.txtBoxInventory = txtBoxInventory;
    this.txtInventory = txtInventory;
    this.txtPackageInventory = txtPackageInventory;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same LinearLayoutCompat on every call; this is the view to hand to a dialog or
    // container, not any of the children.
    return rootView;
  }

  @NonNull
  public static DialogChangeAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have no container to apply to; use the
    // three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with a false attach flag in every case, then adds the root to parent only when
    // asked. bind therefore always receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_change_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeAmountBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-five lookups run in field-name order, and id is overwritten before each one. After a
    // break, id names the first child not found, and the children after it are never searched.
    missingId: {
      id = R.id.boxUnitLayout;
      // findChildViewById searches the descendants of rootView, so these views may sit at any
      // depth below the root.
      LinearLayoutCompat boxUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (boxUnitLayout == null) {
        break missingId;
      }

      id = R.id.btnAddAmount;
      CardView btnAddAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAmount == null) {
        break missingId;
      }

      id = R.id.btnAddSecondAmount;
      CardView btnAddSecondAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddSecondAmount == null) {
        break missingId;
      }

      id = R.id.btnAddThirdAmount;
      CardView btnAddThirdAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnAddThirdAmount == null) {
        break missingId;
      }

      id = R.id.btnCancelAmountDialog;
      TTextView btnCancelAmountDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAmountDialog == null) {
        break missingId;
      }

      id = R.id.btnReduceAmount;
      CardView btnReduceAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnReduceAmount == null) {
        break missingId;
      }

      id = R.id.btnReduceSecondAmount;
      CardView btnReduceSecondAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnReduceSecondAmount == null) {
        break missingId;
      }

      id = R.id.btnReduceThirdAmount;
      CardView btnReduceThirdAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnReduceThirdAmount == null) {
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

      id = R.id.chbSelectBoxPrice;
      AppCompatCheckBox chbSelectBoxPrice = ViewBindings.findChildViewById(rootView, id);
      if (chbSelectBoxPrice == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      TEditText edtAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.edtSecondAmount;
      TEditText edtSecondAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtSecondAmount == null) {
        break missingId;
      }

      id = R.id.edtThirdAmount;
      TEditText edtThirdAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtThirdAmount == null) {
        break missingId;
      }

      id = R.id.layoutAddAmount;
      LinearLayoutCompat layoutAddAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddAmount == null) {
        break missingId;
      }

      id = R.id.layoutBoxInventory;
      LinearLayoutCompat layoutBoxInventory = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoxInventory == null) {
        break missingId;
      }

      id = R.id.layoutInventory;
      LinearLayoutCompat layoutInventory = ViewBindings.findChildViewById(rootView, id);
      if (layoutInventory == null) {
        break missingId;
      }

      id = R.id.layoutPackageInventory;
      LinearLayoutCompat layoutPackageInventory = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackageInventory == null) {
        break missingId;
      }

      id = R.id.linearSelectBoxPrice;
      LinearLayoutCompat linearSelectBoxPrice = ViewBindings.findChildViewById(rootView, id);
      if (linearSelectBoxPrice == null) {
        break missingId;
      }

      id = R.id.packageUnitLayout;
      LinearLayoutCompat packageUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageUnitLayout == null) {
        break missingId;
      }

      id = R.id.singleUnitLayout;
      LinearLayoutCompat singleUnitLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleUnitLayout == null) {
        break missingId;
      }

      id = R.id.txtAddNewRowToInvoiceList;
      AppCompatTextView txtAddNewRowToInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (txtAddNewRowToInvoiceList == null) {
        break missingId;
      }

      id = R.id.txtBoxInventory;
      TTextView txtBoxInventory = ViewBindings.findChildViewById(rootView, id);
      if (txtBoxInventory == null) {
        break missingId;
      }

      id = R.id.txtInventory;
      TTextView txtInventory = ViewBindings.findChildViewById(rootView, id);
      if (txtInventory == null) {
        break missingId;
      }

      id = R.id.txtPackageInventory;
      TTextView txtPackageInventory = ViewBindings.findChildViewById(rootView, id);
      if (txtPackageInventory == null) {
        break missingId;
      }

      // The argument order mirrors the constructor signature, and the cast requires the layout's
      // root to be a LinearLayoutCompat.
      return new DialogChangeAmountBinding((LinearLayoutCompat) rootView, boxUnitLayout,
          btnAddAmount, btnAddSecondAmount, btnAddThirdAmount, btnCancelAmountDialog,
          btnReduceAmount, btnReduceSecondAmount, btnReduceThirdAmount, btnSelect, chbNewRowArticle,
          chbSelectBoxPrice, edtAmount, edtSecondAmount, edtThirdAmount, layoutAddAmount,
          layoutBoxInventory, layoutInventory, layoutPackageInventory, linearSelectBoxPrice,
          packageUnitLayout, singleUnitLayout, txtAddNewRowToInvoiceList, txtBoxInventory,
          txtInventory, txtPackageInventory);
    }
    // For example, if only txtPackageInventory were absent, all 24 earlier lookups succeed, id
    // holds R.id.txtPackageInventory, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
