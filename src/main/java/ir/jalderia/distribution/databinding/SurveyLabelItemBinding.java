/*
 * Binds survey_label_item, a layout that is a single AppCompatTextView with no child views, so
 * bind does no id lookups and cannot report a missing view.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ir.jalderia.distribution.R;

@SuppressWarnings("ALL")
public final class SurveyLabelItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private SurveyLabelItemBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    // rootView and textView both refer to the one view passed to bind.
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.survey_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyLabelItemBinding bind(@NonNull View rootView) {
    // The null check is explicit because no child lookup runs first; a null root gives
    // NullPointerException with the message rootView, and a root that is not an AppCompatTextView
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new SurveyLabelItemBinding((AppCompatTextView) rootView, textView);
  }
}
