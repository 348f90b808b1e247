/*
 * Binds the item_cheque_report_menu layout: bind finds btnPrint and btnShowChequeDetails, both
 * LinearLayoutCompat containers, under a LinearLayoutCompat root, and both inflate overloads lead
 * into bind. A missing id ends in a NullPointerException naming it.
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

public final class ItemChequeReportMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as a LinearLayoutCompat, so the view with this id in the layout must be that type, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat btnPrint;

  @NonNull
  public final LinearLayoutCompat btnShowChequeDetails;

  private ItemChequeReportMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat btnPrint, @NonNull LinearLayoutCompat btnShowChequeDetails) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.btnShowChequeDetails = btnShowChequeDetails;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChequeReportMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChequeReportMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cheque_report_menu, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChequeReportMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btnPrint is checked first, so if both views are missing the message names btnPrint.
    missingId: {
      id = R.id.btnPrint;
      LinearLayoutCompat btnPrint = ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnShowChequeDetails;
      LinearLayoutCompat btnShowChequeDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnShowChequeDetails == null) {
        break missingId;
      }

      return new ItemChequeReportMenuBinding((LinearLayoutCompat) rootView, btnPrint,
          btnShowChequeDetails);
    }
    // Reached only after a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
