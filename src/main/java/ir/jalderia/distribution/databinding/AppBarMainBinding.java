/*
 * Holds typed references to the views of the app bar layout, so callers reach them through final
 * fields instead of repeated lookups. Either inflate method builds the layout and hands its root
 * to bind. bind finds each required descendant by ID, wraps the embedded main content in a nested
 * ContentMainBinding, and only then calls the private constructor. A missing view stops binding
 * with an exception naming that view, so an instance never has a null field. The root must be a
 * FrameLayout because bind casts it to one.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;

public final class AppBarMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, not a child found by ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView btnClose;

  @NonNull
  public final AppCompatImageView btnSetting;

  @NonNull
  public final AppCompatImageView drawerMenu;

  @NonNull
  public final FloatingActionMenu famMain;

  @NonNull
  public final LinearLayoutCompat frameUpdateMessage;

  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final AppCompatImageView holooIcon;

  /**
   * Holds a nested binding rather than a raw view, so the embedded layout's children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final ContentMainBinding layoutMainContent;

  @NonNull
  public final AppCompatImageView locationIcon;

  private AppBarMainBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView btnClose,
      @NonNull AppCompatImageView btnSetting, @NonNull AppCompatImageView drawerMenu,
      @NonNull FloatingActionMenu famMain, @NonNull LinearLayoutCompat frameUpdateMessage,
      @NonNull LinearLayoutCompat header, @NonNull AppCompatImageView holooIcon,
      @NonNull ContentMainBinding layoutMainContent, @NonNull AppCompatImageView locationIcon) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSetting = btnSetting;
    this.drawerMenu = drawerMenu;
    this.famMain = famMain;
    this.frameUpdateMessage = frameUpdateMessage;
    this.header = header;
    this.holooIcon = holooIcon;
    this.layoutMainContent = layoutMainContent;
    this.locationIcon = locationIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout parameters on the layout's root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout's own root rather than parent; if
    // attachToParent is true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the first view not
    // found. For example, if btnClose is found but btn_setting is not, the message ends with the
    // btn_setting resource name.
    missingId: {
      id = R.id.btnClose;
      MaterialCardView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      AppCompatImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.drawerMenu;
      AppCompatImageView drawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenu == null) {
        break missingId;
      }

      id = R.id.famMain;
      FloatingActionMenu famMain = ViewBindings.findChildViewById(rootView, id);
      if (famMain == null) {
        break missingId;
      }

      id = R.id.frameUpdateMessage;
      LinearLayoutCompat frameUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (frameUpdateMessage == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.holoo_icon;
      AppCompatImageView holooIcon = ViewBindings.findChildViewById(rootView, id);
      if (holooIcon == null) {
        break missingId;
      }

      id = R.id.layoutMainContent;
      // Looked up as a plain View because only the binding built from it is kept; it is bound
      // before locationIcon is searched.
      View layoutMainContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContent == null) {
        break missingId;
      }
      ContentMainBinding binding_layoutMainContent = ContentMainBinding.bind(layoutMainContent);

      id = R.id.locationIcon;
      AppCompatImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      return new AppBarMainBinding((FrameLayout) rootView, btnClose, btnSetting, drawerMenu,
          famMain, frameUpdateMessage, header, holooIcon, binding_layoutMainContent, locationIcon);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
