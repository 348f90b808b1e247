/*
 * Binds the edit_text layout, a scroll view holding four HEditText fields, to typed references.
 * inflate builds the tree and passes it to bind, which finds each field by ID and returns one
 * immutable instance. getRoot returns the ScrollView for the caller to display.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HEditText;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HEditText HEditText1;

  @NonNull
  public final HEditText errClientEmail;

  @NonNull
  public final HEditText errClientPhone;

  @NonNull
  public final HEditText errClientSerial;

  private EditTextBinding(@NonNull ScrollView rootView, @NonNull HEditText HEditText1,
      @NonNull HEditText errClientEmail, @NonNull HEditText errClientPhone,
      @NonNull HEditText errClientSerial) {
    this.rootView = rootView;
    this.HEditText1 = HEditText1;
    this.errClientEmail = errClientEmail;
    this.errClientPhone = errClientPhone;
    this.errClientSerial = errClientSerial;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; the view is added to the parent by
    // addView only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id set to that field's ID.
    // Only the first missing view is reported, even when several are absent.
    missingId: {
      id = R.id.HEditText1;
      HEditText HEditText1 = ViewBindings.findChildViewById(rootView, id);
      if (HEditText1 == null) {
        break missingId;
      }

      id = R.id.errClientEmail;
      HEditText errClientEmail = ViewBindings.findChildViewById(rootView, id);
      if (errClientEmail == null) {
        break missingId;
      }

      id = R.id.errClientPhone;
      HEditText errClientPhone = ViewBindings.findChildViewById(rootView, id);
      if (errClientPhone == null) {
        break missingId;
      }

      id = R.id.errClientSerial;
      HEditText errClientSerial = ViewBindings.findChildViewById(rootView, id);
      if (errClientSerial == null) {
        break missingId;
      }

      // The root is cast without a check, after all four children were found. A layout whose root
      // is not a ScrollView throws ClassCastException here.
      return new EditTextBinding((ScrollView) rootView, HEditText1, errClientEmail, errClientPhone,
          errClientSerial);
    }
    // getResourceName yields the package-qualified name of the recorded ID. For a missing
    // errClientPhone, the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
