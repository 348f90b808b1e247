/*
 * Gives typed access to the activity_article_detail layout: a ViewPager2 plus backward, forward
 * and exit cards. inflate produces the tree and passes it to bind. bind resolves the four children
 * in declaration order and returns the binding only when all of them exist. Otherwise it throws
 * with the resource name of the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;

public final class ActivityArticleDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView btnArticleBackward;

  @NonNull
  public final MaterialCardView btnArticleForward;

  /**
   * The exit control is a plain CardView, unlike the two MaterialCardView navigation buttons. The
   * layout must declare the matching class for each id, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final CardView btnDetailArticleExit;

  @NonNull
  public final ViewPager2 pagerArticleDetail;

  private ActivityArticleDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView btnArticleBackward, @NonNull MaterialCardView btnArticleForward,
      @NonNull CardView btnDetailArticleExit, @NonNull ViewPager2 pagerArticleDetail) {
    this.rootView = rootView;
    this.btnArticleBackward = btnArticleBackward;
    this.btnArticleForward = btnArticleForward;
    this.btnDetailArticleExit = btnDetailArticleExit;
    this.pagerArticleDetail = pagerArticleDetail;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching happens through addView and
    // only on request. A null parent therefore requires attachToParent to be false.
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
    int id;
    // Exit point for any failed lookup. id is reassigned just before each search, so a missing
    // pagerArticleDetail with the three buttons present yields a message ending in
    // id/pagerArticleDetail.
    missingId: {
      id = R.id.btnArticleBackward;
      MaterialCardView btnArticleBackward = ViewBindings.findChildViewById(rootView, id);
      if (btnArticleBackward == null) {
        break missingId;
      }

      id = R.id.btnArticleForward;
      MaterialCardView btnArticleForward = ViewBindings.findChildViewById(rootView, id);
      if (btnArticleForward == null) {
        break missingId;
      }

      id = R.id.btnDetailArticleExit;
      CardView btnDetailArticleExit = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailArticleExit == null) {
        break missingId;
      }

      id = R.id.pagerArticleDetail;
      ViewPager2 pagerArticleDetail = ViewBindings.findChildViewById(rootView, id);
      if (pagerArticleDetail == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root is cast, not searched, since the
      // lookups cover only its descendants.
      return new ActivityArticleDetailBinding((LinearLayoutCompat) rootView, btnArticleBackward,
          btnArticleForward, btnDetailArticleExit, pagerArticleDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
