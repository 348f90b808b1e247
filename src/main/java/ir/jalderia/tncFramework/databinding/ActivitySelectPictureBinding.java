/*
 * Binds the picture-selection layout, which has a RelativeLayout root, to typed fields: five
 * HImageViews, a LinearLayout, an HBusyView and an included header. inflate builds the tree from
 * R.layout.activity_select_picture and passes the root to bind, which looks up each child in a
 * fixed order. The view found under include1 is wrapped by HeaderBinding.bind and stored as that
 * binding. The first missing child ends bind with a NullPointerException naming its id.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HBusyView;
import ir.jalderia.tncFramework.component.HImageView;

public final class ActivitySelectPictureBinding implements ViewBinding {
  /**
   * getRoot returns this; MainImageLay is the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout MainImageLay;

  @NonNull
  public final HImageView btnCamera;

  /**
   * Found under id btn_Cancel, and btnSave under btn_Save, so these field names differ from their
   * ids.
   */
  @NonNull
  public final HImageView btnCancel;

  @NonNull
  public final HImageView btnGallery;

  @NonNull
  public final HImageView btnSave;

  @NonNull
  public final HImageView hImageSelector;

  /**
   * A binding over the included header view, not the view itself.
   */
  @NonNull
  public final HeaderBinding include1;

  @NonNull
  public final LinearLayout layOperation;

  @NonNull
  public final HBusyView spWait;

  /**
   * Private, so only bind builds instances, and only once every lookup has passed.
   */
  private ActivitySelectPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout MainImageLay, @NonNull HImageView btnCamera,
      @NonNull HImageView btnCancel, @NonNull HImageView btnGallery, @NonNull HImageView btnSave,
      @NonNull HImageView hImageSelector, @NonNull HeaderBinding include1,
      @NonNull LinearLayout layOperation, @NonNull HBusyView spWait) {
    this.rootView = rootView;
    this.MainImageLay = MainImageLay;
    this.btnCamera = btnCamera;
    this.btnCancel = btnCancel;
    this.btnGallery = btnGallery;
    this.btnSave = btnSave;
    this.hImageSelector = hImageSelector;
    this.include1 = include1;
    this.layOperation = layOperation;
    this.spWait = spWait;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with attachToRoot false keeps
   * the returned view as the layout root that bind needs.
   */
  @NonNull
  public static ActivitySelectPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPictureBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    missingId: {
      // The root is cast before any id is set, so a root of another class throws
      // ClassCastException, not the missing-view error.
      RelativeLayout MainImageLay = (RelativeLayout) rootView;

      id = R.id.btnCamera;
      HImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btn_Cancel;
      HImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnGallery;
      HImageView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_Save;
      HImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.hImageSelector;
      HImageView hImageSelector = ViewBindings.findChildViewById(rootView, id);
      if (hImageSelector == null) {
        break missingId;
      }

      id = R.id.include1;
      // Kept as a plain View because it is only passed on; the null check runs first so
      // HeaderBinding.bind always receives a found view.
      View include1 = ViewBindings.findChildViewById(rootView, id);
      if (include1 == null) {
        break missingId;
      }
      HeaderBinding binding_include1 = HeaderBinding.bind(include1);

      id = R.id.layOperation;
      LinearLayout layOperation = ViewBindings.findChildViewById(rootView, id);
      if (layOperation == null) {
        break missingId;
      }

      id = R.id.spWait;
      HBusyView spWait = ViewBindings.findChildViewById(rootView, id);
      if (spWait == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the five HImageViews share a type, so
      // swapping any two would still compile.
      return new ActivitySelectPictureBinding((RelativeLayout) rootView, MainImageLay, btnCamera,
          btnCancel, btnGallery, btnSave, hImageSelector, binding_include1, layOperation, spWait);
    }
    // Reached only through a break; for example, a missing spWait is named by its resource name
    // and no binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
