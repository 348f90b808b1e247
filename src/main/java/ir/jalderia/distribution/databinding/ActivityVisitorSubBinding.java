/*
 * Binds the visitor map screen: a ConstraintLayout root holding a MapView, a Slider, a
 * ProgressBar, a FrameLayout, two text views, a LinearLayoutCompat and nine CardViews. inflate
 * builds the tree and calls bind, which fetches the sixteen children in a fixed order and hands
 * them, with the root, to the private constructor. No binding is produced unless all sixteen are
 * found; the first missing one stops the lookups, and its resource name goes into a
 * NullPointerException. The fields are final, so each one refers to the same view for the life of
 * the binding.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;

import ir.zallenex.sdk_map.maps.MapView;
import ir.jalderia.distribution.R;

public final class ActivityVisitorSubBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView btnCallLandLine;

  @NonNull
  public final CardView btnCallMobile;

  @NonNull
  public final CardView btnCloseDetails;

  @NonNull
  public final CardView btnMsg;

  @NonNull
  public final CardView btnNearestVisitor;

  @NonNull
  public final CardView btnSearchVisitor;

  @NonNull
  public final CardView btnShowWorkload;

  @NonNull
  public final CardView cardPartyDtl;

  /**
   * Typed as LinearLayoutCompat, unlike the CardView fields around it; bind casts the view found
   * under this id to that type.
   */
  @NonNull
  public final LinearLayoutCompat cardVisitorSymbol;

  @NonNull
  public final Slider distanceSlider;

  @NonNull
  public final CardView layVisitorDistanceHandle;

  @NonNull
  public final ProgressBar prgLoadingSubscriber;

  @NonNull
  public final FrameLayout reportListContent;

  @NonNull
  public final AppCompatTextView txtAddress;

  @NonNull
  public final AppCompatTextView txtName;

  @NonNull
  public final MapView vMap;

  /**
   * Takes the views in the same order that bind finds them. It is private, so only bind creates
   * instances, and only with views that passed the null checks.
   */
  private ActivityVisitorSubBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView btnCallLandLine, @NonNull CardView btnCallMobile,
      @NonNull CardView btnCloseDetails, @NonNull CardView btnMsg,
      @NonNull CardView btnNearestVisitor, @NonNull CardView btnSearchVisitor,
      @NonNull CardView btnShowWorkload, @NonNull CardView cardPartyDtl,
      @NonNull LinearLayoutCompat cardVisitorSymbol, @NonNull Slider distanceSlider,
      @NonNull CardView layVisitorDistanceHandle, @NonNull ProgressBar prgLoadingSubscriber,
      @NonNull FrameLayout reportListContent, @NonNull AppCompatTextView txtAddress,
      @NonNull AppCompatTextView txtName, @NonNull MapView vMap) {
    this.rootView = rootView;
    this.btnCallLandLine = btnCallLandLine;
    this.btnCallMobile = btnCallMobile;
    this.btnCloseDetails = btnCloseDetails;
    this.btnMsg = btnMsg;
    this.btnNearestVisitor = btnNearestVisitor;
    this.btnSearchVisitor = btnSearchVisitor;
    this.btnShowWorkload = btnShowWorkload;
    this.cardPartyDtl = cardPartyDtl;
    this.cardVisitorSymbol = cardVisitorSymbol;
    this.distanceSlider = distanceSlider;
    this.layVisitorDistanceHandle = layVisitorDistanceHandle;
    this.prgLoadingSubscriber = prgLoadingSubscriber;
    this.reportListContent = reportListContent;
    this.txtAddress = txtAddress;
    this.txtName = txtName;
    this.vMap = vMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the root then carries no
   * layout params from a container.
   */
  @NonNull
  public static ActivityVisitorSubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVisitorSubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added afterwards by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_visitor_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id, searches the descendants of rootView (not rootView itself) and breaks out
   * of missingId on null. The order decides the error. If btnMsg and vMap are both absent, the
   * three lookups before btnMsg succeed, btnMsg fails, and vMap is never searched, so only btnMsg
   * is named.
   */
  @NonNull
  public static ActivityVisitorSubBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btnCallLandLine;
      // findChildViewById is generic, so its result is cast to CardView on assignment; a view of
      // another type with this id throws ClassCastException instead of reaching the null check.
      CardView btnCallLandLine = ViewBindings.findChildViewById(rootView, id);
      if (btnCallLandLine == null) {
        break missingId;
      }

      id = R.id.btnCallMobile;
      CardView btnCallMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnCallMobile == null) {
        break missingId;
      }

      id = R.id.btnCloseDetails;
      CardView btnCloseDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDetails == null) {
        break missingId;
      }

      id = R.id.btnMsg;
      CardView btnMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnMsg == null) {
        break missingId;
      }

      id = R.id.btnNearestVisitor;
      CardView btnNearestVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btnNearestVisitor == null) {
        break missingId;
      }

      id = R.id.btnSearchVisitor;
      CardView btnSearchVisitor = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchVisitor == null) {
        break missingId;
      }

      id = R.id.btnShowWorkload;
      CardView btnShowWorkload = ViewBindings.findChildViewById(rootView, id);
      if (btnShowWorkload == null) {
        break missingId;
      }

      id = R.id.cardPartyDtl;
      CardView cardPartyDtl = ViewBindings.findChildViewById(rootView, id);
      if (cardPartyDtl == null) {
        break missingId;
      }

      id = R.id.cardVisitorSymbol;
      LinearLayoutCompat cardVisitorSymbol = ViewBindings.findChildViewById(rootView, id);
      if (cardVisitorSymbol == null) {
        break missingId;
      }

      id = R.id.distanceSlider;
      // The same unchecked cast applies here: the view under this id must be a Slider.
      Slider distanceSlider = ViewBindings.findChildViewById(rootView, id);
      if (distanceSlider == null) {
        break missingId;
      }

      id = R.id.layVisitorDistanceHandle;
      CardView layVisitorDistanceHandle = ViewBindings.findChildViewById(rootView, id);
      if (layVisitorDistanceHandle == null) {
        break missingId;
      }

      id = R.id.prgLoadingSubscriber;
      ProgressBar prgLoadingSubscriber = ViewBindings.findChildViewById(rootView, id);
      if (prgLoadingSubscriber == null) {
        break missingId;
      }

      id = R.id.reportListContent;
      FrameLayout reportListContent = ViewBindings.findChildViewById(rootView, id);
      if (reportListContent == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      AppCompatTextView txtAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.vMap;
      // This is the last lookup; only when it is found does control reach the constructor call.
      MapView vMap = ViewBindings.findChildViewById(rootView, id);
      if (vMap == null) {
        break missingId;
      }

      // Casting the root needs a ConstraintLayout; any other root throws ClassCastException, even
      // though all sixteen children were found.
      return new ActivityVisitorSubBinding((ConstraintLayout) rootView, btnCallLandLine,
          btnCallMobile, btnCloseDetails, btnMsg, btnNearestVisitor, btnSearchVisitor,
          btnShowWorkload, cardPartyDtl, cardVisitorSymbol, distanceSlider, layVisitorDistanceHandle,
          prgLoadingSubscriber, reportListContent, txtAddress, txtName, vMap);
    }
    // Only a break reaches this point. getResourceName gives the full name in the form
    // package:id/entry, such as one ending in id/btnMsg for the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
