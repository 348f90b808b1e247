/*
 * Holds typed references to the views of the activity_save_invoice layout, so callers reach each
 * view without their own id lookups. An instance comes from inflate, which builds the view tree
 * from that layout and hands its root to bind, or from bind called directly on a tree that already
 * exists. bind finds each required view by resource id in a fixed order and wraps the two included
 * sub-layouts in their own binding objects. Only after that does it call the private constructor,
 * so a returned instance has every field set. If a view is absent, bind stops at the first missing
 * one and throws with that view's resource name.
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

import com.github.florent37.expansionpanel.ExpansionLayout;
import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.MSpinner;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

/**
 * Every field is final and assigned once in the constructor, so one instance stays tied to one
 * view tree; inflating again gives a new instance over new views.
 */
public final class ActivitySaveInvoiceBinding implements ViewBinding {
  /**
   * The top of the layout, kept private and exposed through getRoot. bind casts it to FrameLayout,
   * so the layout's root element must be a FrameLayout or that cast fails.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView btnAddDesc;

  @NonNull
  public final MaterialCardView btnCreateOrSave;

  @NonNull
  public final MaterialCardView btnEnterSaveCredit;

  @NonNull
  public final MaterialCardView btnEnterSaveInCash;

  @NonNull
  public final MaterialCardView btnEnterSaveInPose;

  @NonNull
  public final LinearLayoutCompat calculatedCommissionLayout;

  @NonNull
  public final LinearLayoutCompat calculatedDiscountLayout;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final LinearLayoutCompat deliveryDateLayout;

  @NonNull
  public final LinearLayoutCompat discountLayout;

  /**
   * A nested binding rather than a view: PartSuccessfullyDoneBinding.bind is applied to the view
   * with id doneLayout, and that view's children are reached through this object's fields.
   */
  @NonNull
  public final PartSuccessfullyDoneBinding doneLayout;

  /**
   * Typed TTextView despite the edt prefix, as are edtCommissionPrice, edtToPayPrice and
   * edtTotalPrice; only the fields declared TEditText have that type.
   */
  @NonNull
  public final TTextView edtCalculatedDiscount;

  @NonNull
  public final TTextView edtCommissionPrice;

  @NonNull
  public final TEditText edtDeposit;

  @NonNull
  public final TEditText edtSaveInCash;

  @NonNull
  public final TEditText edtSaveInCredit;

  @NonNull
  public final TEditText edtSaveInPos;

  @NonNull
  public final TTextView edtToPayPrice;

  @NonNull
  public final TTextView edtTotalPrice;

  @NonNull
  public final TEditText edtVisitorDiscount;

  @NonNull
  public final ExpansionLayout expandableLayoutTasvieh;

  @NonNull
  public final AppCompatImageView imgExpandArrow;

  @NonNull
  public final LinearLayoutCompat layVertexDate;

  @NonNull
  public final LinearLayoutCompat layoutSaveInCash;

  @NonNull
  public final LinearLayoutCompat layoutSaveInCheque;

  @NonNull
  public final LinearLayoutCompat layoutSaveInPos;

  @NonNull
  public final LinearLayoutCompat layoutSelectAccount;

  @NonNull
  public final LinearLayoutCompat layoutSelectFund;

  @NonNull
  public final LinearLayoutCompat layoutTasvieh;

  /**
   * Also a nested binding, built by AddPrintCountBinding.bind over the view with id
   * printCountLayout.
   */
  @NonNull
  public final AddPrintCountBinding printCountLayout;

  @NonNull
  public final LinearLayoutCompat progressLayout;

  @NonNull
  public final MSpinner spSelectAccount;

  @NonNull
  public final MSpinner spSelectFund;

  @NonNull
  public final TTextView txtDate;

  @NonNull
  public final AppCompatTextView txtDeliveryDate;

  @NonNull
  public final TTextView txtFacturePrice;

  @NonNull
  public final TTextView txtInvoiceNumber;

  @NonNull
  public final TTextView txtSaveInCheque;

  @NonNull
  public final TTextView txtTab;

  @NonNull
  public final AppCompatTextView txtVertexDate;

