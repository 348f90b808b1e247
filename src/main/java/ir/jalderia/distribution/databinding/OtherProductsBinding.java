/*
 * Binds the other-products layout, a LinearLayoutCompat root holding four CardView buttons and an
 * AppCompatImageView logo. inflate builds the tree from other_products, and bind looks up the five
 * children in declaration order. bind builds the holder only when all of them are found; otherwise
 * it throws, naming the first missing id. The fields are final and set once, so a binding stays
 * tied to the tree it was built from.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class OtherProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView btnGoToHoloo;

  @NonNull
  public final CardView btnGoToSpad;

  @NonNull
  public final CardView btnGotoProductsList;

  @NonNull
  public final CardView btnInstallHolooAndroid;

  @NonNull
  public final AppCompatImageView holooLogo;

  /**
   * Private; only bind calls it, and only with five non-null children.
   */
  private OtherProductsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView btnGoToHoloo, @NonNull CardView btnGoToSpad,
      @NonNull CardView btnGotoProductsList, @NonNull CardView btnInstallHolooAndroid,
      @NonNull AppCompatImageView holooLogo) {
    this.rootView = rootView;
    this.btnGoToHoloo = btnGoToHoloo;
    this.btnGoToSpad = btnGoToSpad;
    this.btnGotoProductsList = btnGotoProductsList;
    this.btnInstallHolooAndroid = btnInstallHolooAndroid;
    this.holooLogo = holooLogo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), giving an unattached root without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false; the step below adds the root itself and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.other_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherProductsBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      // If btnGoToHoloo is missing, the other four lookups are skipped and its id is reported.
      id = R.id.btnGoToHoloo;
      CardView btnGoToHoloo = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToHoloo == null) {
        break missingId;
      }

      id = R.id.btnGoToSpad;
      CardView btnGoToSpad = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSpad == null) {
        break missingId;
      }

      id = R.id.btnGotoProductsList;
      CardView btnGotoProductsList = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoProductsList == null) {
        break missingId;
      }

      id = R.id.btnInstallHolooAndroid;
      CardView btnInstallHolooAndroid = ViewBindings.findChildViewById(rootView, id);
      if (btnInstallHolooAndroid == null) {
        break missingId;
      }

      id = R.id.holooLogo;
      // The logo is looked up last, so it is reported only when all four cards were found.
      AppCompatImageView holooLogo = ViewBindings.findChildViewById(rootView, id);
      if (holooLogo == null) {
        break missingId;
      }

      // The root cast to LinearLayoutCompat is the final check; a root of another type throws
      // ClassCastException.
      return new OtherProductsBinding((LinearLayoutCompat) rootView, btnGoToHoloo, btnGoToSpad,
          btnGotoProductsList, btnInstallHolooAndroid, holooLogo);
    }
    // The resource name includes package and type, e.g. "ir.jalderia.distribution:id/holooLogo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
