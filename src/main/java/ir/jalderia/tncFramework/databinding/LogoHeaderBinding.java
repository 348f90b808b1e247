/*
 * Wraps the logo header layout, whose root is a CardView, and keeps typed references to that card
 * and three views inside it. Each inflate overload creates the tree and passes it to bind, which
 * resolves the three children and throws, naming the first missing id, if any lookup fails.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;

public final class LogoHeaderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView; it is exposed publicly, while rootView is reached through
   * getRoot.
   */
  @NonNull
  public final CardView aboutCard;

  @NonNull
  public final AppCompatImageView holooLogo;

  @NonNull
  public final AppCompatTextView lblAboutSubTitle;

  @NonNull
  public final AppCompatTextView lblAboutTitle;

  private LogoHeaderBinding(@NonNull CardView rootView, @NonNull CardView aboutCard,
      @NonNull AppCompatImageView holooLogo, @NonNull AppCompatTextView lblAboutSubTitle,
      @NonNull AppCompatTextView lblAboutTitle) {
    this.rootView = rootView;
    this.aboutCard = aboutCard;
    this.holooLogo = holooLogo;
    this.lblAboutSubTitle = lblAboutSubTitle;
    this.lblAboutTitle = lblAboutTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the card is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so bind always receives the card itself, never the parent.
    View root = inflater.inflate(R.layout.logo_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The card is the root itself, so it is taken by a cast rather than a child lookup and can
      // never be reported missing. A root of any other type throws ClassCastException here, before
      // any id is checked.
      CardView aboutCard = (CardView) rootView;

      id = R.id.holooLogo;
      AppCompatImageView holooLogo = ViewBindings.findChildViewById(rootView, id);
      if (holooLogo == null) {
        break missingId;
      }

      id = R.id.lblAboutSubTitle;
      AppCompatTextView lblAboutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblAboutSubTitle == null) {
        break missingId;
      }

      id = R.id.lblAboutTitle;
      AppCompatTextView lblAboutTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblAboutTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as the public aboutCard.
      return new LogoHeaderBinding((CardView) rootView, aboutCard, holooLogo, lblAboutSubTitle,
          lblAboutTitle);
    }
    // id holds whichever of the three child ids was being checked at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
