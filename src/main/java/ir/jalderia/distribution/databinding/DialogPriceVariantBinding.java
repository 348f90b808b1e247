/*
 * Binds the dialog_price_variant layout: a LinearLayout root with cancel and select CardView
 * buttons and the rcvPriceVariant RecyclerView. Either inflate overload produces the root and
 * calls bind. bind resolves the three children in order and builds the object only when every one
 * is present; a missing child ends in a NullPointerException that names it.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class DialogPriceVariantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final CardView btnSelect;

  @NonNull
  public final RecyclerView rcvPriceVariant;

  private DialogPriceVariantBinding(@NonNull LinearLayout rootView, @NonNull CardView btnCancel,
      @NonNull CardView btnSelect, @NonNull RecyclerView rcvPriceVariant) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.rcvPriceVariant = rcvPriceVariant;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPriceVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPriceVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_price_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPriceVariantBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, select, list. When several views are missing, the message
    // reports the earliest in that order, for example btnCancel when both buttons are gone.
    missingId: {
      id = R.id.btnCancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      CardView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.rcvPriceVariant;
      // A view with this id that is not a RecyclerView throws ClassCastException here instead of
      // being reported as missing.
      RecyclerView rcvPriceVariant = ViewBindings.findChildViewById(rootView, id);
      if (rcvPriceVariant == null) {
        break missingId;
      }

      // Built only after all three lookups succeed, and the root must be a LinearLayout for the
      // cast to pass.
      return new DialogPriceVariantBinding((LinearLayout) rootView, btnCancel, btnSelect,
          rcvPriceVariant);
    }
    // id still holds the failed lookup, so the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
