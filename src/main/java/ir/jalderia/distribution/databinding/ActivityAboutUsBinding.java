/*
 * Binds the activity_about_us layout: inflate creates the tree, and bind fetches the two required
 * card views by id. bind returns a binding whose root is the layout's LinearLayoutCompat, or
 * throws if either card is absent.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView btnGotoBDok;

  @NonNull
  public final CardView btnGotoMyHoloo;

  private ActivityAboutUsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView btnGotoBDok, @NonNull CardView btnGotoMyHoloo) {
    this.rootView = rootView;
    this.btnGotoBDok = btnGotoBDok;
    this.btnGotoMyHoloo = btnGotoMyHoloo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below does any attaching. A null parent
    // therefore works only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // btnGotoBDok is checked before btnGotoMyHoloo, so when both are missing the exception names
    // btnGotoBDok. id always holds the lookup that failed.
    missingId: {
      id = R.id.btnGotoBDok;
      CardView btnGotoBDok = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoBDok == null) {
        break missingId;
      }

      id = R.id.btnGotoMyHoloo;
      CardView btnGotoMyHoloo = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoMyHoloo == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A layout whose top view is not a
      // LinearLayoutCompat fails here with a ClassCastException, after both cards were found.
      return new ActivityAboutUsBinding((LinearLayoutCompat) rootView, btnGotoBDok,
          btnGotoMyHoloo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
