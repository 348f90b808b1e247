/*
 * Gives typed access to the views of the dialog_cheque_report layout, whose root is a
 * NonFocusingScrollView: action cards, a due-date range, a party search with a flow layout of
 * selected parties, and pay-type radio controls. Callers get an instance from an inflate overload,
 * which inflates the layout and hands the root to bind, or from bind directly on a root inflated
 * elsewhere. bind resolves all nine required children in a fixed order and throws on the first one
 * it cannot find. So every field of a built instance is non-null, and the view types are fixed by
 * the layout.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.HFlowLayout;
import ir.jalderia.distribution.design.customviews.MRadioButton;
import ir.jalderia.distribution.design.customviews.TSearchView;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.utils.NonFocusingScrollView;

public final class DialogChequeReportBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its concrete scroll view
   * type.
   */
  @NonNull
  private final NonFocusingScrollView rootView;

  @NonNull
  public final CardView btnAcceptDialog;

  @NonNull
  public final CardView btnCancelDialog;

  @NonNull
  public final TEditText edtChequeDueDateFrom;

  @NonNull
  public final TEditText edtChequeDueDateTo;

  @NonNull
  public final TSearchView lookUpParty;

  @NonNull
  public final MRadioButton rbChequePayTypeCollect;

  @NonNull
  public final MRadioButton rbChequePayTypeNotCollect;

  @NonNull
  public final RadioGroup rgChequePayType;

  @NonNull
  public final HFlowLayout selectedPartiesLayout;

  /**
   * Private, so the only path to an instance is bind, which has already verified every argument.
   */
  private DialogChequeReportBinding(@NonNull NonFocusingScrollView rootView,
      @NonNull CardView btnAcceptDialog, @NonNull CardView btnCancelDialog,
      @NonNull TEditText edtChequeDueDateFrom, @NonNull TEditText edtChequeDueDateTo,
      @NonNull TSearchView lookUpParty, @NonNull MRadioButton rbChequePayTypeCollect,
      @NonNull MRadioButton rbChequePayTypeNotCollect, @NonNull RadioGroup rgChequePayType,
      @NonNull HFlowLayout selectedPartiesLayout) {
    this.rootView = rootView;
    this.btnAcceptDialog = btnAcceptDialog;
    this.btnCancelDialog = btnCancelDialog;
    this.edtChequeDueDateFrom = edtChequeDueDateFrom;
    this.edtChequeDueDateTo = edtChequeDueDateTo;
    this.lookUpParty = lookUpParty;
    this.rbChequePayTypeCollect = rbChequePayTypeCollect;
    this.rbChequePayTypeNotCollect = rbChequePayTypeNotCollect;
    this.rgChequePayType = rgChequePayType;
    this.selectedPartiesLayout = selectedPartiesLayout;
  }

  @Override
  @NonNull
  public NonFocusingScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChequeReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root carries no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChequeReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; the parent is still used to build matching
    // layout params for the root.
    View root = inflater.inflate(R.layout.dialog_cheque_report, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChequeReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, and the id
    // of the view that failed is kept.
    missingId: {
      id = R.id.btnAcceptDialog;
      CardView btnAcceptDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptDialog == null) {
        break missingId;
      }

      id = R.id.btnCancelDialog;
      CardView btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }

      id = R.id.edtChequeDueDateFrom;
      TEditText edtChequeDueDateFrom = ViewBindings.findChildViewById(rootView, id);
      if (edtChequeDueDateFrom == null) {
        break missingId;
      }

      // This id is written in snake_case while the field and the From lookup use camelCase;
      // renaming the id in the layout means changing this line too.
      id = R.id.edt_cheque_due_date_to;
      TEditText edtChequeDueDateTo = ViewBindings.findChildViewById(rootView, id);
      if (edtChequeDueDateTo == null) {
        break missingId;
      }

      id = R.id.lookUpParty;
      TSearchView lookUpParty = ViewBindings.findChildViewById(rootView, id);
      if (lookUpParty == null) {
        break missingId;
      }

      id = R.id.rbChequePayTypeCollect;
      MRadioButton rbChequePayTypeCollect = ViewBindings.findChildViewById(rootView, id);
      if (rbChequePayTypeCollect == null) {
        break missingId;
      }

      id = R.id.rbChequePayTypeNotCollect;
      MRadioButton rbChequePayTypeNotCollect = ViewBindings.findChildViewById(rootView, id);
      if (rbChequePayTypeNotCollect == null) {
        break missingId;
      }

      // The group is looked up by its own id, separate from its two buttons, so the group and each
      // button must all carry their ids in the layout.
      id = R.id.rgChequePayType;
      RadioGroup rgChequePayType = ViewBindings.findChildViewById(rootView, id);
      if (rgChequePayType == null) {
        break missingId;
      }

      id = R.id.selectedPartiesLayout;
      HFlowLayout selectedPartiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartiesLayout == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a NonFocusingScrollView; any other root type
      // throws ClassCastException.
      return new DialogChequeReportBinding((NonFocusingScrollView) rootView, btnAcceptDialog,
          btnCancelDialog, edtChequeDueDateFrom, edtChequeDueDateTo, lookUpParty,
          rbChequePayTypeCollect, rbChequePayTypeNotCollect, rgChequePayType, selectedPartiesLayout
          );
    }
    // Reached only through a break, so id is the first child in the listed order that was not
    // found; getResourceName gives its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
