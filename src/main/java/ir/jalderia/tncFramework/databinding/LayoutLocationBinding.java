/*
 * Inflates or wraps the location layout and keeps typed references to its eleven child views, so
 * callers can reach each child without searching the view tree. Both inflate overloads end in
 * bind. bind looks up each child by id in a fixed order and builds the holder only when every
 * lookup succeeds. Otherwise it throws, naming the first id that was not found. The layout's root
 * must be a LinearLayout, or bind fails on its cast.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HButton;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;

/**
 * Every field is final and set once by the private constructor, so a binding always reflects the
 * tree it was bound to. To work against a new tree, call bind again rather than changing this
 * object.
 */
public final class LayoutLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HImageView btnAppIcon;

  @NonNull
  public final HImageView btnCancel;

  @NonNull
  public final HImageView btnOk;

  @NonNull
  public final HButton btnSpecifyLocation;

  @NonNull
  public final LinearLayout layHandle;

  @NonNull
  public final LinearLayout layHeader;

  @NonNull
  public final HTextView lblAppTitle;

  @NonNull
  public final HTextView tvLatitude;

  @NonNull
  public final HTextView tvLblLatitude;

  @NonNull
  public final HTextView tvLblLongitude;

  @NonNull
  public final HTextView tvLongitude;

  private LayoutLocationBinding(@NonNull LinearLayout rootView, @NonNull HImageView btnAppIcon,
      @NonNull HImageView btnCancel, @NonNull HImageView btnOk, @NonNull HButton btnSpecifyLocation,
      @NonNull LinearLayout layHandle, @NonNull LinearLayout layHeader,
      @NonNull HTextView lblAppTitle, @NonNull HTextView tvLatitude,
      @NonNull HTextView tvLblLatitude, @NonNull HTextView tvLblLongitude,
      @NonNull HTextView tvLongitude) {
    this.rootView = rootView;
    this.btnAppIcon = btnAppIcon;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnSpecifyLocation = btnSpecifyLocation;
    this.layHandle = layHandle;
    this.layHeader = layHeader;
    this.lblAppTitle = lblAppTitle;
    this.tvLatitude = tvLatitude;
    this.tvLblLatitude = tvLblLatitude;
    this.tvLblLongitude = tvLblLongitude;
    this.tvLongitude = tvLongitude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params. Attachment
    // stays false here and is done by addView below, so the inflater returns the layout's own root
    // rather than the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.layout_location, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLocationBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // The lookups run in the order written, so when several children are missing only the first is
    // reported. For example, with both btnOk and tvLatitude absent, the break happens while id
    // holds R.id.btnOk.
    missingId: {
      id = R.id.btnAppIcon;
      HImageView btnAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnAppIcon == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      HImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      HImageView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btnSpecifyLocation;
      HButton btnSpecifyLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecifyLocation == null) {
        break missingId;
      }

      id = R.id.layHandle;
      LinearLayout layHandle = ViewBindings.findChildViewById(rootView, id);
      if (layHandle == null) {
        break missingId;
      }

      id = R.id.layHeader;
      LinearLayout layHeader = ViewBindings.findChildViewById(rootView, id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.lblAppTitle;
      HTextView lblAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblAppTitle == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      HTextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLblLatitude;
      HTextView tvLblLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLblLatitude == null) {
        break missingId;
      }

      id = R.id.tvLblLongitude;
      HTextView tvLblLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLblLongitude == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      HTextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new LayoutLocationBinding((LinearLayout) rootView, btnAppIcon, btnCancel, btnOk,
          btnSpecifyLocation, layHandle, layHeader, lblAppTitle, tvLatitude, tvLblLatitude,
          tvLblLongitude, tvLongitude);
    }
    // Reached only through a break, so id is the id of the child that was not found.
    // getResourceName expands it to the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
