/*
 * Wraps a payment-form layout whose root is a FrameLayout and exposes its child views, plus one
 * nested binding, as public final fields. Both inflate overloads end in bind, which is also the
 * entry point for a view tree that is already inflated. bind finds every required view by id and
 * only then calls the private constructor, so no field of a finished binding is ever null. If a
 * view is absent, bind throws a NullPointerException that names the first id it could not find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.MSpinner;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class FragmentFinancePaymentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes this same root object again as mainLayout, so the two refer
   * to one view.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView btnAcceptPayment;

  @NonNull
  public final MaterialCardView btnCalcPaymentDiscountValue;

  @NonNull
  public final MaterialCardView btnEnterPaymentInCash;

  @NonNull
  public final MaterialCardView btnEnterPaymentInPOS;

  @NonNull
  public final MaterialCardView btnPaymentAddDesc;

  @NonNull
  public final LinearLayoutCompat discountContainer;

  @NonNull
  public final LinearLayoutCompat layAccounts;

  @NonNull
  public final LinearLayoutCompat layFunds;

  @NonNull
  public final LinearLayoutCompat layoutPaymentInCash;

  @NonNull
  public final LinearLayoutCompat layoutPaymentInPOS;

  /**
   * Not found by id: bind stores the root itself here, so mainLayout and getRoot() are always the
   * same FrameLayout.
   */
  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TEditText paymentAmount;

  @NonNull
  public final AppCompatTextView paymentDate;

  @NonNull
  public final TEditText paymentDiscountAmount;

  @NonNull
  public final TEditText paymentInCash;

  @NonNull
  public final TEditText paymentInPOS;

  /**
   * Holds a binding built over the included sub-layout rather than the view itself; the
   * sub-layout's children are reached through this object.
   */
  @NonNull
  public final AddPrintCountBinding printCountLayout;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TTextView remain;

  @NonNull
  public final MSpinner spAccounts;

  @NonNull
  public final MSpinner spFunds;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references and checks nothing.
   */
  private FragmentFinancePaymentBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView btnAcceptPayment,
      @NonNull MaterialCardView btnCalcPaymentDiscountValue,
      @NonNull MaterialCardView btnEnterPaymentInCash,
      @NonNull MaterialCardView btnEnterPaymentInPOS,
      @NonNull MaterialCardView btnPaymentAddDesc,
      @NonNull LinearLayoutCompat discountContainer, @NonNull LinearLayoutCompat layAccounts,
      @NonNull LinearLayoutCompat layFunds, @NonNull LinearLayoutCompat layoutPaymentInCash,
      @NonNull LinearLayoutCompat layoutPaymentInPOS, @NonNull FrameLayout mainLayout,
      @NonNull TEditText paymentAmount, @NonNull AppCompatTextView paymentDate,
      @NonNull TEditText paymentDiscountAmount, @NonNull TEditText paymentInCash,
      @NonNull TEditText paymentInPOS, @NonNull AddPrintCountBinding printCountLayout,
      @NonNull FrameLayout progressBar, @NonNull TTextView remain, @NonNull MSpinner spAccounts,
      @NonNull MSpinner spFunds) {
    this.rootView = rootView;
    this.btnAcceptPayment = btnAcceptPayment;
    this.btnCalcPaymentDiscountValue = btnCalcPaymentDiscountValue;
    this.btnEnterPaymentInCash = btnEnterPaymentInCash;
    this.btnEnterPaymentInPOS = btnEnterPaymentInPOS;
    this.btnPaymentAddDesc = btnPaymentAddDesc;
    this.discountContainer = discountContainer;
    this.layAccounts = layAccounts;
    this.layFunds = layFunds;
    this.layoutPaymentInCash = layoutPaymentInCash;
    this.layoutPaymentInPOS = layoutPaymentInPOS;
    this.mainLayout = mainLayout;
    this.paymentAmount = paymentAmount;
    this.paymentDate = paymentDate;
    this.paymentDiscountAmount = paymentDiscountAmount;
    this.paymentInCash = paymentInCash;
    this.paymentInPOS = paymentInPOS;
    this.printCountLayout = printCountLayout;
    this.progressBar = progressBar;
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
   * Inflates with no container, so the root gets no layout params from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentFinancePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinancePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attach is
    // always false. Attaching separately below keeps the returned view the layout root; with
    // attach true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_finance_payment, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere from this layout; its root must be a FrameLayout or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentFinancePaymentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break skips the return and falls through to the throw while id still holds the failing
    // lookup's id. The lookup order therefore decides which id is reported when several are
    // missing. Example: if paymentDate and spFunds are both absent, the block exits at paymentDate
    // and spFunds is never searched.
    missingId: {
      id = R.id.btnAcceptPayment;
      MaterialCardView btnAcceptPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptPayment == null) {
        break missingId;
      }

      id = R.id.btnCalcPaymentDiscountValue;
      MaterialCardView btnCalcPaymentDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (btnCalcPaymentDiscountValue == null) {
        break missingId;
      }

      id = R.id.btnEnterPaymentInCash;
      MaterialCardView btnEnterPaymentInCash = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPaymentInCash == null) {
        break missingId;
      }

      id = R.id.btnEnterPaymentInPOS;
      MaterialCardView btnEnterPaymentInPOS = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterPaymentInPOS == null) {
        break missingId;
      }

      id = R.id.btnPaymentAddDesc;
      MaterialCardView btnPaymentAddDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnPaymentAddDesc == null) {
        break missingId;
      }

      id = R.id.discountContainer;
      LinearLayoutCompat discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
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

      id = R.id.layoutPaymentInCash;
      LinearLayoutCompat layoutPaymentInCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentInCash == null) {
        break missingId;
      }

      id = R.id.layoutPaymentInPOS;
      LinearLayoutCompat layoutPaymentInPOS = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentInPOS == null) {
        break missingId;
      }

      // The root is taken as is, with no lookup or null check. A non-FrameLayout root fails this
      // cast only after the ten lookups above have already passed.
      FrameLayout mainLayout = (FrameLayout) rootView;

      id = R.id.paymentAmount;
      TEditText paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.paymentDate;
      AppCompatTextView paymentDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentDate == null) {
        break missingId;
      }

      id = R.id.paymentDiscountAmount;
      TEditText paymentDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentDiscountAmount == null) {
        break missingId;
      }

      id = R.id.paymentInCash;
      TEditText paymentInCash = ViewBindings.findChildViewById(rootView, id);
      if (paymentInCash == null) {
        break missingId;
      }

      id = R.id.paymentInPOS;
      TEditText paymentInPOS = ViewBindings.findChildViewById(rootView, id);
      if (paymentInPOS == null) {
        break missingId;
      }

      id = R.id.printCountLayout;
      // Looked up as a plain View, because the field keeps a binding for it rather than the view.
      View printCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (printCountLayout == null) {
        break missingId;
      }
      // Anything this nested bind throws propagates unchanged and bypasses the missing-id message
      // of this block.
      AddPrintCountBinding binding_printCountLayout = AddPrintCountBinding.bind(printCountLayout);

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order; many neighbours share a type, so a swap would still compile and bind the
      // wrong view.
      return new FragmentFinancePaymentBinding((FrameLayout) rootView, btnAcceptPayment,
          btnCalcPaymentDiscountValue, btnEnterPaymentInCash, btnEnterPaymentInPOS,
          btnPaymentAddDesc, discountContainer, layAccounts, layFunds, layoutPaymentInCash,
          layoutPaymentInPOS, mainLayout, paymentAmount, paymentDate, paymentDiscountAmount,
          paymentInCash, paymentInPOS, binding_printCountLayout, progressBar, remain, spAccounts,
          spFunds);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view
    // exactly. It throws Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
