/*
 * Gives typed, non-null access to the views of the activity_new_cheque layout, whose root is a
 * LinearLayout. Both inflate overloads create the view tree and hand it to bind, which is also the
 * entry point for a tree that is already inflated. bind resolves the fifteen required child ids
 * one by one and builds an instance only when every one is found. When any id is absent, bind
 * throws a NullPointerException naming that resource, so no partly filled binding can exist. All
 * fields are final and set once by the private constructor.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * layout's concrete type.
 */
public final class ActivityNewChequeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view object that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TEditText accountNo;

  @NonNull
  public final TEditText branchCode;

  @NonNull
  public final TEditText branchName;

  @NonNull
  public final AppCompatButton btnSaveCheque;

  @NonNull
  public final AppCompatCheckBox chbRegisterSayyad;

  @NonNull
  public final TEditText chequeAmount;

  @NonNull
  public final TEditText chequeDescription;

  @NonNull
  public final TEditText chequeNo;

  @NonNull
  public final LinearLayout descriptionRow;

  @NonNull
  public final TEditText dueDate;

  @NonNull
  public final TEditText issueDate;

  @NonNull
  public final Spinner spinnerBanks;

  @NonNull
  public final AppCompatTextView txtReceivingAmount;

  @NonNull
  public final TTextView txtRemainingAmount;

  @NonNull
  public final TEditText txtSayyadNo;

  /**
   * Private, so instances come only from bind. Nine arguments share the type TEditText, so their
   * order here and in the call in bind must match position by position; a swap would still compile
   * and silently wire the wrong field.
   */
  private ActivityNewChequeBinding(@NonNull LinearLayout rootView, @NonNull TEditText accountNo,
      @NonNull TEditText branchCode, @NonNull TEditText branchName,
      @NonNull AppCompatButton btnSaveCheque, @NonNull AppCompatCheckBox chbRegisterSayyad,
      @NonNull TEditText chequeAmount, @NonNull TEditText chequeDescription,
      @NonNull TEditText chequeNo, @NonNull LinearLayout descriptionRow, @NonNull TEditText dueDate,
      @NonNull TEditText issueDate, @NonNull Spinner spinnerBanks,
      @NonNull AppCompatTextView txtReceivingAmount, @NonNull TTextView txtRemainingAmount,
      @NonNull TEditText txtSayyadNo) {
    this.rootView = rootView;
    this.accountNo = accountNo;
    this.branchCode = branchCode;
    this.branchName = branchName;
    this.btnSaveCheque = btnSaveCheque;
    this.chbRegisterSayyad = chbRegisterSayyad;
    this.chequeAmount = chequeAmount;
    this.chequeDescription = chequeDescription;
    this.chequeNo = chequeNo;
    this.descriptionRow = descriptionRow;
    this.dueDate = dueDate;
    this.issueDate = issueDate;
    this.spinnerBanks = spinnerBanks;
    this.txtReceivingAmount = txtReceivingAmount;
    this.txtRemainingAmount = txtRemainingAmount;
    this.txtSayyadNo = txtSayyadNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root is created without parent
   * layout params and is left unattached.
   */
  @NonNull
  public static ActivityNewChequeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewChequeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while false makes
    // inflate return the layout root itself rather than the parent; attaching is then done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_new_cheque, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewChequeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // just tried, and the code after the block turns that into the error.
    missingId: {
      // Lookups run in this fixed order and stop at the first missing view, so only that one is
      // reported even if later ids are absent too. findChildViewById searches the views below
      // rootView.
      id = R.id.accountNo;
      TEditText accountNo = ViewBindings.findChildViewById(rootView, id);
      if (accountNo == null) {
        break missingId;
      }

      id = R.id.branchCode;
      TEditText branchCode = ViewBindings.findChildViewById(rootView, id);
      if (branchCode == null) {
        break missingId;
      }

      id = R.id.branchName;
      TEditText branchName = ViewBindings.findChildViewById(rootView, id);
      if (branchName == null) {
        break missingId;
      }

      id = R.id.btnSaveCheque;
      AppCompatButton btnSaveCheque = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCheque == null) {
        break missingId;
      }

      id = R.id.chbRegisterSayyad;
      AppCompatCheckBox chbRegisterSayyad = ViewBindings.findChildViewById(rootView, id);
      if (chbRegisterSayyad == null) {
        break missingId;
      }

      id = R.id.chequeAmount;
      TEditText chequeAmount = ViewBindings.findChildViewById(rootView, id);
      if (chequeAmount == null) {
        break missingId;
      }

      id = R.id.chequeDescription;
      TEditText chequeDescription = ViewBindings.findChildViewById(rootView, id);
      if (chequeDescription == null) {
        break missingId;
      }

      id = R.id.chequeNo;
      TEditText chequeNo = ViewBindings.findChildViewById(rootView, id);
      if (chequeNo == null) {
        break missingId;
      }

      id = R.id.descriptionRow;
      LinearLayout descriptionRow = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRow == null) {
        break missingId;
      }

      id = R.id.dueDate;
      TEditText dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.issueDate;
      TEditText issueDate = ViewBindings.findChildViewById(rootView, id);
      if (issueDate == null) {
        break missingId;
      }

      id = R.id.spinnerBanks;
      Spinner spinnerBanks = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBanks == null) {
        break missingId;
      }

      id = R.id.txtReceivingAmount;
      AppCompatTextView txtReceivingAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtReceivingAmount == null) {
        break missingId;
      }

      id = R.id.txtRemainingAmount;
      TTextView txtRemainingAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingAmount == null) {
        break missingId;
      }

      id = R.id.txtSayyadNo;
      TEditText txtSayyadNo = ViewBindings.findChildViewById(rootView, id);
      if (txtSayyadNo == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new ActivityNewChequeBinding((LinearLayout) rootView, accountNo, branchCode,
          branchName, btnSaveCheque, chbRegisterSayyad, chequeAmount, chequeDescription, chequeNo,
          descriptionRow, dueDate, issueDate, spinnerBanks, txtReceivingAmount, txtRemainingAmount,
          txtSayyadNo);
    }
    // Example: if chequeNo is missing, id equals R.id.chequeNo here and getResourceName yields a
    // name of the form package:id/chequeNo, giving the message "Missing required view with ID:
    // package:id/chequeNo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
