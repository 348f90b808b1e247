/*
 * Binds the layout_contact_us layout: a LinearLayoutCompat root with seven LinearLayoutCompat
 * children, each found by id and kept in a final field. Both inflate overloads delegate to bind,
 * which checks the children in field order and throws on the first one that is absent, so no
 * partial binding is ever returned.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class LayoutContactUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat callSales;

  @NonNull
  public final LinearLayoutCompat callServices;

  @NonNull
  public final LinearLayoutCompat visitHoloo;

  @NonNull
  public final LinearLayoutCompat visitHolooAcademy;

  @NonNull
  public final LinearLayoutCompat visitHolooMag;

  @NonNull
  public final LinearLayoutCompat visitHolooStore;

  @NonNull
  public final LinearLayoutCompat visitSpad;

  private LayoutContactUsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat callSales, @NonNull LinearLayoutCompat callServices,
      @NonNull LinearLayoutCompat visitHoloo, @NonNull LinearLayoutCompat visitHolooAcademy,
      @NonNull LinearLayoutCompat visitHolooMag, @NonNull LinearLayoutCompat visitHolooStore,
      @NonNull LinearLayoutCompat visitSpad) {
    this.rootView = rootView;
    this.callSales = callSales;
    this.callServices = callServices;
    this.visitHoloo = visitHoloo;
    this.visitHolooAcademy = visitHolooAcademy;
    this.visitHolooMag = visitHolooMag;
    this.visitHolooStore = visitHolooStore;
    this.visitSpad = visitSpad;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so it can supply layout params while inflate
    // still returns the layout root. Attachment, when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.layout_contact_us, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactUsBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.callSales;
      // The lookup casts to LinearLayoutCompat, so a child of another class under this id throws
      // ClassCastException rather than the missing-view error.
      LinearLayoutCompat callSales = ViewBindings.findChildViewById(rootView, id);
      if (callSales == null) {
        break missingId;
      }

      id = R.id.callServices;
      LinearLayoutCompat callServices = ViewBindings.findChildViewById(rootView, id);
      if (callServices == null) {
        break missingId;
      }

      id = R.id.visitHoloo;
      LinearLayoutCompat visitHoloo = ViewBindings.findChildViewById(rootView, id);
      if (visitHoloo == null) {
        break missingId;
      }

      id = R.id.visitHolooAcademy;
      LinearLayoutCompat visitHolooAcademy = ViewBindings.findChildViewById(rootView, id);
      if (visitHolooAcademy == null) {
        break missingId;
      }

      id = R.id.visitHolooMag;
      LinearLayoutCompat visitHolooMag = ViewBindings.findChildViewById(rootView, id);
      if (visitHolooMag == null) {
        break missingId;
      }

      id = R.id.visitHolooStore;
      LinearLayoutCompat visitHolooStore = ViewBindings.findChildViewById(rootView, id);
      if (visitHolooStore == null) {
        break missingId;
      }

      id = R.id.visitSpad;
      LinearLayoutCompat visitSpad = ViewBindings.findChildViewById(rootView, id);
      if (visitSpad == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed; a root of another type then throws
      // ClassCastException.
      return new LayoutContactUsBinding((LinearLayoutCompat) rootView, callSales, callServices,
          visitHoloo, visitHolooAcademy, visitHolooMag, visitHolooStore, visitSpad);
    }
    // For example, if visitHolooMag is absent, id holds R.id.visitHolooMag, and visitHolooStore
    // and visitSpad are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
