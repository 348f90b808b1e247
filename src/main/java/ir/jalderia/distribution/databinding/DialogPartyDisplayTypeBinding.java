/*
 * Holds typed references to every view of the dialog_party_display_type layout: two CardView
 * buttons, eight AppCompatTextView selection labels and five TTextView labels under a
 * LinearLayoutCompat root. Callers either inflate the layout through one of the inflate overloads,
 * which hand the new root to bind, or pass an already inflated root straight to bind. bind looks
 * up each of the fifteen children by id in a fixed order. It builds the instance only when all of
 * them are found, and otherwise throws a NullPointerException naming the first id that was
 * missing.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

/**
 * Instances never change: every field is final and set once by the private constructor. Only bind
 * calls that constructor, after checking each view, so every public view field is non-null for the
 * life of the object.
 */
public final class DialogPartyDisplayTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView btnAcceptDialog;

  @NonNull
  public final CardView btnCancelDialog;

  @NonNull
  public final AppCompatTextView txtPartyAddressSelection;

  @NonNull
  public final AppCompatTextView txtPartyCodeSelection;

  @NonNull
  public final AppCompatTextView txtPartyMobileSelection;

  @NonNull
  public final AppCompatTextView txtPartyNationalCodeSelection;

  @NonNull
  public final AppCompatTextView txtPartyNicknameSelection;

  @NonNull
  public final AppCompatTextView txtPartyPhoneSelection;

  @NonNull
  public final AppCompatTextView txtPartyPostCodeSelection;

  /**
   * The five numbered property labels are separate fields rather than an array, so code that fills
   * them has to address each one by name.
   */
  @NonNull
  public final TTextView txtPartyPropertiesSelected1;

  @NonNull
  public final TTextView txtPartyPropertiesSelected2;

  @NonNull
  public final TTextView txtPartyPropertiesSelected3;

  @NonNull
  public final TTextView txtPartyPropertiesSelected4;

  @NonNull
  public final TTextView txtPartyPropertiesSelected5;

  @NonNull
  public final AppCompatTextView txtPartyRemainingSelection;

  /**
   * Only stores the references and performs no lookups or checks, relying on bind to have already
   * proved every argument non-null.
   */
  private DialogPartyDisplayTypeBinding(@NonNull LinearLayoutCompat rootView, @NonNull CardView btnAcceptDialog,
      @NonNull CardView btnCancelDialog, @NonNull AppCompatTextView txtPartyAddressSelection,
      @NonNull AppCompatTextView txtPartyCodeSelection, @NonNull AppCompatTextView txtPartyMobileSelection,
      @NonNull AppCompatTextView txtPartyNationalCodeSelection,
      @NonNull AppCompatTextView txtPartyNicknameSelection, @NonNull AppCompatTextView txtPartyPhoneSelection,
      @NonNull AppCompatTextView txtPartyPostCodeSelection, @NonNull TTextView txtPartyPropertiesSelected1,
      @NonNull TTextView txtPartyPropertiesSelected2, @NonNull TTextView txtPartyPropertiesSelected3,
      @NonNull TTextView txtPartyPropertiesSelected4, @NonNull TTextView txtPartyPropertiesSelected5,
      @NonNull AppCompatTextView txtPartyRemainingSelection) {
    this.rootView = rootView;
    this.btnAcceptDialog = btnAcceptDialog;
    this.btnCancelDialog = btnCancelDialog;
    this.txtPartyAddressSelection = txtPartyAddressSelection;
    this.txtPartyCodeSelection = txtPartyCodeSelection;
    this.txtPartyMobileSelection = txtPartyMobileSelection;
    this.txtPartyNationalCodeSelection = txtPartyNationalCodeSelection;
    this.txtPartyNicknameSelection = txtPartyNicknameSelection;
    this.txtPartyPhoneSelection = txtPartyPhoneSelection;
    this.txtPartyPostCodeSelection = txtPartyPostCodeSelection;
    this.txtPartyPropertiesSelected1 = txtPartyPropertiesSelected1;
    this.txtPartyPropertiesSelected2 = txtPartyPropertiesSelected2;
    this.txtPartyPropertiesSelected3 = txtPartyPropertiesSelected3;
    this.txtPartyPropertiesSelected4 = txtPartyPropertiesSelected4;
    this.txtPartyPropertiesSelected5 = txtPartyPropertiesSelected5;
    this.txtPartyRemainingSelection = txtPartyRemainingSelection;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartyDisplayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and its
    // layout parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartyDisplayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root rather
    // than the parent, which is the view bind needs. A non-null parent still supplies layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_party_display_type, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartyDisplayTypeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. A failed lookup breaks out of this block
    // and skips the constructor, so afterwards id still names the view that was not found.
    missingId: {
      id = R.id.btnAcceptDialog;
      // A view that has this id but is of another class is not reported as missing; the assignment
      // to CardView fails with ClassCastException instead.
      CardView btnAcceptDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptDialog == null) {
        break missingId;
      }

      id = R.id.btnCancelDialog;
      CardView btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }

      id = R.id.txtPartyAddressSelection;
      AppCompatTextView txtPartyAddressSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyAddressSelection == null) {
        break missingId;
      }

      id = R.id.txtPartyCodeSelection;
      AppCompatTextView txtPartyCodeSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyCodeSelection == null) {
        break missingId;
      }

      id = R.id.txtPartyMobileSelection;
      AppCompatTextView txtPartyMobileSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyMobileSelection == null) {
        break missingId;
      }

      id = R.id.txtPartyNationalCodeSelection;
      AppCompatTextView txtPartyNationalCodeSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyNationalCodeSelection == null) {
        break missingId;
      }

      // The nickname label is looked up by txt_party_nickname_selection, not by a camel-case id
      // like its neighbours, so the layout must declare exactly that id.
      id = R.id.txt_party_nickname_selection;
      AppCompatTextView txtPartyNicknameSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyNicknameSelection == null) {
        break missingId;
      }

      id = R.id.txtPartyPhoneSelection;
      AppCompatTextView txtPartyPhoneSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyPhoneSelection == null) {
        break missingId;
      }

      id = R.id.txtPartyPostCodeSelection;
      AppCompatTextView txtPartyPostCodeSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyPostCodeSelection == null) {
        break missingId;
      }

      id = R.id.txtPartyPropertiesSelected1;
      TTextView txtPartyPropertiesSelected1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyPropertiesSelected1 == null) {
        break missingId;
      }

      id = R.id.txtPartyPropertiesSelected2;
      TTextView txtPartyPropertiesSelected2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyPropertiesSelected2 == null) {
        break missingId;
      }

      id = R.id.txtPartyPropertiesSelected3;
      TTextView txtPartyPropertiesSelected3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyPropertiesSelected3 == null) {
        break missingId;
      }

      id = R.id.txtPartyPropertiesSelected4;
      TTextView txtPartyPropertiesSelected4 = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyPropertiesSelected4 == null) {
        break missingId;
      }

      id = R.id.txtPartyPropertiesSelected5;
      TTextView txtPartyPropertiesSelected5 = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyPropertiesSelected5 == null) {
        break missingId;
      }

      id = R.id.txtPartyRemainingSelection;
      AppCompatTextView txtPartyRemainingSelection = ViewBindings.findChildViewById(rootView, id);
      if (txtPartyRemainingSelection == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have succeeded; the cast requires the root itself to
      // be a LinearLayoutCompat and otherwise throws ClassCastException.
      return new DialogPartyDisplayTypeBinding((LinearLayoutCompat) rootView, btnAcceptDialog,
          btnCancelDialog, txtPartyAddressSelection, txtPartyCodeSelection, txtPartyMobileSelection,
          txtPartyNationalCodeSelection, txtPartyNicknameSelection, txtPartyPhoneSelection,
          txtPartyPostCodeSelection, txtPartyPropertiesSelected1, txtPartyPropertiesSelected2,
          txtPartyPropertiesSelected3, txtPartyPropertiesSelected4, txtPartyPropertiesSelected5,
          txtPartyRemainingSelection);
    }
    // Turns the numeric id into its full resource name, for example package:id/btnCancelDialog
    // when only the cancel button is absent, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
