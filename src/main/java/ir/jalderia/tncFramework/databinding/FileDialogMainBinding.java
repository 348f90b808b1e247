/*
 * Binds the file_dialog_main layout: a relative-layout root containing an included header, a path
 * list inside its own container, and a row holding OK and cancel image buttons. inflate creates
 * the tree and calls bind. bind resolves each child by ID, wraps the header in its own
 * HeaderBinding and returns one immutable instance. The root view is reachable both through
 * getRoot and through MainLayFileDailog, because bind casts the root for that field.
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
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HListView;

public final class FileDialogMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the included header rather than a raw view, so the header's children are
   * reached through this object.
   */
  @NonNull
  public final HeaderBinding HDialogLay;

  @NonNull
  public final RelativeLayout MainLayFileDailog;

  @NonNull
  public final HListView Pathlist;

  @NonNull
  public final LinearLayout PathlistLay;

  @NonNull
  public final LinearLayout btnDialogLay;

  @NonNull
  public final HImageView btnFileCancel;

  @NonNull
  public final HImageView btnFileOk;

  private FileDialogMainBinding(@NonNull RelativeLayout rootView, @NonNull HeaderBinding HDialogLay,
      @NonNull RelativeLayout MainLayFileDailog, @NonNull HListView Pathlist,
      @NonNull LinearLayout PathlistLay, @NonNull LinearLayout btnDialogLay,
      @NonNull HImageView btnFileCancel, @NonNull HImageView btnFileOk) {
    this.rootView = rootView;
    this.HDialogLay = HDialogLay;
    this.MainLayFileDailog = MainLayFileDailog;
    this.Pathlist = Pathlist;
    this.PathlistLay = PathlistLay;
    this.btnDialogLay = btnDialogLay;
    this.btnFileCancel = btnFileCancel;
    this.btnFileOk = btnFileOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileDialogMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileDialogMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation. Attaching happens only through the
    // addView call, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.file_dialog_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileDialogMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.HDialogLay;
      // The header is first found as a plain View and then handed to HeaderBinding.bind, which
      // binds the header's own children from that view.
      View HDialogLay = ViewBindings.findChildViewById(rootView, id);
      if (HDialogLay == null) {
        break missingId;
      }
      HeaderBinding binding_HDialogLay = HeaderBinding.bind(HDialogLay);

      // This field's view is the root, so it is cast rather than looked up and leaves id
      // unchanged. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout MainLayFileDailog = (RelativeLayout) rootView;

      id = R.id.Pathlist;
      HListView Pathlist = ViewBindings.findChildViewById(rootView, id);
      if (Pathlist == null) {
        break missingId;
      }

      id = R.id.PathlistLay;
      LinearLayout PathlistLay = ViewBindings.findChildViewById(rootView, id);
      if (PathlistLay == null) {
        break missingId;
      }

      id = R.id.btnDialogLay;
      LinearLayout btnDialogLay = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogLay == null) {
        break missingId;
      }

      id = R.id.btn_file_cancel;
      HImageView btnFileCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnFileCancel == null) {
        break missingId;
      }

      id = R.id.btn_file_ok;
      HImageView btnFileOk = ViewBindings.findChildViewById(rootView, id);
      if (btnFileOk == null) {
        break missingId;
      }

      return new FileDialogMainBinding((RelativeLayout) rootView, binding_HDialogLay,
          MainLayFileDailog, Pathlist, PathlistLay, btnDialogLay, btnFileCancel, btnFileOk);
    }
    // id still holds the ID of the first lookup that returned null, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
