/*
 * Binds the dialog_dtl_description layout to six typed views: two buttons, an inner
 * LinearLayoutCompat container, a TEditText, a spinner and a text view. Either inflate overload
 * builds the tree and passes its root to bind, which fills the private constructor. The lookups
 * run in a fixed order and stop at the first view that is missing. Because of that, the exception
 * names only the first absent id, and later views may also be missing.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

public final class DialogDtlDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnCancelDescription;

  @NonNull
  public final AppCompatButton btnSelectDescs;

  @NonNull
  public final LinearLayoutCompat defaultDescLay;

  @NonNull
  public final TEditText edtDescription;

  @NonNull
  public final AppCompatSpinner spinnerDefaultDescription;

  @NonNull
  public final AppCompatTextView txtDescOrModdat;

  /**
   * Private, so every field is guaranteed non-null because bind checked it before calling here.
   */
  private DialogDtlDescriptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnCancelDescription, @NonNull AppCompatButton btnSelectDescs,
      @NonNull LinearLayoutCompat defaultDescLay, @NonNull TEditText edtDescription,
      @NonNull AppCompatSpinner spinnerDefaultDescription,
      @NonNull AppCompatTextView txtDescOrModdat) {
    this.rootView = rootView;
    this.btnCancelDescription = btnCancelDescription;
    this.btnSelectDescs = btnSelectDescs;
    this.defaultDescLay = defaultDescLay;
    this.edtDescription = edtDescription;
    this.spinnerDefaultDescription = spinnerDefaultDescription;
    this.txtDescOrModdat = txtDescOrModdat;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDtlDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller adds getRoot() to a dialog
    // or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDtlDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand afterwards, so bind always gets the layout root and
    // not the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_dtl_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDtlDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Order here decides which id is reported. If both edtDescription and the spinner are missing,
    // only edtDescription is named.
    missingId: {
      id = R.id.btnCancelDescription;
      AppCompatButton btnCancelDescription = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDescription == null) {
        break missingId;
      }

      id = R.id.btnSelectDescs;
      AppCompatButton btnSelectDescs = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDescs == null) {
        break missingId;
      }

      id = R.id.defaultDescLay;
      // A second LinearLayoutCompat distinct from the root. It is looked up beneath the root, so
      // the root itself never satisfies this lookup.
      LinearLayoutCompat defaultDescLay = ViewBindings.findChildViewById(rootView, id);
      if (defaultDescLay == null) {
        break missingId;
      }

      id = R.id.edtDescription;
      TEditText edtDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.spinnerDefaultDescription;
      AppCompatSpinner spinnerDefaultDescription = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDefaultDescription == null) {
        break missingId;
      }

      id = R.id.txtDescOrModdat;
      AppCompatTextView txtDescOrModdat = ViewBindings.findChildViewById(rootView, id);
      if (txtDescOrModdat == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayoutCompat, even when
      // every child view was found.
      return new DialogDtlDescriptionBinding((LinearLayoutCompat) rootView, btnCancelDescription,
          btnSelectDescs, defaultDescLay, edtDescription, spinnerDefaultDescription,
          txtDescOrModdat);
    }
    // id still holds the failed lookup's id; getResourceName turns it into the full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
