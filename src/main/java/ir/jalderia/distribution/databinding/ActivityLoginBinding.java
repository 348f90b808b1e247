/*
 * Gives typed access to the views of the login layout, whose root is a CoordinatorLayout. Both
 * inflate methods inflate that layout and pass its root to bind. bind looks up every field's view
 * by id in a fixed order and builds the binding only if each one is found; otherwise it throws,
 * naming the first missing id. No field here is optional, and one field, LoginMainLay, is the root
 * view itself rather than a child.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * The same object as LoginMainLay, since bind takes both from the view it is given, so getRoot
   * and LoginMainLay return one view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * bind fills this by casting the root, not by an id lookup. findChildViewById searches only the
   * root's descendants and would not match the root itself.
   */
  @NonNull
  public final CoordinatorLayout LoginMainLay;

  @NonNull
  public final MaterialButton btnConnectingSettings;

  @NonNull
  public final MaterialButton btnDeleteData;

  @NonNull
  public final MaterialButton btnEnter;

  @NonNull
  public final MaterialButton btnLoadData;

  @NonNull
  public final CardView cardLoginHeader;

  @NonNull
  public final MaterialCheckBox chbMemorizeMe;

  @NonNull
  public final FloatingActionButton contact;

  @NonNull
  public final TEditText edPassword;

  @NonNull
  public final AppCompatImageView holooIcon;

  @NonNull
  public final ConstraintLayout loginConstraint;

  @NonNull
  public final CircularProgressIndicator prgLogin;

  @NonNull
  public final ScrollView scrollLogin;

  @NonNull
  public final MaterialSpinner spSelectCompany;

  @NonNull
  public final MaterialSpinner spUserName;

  @NonNull
  public final MaterialTextView tvPassword;

  @NonNull
  public final MaterialTextView tvSelectCompany;

  @NonNull
  public final MaterialTextView tvUserName;

  @NonNull
  public final MaterialTextView tvVersion;

  /**
   * Receives the root twice, once as rootView and once as LoginMainLay. bind passes the same view
   * for both, which keeps getRoot and LoginMainLay in agreement.
   */
  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout LoginMainLay,
      @NonNull MaterialButton btnConnectingSettings, @NonNull MaterialButton btnDeleteData,
      @NonNull MaterialButton btnEnter, @NonNull MaterialButton btnLoadData,
      @NonNull CardView cardLoginHeader, @NonNull MaterialCheckBox chbMemorizeMe,
      @NonNull FloatingActionButton contact, @NonNull TEditText edPassword,
      @NonNull AppCompatImageView holooIcon, @NonNull ConstraintLayout loginConstraint,
      @NonNull CircularProgressIndicator prgLogin, @NonNull ScrollView scrollLogin,
      @NonNull MaterialSpinner spSelectCompany, @NonNull MaterialSpinner spUserName,
      @NonNull MaterialTextView tvPassword, @NonNull MaterialTextView tvSelectCompany,
      @NonNull MaterialTextView tvUserName, @NonNull MaterialTextView tvVersion) {
    this.rootView = rootView;
    this.LoginMainLay = LoginMainLay;
    this.btnConnectingSettings = btnConnectingSettings;
    this.btnDeleteData = btnDeleteData;
    this.btnEnter = btnEnter;
    this.btnLoadData = btnLoadData;
    this.cardLoginHeader = cardLoginHeader;
    this.chbMemorizeMe = chbMemorizeMe;
    this.contact = contact;
    this.edPassword = edPassword;
    this.holooIcon = holooIcon;
    this.loginConstraint = loginConstraint;
    this.prgLogin = prgLogin;
    this.scrollLogin = scrollLogin;
    this.spSelectCompany = spSelectCompany;
    this.spUserName = spUserName;
    this.tvPassword = tvPassword;
    this.tvSelectCompany = tvSelectCompany;
    this.tvUserName = tvUserName;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows the return type to CoordinatorLayout, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching, if requested, happens below by addView, which
    // keeps the returned view the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root, then makes eighteen id lookups in a fixed order. The binding is built only if
   * all of them succeed; the first failure skips the rest and goes to the report below the block.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CoordinatorLayout fails with
      // ClassCastException instead of the missing-view message.
      CoordinatorLayout LoginMainLay = (CoordinatorLayout) rootView;

      id = R.id.btnConnectingSettings;
      MaterialButton btnConnectingSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectingSettings == null) {
        break missingId;
      }

      id = R.id.btnDeleteData;
      MaterialButton btnDeleteData = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteData == null) {
        break missingId;
      }

      // The resource id is btn_enter while the field is btnEnter. Renaming the id in the layout
      // requires changing this reference too, or bind will throw here.
      id = R.id.btn_enter;
      MaterialButton btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btnLoadData;
      MaterialButton btnLoadData = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadData == null) {
        break missingId;
      }

      id = R.id.cardLoginHeader;
      CardView cardLoginHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardLoginHeader == null) {
        break missingId;
      }

      id = R.id.chb_memorize_me;
      MaterialCheckBox chbMemorizeMe = ViewBindings.findChildViewById(rootView, id);
      if (chbMemorizeMe == null) {
        break missingId;
      }

      id = R.id.contact;
      FloatingActionButton contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      // TEditText comes from a separate library module. The lookup checks only for null; the cast
      // to TEditText is implied by the assignment.
      id = R.id.ed_password;
      TEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.holoo_icon;
      AppCompatImageView holooIcon = ViewBindings.findChildViewById(rootView, id);
      if (holooIcon == null) {
        break missingId;
      }

      id = R.id.loginConstraint;
      ConstraintLayout loginConstraint = ViewBindings.findChildViewById(rootView, id);
      if (loginConstraint == null) {
        break missingId;
      }

      id = R.id.prgLogin;
      CircularProgressIndicator prgLogin = ViewBindings.findChildViewById(rootView, id);
      if (prgLogin == null) {
        break missingId;
      }

      id = R.id.scroll_login;
      ScrollView scrollLogin = ViewBindings.findChildViewById(rootView, id);
      if (scrollLogin == null) {
        break missingId;
      }

      id = R.id.sp_select_company;
      MaterialSpinner spSelectCompany = ViewBindings.findChildViewById(rootView, id);
      if (spSelectCompany == null) {
        break missingId;
      }

      id = R.id.sp_user_name;
      MaterialSpinner spUserName = ViewBindings.findChildViewById(rootView, id);
      if (spUserName == null) {
        break missingId;
      }

      id = R.id.tv_password;
      MaterialTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_select_company;
      MaterialTextView tvSelectCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCompany == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      MaterialTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      MaterialTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The root is cast again here. Since it is the same object as LoginMainLay, the binding
      // holds two references to one view.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, LoginMainLay,
          btnConnectingSettings, btnDeleteData, btnEnter, btnLoadData, cardLoginHeader,
          chbMemorizeMe, contact, edPassword, holooIcon, loginConstraint, prgLogin, scrollLogin,
          spSelectCompany, spUserName, tvPassword, tvSelectCompany, tvUserName, tvVersion);
    }
    // For example, a layout lacking the password field gives a message ending in id/ed_password,
    // because that is the id held when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
