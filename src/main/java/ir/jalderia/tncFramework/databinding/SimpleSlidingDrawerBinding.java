/*
 * Gives typed access to the simple_sliding_drawer layout, whose root is a SlidingDrawer holding
 * two FrameLayouts, one for content and one for the handle. The inflate overloads inflate without
 * attaching, optionally add the root to the parent, then call bind. bind looks up each child in
 * order and throws a NullPointerException naming the first ID it cannot find.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SlidingDrawer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;

public final class SimpleSlidingDrawerBinding implements ViewBinding {
  @NonNull
  private final SlidingDrawer rootView;

  @NonNull
  public final FrameLayout SWContent;

  @NonNull
  public final FrameLayout SWHandle;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both.
   */
  @NonNull
  public final SlidingDrawer slidingDrawerSideMenu;

  private SimpleSlidingDrawerBinding(@NonNull SlidingDrawer rootView,
      @NonNull FrameLayout SWContent, @NonNull FrameLayout SWHandle,
      @NonNull SlidingDrawer slidingDrawerSideMenu) {
    this.rootView = rootView;
    this.SWContent = SWContent;
    this.SWHandle = SWHandle;
    this.slidingDrawerSideMenu = slidingDrawerSideMenu;
  }

  @Override
  @NonNull
  public SlidingDrawer getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSlidingDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSlidingDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the view is never added twice; the parent, if given,
    // only contributes layout params until addView below.
    View root = inflater.inflate(R.layout.simple_sliding_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSlidingDrawerBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing child view.
    int id;
    missingId: {
      // Lookups run content first, then handle. If both are missing, the error names only the
      // content ID.
      id = R.id._SWContent;
      FrameLayout SWContent = ViewBindings.findChildViewById(rootView, id);
      if (SWContent == null) {
        break missingId;
      }

      id = R.id._SWHandle;
      FrameLayout SWHandle = ViewBindings.findChildViewById(rootView, id);
      if (SWHandle == null) {
        break missingId;
      }

      // The drawer is the root itself, so no lookup or missing-ID check applies; a root that is
      // not a SlidingDrawer fails with ClassCastException here.
      SlidingDrawer slidingDrawerSideMenu = (SlidingDrawer) rootView;

      return new SimpleSlidingDrawerBinding((SlidingDrawer) rootView, SWContent, SWHandle,
          slidingDrawerSideMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
