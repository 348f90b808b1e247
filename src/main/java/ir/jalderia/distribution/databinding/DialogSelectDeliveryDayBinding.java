/*
 * Binds the delivery-day selection dialog layout, whose root is a FrameLayout, to fields for its
 * accept and cancel cards, a FrameLayout named progressDeliveryDayDialog and the day RecyclerView.
 * Inflation hands the new root to bind, which looks up the four ids in turn and either builds the
 * instance or throws a NullPointerException naming the first id not found.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

/**
 * The private constructor leaves bind as the only way to build an instance, so every field is
 * known to be present.
 */
public final class DialogSelectDeliveryDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnAcceptDialog;

  @NonNull
  public final CardView btnCancelDialog;

  @NonNull
  public final FrameLayout progressDeliveryDayDialog;

  @NonNull
  public final RecyclerView rvSelectDeliveryDay;

  private DialogSelectDeliveryDayBinding(@NonNull FrameLayout rootView,
      @NonNull CardView btnAcceptDialog, @NonNull CardView btnCancelDialog,
      @NonNull FrameLayout progressDeliveryDayDialog,
      @NonNull RecyclerView rvSelectDeliveryDay) {
    this.rootView = rootView;
    this.btnAcceptDialog = btnAcceptDialog;
    this.btnCancelDialog = btnCancelDialog;
    this.progressDeliveryDayDialog = progressDeliveryDayDialog;
    this.rvSelectDeliveryDay = rvSelectDeliveryDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDeliveryDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDeliveryDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root that bind
    // expects; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_select_delivery_day, parent, false);
    // Calling with attachToParent true and a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDeliveryDayBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return while id still holds the failed lookup; for example,
    // R.id.progressDeliveryDayDialog when that frame is absent.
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

      id = R.id.progressDeliveryDayDialog;
      FrameLayout progressDeliveryDayDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressDeliveryDayDialog == null) {
        break missingId;
      }

      id = R.id.rvSelectDeliveryDay;
      RecyclerView rvSelectDeliveryDay = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectDeliveryDay == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; any other root type throws a
      // ClassCastException.
      return new DialogSelectDeliveryDayBinding((FrameLayout) rootView, btnAcceptDialog,
          btnCancelDialog, progressDeliveryDayDialog, rvSelectDeliveryDay);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
