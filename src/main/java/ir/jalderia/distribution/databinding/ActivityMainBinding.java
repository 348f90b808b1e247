/*
 * Binds the main screen layout, which nests three other bindings for included sections next to a
 * drawer and its navigation container. bind finds the root of each included section by id and
 * hands it to that section's own bind, so the result exposes the nested bindings as fields rather
 * than raw views. As with the other layouts, the first missing id ends the lookup and is reported
 * in a NullPointerException.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding, not a view. Its root was found by id and then bound by
   * AppBarMainBinding.bind.
   */
  @NonNull
  public final AppBarMainBinding appBarMain;

  @NonNull
  public final NavBodyMainBinding drawerBody;

  @NonNull
  public final NavHeaderMainBinding drawerHeader;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * The same view as rootView; bind casts the root into it instead of looking it up.
   */
  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final RelativeLayout navView;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull AppBarMainBinding appBarMain,
      @NonNull NavBodyMainBinding drawerBody, @NonNull NavHeaderMainBinding drawerHeader,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout frameContent,
      @NonNull RelativeLayout navView) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.drawerBody = drawerBody;
    this.drawerHeader = drawerHeader;
    this.drawerLayout = drawerLayout;
    this.frameContent = frameContent;
    this.navView = navView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.appBarMain;
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // The nested bind runs right after its root is found. Any exception it throws leaves this
      // method directly, bypassing the missing-id report below, and the later ids are never
      // checked.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      id = R.id.drawerBody;
      View drawerBody = ViewBindings.findChildViewById(rootView, id);
      if (drawerBody == null) {
        break missingId;
      }
      NavBodyMainBinding binding_drawerBody = NavBodyMainBinding.bind(drawerBody);

      id = R.id.drawerHeader;
      View drawerHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerHeader == null) {
        break missingId;
      }
      NavHeaderMainBinding binding_drawerHeader = NavHeaderMainBinding.bind(drawerHeader);

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // Sits between two lookups but is not one itself. The cast root cannot be missing, so id is
      // not set and no break is possible here.
      FrameLayout frameContent = (FrameLayout) rootView;

      id = R.id.nav_view;
      RelativeLayout navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      return new ActivityMainBinding((FrameLayout) rootView, binding_appBarMain, binding_drawerBody,
          binding_drawerHeader, drawerLayout, frameContent, navView);
    }
    // id holds the last id assigned before the break, for example the id of nav_view if only that
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
