/*
 * Binds the time_selector layout: a LinearLayout root with two HNumberUpDown children, hour and
 * minute, and a TextView between them. Callers use inflate to build the view or bind to wrap one
 * already inflated. Both routes end in bind, which checks the three children in declaration order.
 * It throws a NullPointerException naming the first missing ID rather than returning a partially
 * filled binding.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HNumberUpDown;

public final class TimeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HNumberUpDown hour;

  @NonNull
  public final HNumberUpDown minute;

  @NonNull
  public final TextView txtTimeSeperator;

  private TimeSelectorBinding(@NonNull LinearLayout rootView, @NonNull HNumberUpDown hour,
      @NonNull HNumberUpDown minute, @NonNull TextView txtTimeSeperator) {
    this.rootView = rootView;
    this.hour = hour;
    this.minute = minute;
    this.txtTimeSeperator = txtTimeSeperator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true, parent must be non-null for
    // the addView call.
    View root = inflater.inflate(R.layout.time_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSelectorBinding bind(@NonNull View rootView) {
    // Breaks out to the error below on the first missing child view.
    int id;
    missingId: {
      // Each step overwrites id before its lookup. After a break, id identifies the exact view
      // that was not found, for example R.id.minute when hour exists but minute does not.
      id = R.id.hour;
      HNumberUpDown hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.minute;
      HNumberUpDown minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.txt_timeSeperator;
      // findChildViewById is generic, so the declared type sets the expected class; an ID that
      // resolves to a different view type fails with ClassCastException at this assignment.
      TextView txtTimeSeperator = ViewBindings.findChildViewById(rootView, id);
      if (txtTimeSeperator == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the type that getRoot returns.
      return new TimeSelectorBinding((LinearLayout) rootView, hour, minute, txtTimeSeperator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
