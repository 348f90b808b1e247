/*
 * Gives typed access to the views of the dialog_fetching_data_progress layout. The layout holds a
 * message text, a cancel button, an inner container, two ContentLoadingProgressBars and four
 * counter texts. inflate builds the layout and always goes through bind, which looks up all nine
 * children in a fixed order. bind aborts with a NullPointerException naming the first id it cannot
 * find, so a half-filled binding is never returned. The binding keeps no other state; callers
 * update the progress bars and texts through the public fields.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class DialogFetchingDataProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat allTasksLayout;

  @NonNull
  public final AppCompatButton btnCancel;

  /**
   * ContentLoadingProgressBar rather than a plain ProgressBar; its show and hide calls apply a
   * minimum delay and display time, so visibility may lag those calls.
   */
  @NonNull
  public final ContentLoadingProgressBar prgAllTasks;

  @NonNull
  public final ContentLoadingProgressBar prgPerTask;

  @NonNull
  public final AppCompatTextView txtAllTasksCount;

  @NonNull
  public final AppCompatTextView txtAllTasksProgress;

  @NonNull
  public final AppCompatTextView txtMessage;

  @NonNull
  public final AppCompatTextView txtPerTaskMaxCount;

  @NonNull
  public final AppCompatTextView txtPerTaskProgress;

  /**
   * Private; bind is the only caller and passes each view only after checking it for null.
   */
  private DialogFetchingDataProgressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat allTasksLayout, @NonNull AppCompatButton btnCancel,
      @NonNull ContentLoadingProgressBar prgAllTasks,
      @NonNull ContentLoadingProgressBar prgPerTask, @NonNull AppCompatTextView txtAllTasksCount,
      @NonNull AppCompatTextView txtAllTasksProgress, @NonNull AppCompatTextView txtMessage,
      @NonNull AppCompatTextView txtPerTaskMaxCount,
      @NonNull AppCompatTextView txtPerTaskProgress) {
    this.rootView = rootView;
    this.allTasksLayout = allTasksLayout;
    this.btnCancel = btnCancel;
    this.prgAllTasks = prgAllTasks;
    this.prgPerTask = prgPerTask;
    this.txtAllTasksCount = txtAllTasksCount;
    this.txtAllTasksProgress = txtAllTasksProgress;
    this.txtMessage = txtMessage;
    this.txtPerTaskMaxCount = txtPerTaskMaxCount;
    this.txtPerTaskProgress = txtPerTaskProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFetchingDataProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() wherever the dialog needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFetchingDataProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after a detached inflate keeps the returned root equal to the layout root,
    // which bind casts below. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_fetching_data_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFetchingDataProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Nine lookups run in this order; the first null jumps past the return to the exception, so
    // later ids are never checked.
    missingId: {
      id = R.id.allTasksLayout;
      LinearLayoutCompat allTasksLayout = ViewBindings.findChildViewById(rootView, id);
      if (allTasksLayout == null) {
        break missingId;
      }

      // This id name also appears in dialog_download, but the lookup only searches beneath this
      // root, so the other layout's button cannot be matched here.
      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.prgAllTasks;
      ContentLoadingProgressBar prgAllTasks = ViewBindings.findChildViewById(rootView, id);
      if (prgAllTasks == null) {
        break missingId;
      }

      id = R.id.prgPerTask;
      ContentLoadingProgressBar prgPerTask = ViewBindings.findChildViewById(rootView, id);
      if (prgPerTask == null) {
        break missingId;
      }

      id = R.id.txtAllTasksCount;
      AppCompatTextView txtAllTasksCount = ViewBindings.findChildViewById(rootView, id);
      if (txtAllTasksCount == null) {
        break missingId;
      }

      id = R.id.txtAllTasksProgress;
      AppCompatTextView txtAllTasksProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtAllTasksProgress == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      AppCompatTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtPerTaskMaxCount;
      AppCompatTextView txtPerTaskMaxCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPerTaskMaxCount == null) {
        break missingId;
      }

      id = R.id.txtPerTaskProgress;
      AppCompatTextView txtPerTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtPerTaskProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new DialogFetchingDataProgressBinding((LinearLayoutCompat) rootView, allTasksLayout,
          btnCancel, prgAllTasks, prgPerTask, txtAllTasksCount, txtAllTasksProgress, txtMessage,
          txtPerTaskMaxCount, txtPerTaskProgress);
    }
    // Example: if the three views before txtMessage exist but txtMessage does not, id is
    // R.id.txtMessage here and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
