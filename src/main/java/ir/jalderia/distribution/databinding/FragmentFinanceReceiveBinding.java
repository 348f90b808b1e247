/*
 * Binds the receipt-form layout, a FrameLayout root, and exposes its child views, plus one nested
 * binding, as public final fields. Each inflate overload inflates the layout and hands the root to
 * bind. bind is also usable on an existing tree. It looks up each required view by id in a fixed
 * order and calls the private constructor only when all were found, so every field of a finished
 * binding is non-null. The first absent view stops bind with a NullPointerException carrying that
 * view's resource name.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.MSpinner;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class FragmentFinanceReceiveBinding implements ViewBinding {
  /**
   * Root handed out by getRoot; bind passes the same object again for mainLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView btnAcceptReceive;

  @NonNull
  public final MaterialCardView btnCalcReceiptDiscountValue;

  @NonNull
  public final MaterialCardView btnEnterReceiveCash;

  @NonNull
  public final MaterialCardView btnEnterReceivePos;

  @NonNull
  public final MaterialCardView btnReceivedAddDesc;

  @NonNull
  public final LinearLayoutCompat discountContainer;

  @NonNull
  public final AppCompatImageView imgReceiveNewCheque;

  @NonNull
  public final LinearLayoutCompat layAccounts;

  @NonNull
  public final LinearLayoutCompat layFunds;

  @NonNull
  public final LinearLayoutCompat layoutReceiveCash;

  @NonNull
  public final LinearLayoutCompat layoutReceivePOS;

  /**
   * The root itself rather than a child, so mainLayout and getRoot() always refer to one
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TEditText moneyAmountReceived;

  /**
   * A nested binding over the included sub-layout, not the view itself; reach that sub-layout's
   * views through it.
   */
  @NonNull
  public final AddPrintCountBinding printCountLayout;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TEditText receiptDiscountAmount;

  @NonNull
  public final TEditText receiveCash;

  @NonNull
  public final TTextView receiveCheque;

  @NonNull
  public final AppCompatTextView receiveDate;

  @NonNull
  public final TEditText receivePOS;

  @NonNull
  public final TTextView remain;

  @NonNull
  public final MSpinner spAccounts;

  @NonNull
  public final MSpinner spFunds;

  /**
   * Only bind calls this, and only once every view has been found. It assigns the references
   * without validating them.
   */
  private FragmentFinanceReceiveBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView btnAcceptReceive,
      @NonNull MaterialCardView btnCalcReceiptDiscountValue,
      @NonNull MaterialCardView btnEnterReceiveCash, @NonNull MaterialCardView btnEnterReceivePos,
      @NonNull MaterialCardView btnReceivedAddDesc, @NonNull LinearLayoutCompat discountContainer,
      @NonNull AppCompatImageView imgReceiveNewCheque, @NonNull LinearLayoutCompat layAccounts,
      @NonNull LinearLayoutCompat layFunds, @NonNull LinearLayoutCompat layoutReceiveCash,
      @NonNull LinearLayoutCompat layoutReceivePOS, @NonNull FrameLayout mainLayout,
      @NonNull TEditText moneyAmountReceived, @NonNull AddPrintCountBinding printCountLayout,
      @NonNull FrameLayout progressBar, @NonNull TEditText receiptDiscountAmount,
      @NonNull TEditText receiveCash, @NonNull TTextView receiveCheque,
      @NonNull AppCompatTextView receiveDate, @NonNull TEditText receivePOS, @NonNull TTextView remain,
      @NonNull MSpinner spAccounts, @NonNull MSpinner spFunds) {
    this.rootView = rootView;
    this.btnAcceptReceive = btnAcceptReceive;
    this.btnCalcReceiptDiscountValue = btnCalcReceiptDiscountValue;
    this.btnEnterReceiveCash = btnEnterReceiveCash;
    this.btnEnterReceivePos = btnEnterReceivePos;
    this.btnReceivedAddDesc = btnReceivedAddDesc;
    this.discountContainer = discountContainer;
    this.imgReceiveNewCheque = imgReceiveNewCheque;
    this.layAccounts = layAccounts;
    this.layFunds = layFunds;
    this.layoutReceiveCash = layoutReceiveCash;
    this.layoutReceivePOS = layoutReceivePOS;
    this.mainLayout = mainLayout;
    this.moneyAmountReceived = moneyAmountReceived;
    this.printCountLayout = printCountLayout;
    this.progressBar = progressBar;
    this.receiptDiscountAmount = receiptDiscountAmount;
    this.receiveCash = receiveCash;
    this.receiveCheque = receiveCheque;
    this.receiveDate = receiveDate;
    this.receivePOS = receivePOS;
    this.remain = remain;
    this.spAccounts = spAccounts;
    this.spFunds = spFunds;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container: the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static FragmentFinanceReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinanceReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attach is fixed at false. If the inflater
    // attached the root itself it would return the parent, and bind would then search from the
    // wrong view.
    View root = inflater.inflate(R.layout.fragment_finance_receive, parent, false);
    // A true attachToParent needs a non-null parent; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from this layout, provided its root is a FrameLayout; otherwise the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentFinanceReceiveBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id set to that lookup's id, so only the first missing
    // view is reported. Example: with receiveCheque and receivePOS both absent, the block exits at
    // receiveCheque, and receivePOS is never checked.
    missingId: {
      id = R.id.btnAcceptReceive;
      MaterialCardView btnAcceptReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptReceive == null) {
        break missingId;
      }

      id = R.id.btnCalcReceiptDiscountValue;
      MaterialCardView btnCalcReceiptDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (btnCalcReceiptDiscountValue == null) {
        break missingId;
      }

      id = R.id.btnEnterReceiveCash;
      MaterialCardView btnEnterReceiveCash = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterReceiveCash == null) {
        break missingId;
      }

      id = R.id.btnEnterReceivePos;
      MaterialCardView btnEnterReceivePos = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterReceivePos == null) {
        break missingId;
      }

      id = R.id.btnReceivedAddDesc;
      MaterialCardView btnReceivedAddDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnReceivedAddDesc == null) {
        break missingId;
      }

      id = R.id.discountContainer;
      LinearLayoutCompat discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      // Lookups of different view types differ only by the declared local type; findChildViewById
      // returns a generic type, so a view whose type in the layout does not match fails with
      // ClassCastException rather than the missing-id message.
      id = R.id.imgReceiveNewCheque;
      AppCompatImageView imgReceiveNewCheque = ViewBindings.findChildViewById(rootView, id);
      if (imgReceiveNewCheque == null) {
        break missingId;
      }

      id = R.id.layAccounts;
      LinearLayoutCompat layAccounts = ViewBindings.findChildViewById(rootView, id);
      if (layAccounts == null) {
        break missingId;
      }

      id = R.id.layFunds;
      LinearLayoutCompat layFunds = ViewBindings.findChildViewById(rootView, id);
      if (layFunds == null) {
        break missingId;
      }

      id = R.id.layoutReceiveCash;
      LinearLayoutCompat layoutReceiveCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceiveCash == null) {
        break missingId;
      }

      id = R.id.layoutReceivePOS;
      LinearLayoutCompat layoutReceivePOS = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceivePOS == null) {
        break missingId;
      }

      // Uses the root without a lookup; a wrong root type is caught here only after the eleven
      // lookups above have already run.
      FrameLayout mainLayout = (FrameLayout) rootView;

      id = R.id.moneyAmountReceived;
      TEditText moneyAmountReceived = ViewBindings.findChildViewById(rootView, id);
      if (moneyAmountReceived == null) {
        break missingId;
      }

      id = R.id.printCountLayout;
      // Found as a plain View, since the field stores a binding built from it rather than the
      // view.
      View printCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (printCountLayout == null) {
        break missingId;
      }
      // Failures raised inside this nested bind escape directly and never reach the missing-id
      // throw below.
      AddPrintCountBinding binding_printCountLayout = AddPrintCountBinding.bind(printCountLayout);

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.receiptDiscountAmount;
      TEditText receiptDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (receiptDiscountAmount == null) {
        break missingId;
      }

      id = R.id.receiveCash;
      TEditText receiveCash = ViewBindings.findChildViewById(rootView, id);
      if (receiveCash == null) {
        break missingId;
      }

      id = R.id.receiveCheque;
      TTextView receiveCheque = ViewBindings.findChildViewById(rootView, id);
      if (receiveCheque == null) {
        break missingId;
      }

      id = R.id.receiveDate;
      AppCompatTextView receiveDate = ViewBindings.findChildViewById(rootView, id);
      if (receiveDate == null) {
        break missingId;
      }

      id = R.id.receivePOS;
      TEditText receivePOS = ViewBindings.findChildViewById(rootView, id);
      if (receivePOS == null) {
        break missingId;
      }

      id = R.id.remain;
      TTextView remain = ViewBindings.findChildViewById(rootView, id);
      if (remain == null) {
        break missingId;
      }

      id = R.id.spAccounts;
      MSpinner spAccounts = ViewBindings.findChildViewById(rootView, id);
      if (spAccounts == null) {
        break missingId;
      }

      id = R.id.spFunds;
      MSpinner spFunds = ViewBindings.findChildViewById(rootView, id);
      if (spFunds == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. Arguments must match the constructor's parameter
      // order exactly, because adjacent parameters often share a type and a swap would compile
      // silently.
      return new FragmentFinanceReceiveBinding((FrameLayout) rootView, btnAcceptReceive,
          btnCalcReceiptDiscountValue, btnEnterReceiveCash, btnEnterReceivePos, btnReceivedAddDesc,
          discountContainer, imgReceiveNewCheque, layAccounts, layFunds, layoutReceiveCash,
          layoutReceivePOS, mainLayout, moneyAmountReceived, binding_printCountLayout, progressBar,
          receiptDiscountAmount, receiveCash, receiveCheque, receiveDate, receivePOS, remain,
          spAccounts, spFunds);
    }
    // Turns the numeric id into its package:type/entry resource name for the message. An id
    // unknown to the resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
