/*
 * Binds the layout_article_sum layout, a LinearLayout that holds two MaterialTextView children,
 * tvInvoiceAmount and tvInvoiceTotal. inflate builds the view tree and passes it to bind, which
 * checks both children by id and returns the holder. If a child is missing, bind throws with the
 * name of the first missing id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class LayoutArticleSumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutArticleSum;

  @NonNull
  public final MaterialTextView tvInvoiceAmount;

  @NonNull
  public final MaterialTextView tvInvoiceTotal;

  private LayoutArticleSumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutArticleSum, @NonNull MaterialTextView tvInvoiceAmount,
      @NonNull MaterialTextView tvInvoiceTotal) {
    this.rootView = rootView;
    this.layoutArticleSum = layoutArticleSum;
    this.tvInvoiceAmount = tvInvoiceAmount;
    this.tvInvoiceTotal = tvInvoiceTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArticleSumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArticleSumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_article_sum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArticleSumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // layoutArticleSum is the root itself, so it is taken by a cast, not a lookup.
      // ViewBindings.findChildViewById searches only the root's descendants and would never match
      // the root. The same view ends up stored both as rootView and as layoutArticleSum.
      LinearLayout layoutArticleSum = (LinearLayout) rootView;

      MaterialTextView tvInvoiceAmount = ViewBindings.findChildViewById(rootView, R.id.tvInvoiceAmount);
      if (tvInvoiceAmount == null) {
        id = R.id.tvInvoiceAmount;
        break missingId;
      }

      // The order of checks decides the message: with both text views absent, tvInvoiceAmount is
      // the one reported.
      MaterialTextView tvInvoiceTotal = ViewBindings.findChildViewById(rootView, R.id.tvInvoiceTotal);
      if (tvInvoiceTotal == null) {
        id = R.id.tvInvoiceTotal;
        break missingId;
      }

      return new LayoutArticleSumBinding((LinearLayout) rootView, layoutArticleSum, tvInvoiceAmount,
          tvInvoiceTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
