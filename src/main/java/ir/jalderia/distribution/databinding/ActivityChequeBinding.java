/*
 * Binds the cheque screen layout, exposing its add button, save-all card, cheque list and total
 * text as typed fields under a FrameLayout root. Both inflate paths end in bind, which checks the
 * four required ids in order. It either returns one immutable instance or throws, naming the first
 * id it could not find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ActivityChequeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addCheque;

  @NonNull
  public final MaterialCardView btnSaveAllCheques;

  @NonNull
  public final RecyclerView rcvCheques;

  @NonNull
  public final TTextView sumOfCheques;

  private ActivityChequeBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton addCheque, @NonNull MaterialCardView btnSaveAllCheques,
      @NonNull RecyclerView rcvCheques, @NonNull TTextView sumOfCheques) {
    this.rootView = rootView;
    this.addCheque = addCheque;
    this.btnSaveAllCheques = btnSaveAllCheques;
    this.rcvCheques = rcvCheques;
    this.sumOfCheques = sumOfCheques;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChequeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChequeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so layout parameters can come from parent while
    // attaching stays under the attachToParent flag. parent must be non-null when that flag is
    // true.
    View root = inflater.inflate(R.layout.activity_cheque, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChequeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The id variable is reassigned before each lookup. So if addCheque and btnSaveAllCheques are
    // found but rcvCheques is not, the break leaves id equal to R.id.rcvCheques for the message
    // below.
    missingId: {
      id = R.id.addCheque;
      FloatingActionButton addCheque = ViewBindings.findChildViewById(rootView, id);
      if (addCheque == null) {
        break missingId;
      }

      id = R.id.btnSaveAllCheques;
      MaterialCardView btnSaveAllCheques = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveAllCheques == null) {
        break missingId;
      }

      id = R.id.rcvCheques;
      RecyclerView rcvCheques = ViewBindings.findChildViewById(rootView, id);
      if (rcvCheques == null) {
        break missingId;
      }

      id = R.id.sumOfCheques;
      TTextView sumOfCheques = ViewBindings.findChildViewById(rootView, id);
      if (sumOfCheques == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ActivityChequeBinding((FrameLayout) rootView, addCheque, btnSaveAllCheques,
          rcvCheques, sumOfCheques);
    }
    // Only reached through a break, so id always holds an id whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
