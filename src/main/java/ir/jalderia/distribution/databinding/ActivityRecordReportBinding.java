/*
 * Binds the record-report layout to typed fields. Its ConstraintLayout root holds a close card, a
 * done panel with an icon and info text, manual-visit and no-nearby-customers panels, a party
 * search view, a loading bar, a nearby-customers list and an included item layout. The inflate
 * methods load the layout and pass its root to bind, which finds each required child by ID in
 * order and throws on the first one missing. The included item is wrapped in its own
 * ItemNearbyCustomersBinding, so callers reach its children through selectedPartyLay.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.TSearchView;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

@SuppressWarnings("UNUSED")
public final class ActivityRecordReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnClose;

  @NonNull
  public final AppCompatImageView doneIcon;

  @NonNull
  public final ConstraintLayout doneInsertingRecord;

  @NonNull
  public final TTextView infoText;

  @NonNull
  public final LinearLayoutCompat layManualVisitRecord;

  @NonNull
  public final LinearLayoutCompat layNoNearbyCustomers;

  @NonNull
  public final TSearchView lookupOtherParties;

  @NonNull
  public final ProgressBar prgLoading;

  @NonNull
  public final RecyclerView rcvNearbyCustomers;

  /**
   * A nested binding rather than a plain view, built in bind from the child whose ID is
   * selectedPartyLay.
   */
  @NonNull
  public final ItemNearbyCustomersBinding selectedPartyLay;

  /**
   * Private so instances come only from bind, after every reference has been checked as non-null.
   */
  private ActivityRecordReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnClose, @NonNull AppCompatImageView doneIcon,
      @NonNull ConstraintLayout doneInsertingRecord, @NonNull TTextView infoText,
      @NonNull LinearLayoutCompat layManualVisitRecord,
      @NonNull LinearLayoutCompat layNoNearbyCustomers, @NonNull TSearchView lookupOtherParties,
      @NonNull ProgressBar prgLoading, @NonNull RecyclerView rcvNearbyCustomers,
      @NonNull ItemNearbyCustomersBinding selectedPartyLay) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.doneIcon = doneIcon;
    this.doneInsertingRecord = doneInsertingRecord;
    this.infoText = infoText;
    this.layManualVisitRecord = layManualVisitRecord;
    this.layNoNearbyCustomers = layNoNearbyCustomers;
    this.lookupOtherParties = lookupOtherParties;
    this.prgLoading = prgLoading;
    this.rcvNearbyCustomers = rcvNearbyCustomers;
    this.selectedPartyLay = selectedPartyLay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and without parent layout params, so the caller
    // must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only shapes the root's layout params,
    // and addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_record_report, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordReportBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was not found.
    int id;
    // A break skips straight to the throw at the end. For example, if prgLoading is missing, id
    // holds R.id.prgLoading, and rcvNearbyCustomers and selectedPartyLay are never searched.
    missingId: {
      id = R.id.btnClose;
      CardView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.doneIcon;
      AppCompatImageView doneIcon = ViewBindings.findChildViewById(rootView, id);
      if (doneIcon == null) {
        break missingId;
      }

      id = R.id.doneInsertingRecord;
      ConstraintLayout doneInsertingRecord = ViewBindings.findChildViewById(rootView, id);
      if (doneInsertingRecord == null) {
        break missingId;
      }

      id = R.id.infoText;
      TTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.layManualVisitRecord;
      LinearLayoutCompat layManualVisitRecord = ViewBindings.findChildViewById(rootView, id);
      if (layManualVisitRecord == null) {
        break missingId;
      }

      id = R.id.layNoNearbyCustomers;
      LinearLayoutCompat layNoNearbyCustomers = ViewBindings.findChildViewById(rootView, id);
      if (layNoNearbyCustomers == null) {
        break missingId;
      }

      id = R.id.lookupOtherParties;
      TSearchView lookupOtherParties = ViewBindings.findChildViewById(rootView, id);
      if (lookupOtherParties == null) {
        break missingId;
      }

      id = R.id.prgLoading;
      ProgressBar prgLoading = ViewBindings.findChildViewById(rootView, id);
      if (prgLoading == null) {
        break missingId;
      }

      id = R.id.rcvNearbyCustomers;
      RecyclerView rcvNearbyCustomers = ViewBindings.findChildViewById(rootView, id);
      if (rcvNearbyCustomers == null) {
        break missingId;
      }

      id = R.id.selectedPartyLay;
      // Found as a plain View because it is handed to the nested binding rather than used
      // directly. The null check must come first so the nested bind always receives a view.
      View selectedPartyLay = ViewBindings.findChildViewById(rootView, id);
      if (selectedPartyLay == null) {
        break missingId;
      }
      // Runs only after every outer view is found. Any exception it throws leaves this method
      // directly and does not reach the missing-view handler below.
      ItemNearbyCustomersBinding binding_selectedPartyLay = ItemNearbyCustomersBinding.bind(selectedPartyLay);

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view exception.
      return new ActivityRecordReportBinding((ConstraintLayout) rootView, btnClose, doneIcon,
          doneInsertingRecord, infoText, layManualVisitRecord, layNoNearbyCustomers,
          lookupOtherParties, prgLoading, rcvNearbyCustomers, binding_selectedPartyLay);
    }
    // getResourceName turns the int ID into its full "package:id/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
