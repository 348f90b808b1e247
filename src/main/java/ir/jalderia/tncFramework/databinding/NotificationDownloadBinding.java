/*
 * Inflates or wraps the download notification layout and keeps typed references to six standard
 * Android widgets: a chronometer, an image, a stop button, a progress bar and two text views. Both
 * inflate overloads pass the new tree to bind. bind finds each widget by id in turn, builds the
 * holder only when all six exist, and otherwise throws, naming the first missing id.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;

/**
 * Every field is final and assigned once by the private constructor, which only bind calls.
 */
public final class NotificationDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the widget whose id is R.id.chronometer; the field and id share one name, so renaming
   * either means changing the other in bind.
   */
  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final ImageView imgLarge;

  @NonNull
  public final ImageButton imgbtnStop;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  private NotificationDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull Chronometer chronometer, @NonNull ImageView imgLarge,
      @NonNull ImageButton imgbtnStop, @NonNull ProgressBar pbProgress, @NonNull TextView tvBody,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.imgLarge = imgLarge;
    this.imgbtnStop = imgbtnStop;
    this.pbProgress = pbProgress;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done explicitly below, so bind
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.notification_download, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationDownloadBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    // The order of the lookups decides which id is reported. For example, with both pbProgress and
    // tvTitle missing, the break happens while id is R.id.pbProgress.
    missingId: {
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.imgLarge;
      ImageView imgLarge = ViewBindings.findChildViewById(rootView, id);
      if (imgLarge == null) {
        break missingId;
      }

      id = R.id.imgbtnStop;
      ImageButton imgbtnStop = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnStop == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new NotificationDownloadBinding((LinearLayout) rootView, chronometer, imgLarge,
          imgbtnStop, pbProgress, tvBody, tvTitle);
    }
    // id is the child whose lookup returned null; getResourceName expands it to its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