  @NonNull
  public final LinearLayoutCompat visitorDiscountLayout;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor checks nothing itself. Many parameters share a type, so a swapped argument in the
   * call from bind would still compile but would wire the wrong view to a field.
   */
  private ActivitySaveInvoiceBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView btnAddDesc, @NonNull MaterialCardView btnCreateOrSave,
      @NonNull MaterialCardView btnEnterSaveCredit, @NonNull MaterialCardView btnEnterSaveInCash,
      @NonNull MaterialCardView btnEnterSaveInPose,
      @NonNull LinearLayoutCompat calculatedCommissionLayout,
      @NonNull LinearLayoutCompat calculatedDiscountLayout, @NonNull LinearLayoutCompat container,
      @NonNull LinearLayoutCompat contentLayout, @NonNull LinearLayoutCompat deliveryDateLayout,
      @NonNull LinearLayoutCompat discountLayout, @NonNull PartSuccessfullyDoneBinding doneLayout,
      @NonNull TTextView edtCalculatedDiscount, @NonNull TTextView edtCommissionPrice,
      @NonNull TEditText edtDeposit, @NonNull TEditText edtSaveInCash,
      @NonNull TEditText edtSaveInCredit, @NonNull TEditText edtSaveInPos,
      @NonNull TTextView edtToPayPrice, @NonNull TTextView edtTotalPrice,
      @NonNull TEditText edtVisitorDiscount, @NonNull ExpansionLayout expandableLayoutTasvieh,
      @NonNull AppCompatImageView imgExpandArrow, @NonNull LinearLayoutCompat layVertexDate,
      @NonNull LinearLayoutCompat layoutSaveInCash,
      @NonNull LinearLayoutCompat layoutSaveInCheque, @NonNull LinearLayoutCompat layoutSaveInPos,
      @NonNull LinearLayoutCompat layoutSelectAccount, @NonNull LinearLayoutCompat layoutSelectFund,
      @NonNull LinearLayoutCompat layoutTasvieh, @NonNull AddPrintCountBinding printCountLayout,
      @NonNull LinearLayoutCompat progressLayout, @NonNull MSpinner spSelectAccount,
      @NonNull MSpinner spSelectFund, @NonNull TTextView txtDate,
      @NonNull AppCompatTextView txtDeliveryDate, @NonNull TTextView txtFacturePrice,
      @NonNull TTextView txtInvoiceNumber, @NonNull TTextView txtSaveInCheque,
      @NonNull TTextView txtTab, @NonNull AppCompatTextView txtVertexDate,
      @NonNull LinearLayoutCompat visitorDiscountLayout) {
    // References are stored, not copied, so changes made through a field show in the live view
    // tree.
    this.rootView = rootView;
    this.btnAddDesc = btnAddDesc;
    this.btnCreateOrSave = btnCreateOrSave;
    this.btnEnterSaveCredit = btnEnterSaveCredit;
    this.btnEnterSaveInCash = btnEnterSaveInCash;
    this.btnEnterSaveInPose = btnEnterSaveInPose;
    this.calculatedCommissionLayout = calculatedCommissionLayout;
    this.calculatedDiscountLayout = calculatedDiscountLayout;
    this.container = container;
    this.contentLayout = contentLayout;
    this.deliveryDateLayout = deliveryDateLayout;
    this.discountLayout = discountLayout;
    this.doneLayout = doneLayout;
    this.edtCalculatedDiscount = edtCalculatedDiscount;
    this.edtCommissionPrice = edtCommissionPrice;
    this.edtDeposit = edtDeposit;
    this.edtSaveInCash = edtSaveInCash;
    this.edtSaveInCredit = edtSaveInCredit;
    this.edtSaveInPos = edtSaveInPos;
    this.edtToPayPrice = edtToPayPrice;
    this.edtTotalPrice = edtTotalPrice;
    this.edtVisitorDiscount = edtVisitorDiscount;
    this.expandableLayoutTasvieh = expandableLayoutTasvieh;
    this.imgExpandArrow = imgExpandArrow;
    this.layVertexDate = layVertexDate;
    this.layoutSaveInCash = layoutSaveInCash;
    this.layoutSaveInCheque = layoutSaveInCheque;
    this.layoutSaveInPos = layoutSaveInPos;
    this.layoutSelectAccount = layoutSelectAccount;
    this.layoutSelectFund = layoutSelectFund;
    this.layoutTasvieh = layoutTasvieh;
    this.printCountLayout = printCountLayout;
    this.progressLayout = progressLayout;
    this.spSelectAccount = spSelectAccount;
    this.spSelectFund = spSelectFund;
    this.txtDate = txtDate;
    this.txtDeliveryDate = txtDeliveryDate;
    this.txtFacturePrice = txtFacturePrice;
    this.txtInvoiceNumber = txtInvoiceNumber;
    this.txtSaveInCheque = txtSaveInCheque;
    this.txtTab = txtTab;
    this.txtVertexDate = txtVertexDate;
    this.visitorDiscountLayout = visitorDiscountLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySaveInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to turn the root's layout attributes into
    // LayoutParams, so the caller attaches the root itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when the caller asked to attach, because with true the
    // inflater would return the parent instead of the layout's own root, and bind would then
    // search and cast the wrong view. A non-null parent still supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_save_invoice, parent, false);
    // Adding by hand puts the root at the end of the parent's children. This branch dereferences
    // parent, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to the parent when attachToParent was
    // true.
    return bind(root);
  }

  @NonNull
  public static ActivitySaveInvoiceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, id still holds the id of the
    // lookup that failed, which the code after the block reports.
    int id;
    // The labeled block works as a forward jump: each failed lookup breaks out, skipping the
    // return and falling through to the throw, and the return is reached only when all lookups
    // succeed. Example: if btnAddDesc is found but btnCreateOrSave is not, id equals
    // R.id.btnCreateOrSave at the break, and no later id is ever searched.
    missingId: {
      id = R.id.btnAddDesc;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when the id is absent or when rootView is not a ViewGroup. Its result takes the type of
      // the variable it is assigned to, so a view of another class that carries this id fails with
      // ClassCastException instead of being skipped.
      MaterialCardView btnAddDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDesc == null) {
        break missingId;
      }

      id = R.id.btnCreateOrSave;
      MaterialCardView btnCreateOrSave = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateOrSave == null) {
        break missingId;
      }

      id = R.id.btnEnterSaveCredit;
      MaterialCardView btnEnterSaveCredit = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterSaveCredit == null) {
        break missingId;
      }

      id = R.id.btnEnterSaveInCash;
      MaterialCardView btnEnterSaveInCash = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterSaveInCash == null) {
        break missingId;
      }

      id = R.id.btnEnterSaveInPose;
      MaterialCardView btnEnterSaveInPose = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterSaveInPose == null) {
        break missingId;
      }

      id = R.id.calculatedCommissionLayout;
      LinearLayoutCompat calculatedCommissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (calculatedCommissionLayout == null) {
        break missingId;
      }

      id = R.id.calculatedDiscountLayout;
      LinearLayoutCompat calculatedDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (calculatedDiscountLayout == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayoutCompat contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.deliveryDateLayout;
      LinearLayoutCompat deliveryDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDateLayout == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      LinearLayoutCompat discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.doneLayout;
      // Fetched as a plain View because only the nested binding uses it. The null check covers the
      // included root alone; checks on the views inside it are left to
      // PartSuccessfullyDoneBinding.bind.
      View doneLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneLayout == null) {
        break missingId;
      }
      // Built before the remaining lookups, so a failure inside the nested bind surfaces before
      // any view listed after doneLayout is checked.
      PartSuccessfullyDoneBinding binding_doneLayout = PartSuccessfullyDoneBinding.bind(doneLayout);

      id = R.id.edtCalculatedDiscount;
      TTextView edtCalculatedDiscount = ViewBindings.findChildViewById(rootView, id);
      if (edtCalculatedDiscount == null) {
        break missingId;
      }

      id = R.id.edtCommissionPrice;
      TTextView edtCommissionPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtCommissionPrice == null) {
        break missingId;
      }

      id = R.id.edtDeposit;
      // The input fields are found like any other view; no text, listener or input type is set
      // here, so their state comes from the layout and from callers.
      TEditText edtDeposit = ViewBindings.findChildViewById(rootView, id);
      if (edtDeposit == null) {
        break missingId;
      }

      id = R.id.edtSaveInCash;
      TEditText edtSaveInCash = ViewBindings.findChildViewById(rootView, id);
      if (edtSaveInCash == null) {
        break missingId;
      }

      id = R.id.edtSaveInCredit;
      TEditText edtSaveInCredit = ViewBindings.findChildViewById(rootView, id);
      if (edtSaveInCredit == null) {
        break missingId;
      }

      id = R.id.edtSaveInPos;
      TEditText edtSaveInPos = ViewBindings.findChildViewById(rootView, id);
      if (edtSaveInPos == null) {
        break missingId;
      }

      id = R.id.edtToPayPrice;
      TTextView edtToPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtToPayPrice == null) {
        break missingId;
      }

      id = R.id.edtTotalPrice;
      TTextView edtTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (edtTotalPrice == null) {
        break missingId;
      }

      id = R.id.edtVisitorDiscount;
      TEditText edtVisitorDiscount = ViewBindings.findChildViewById(rootView, id);
      if (edtVisitorDiscount == null) {
        break missingId;
      }

      id = R.id.expandableLayoutTasvieh;
      ExpansionLayout expandableLayoutTasvieh = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayoutTasvieh == null) {
        break missingId;
      }

      id = R.id.imgExpandArrow;
      AppCompatImageView imgExpandArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgExpandArrow == null) {
        break missingId;
      }

      id = R.id.layVertexDate;
      LinearLayoutCompat layVertexDate = ViewBindings.findChildViewById(rootView, id);
      if (layVertexDate == null) {
        break missingId;
      }

      id = R.id.layoutSaveInCash;
      LinearLayoutCompat layoutSaveInCash = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveInCash == null) {
        break missingId;
      }

      id = R.id.layoutSaveInCheque;
      LinearLayoutCompat layoutSaveInCheque = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveInCheque == null) {
        break missingId;
      }

      id = R.id.layoutSaveInPos;
      LinearLayoutCompat layoutSaveInPos = ViewBindings.findChildViewById(rootView, id);
      if (layoutSaveInPos == null) {
        break missingId;
      }

      id = R.id.layoutSelectAccount;
      LinearLayoutCompat layoutSelectAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectAccount == null) {
        break missingId;
      }

      id = R.id.layoutSelectFund;
      LinearLayoutCompat layoutSelectFund = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectFund == null) {
        break missingId;
      }

      id = R.id.layoutTasvieh;
      LinearLayoutCompat layoutTasvieh = ViewBindings.findChildViewById(rootView, id);
      if (layoutTasvieh == null) {
        break missingId;
      }

      id = R.id.printCountLayout;
      // Same pattern as doneLayout: a plain View lookup, with its inner views left to the nested
      // bind on the next step.
      View printCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (printCountLayout == null) {
        break missingId;
      }
      AddPrintCountBinding binding_printCountLayout = AddPrintCountBinding.bind(printCountLayout);

      id = R.id.progressLayout;
      LinearLayoutCompat progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      // Both spinners are only located here; nothing in bind gives them items or a selection.
      id = R.id.spSelectAccount;
      MSpinner spSelectAccount = ViewBindings.findChildViewById(rootView, id);
      if (spSelectAccount == null) {
        break missingId;
      }

      id = R.id.spSelectFund;
      MSpinner spSelectFund = ViewBindings.findChildViewById(rootView, id);
      if (spSelectFund == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDeliveryDate;
      AppCompatTextView txtDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDeliveryDate == null) {
        break missingId;
      }

      id = R.id.txtFacturePrice;
      TTextView txtFacturePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtFacturePrice == null) {
        break missingId;
      }

      id = R.id.txtInvoiceNumber;
      TTextView txtInvoiceNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.txtSaveInCheque;
      TTextView txtSaveInCheque = ViewBindings.findChildViewById(rootView, id);
      if (txtSaveInCheque == null) {
        break missingId;
      }

      id = R.id.txtTab;
      TTextView txtTab = ViewBindings.findChildViewById(rootView, id);
      if (txtTab == null) {
        break missingId;
      }

      id = R.id.txtVertexDate;
      AppCompatTextView txtVertexDate = ViewBindings.findChildViewById(rootView, id);
      if (txtVertexDate == null) {
        break missingId;
      }

      id = R.id.visitorDiscountLayout;
      LinearLayoutCompat visitorDiscountLayout = ViewBindings.findChildViewById(rootView, id);
      if (visitorDiscountLayout == null) {
        break missingId;
      }

      // Runs only after all lookups passed. The cast to FrameLayout happens only here, so a root
      // of another type fails late with ClassCastException rather than with the missing-view
      // message. The arguments must follow the constructor's parameter order one for one.
      return new ActivitySaveInvoiceBinding((FrameLayout) rootView, btnAddDesc, btnCreateOrSave,
          btnEnterSaveCredit, btnEnterSaveInCash, btnEnterSaveInPose, calculatedCommissionLayout,
          calculatedDiscountLayout, container, contentLayout, deliveryDateLayout, discountLayout,
          binding_doneLayout, edtCalculatedDiscount, edtCommissionPrice, edtDeposit, edtSaveInCash,
          edtSaveInCredit, edtSaveInPos, edtToPayPrice, edtTotalPrice, edtVisitorDiscount,
          expandableLayoutTasvieh, imgExpandArrow, layVertexDate, layoutSaveInCash,
          layoutSaveInCheque, layoutSaveInPos, layoutSelectAccount, layoutSelectFund,
          layoutTasvieh, binding_printCountLayout, progressLayout, spSelectAccount, spSelectFund,
          txtDate, txtDeliveryDate, txtFacturePrice, txtInvoiceNumber, txtSaveInCheque, txtTab,
          txtVertexDate, visitorDiscountLayout);
    }
    // Reached only through a break. getResourceName turns the integer id into its full name in the
    // package:type/entry form, so the message names the missing view; an id unknown to these
    // resources would raise Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, and only the first missing id is named even when several
    // views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
