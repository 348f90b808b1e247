/*
 * Gives typed access to the views of the map screen so callers need no id lookups of their own.
 * Both inflate methods build the view tree from R.layout.activity_map and pass its root to bind.
 * bind looks up eleven child views by id and hands them to the private constructor. If any view is
 * missing, bind throws a NullPointerException naming that id, so a binding exists only when every
 * view was found. getRoot returns the ConstraintLayout at the top of the tree.
 */
package ir.elvilix.tmap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.zallenex.sdk_map.maps.MapView;
import ir.elvilix.tmap.R;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * This field is only reachable through getRoot. It comes from the View passed to bind, cast to
   * ConstraintLayout, so the layout's root element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout btnChooseLocation;

  @NonNull
  public final MaterialCardView btnClose;

  @NonNull
  public final CardView errorCard;

  @NonNull
  public final LinearLayoutCompat frameHelpRoutes;

  @NonNull
  public final FloatingActionButton imgGoToCurrentLocation;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout saveAddressSwitchContainer;

  @NonNull
  public final SwitchCompat switchChangeAddress;

  @NonNull
  public final EditText txtAddress;

  @NonNull
  public final TextView txtError;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no public
   * field is ever null.
   */
  private ActivityMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout btnChooseLocation,
      @NonNull MaterialCardView btnClose, @NonNull CardView errorCard,
      @NonNull LinearLayoutCompat frameHelpRoutes,
      @NonNull FloatingActionButton imgGoToCurrentLocation, @NonNull MapView mapView,
      @NonNull LinearLayout saveAddressSwitchContainer, @NonNull SwitchCompat switchChangeAddress,
      @NonNull EditText txtAddress, @NonNull TextView txtError) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnChooseLocation = btnChooseLocation;
    this.btnClose = btnClose;
    this.errorCard = errorCard;
    this.frameHelpRoutes = frameHelpRoutes;
    this.imgGoToCurrentLocation = imgGoToCurrentLocation;
    this.mapView = mapView;
    this.saveAddressSwitchContainer = saveAddressSwitchContainer;
    this.switchChangeAddress = switchChangeAddress;
    this.txtAddress = txtAddress;
    this.txtError = txtError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the root element's layout_* attributes against
    // a container, so those attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to LayoutInflater is always false. With true, inflate would return
    // the parent rather than the new view, and bind needs the inflated root. The parent is still
    // used to resolve layout params, and attachment happens explicitly below.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup breaks out of this labelled block on null. The variable id then still holds the
    // id that failed, and control falls through to the throw after the block.
    missingId: {
      // id is assigned before each lookup so that it names the missing view if the lookup fails.
      id = R.id.bottomLayout;
      // findChildViewById searches the children of rootView and returns null when nothing matches,
      // which is the only failure signal checked here.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnChooseLocation;
      LinearLayout btnChooseLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseLocation == null) {
        break missingId;
      }

      id = R.id.btnClose;
      MaterialCardView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.errorCard;
      CardView errorCard = ViewBindings.findChildViewById(rootView, id);
      if (errorCard == null) {
        break missingId;
      }

      id = R.id.frameHelpRoutes;
      LinearLayoutCompat frameHelpRoutes = ViewBindings.findChildViewById(rootView, id);
      if (frameHelpRoutes == null) {
        break missingId;
      }

      id = R.id.imgGoToCurrentLocation;
      FloatingActionButton imgGoToCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgGoToCurrentLocation == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.saveAddressSwitchContainer;
      LinearLayout saveAddressSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressSwitchContainer == null) {
        break missingId;
      }

      id = R.id.switchChangeAddress;
      SwitchCompat switchChangeAddress = ViewBindings.findChildViewById(rootView, id);
      if (switchChangeAddress == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      EditText txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups succeed. The cast fails with
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityMapBinding((ConstraintLayout) rootView, bottomLayout, btnChooseLocation,
          btnClose, errorCard, frameHelpRoutes, imgGoToCurrentLocation, mapView,
          saveAddressSwitchContainer, switchChangeAddress, txtAddress, txtError);
    }
    // getResourceName turns the numeric id into its "package:id/name" form, so the message shows a
    // readable view name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
