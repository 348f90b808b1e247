/*
 * Holds typed references into a marker layout with a FrameLayout root that contains two
 * AppCompatImageViews, a Mapbox BubbleLayout and five TTextViews. inflate builds the tree and
 * hands it to bind. bind looks up the eight ids in order and either constructs the binding or
 * throws an exception naming the first missing id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mapbox.mapboxsdk.annotations.BubbleLayout;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ViewmarkerCustomBinding implements ViewBinding {
  /**
   * This is the FrameLayout that getRoot returns. bind casts the root to that type, so no other
   * root class reaches this field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView onlinePointer;

  /**
   * A Mapbox annotations BubbleLayout. The view under this id must be that class or a subclass,
   * because the lookup result is cast to it.
   */
  @NonNull
  public final BubbleLayout partyBubble;

  @NonNull
  public final TTextView partyInTime;

  @NonNull
  public final TTextView partyName;

  @NonNull
  public final TTextView partyOutTime;

  @NonNull
  public final AppCompatImageView pulsingCircle;

  @NonNull
  public final TTextView tvIncoming;

  @NonNull
  public final TTextView tvOutGoing;

  /**
   * The constructor is private, so every instance comes through bind, which has already rejected
   * null for all eight views.
   */
  private ViewmarkerCustomBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView onlinePointer, @NonNull BubbleLayout partyBubble,
      @NonNull TTextView partyInTime, @NonNull TTextView partyName,
      @NonNull TTextView partyOutTime, @NonNull AppCompatImageView pulsingCircle,
      @NonNull TTextView tvIncoming, @NonNull TTextView tvOutGoing) {
    this.rootView = rootView;
    this.onlinePointer = onlinePointer;
    this.partyBubble = partyBubble;
    this.partyInTime = partyInTime;
    this.partyName = partyName;
    this.partyOutTime = partyOutTime;
    this.pulsingCircle = pulsingCircle;
    this.tvIncoming = tvIncoming;
    this.tvOutGoing = tvOutGoing;
  }

  /**
   * Returns the FrameLayout root, the view to place in a hierarchy when inflate did not attach it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static ViewmarkerCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ViewmarkerCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than parent, so bind always receives the
    // marker root. Parent still supplies layout params.
    View root = inflater.inflate(R.layout.viewmarker_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, and the eight ids must be found below it. A wrong view class
   * under any id fails with ClassCastException at that lookup.
   */
  @NonNull
  public static ViewmarkerCustomBinding bind(@NonNull View rootView) {
    // Any failed lookup leaves the block with id naming the missing view.
    int id;
    missingId: {
      id = R.id.onlinePointer;
      // Lookups run in a fixed order, so if several views are missing, only the earliest in this
      // sequence is reported.
      AppCompatImageView onlinePointer = ViewBindings.findChildViewById(rootView, id);
      if (onlinePointer == null) {
        break missingId;
      }

      id = R.id.partyBubble;
      BubbleLayout partyBubble = ViewBindings.findChildViewById(rootView, id);
      if (partyBubble == null) {
        break missingId;
      }

      id = R.id.partyInTime;
      TTextView partyInTime = ViewBindings.findChildViewById(rootView, id);
      if (partyInTime == null) {
        break missingId;
      }

      id = R.id.partyName;
      TTextView partyName = ViewBindings.findChildViewById(rootView, id);
      if (partyName == null) {
        break missingId;
      }

      id = R.id.partyOutTime;
      TTextView partyOutTime = ViewBindings.findChildViewById(rootView, id);
      if (partyOutTime == null) {
        break missingId;
      }

      id = R.id.pulsingCircle;
      AppCompatImageView pulsingCircle = ViewBindings.findChildViewById(rootView, id);
      if (pulsingCircle == null) {
        break missingId;
      }

      id = R.id.tvIncoming;
      TTextView tvIncoming = ViewBindings.findChildViewById(rootView, id);
      if (tvIncoming == null) {
        break missingId;
      }

      id = R.id.tvOutGoing;
      TTextView tvOutGoing = ViewBindings.findChildViewById(rootView, id);
      if (tvOutGoing == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The FrameLayout cast is checked last.
      return new ViewmarkerCustomBinding((FrameLayout) rootView, onlinePointer, partyBubble,
          partyInTime, partyName, partyOutTime, pulsingCircle, tvIncoming, tvOutGoing);
    }
    // Resolves the id of the failed lookup to its resource name, so the exception message
    // identifies the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
