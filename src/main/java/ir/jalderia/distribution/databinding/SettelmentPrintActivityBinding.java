/*
 * Binds the settelment_print_activity layout, whose root is a FrameLayout, and exposes 27 of its
 * descendants as final fields: two card buttons, the cheque table and its containers, a scroll
 * view, a table row and text views for amounts, dates and party details. Callers either go through
 * inflate, which builds the tree and then calls bind, or call bind directly on a tree they already
 * hold. bind resolves every field by id before construction, so any holder that exists has no null
 * field; if the layout lacks any of these ids, bind throws instead of returning.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;

@SuppressWarnings("ALL")
public final class SettelmentPrintActivityBinding implements ViewBinding {
  /**
   * Kept private and typed as FrameLayout; other code reaches it through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView btnSaveToPDF;

  @NonNull
  public final MaterialCardView buttonPrintBitmap;

  /**
   * Must be a TableLayout in the layout; a view of another type under this id makes the assignment
   * from findChildViewById throw ClassCastException.
   */
  @NonNull
  public final TableLayout layChequeList;

  @NonNull
  public final LinearLayoutCompat layRoot;

  @NonNull
  public final LinearLayoutCompat layTotalChequeValue;

  @NonNull
  public final LinearLayoutCompat partyRemainContainer;

  @NonNull
  public final LinearLayoutCompat partyRemainContainerBy;

  @NonNull
  public final NestedScrollView scrollViewReportFormPrint;

  /**
   * Found by id inside the tree, unlike SettlementDataBinding, where the row with this id name is
   * the root itself.
   */
  @NonNull
  public final TableRow trPrintData;

  @NonNull
  public final AppCompatTextView tvAmountValue;

  @NonNull
  public final AppCompatTextView tvCachValue;

  /**
   * Shares the id name tvChequeNo with SettlementDataBinding; R.id values are app-wide, so both
   * classes look up the same integer, but here the field is typed AppCompatTextView.
   */
  @NonNull
  public final AppCompatTextView tvChequeNo;

  @NonNull
  public final AppCompatTextView tvChequeValue;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDiscountValue;

  @NonNull
  public final AppCompatTextView tvDueDate;

  @NonNull
  public final AppCompatTextView tvElectronicValue;

  @NonNull
  public final AppCompatTextView tvFinalAmountValue;

  @NonNull
  public final AppCompatTextView tvOwnerValue;

  @NonNull
  public final AppCompatTextView tvPartyRemain;

  @NonNull
  public final AppCompatTextView tvPartyRemainBySettlement;

  @NonNull
  public final AppCompatTextView tvPartyValue;

  @NonNull
  public final AppCompatTextView tvRow;

  @NonNull
  public final AppCompatTextView tvSettlementNumberValue;

  @NonNull
  public final AppCompatTextView tvSumAmount;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView txtSarfaslTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument;
   * parameters follow the same order as the lookups in bind.
   */
  private SettelmentPrintActivityBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView btnSaveToPDF, @NonNull MaterialCardView buttonPrintBitmap,
      @NonNull TableLayout layChequeList, @NonNull LinearLayoutCompat layRoot,
      @NonNull LinearLayoutCompat layTotalChequeValue,
      @NonNull LinearLayoutCompat partyRemainContainer,
      @NonNull LinearLayoutCompat partyRemainContainerBy,
      @NonNull NestedScrollView scrollViewReportFormPrint, @NonNull TableRow trPrintData,
      @NonNull AppCompatTextView tvAmountValue, @NonNull AppCompatTextView tvCachValue,
      @NonNull AppCompatTextView tvChequeNo, @NonNull AppCompatTextView tvChequeValue,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDiscountValue,
      @NonNull AppCompatTextView tvDueDate, @NonNull AppCompatTextView tvElectronicValue,
      @NonNull AppCompatTextView tvFinalAmountValue, @NonNull AppCompatTextView tvOwnerValue,
      @NonNull AppCompatTextView tvPartyRemain,
      @NonNull AppCompatTextView tvPartyRemainBySettlement,
      @NonNull AppCompatTextView tvPartyValue, @NonNull AppCompatTextView tvRow,
      @NonNull AppCompatTextView tvSettlementNumberValue, @NonNull AppCompatTextView tvSumAmount,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView txtSarfaslTitle) {
    this.rootView = rootView;
    this.btnSaveToPDF = btnSaveToPDF;
    this.buttonPrintBitmap = buttonPrintBitmap;
    this.layChequeList = layChequeList;
    this.layRoot = layRoot;
    this.layTotalChequeValue = layTotalChequeValue;
    this.partyRemainContainer = partyRemainContainer;
    this.partyRemainContainerBy = partyRemainContainerBy;
    this.scrollViewReportFormPrint = scrollViewReportFormPrint;
    this.trPrintData = trPrintData;
    this.tvAmountValue = tvAmountValue;
    this.tvCachValue = tvCachValue;
    this.tvChequeNo = tvChequeNo;
    this.tvChequeValue = tvChequeValue;
    this.tvDate = tvDate;
    this.tvDiscountValue = tvDiscountValue;
    this.tvDueDate = tvDueDate;
    this.tvElectronicValue = tvElectronicValue;
    this.tvFinalAmountValue = tvFinalAmountValue;
    this.tvOwnerValue = tvOwnerValue;
    this.tvPartyRemain = tvPartyRemain;
    this.tvPartyRemainBySettlement = tvPartyRemainBySettlement;
    this.tvPartyValue = tvPartyValue;
    this.tvRow = tvRow;
    this.tvSettlementNumberValue = tvSettlementNumberValue;
    this.tvSumAmount = tvSumAmount;
    this.tvTitle = tvTitle;
    this.txtSarfaslTitle = txtSarfaslTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettelmentPrintActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettelmentPrintActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout parameters; the attaching is done by
    // the addView below.
    View root = inflater.inflate(R.layout.settelment_print_activity, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is not cast until the final return, so a root of another type passes all the lookups
   * and only then fails with ClassCastException at construction.
   */
  @NonNull
  public static SettelmentPrintActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step stores the id before its lookup, so on the first null result the break leaves id
    // naming exactly that view; later lookups are skipped, so only one missing id is reported even
    // when several are absent.
    missingId: {
      // findChildViewById searches the views below rootView and not rootView itself, so none of
      // these ids may sit on the FrameLayout root.
      id = R.id.btnSaveToPDF;
      MaterialCardView btnSaveToPDF = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveToPDF == null) {
        break missingId;
      }

      id = R.id.buttonPrintBitmap;
      MaterialCardView buttonPrintBitmap = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrintBitmap == null) {
        break missingId;
      }

      id = R.id.layChequeList;
      TableLayout layChequeList = ViewBindings.findChildViewById(rootView, id);
      if (layChequeList == null) {
        break missingId;
      }

      id = R.id.layRoot;
      LinearLayoutCompat layRoot = ViewBindings.findChildViewById(rootView, id);
      if (layRoot == null) {
        break missingId;
      }

      id = R.id.layTotalChequeValue;
      LinearLayoutCompat layTotalChequeValue = ViewBindings.findChildViewById(rootView, id);
      if (layTotalChequeValue == null) {
        break missingId;
      }

      id = R.id.partyRemainContainer;
      LinearLayoutCompat partyRemainContainer = ViewBindings.findChildViewById(rootView, id);
      if (partyRemainContainer == null) {
        break missingId;
      }

      id = R.id.partyRemainContainerBy;
      LinearLayoutCompat partyRemainContainerBy = ViewBindings.findChildViewById(rootView, id);
      if (partyRemainContainerBy == null) {
        break missingId;
      }

      id = R.id.scrollViewReportFormPrint;
      NestedScrollView scrollViewReportFormPrint = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewReportFormPrint == null) {
        break missingId;
      }

      // Order only decides which id is reported: with trPrintData and tvAmountValue both absent,
      // the message names trPrintData.
      id = R.id.trPrintData;
      TableRow trPrintData = ViewBindings.findChildViewById(rootView, id);
      if (trPrintData == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      AppCompatTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tvCachValue;
      AppCompatTextView tvCachValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCachValue == null) {
        break missingId;
      }

      id = R.id.tvChequeNo;
      AppCompatTextView tvChequeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeNo == null) {
        break missingId;
      }

      id = R.id.tvChequeValue;
      AppCompatTextView tvChequeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeValue == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDiscountValue;
      AppCompatTextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      AppCompatTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvElectronicValue;
      AppCompatTextView tvElectronicValue = ViewBindings.findChildViewById(rootView, id);
      if (tvElectronicValue == null) {
        break missingId;
      }

      id = R.id.tvFinalAmountValue;
      AppCompatTextView tvFinalAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalAmountValue == null) {
        break missingId;
      }

      id = R.id.tvOwnerValue;
      AppCompatTextView tvOwnerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerValue == null) {
        break missingId;
      }

      id = R.id.tvPartyRemain;
      AppCompatTextView tvPartyRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyRemain == null) {
        break missingId;
      }

      id = R.id.tvPartyRemainBySettlement;
      AppCompatTextView tvPartyRemainBySettlement = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyRemainBySettlement == null) {
        break missingId;
      }

      id = R.id.tvPartyValue;
      AppCompatTextView tvPartyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPartyValue == null) {
        break missingId;
      }

      id = R.id.tvRow;
      AppCompatTextView tvRow = ViewBindings.findChildViewById(rootView, id);
      if (tvRow == null) {
        break missingId;
      }

      id = R.id.tvSettlementNumberValue;
      AppCompatTextView tvSettlementNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSettlementNumberValue == null) {
        break missingId;
      }

      id = R.id.tvSumAmount;
      AppCompatTextView tvSumAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSumAmount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtSarfaslTitle;
      AppCompatTextView txtSarfaslTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSarfaslTitle == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded; the cast to FrameLayout is the only type check
      // on the root.
      return new SettelmentPrintActivityBinding((FrameLayout) rootView, btnSaveToPDF,
          buttonPrintBitmap, layChequeList, layRoot, layTotalChequeValue, partyRemainContainer,
          partyRemainContainerBy, scrollViewReportFormPrint, trPrintData, tvAmountValue,
          tvCachValue, tvChequeNo, tvChequeValue, tvDate, tvDiscountValue, tvDueDate,
          tvElectronicValue, tvFinalAmountValue, tvOwnerValue, tvPartyRemain,
          tvPartyRemainBySettlement, tvPartyValue, tvRow, tvSettlementNumberValue, tvSumAmount,
          tvTitle, txtSarfaslTitle);
    }
    // id is the first view not found; getResourceName turns it into its package:id/name form so
    // the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates to the caller of bind or inflate; no partly filled holder is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
