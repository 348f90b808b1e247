/*
 * Wraps the item_serial layout: a LinearLayout root holding a MaterialCheckBox, a guarantee
 * container with divider, three plain TextView fields and a TTextView title. inflate hands the new
 * tree to bind, which looks up the seven children in field order, stops at the first one absent
 * and throws naming its id; only a complete set yields a binding. All widget references are final,
 * so a binding stays tied to the one view tree it was built from.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemSerialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final LinearLayout guaranteeContainer;

  /**
   * Typed as plain View, so bind accepts a view of any type under this id.
   */
  @NonNull
  public final View guaranteeDivider;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final TextView txtGuarantor;

  @NonNull
  public final TTextView txtTitle;

  private ItemSerialBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox checkbox,
      @NonNull LinearLayout guaranteeContainer, @NonNull View guaranteeDivider,
      @NonNull TextView txtDate, @NonNull TextView txtDuration, @NonNull TextView txtGuarantor,
      @NonNull TTextView txtTitle) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.guaranteeContainer = guaranteeContainer;
    this.guaranteeDivider = guaranteeDivider;
    this.txtDate = txtDate;
    this.txtDuration = txtDuration;
    this.txtGuarantor = txtGuarantor;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSerialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and without a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSerialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching through addView keeps the inflated
    // root as what bind receives, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_serial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSerialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // The check order decides which id the message names; with only txtDate and txtTitle absent,
      // it names txtDate.
      id = R.id.checkbox;
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.guaranteeContainer;
      // The typed lookups cast at assignment, so a view of another type under this id throws
      // ClassCastException rather than being treated as missing.
      LinearLayout guaranteeContainer = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeContainer == null) {
        break missingId;
      }

      id = R.id.guaranteeDivider;
      View guaranteeDivider = ViewBindings.findChildViewById(rootView, id);
      if (guaranteeDivider == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      id = R.id.txtGuarantor;
      TextView txtGuarantor = ViewBindings.findChildViewById(rootView, id);
      if (txtGuarantor == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The passed view must be a LinearLayout; another type throws ClassCastException after all
      // seven lookups succeed.
      return new ItemSerialBinding((LinearLayout) rootView, checkbox, guaranteeContainer,
          guaranteeDivider, txtDate, txtDuration, txtGuarantor, txtTitle);
    }
    // Message carries the full resource name, e.g. "ir.jalderia.distribution:id/txtTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
