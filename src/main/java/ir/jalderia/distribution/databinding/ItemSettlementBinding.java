/*
 * Binds the item_settlement layout to typed references for its outer CardView and seventeen child
 * views. Instances come only from inflate or bind: inflate builds the tree from
 * R.layout.item_settlement and passes its root to bind, which looks up each child by id and then
 * calls the private constructor. All fields are final and set once, so a binding keeps pointing at
 * the views it found even if the tree is changed later.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemSettlementBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so a layout whose top element is of another class fails there
   * with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView btnSettlementMenu;

  @NonNull
  public final CheckBox chk;

  @NonNull
  public final AppCompatImageView imgSettlementType;

  @NonNull
  public final LinearLayoutCompat layCheque;

  @NonNull
  public final LinearLayoutCompat layoutMoreInfo;

  /**
   * This is a child found by id under the card, not the binding's root; getRoot returns the
   * CardView.
   */
  @NonNull
  public final LinearLayoutCompat rootLayout;

  @NonNull
  public final TTextView tvCashApproach;

  @NonNull
  public final TTextView tvChequeApproach;

  @NonNull
  public final TTextView tvPosApproach;

  @NonNull
  public final TTextView txtDiscountAmount;

  @NonNull
  public final TTextView txtFinalAmount;

  @NonNull
  public final AppCompatTextView txtSettlementDate;

  @NonNull
  public final AppCompatTextView txtSettlementDateOrStatus;

  @NonNull
  public final AppCompatTextView txtSettlementNumber;

  @NonNull
  public final AppCompatTextView txtSettlementType;

  @NonNull
  public final AppCompatTextView txtTitle;

  @NonNull
  public final TTextView txtTotalAmount;

  /**
   * Private, so every instance passes through bind, which has already rejected any missing view;
   * the constructor only stores what it is given.
   */
  private ItemSettlementBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView btnSettlementMenu, @NonNull CheckBox chk,
      @NonNull AppCompatImageView imgSettlementType, @NonNull LinearLayoutCompat layCheque,
      @NonNull LinearLayoutCompat layoutMoreInfo, @NonNull LinearLayoutCompat rootLayout,
      @NonNull TTextView tvCashApproach, @NonNull TTextView tvChequeApproach,
      @NonNull TTextView tvPosApproach, @NonNull TTextView txtDiscountAmount,
      @NonNull TTextView txtFinalAmount, @NonNull AppCompatTextView txtSettlementDate,
      @NonNull AppCompatTextView txtSettlementDateOrStatus,
      @NonNull AppCompatTextView txtSettlementNumber, @NonNull AppCompatTextView txtSettlementType,
      @NonNull AppCompatTextView txtTitle, @NonNull TTextView txtTotalAmount) {
    this.rootView = rootView;
    this.btnSettlementMenu = btnSettlementMenu;
    this.chk = chk;
    this.imgSettlementType = imgSettlementType;
    this.layCheque = layCheque;
    this.layoutMoreInfo = layoutMoreInfo;
    this.rootLayout = rootLayout;
    this.tvCashApproach = tvCashApproach;
    this.tvChequeApproach = tvChequeApproach;
    this.tvPosApproach = tvPosApproach;
    this.txtDiscountAmount = txtDiscountAmount;
    this.txtFinalAmount = txtFinalAmount;
    this.txtSettlementDate = txtSettlementDate;
    this.txtSettlementDateOrStatus = txtSettlementDateOrStatus;
    this.txtSettlementNumber = txtSettlementNumber;
    this.txtSettlementType = txtSettlementType;
    this.txtTitle = txtTitle;
    this.txtTotalAmount = txtTotalAmount;
  }

  /**
   * Returns the same CardView object that was passed to bind, the view to attach to a parent.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater cannot build layout params for the root, so its layout_ attributes
   * are not applied, and nothing is attached.
   */
  @NonNull
  public static ItemSettlementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ItemSettlementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself; parent is used only to build the
    // root's layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.item_settlement, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind throws, the view stays added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated; matching is by id only, so any tree with these ids
   * under a CardView root binds.
   */
  @NonNull
  public static ItemSettlementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and id is reassigned before each one, so when several views are
      // missing only the first in this order, starting with btnSettlementMenu, is reported.
      id = R.id.btnSettlementMenu;
      // findChildViewById searches below rootView, not the root itself; the assignment casts to
      // AppCompatImageView, so a view with this id but of another class throws ClassCastException
      // instead of breaking out.
      AppCompatImageView btnSettlementMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnSettlementMenu == null) {
        break missingId;
      }

      id = R.id.chk;
      CheckBox chk = ViewBindings.findChildViewById(rootView, id);
      if (chk == null) {
        break missingId;
      }

      id = R.id.imgSettlementType;
      AppCompatImageView imgSettlementType = ViewBindings.findChildViewById(rootView, id);
      if (imgSettlementType == null) {
        break missingId;
      }

      id = R.id.layCheque;
      LinearLayoutCompat layCheque = ViewBindings.findChildViewById(rootView, id);
      if (layCheque == null) {
        break missingId;
      }

      id = R.id.layoutMoreInfo;
      LinearLayoutCompat layoutMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreInfo == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayoutCompat rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvCashApproach;
      TTextView tvCashApproach = ViewBindings.findChildViewById(rootView, id);
      if (tvCashApproach == null) {
        break missingId;
      }

      id = R.id.tvChequeApproach;
      TTextView tvChequeApproach = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeApproach == null) {
        break missingId;
      }

      id = R.id.tvPosApproach;
      TTextView tvPosApproach = ViewBindings.findChildViewById(rootView, id);
      if (tvPosApproach == null) {
        break missingId;
      }

      id = R.id.txtDiscountAmount;
      TTextView txtDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtDiscountAmount == null) {
        break missingId;
      }

      id = R.id.txtFinalAmount;
      TTextView txtFinalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtFinalAmount == null) {
        break missingId;
      }

      id = R.id.txtSettlementDate;
      AppCompatTextView txtSettlementDate = ViewBindings.findChildViewById(rootView, id);
      if (txtSettlementDate == null) {
        break missingId;
      }

      id = R.id.txtSettlementDateOrStatus;
      AppCompatTextView txtSettlementDateOrStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtSettlementDateOrStatus == null) {
        break missingId;
      }

      id = R.id.txtSettlementNumber;
      AppCompatTextView txtSettlementNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtSettlementNumber == null) {
        break missingId;
      }

      id = R.id.txtSettlementType;
      AppCompatTextView txtSettlementType = ViewBindings.findChildViewById(rootView, id);
      if (txtSettlementType == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      AppCompatTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTotalAmount;
      TTextView txtTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalAmount == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; the root cast comes last, so a wrong
      // root type is reported only when every child exists.
      return new ItemSettlementBinding((CardView) rootView, btnSettlementMenu, chk,
          imgSettlementType, layCheque, layoutMoreInfo, rootLayout, tvCashApproach,
          tvChequeApproach, tvPosApproach, txtDiscountAmount, txtFinalAmount, txtSettlementDate,
          txtSettlementDateOrStatus, txtSettlementNumber, txtSettlementType, txtTitle,
          txtTotalAmount);
    }
    // Turns the numeric id into its full resource name, one ending in :id/chk if chk was the
    // missing view, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is built on this path, so no partly filled instance escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
