/*
 * Binds the navigation drawer body layout, rooted in a RelativeLayout. It exposes eight menu
 * buttons, the scrollable menu list, the location-sending switch with its containers, a separator
 * and a version label as typed fields. Callers can use either inflate overload or pass an already
 * inflated view to bind. Every path goes through bind, which looks up all fifteen children in a
 * fixed order and throws on the first missing one. No field changes after construction, so the
 * binding is a plain holder tied to one view tree.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class NavBodyMainBinding implements ViewBinding {
  /**
   * Root of the inflated nav_body_main tree; unlike the other fields it is private and reached
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnAboutUs;

  @NonNull
  public final AppCompatButton btnAppUpdate;

  @NonNull
  public final AppCompatButton btnContactUs;

  @NonNull
  public final AppCompatButton btnGuide;

  @NonNull
  public final AppCompatButton btnNotes;

  @NonNull
  public final AppCompatButton btnOtherProducts;

  @NonNull
  public final AppCompatButton btnRegisterSuggestion;

  @NonNull
  public final AppCompatButton btnVersions;

  @NonNull
  public final LinearLayout menuList;

  @NonNull
  public final ScrollView menuListScroll;

  @NonNull
  public final LinearLayout sendLocationLay;

  @NonNull
  public final LinearLayout sendLocationParent;

  /**
   * Typed as plain View, so bind accepts any widget that carries the separator id.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final SwitchCompat switchSendLocation;

  @NonNull
  public final AppCompatTextView tvVersion;

  private NavBodyMainBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton btnAboutUs,
      @NonNull AppCompatButton btnAppUpdate, @NonNull AppCompatButton btnContactUs,
      @NonNull AppCompatButton btnGuide, @NonNull AppCompatButton btnNotes,
      @NonNull AppCompatButton btnOtherProducts, @NonNull AppCompatButton btnRegisterSuggestion,
      @NonNull AppCompatButton btnVersions, @NonNull LinearLayout menuList,
      @NonNull ScrollView menuListScroll, @NonNull LinearLayout sendLocationLay,
      @NonNull LinearLayout sendLocationParent, @NonNull View separator,
      @NonNull SwitchCompat switchSendLocation, @NonNull AppCompatTextView tvVersion) {
    this.rootView = rootView;
    this.btnAboutUs = btnAboutUs;
    this.btnAppUpdate = btnAppUpdate;
    this.btnContactUs = btnContactUs;
    this.btnGuide = btnGuide;
    this.btnNotes = btnNotes;
    this.btnOtherProducts = btnOtherProducts;
    this.btnRegisterSuggestion = btnRegisterSuggestion;
    this.btnVersions = btnVersions;
    this.menuList = menuList;
    this.menuListScroll = menuListScroll;
    this.sendLocationLay = sendLocationLay;
    this.sendLocationParent = sendLocationParent;
    this.separator = separator;
    this.switchSendLocation = switchSendLocation;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavBodyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout params; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavBodyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; false keeps the inflater from attaching, while parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.nav_body_main, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavBodyMainBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path, with
    // id still holding that child's id.
    missingId: {
      // Lookups run in this order, so when several ids are absent the message names the earliest
      // one, e.g. btnAboutUs before tvVersion.
      id = R.id.btnAboutUs;
      AppCompatButton btnAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (btnAboutUs == null) {
        break missingId;
      }

      id = R.id.btnAppUpdate;
      AppCompatButton btnAppUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnAppUpdate == null) {
        break missingId;
      }

      id = R.id.btnContactUs;
      AppCompatButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btnGuide;
      AppCompatButton btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btnNotes;
      AppCompatButton btnNotes = ViewBindings.findChildViewById(rootView, id);
      if (btnNotes == null) {
        break missingId;
      }

      id = R.id.btnOtherProducts;
      AppCompatButton btnOtherProducts = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherProducts == null) {
        break missingId;
      }

      id = R.id.btnRegisterSuggestion;
      AppCompatButton btnRegisterSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterSuggestion == null) {
        break missingId;
      }

      id = R.id.btnVersions;
      AppCompatButton btnVersions = ViewBindings.findChildViewById(rootView, id);
      if (btnVersions == null) {
        break missingId;
      }

      id = R.id.menuList;
      LinearLayout menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.menuListScroll;
      ScrollView menuListScroll = ViewBindings.findChildViewById(rootView, id);
      if (menuListScroll == null) {
        break missingId;
      }

      id = R.id.sendLocationLay;
      LinearLayout sendLocationLay = ViewBindings.findChildViewById(rootView, id);
      if (sendLocationLay == null) {
        break missingId;
      }

      id = R.id.sendLocationParent;
      LinearLayout sendLocationParent = ViewBindings.findChildViewById(rootView, id);
      if (sendLocationParent == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.switchSendLocation;
      SwitchCompat switchSendLocation = ViewBindings.findChildViewById(rootView, id);
      if (switchSendLocation == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked last; a root of another type fails with
      // ClassCastException even when every child exists.
      return new NavBodyMainBinding((RelativeLayout) rootView, btnAboutUs, btnAppUpdate,
          btnContactUs, btnGuide, btnNotes, btnOtherProducts, btnRegisterSuggestion, btnVersions,
          menuList, menuListScroll, sendLocationLay, sendLocationParent, separator,
          switchSendLocation, tvVersion);
    }
    // For example, if only switchSendLocation is absent, id equals R.id.switchSendLocation here
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
