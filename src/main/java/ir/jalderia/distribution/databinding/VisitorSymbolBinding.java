/*
 * Holds typed references to the views of the visitor_symbol layout: a counter text, two indicator
 * images, a pulsing circle image, and a map annotation bubble that holds a party name text. Both
 * inflate overloads build the layout and pass its root to bind. Callers may also call bind
 * directly with a view that is already inflated. bind looks up each child by id and creates the
 * binding only once all six are found. After that the fields never change, and getRoot returns the
 * FrameLayout that holds the children.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.mapboxsdk.annotations.BubbleLayout;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class VisitorSymbolBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is typed FrameLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView counterText;

  @NonNull
  public final AppCompatImageView onlineIndicator;

  @NonNull
  public final AppCompatImageView onlinePointer;

  @NonNull
  public final BubbleLayout partyBubble;

  @NonNull
  public final TTextView partyName;

  @NonNull
  public final AppCompatImageView pulsingCircle;

  private VisitorSymbolBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView counterText, @NonNull AppCompatImageView onlineIndicator,
      @NonNull AppCompatImageView onlinePointer, @NonNull BubbleLayout partyBubble,
      @NonNull TTextView partyName, @NonNull AppCompatImageView pulsingCircle) {
    this.rootView = rootView;
    this.counterText = counterText;
    this.onlineIndicator = onlineIndicator;
    this.onlinePointer = onlinePointer;
    this.partyBubble = partyBubble;
    this.partyName = partyName;
    this.pulsingCircle = pulsingCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisitorSymbolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisitorSymbolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // the view. Attaching happens only when asked, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.visitor_symbol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisitorSymbolBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first child not
    // found. The checks run in field order: if onlineIndicator is absent, the block exits there
    // and partyBubble, partyName and pulsingCircle are never searched.
    missingId: {
      id = R.id.counterText;
      AppCompatTextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.onlineIndicator;
      AppCompatImageView onlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onlineIndicator == null) {
        break missingId;
      }

      id = R.id.onlinePointer;
      AppCompatImageView onlinePointer = ViewBindings.findChildViewById(rootView, id);
      if (onlinePointer == null) {
        break missingId;
      }

      id = R.id.partyBubble;
      BubbleLayout partyBubble = ViewBindings.findChildViewById(rootView, id);
      if (partyBubble == null) {
        break missingId;
      }

      id = R.id.partyName;
      TTextView partyName = ViewBindings.findChildViewById(rootView, id);
      if (partyName == null) {
        break missingId;
      }

      id = R.id.pulsingCircle;
      AppCompatImageView pulsingCircle = ViewBindings.findChildViewById(rootView, id);
      if (pulsingCircle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // view given to bind is not a FrameLayout.
      return new VisitorSymbolBinding((FrameLayout) rootView, counterText, onlineIndicator,
          onlinePointer, partyBubble, partyName, pulsingCircle);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the
    // exception message names the view that was not found rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
