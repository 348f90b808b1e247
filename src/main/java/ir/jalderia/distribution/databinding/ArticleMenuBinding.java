/*
 * Binds the article menu layout, whose root and five option entries are all LinearLayoutCompat
 * containers. The inflate methods build the view tree and pass its root to bind. bind fetches the
 * five entries by ID in a fixed order before calling the private constructor. Every lookup must
 * succeed, so callers can use any field without null checks, and a layout lacking an entry fails
 * at bind instead.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ArticleMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat addGift;

  @NonNull
  public final LinearLayoutCompat addNewRowArticle;

  @NonNull
  public final LinearLayoutCompat btnLatestSalePrice;

  @NonNull
  public final LinearLayoutCompat btnRefreshArticle;

  @NonNull
  public final LinearLayoutCompat showArticleDetails;

  private ArticleMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat addGift, @NonNull LinearLayoutCompat addNewRowArticle,
      @NonNull LinearLayoutCompat btnLatestSalePrice,
      @NonNull LinearLayoutCompat btnRefreshArticle,
      @NonNull LinearLayoutCompat showArticleDetails) {
    this.rootView = rootView;
    this.addGift = addGift;
    this.addNewRowArticle = addNewRowArticle;
    this.btnLatestSalePrice = btnLatestSalePrice;
    this.btnRefreshArticle = btnRefreshArticle;
    this.showArticleDetails = showArticleDetails;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the layout parameters on the menu's root are not applied; pass
    // a container to the three-argument form to have them resolved against it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.article_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleMenuBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup's ID; reaching the return means all five views were found.
    missingId: {
      id = R.id.addGift;
      LinearLayoutCompat addGift = ViewBindings.findChildViewById(rootView, id);
      if (addGift == null) {
        break missingId;
      }

      id = R.id.addNewRowArticle;
      LinearLayoutCompat addNewRowArticle = ViewBindings.findChildViewById(rootView, id);
      if (addNewRowArticle == null) {
        break missingId;
      }

      id = R.id.btnLatestSalePrice;
      // The type comes from the assignment, so a view with this ID that is not a
      // LinearLayoutCompat fails with ClassCastException here, not with the missing-view
      // exception.
      LinearLayoutCompat btnLatestSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (btnLatestSalePrice == null) {
        break missingId;
      }

      id = R.id.btnRefreshArticle;
      LinearLayoutCompat btnRefreshArticle = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshArticle == null) {
        break missingId;
      }

      id = R.id.showArticleDetails;
      LinearLayoutCompat showArticleDetails = ViewBindings.findChildViewById(rootView, id);
      if (showArticleDetails == null) {
        break missingId;
      }

      return new ArticleMenuBinding((LinearLayoutCompat) rootView, addGift, addNewRowArticle,
          btnLatestSalePrice, btnRefreshArticle, showArticleDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries the failed view's resource name, so the first absent
    // entry in lookup order is the one reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
