/*
 * Inflates or wraps the fragment_btm_sheet_version layout, whose root is a MaterialCardView, and
 * exposes six required children as fields. Both inflate overloads pass the new root to bind. bind
 * searches below that root for each id in turn and calls the private constructor only when all six
 * are present. The first missing id ends the search with a NullPointerException naming that
 * resource.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class FragmentBtmSheetVersionBinding implements ViewBinding {
  /**
   * Exposed through getRoot as the card at the top of the layout; it is not one of the six
   * looked-up children.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TTextView btnDimiss;

  @NonNull
  public final TTextView btnMoreDetails;

  @NonNull
  public final LinearLayoutCompat layHeader;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tvVersionName;

  @NonNull
  public final AppCompatTextView txtDialogTitle;

  /**
   * Private, so every instance has passed all six lookups in bind.
   */
  private FragmentBtmSheetVersionBinding(@NonNull MaterialCardView rootView,
      @NonNull TTextView btnDimiss, @NonNull TTextView btnMoreDetails,
      @NonNull LinearLayoutCompat layHeader, @NonNull RecyclerView rv,
      @NonNull AppCompatTextView tvVersionName, @NonNull AppCompatTextView txtDialogTitle) {
    this.rootView = rootView;
    this.btnDimiss = btnDimiss;
    this.btnMoreDetails = btnMoreDetails;
    this.layHeader = layHeader;
    this.rv = rv;
    this.tvVersionName = tvVersionName;
    this.txtDialogTitle = txtDialogTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBtmSheetVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated card gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBtmSheetVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that root is the card itself and not the
    // parent; the card is then added by hand when asked. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_btm_sheet_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBtmSheetVersionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The lookup order fixes which id gets reported when several are absent. For example, if both
    // rv and txtDialogTitle are missing, the message names rv.
    missingId: {
      id = R.id.btnDimiss;
      // The generic result is cast to TTextView on assignment; a view of another class under this
      // id throws ClassCastException.
      TTextView btnDimiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDimiss == null) {
        break missingId;
      }

      id = R.id.btnMoreDetails;
      TTextView btnMoreDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreDetails == null) {
        break missingId;
      }

      id = R.id.layHeader;
      LinearLayoutCompat layHeader = ViewBindings.findChildViewById(rootView, id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      AppCompatTextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.txtDialogTitle;
      AppCompatTextView txtDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialogTitle == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException.
      return new FragmentBtmSheetVersionBinding((MaterialCardView) rootView, btnDimiss,
          btnMoreDetails, layHeader, rv, tvVersionName, txtDialogTitle);
    }
    // Reached only through a break; getResourceName turns the failed id into a name of the form
    // package:id/entry for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
