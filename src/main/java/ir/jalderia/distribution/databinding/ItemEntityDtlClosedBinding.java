/*
 * Binds the item_entity_dtl_closed layout, whose root is a LinearLayoutCompat, and keeps a typed
 * final field for each of its seven required children. It can be created directly through inflate.
 * It is also used as a nested binding: ItemEntityDtlBinding.bind finds the included
 * closedArticleLayout view and passes it to bind here. bind resolves the seven ids in order and
 * constructs the instance only if all of them are present. Otherwise it throws a
 * NullPointerException for the first id it could not find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemEntityDtlClosedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A LinearLayoutCompat container despite its img prefix, unlike imgHasDiscountClosed, which is
   * an actual AppCompatImageView.
   */
  @NonNull
  public final LinearLayoutCompat imgGiftSignClose;

  @NonNull
  public final AppCompatImageView imgHasDiscountClosed;

  @NonNull
  public final TTextView txtArticleAmountClosed;

  @NonNull
  public final TTextView txtArticleAmountStrClosed;

  @NonNull
  public final AppCompatTextView txtArticlePositionClosed;

  @NonNull
  public final TTextView txtArticlePriceClosed;

  @NonNull
  public final TTextView txtArticleTitleClosed;

  /**
   * Private so that only bind creates instances, after it has confirmed that all seven children
   * exist.
   */
  private ItemEntityDtlClosedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat imgGiftSignClose,
      @NonNull AppCompatImageView imgHasDiscountClosed,
      @NonNull TTextView txtArticleAmountClosed, @NonNull TTextView txtArticleAmountStrClosed,
      @NonNull AppCompatTextView txtArticlePositionClosed,
      @NonNull TTextView txtArticlePriceClosed, @NonNull TTextView txtArticleTitleClosed) {
    this.rootView = rootView;
    this.imgGiftSignClose = imgGiftSignClose;
    this.imgHasDiscountClosed = imgHasDiscountClosed;
    this.txtArticleAmountClosed = txtArticleAmountClosed;
    this.txtArticleAmountStrClosed = txtArticleAmountStrClosed;
    this.txtArticlePositionClosed = txtArticlePositionClosed;
    this.txtArticlePriceClosed = txtArticlePriceClosed;
    this.txtArticleTitleClosed = txtArticleTitleClosed;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntityDtlClosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntityDtlClosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView only on request, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_entity_dtl_closed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntityDtlClosedBinding bind(@NonNull View rootView) {
    int id;
    // A break skips every lookup after the failing one. For example, if txtArticleAmountStrClosed
    // is missing, id stays at that identifier and the three later lookups never run.
    missingId: {
      id = R.id.imgGiftSignClose;
      LinearLayoutCompat imgGiftSignClose = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftSignClose == null) {
        break missingId;
      }

      id = R.id.imgHasDiscountClosed;
      AppCompatImageView imgHasDiscountClosed = ViewBindings.findChildViewById(rootView, id);
      if (imgHasDiscountClosed == null) {
        break missingId;
      }

      id = R.id.txtArticleAmountClosed;
      // The result is cast to TTextView when it is assigned, so a view with this id of another
      // class throws ClassCastException rather than the missing-view error.
      TTextView txtArticleAmountClosed = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleAmountClosed == null) {
        break missingId;
      }

      id = R.id.txtArticleAmountStrClosed;
      TTextView txtArticleAmountStrClosed = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleAmountStrClosed == null) {
        break missingId;
      }

      id = R.id.txtArticlePositionClosed;
      AppCompatTextView txtArticlePositionClosed = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePositionClosed == null) {
        break missingId;
      }

      id = R.id.txtArticlePriceClosed;
      TTextView txtArticlePriceClosed = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePriceClosed == null) {
        break missingId;
      }

      id = R.id.txtArticleTitleClosed;
      TTextView txtArticleTitleClosed = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTitleClosed == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat; when called from
      // ItemEntityDtlBinding, this is the root of the included sub-layout.
      return new ItemEntityDtlClosedBinding((LinearLayoutCompat) rootView, imgGiftSignClose,
          imgHasDiscountClosed, txtArticleAmountClosed, txtArticleAmountStrClosed,
          txtArticlePositionClosed, txtArticlePriceClosed, txtArticleTitleClosed);
    }
    // Resolves the id left by the last break into its resource name, so the message identifies the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
