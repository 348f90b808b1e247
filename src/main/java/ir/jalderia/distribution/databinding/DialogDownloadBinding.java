/*
 * Connects the dialog_download layout to typed fields so callers can reach its views without
 * lookups of their own. Control runs from either inflate overload into bind. bind finds the cancel
 * button, the progress bar and the percent text beneath the root, and throws if any of them is
 * absent. The binding keeps the LinearLayout root plus those three views, and getRoot hands that
 * root to whoever shows the dialog.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class DialogDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ProgressBar prgDownload;

  @NonNull
  public final AppCompatTextView txtPercentDownloadProgress;

  /**
   * Private, so an instance only comes from bind, after all three views have been found non-null.
   */
  private DialogDownloadBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnCancel,
      @NonNull ProgressBar prgDownload, @NonNull AppCompatTextView txtPercentDownloadProgress) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.prgDownload = prgDownload;
    this.txtPercentDownloadProgress = txtPercentDownloadProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the layout's own root is always what bind
    // receives; a non-null parent only supplies layout params. When attachToParent is true, parent
    // must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.prgDownload;
      ProgressBar prgDownload = ViewBindings.findChildViewById(rootView, id);
      if (prgDownload == null) {
        break missingId;
      }

      id = R.id.txtPercentDownloadProgress;
      AppCompatTextView txtPercentDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtPercentDownloadProgress == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogDownloadBinding((LinearLayout) rootView, btnCancel, prgDownload,
          txtPercentDownloadProgress);
    }
    // Reached only after a lookup returned null, with id still holding that lookup's id. For
    // example, if the button is found but the progress bar is not, the message names
    // R.id.prgDownload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
