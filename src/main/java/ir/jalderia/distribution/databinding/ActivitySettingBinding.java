/*
 * Holds typed references to the views of the activity_setting layout, under a LinearLayoutCompat
 * root: two CardView views named as accept and cancel buttons, and a CustomEditText named
 * edSearch. Inflating goes through bind, which checks the three ids in field order and throws
 * naming the first absent one, so a returned binding never has a null field.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.tncFramework.component.CustomEditText;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView btnAcceptSettings;

  @NonNull
  public final CardView btnCancelSettings;

  @NonNull
  public final CustomEditText edSearch;

  private ActivitySettingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView btnAcceptSettings, @NonNull CardView btnCancelSettings,
      @NonNull CustomEditText edSearch) {
    this.rootView = rootView;
    this.btnAcceptSettings = btnAcceptSettings;
    this.btnCancelSettings = btnCancelSettings;
    this.edSearch = edSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the new root. addView attaches the root
    // afterwards when requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // If btnAcceptSettings is present but btnCancelSettings is absent, the break leaves id at
    // btnCancelSettings, and edSearch is never searched for.
    missingId: {
      id = R.id.btnAcceptSettings;
      CardView btnAcceptSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptSettings == null) {
        break missingId;
      }

      id = R.id.btnCancelSettings;
      CardView btnCancelSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSettings == null) {
        break missingId;
      }

      id = R.id.edSearch;
      // The assignment casts the generic lookup result to CustomEditText, so a view of another
      // class under this id throws ClassCastException.
      CustomEditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      return new ActivitySettingBinding((LinearLayoutCompat) rootView, btnAcceptSettings,
          btnCancelSettings, edSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
