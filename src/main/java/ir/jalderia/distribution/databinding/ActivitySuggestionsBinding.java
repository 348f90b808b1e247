/*
 * Wraps the suggestions screen layout. inflate builds the view tree and passes it to bind, which
 * finds nine child views by id and stores them, with the root, in final fields. The fields give
 * access to the send view, the six TEditText fields, linearLayout3 and the ToggleSwitch, and
 * getRoot returns the LinearLayout root. A binding exists only when every listed view was found;
 * otherwise bind throws before any object is built.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.llollox.androidtoggleswitch.widgets.ToggleSwitch;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

public final class ActivitySuggestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnSendSuggestions;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TEditText suggestCellPhone;

  @NonNull
  public final TEditText suggestJob;

  @NonNull
  public final TEditText suggestMail;

  @NonNull
  public final TEditText suggestName;

  @NonNull
  public final TEditText suggestPhone;

  @NonNull
  public final TEditText suggestText;

  @NonNull
  public final ToggleSwitch toggleSuggestionModes;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivitySuggestionsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnSendSuggestions, @NonNull LinearLayout linearLayout3,
      @NonNull TEditText suggestCellPhone, @NonNull TEditText suggestJob,
      @NonNull TEditText suggestMail, @NonNull TEditText suggestName,
      @NonNull TEditText suggestPhone, @NonNull TEditText suggestText,
      @NonNull ToggleSwitch toggleSuggestionModes) {
    this.rootView = rootView;
    this.btnSendSuggestions = btnSendSuggestions;
    this.linearLayout3 = linearLayout3;
    this.suggestCellPhone = suggestCellPhone;
    this.suggestJob = suggestJob;
    this.suggestMail = suggestMail;
    this.suggestName = suggestName;
    this.suggestPhone = suggestPhone;
    this.suggestText = suggestText;
    this.toggleSuggestionModes = toggleSuggestionModes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false. When attachToParent is true, the root
   * is added afterwards with addView, so parent must then be non-null. With attachToParent false,
   * a non-null parent still supplies layout params.
   */
  @NonNull
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_suggestions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the views in a fixed order, searching the descendants of rootView but not rootView
   * itself. The first view not found leaves the block through break, and its id becomes the error.
   * Example: if suggest_mail and suggest_text are both absent, the four lookups before
   * suggest_mail succeed, suggest_mail fails, suggest_text is never searched, and only
   * suggest_mail is reported.
   */
  @NonNull
  public static ActivitySuggestionsBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_send_suggestions;
      // findChildViewById is generic, so its result is cast to ConstraintLayout on assignment; a
      // view of another type under this id throws ClassCastException instead of reaching the null
      // check.
      ConstraintLayout btnSendSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSuggestions == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.suggestCellPhone;
      TEditText suggestCellPhone = ViewBindings.findChildViewById(rootView, id);
      if (suggestCellPhone == null) {
        break missingId;
      }

      id = R.id.suggest_job;
      TEditText suggestJob = ViewBindings.findChildViewById(rootView, id);
      if (suggestJob == null) {
        break missingId;
      }

      id = R.id.suggest_mail;
      TEditText suggestMail = ViewBindings.findChildViewById(rootView, id);
      if (suggestMail == null) {
        break missingId;
      }

      id = R.id.suggest_name;
      TEditText suggestName = ViewBindings.findChildViewById(rootView, id);
      if (suggestName == null) {
        break missingId;
      }

      id = R.id.suggest_phone;
      TEditText suggestPhone = ViewBindings.findChildViewById(rootView, id);
      if (suggestPhone == null) {
        break missingId;
      }

      id = R.id.suggest_text;
      TEditText suggestText = ViewBindings.findChildViewById(rootView, id);
      if (suggestText == null) {
        break missingId;
      }

      id = R.id.toggle_suggestion_modes;
      // This is the last lookup; control reaches the constructor call only when it is found.
      ToggleSwitch toggleSuggestionModes = ViewBindings.findChildViewById(rootView, id);
      if (toggleSuggestionModes == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all nine lookups succeeded.
      return new ActivitySuggestionsBinding((LinearLayout) rootView, btnSendSuggestions,
          linearLayout3, suggestCellPhone, suggestJob, suggestMail, suggestName, suggestPhone,
          suggestText, toggleSuggestionModes);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry, such as
    // one ending in id/suggest_mail for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
