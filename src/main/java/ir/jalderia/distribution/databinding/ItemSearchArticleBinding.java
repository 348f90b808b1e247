/*
 * Wraps the item_search_article layout, whose root is a CardView holding a LinearLayoutCompat with
 * id rootView, seven TTextView property fields and a plain View. inflate builds the tree and hands
 * it to bind, which checks the nine children in field order and fails on the first absent one;
 * only when all are found is a binding made. The card root is kept privately as layoutRoot and
 * exposed through getRoot, while the public rootView field is the inner layout, not the root.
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
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class ItemSearchArticleBinding implements ViewBinding {
  /**
   * Outer card, returned by getRoot; distinct from the public rootView field, which holds the
   * child whose id is rootView.
   */
  @NonNull
  private final CardView layoutRoot;

  /**
   * Child found by R.id.rootView inside the card, so code asking for the whole item should use
   * getRoot rather than this field.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final TTextView txtItemArticleProperty1;

  @NonNull
  public final TTextView txtItemArticleProperty2;

  @NonNull
  public final TTextView txtItemArticleProperty3;

  @NonNull
  public final TTextView txtItemArticleProperty4;

  @NonNull
  public final TTextView txtItemArticleProperty5;

  @NonNull
  public final TTextView txtItemArticleProperty6;

  @NonNull
  public final TTextView txtItemArticleProperty7;

  @NonNull
  public final View viewItemArticle;

  /**
   * The first parameter, though named rootView, is stored in layoutRoot, while rootView2 goes into
   * the public rootView field.
   */
  private ItemSearchArticleBinding(@NonNull CardView rootView,
      @NonNull LinearLayoutCompat rootView2, @NonNull TTextView txtItemArticleProperty1,
      @NonNull TTextView txtItemArticleProperty2, @NonNull TTextView txtItemArticleProperty3,
      @NonNull TTextView txtItemArticleProperty4, @NonNull TTextView txtItemArticleProperty5,
      @NonNull TTextView txtItemArticleProperty6, @NonNull TTextView txtItemArticleProperty7,
      @NonNull View viewItemArticle) {
    this.layoutRoot = rootView;
    this.rootView = rootView2;
    this.txtItemArticleProperty1 = txtItemArticleProperty1;
    this.txtItemArticleProperty2 = txtItemArticleProperty2;
    this.txtItemArticleProperty3 = txtItemArticleProperty3;
    this.txtItemArticleProperty4 = txtItemArticleProperty4;
    this.txtItemArticleProperty5 = txtItemArticleProperty5;
    this.txtItemArticleProperty6 = txtItemArticleProperty6;
    this.txtItemArticleProperty7 = txtItemArticleProperty7;
    this.viewItemArticle = viewItemArticle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return layoutRoot;
  }

  @NonNull
  public static ItemSearchArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build the root's layout params for it, while attaching
    // through addView keeps the inflated card, not the parent, as what bind receives;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchArticleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // Looked up among the card's descendants, so the layout must contain an inner view carrying
      // this id.
      id = R.id.rootView;
      LinearLayoutCompat rootView2 = ViewBindings.findChildViewById(rootView, id);
      if (rootView2 == null) {
        break missingId;
      }

      // Properties 1 to 7 are checked in number order, so with properties 3 and 6 both absent the
      // message names txtItemArticleProperty3.
      id = R.id.txtItemArticleProperty1;
      TTextView txtItemArticleProperty1 = ViewBindings.findChildViewById(rootView, id);
      if (txtItemArticleProperty1 == null) {
        break missingId;
      }

      id = R.id.txtItemArticleProperty2;
      TTextView txtItemArticleProperty2 = ViewBindings.findChildViewById(rootView, id);
      if (txtItemArticleProperty2 == null) {
        break missingId;
      }

      id = R.id.txtItemArticleProperty3;
      TTextView txtItemArticleProperty3 = ViewBindings.findChildViewById(rootView, id);
      if (txtItemArticleProperty3 == null) {
        break missingId;
      }

      id = R.id.txtItemArticleProperty4;
      TTextView txtItemArticleProperty4 = ViewBindings.findChildViewById(rootView, id);
      if (txtItemArticleProperty4 == null) {
        break missingId;
      }

      id = R.id.txtItemArticleProperty5;
      TTextView txtItemArticleProperty5 = ViewBindings.findChildViewById(rootView, id);
      if (txtItemArticleProperty5 == null) {
        break missingId;
      }

      id = R.id.txtItemArticleProperty6;
      TTextView txtItemArticleProperty6 = ViewBindings.findChildViewById(rootView, id);
      if (txtItemArticleProperty6 == null) {
        break missingId;
      }

      id = R.id.txtItemArticleProperty7;
      TTextView txtItemArticleProperty7 = ViewBindings.findChildViewById(rootView, id);
      if (txtItemArticleProperty7 == null) {
        break missingId;
      }

      id = R.id.viewItemArticle;
      View viewItemArticle = ViewBindings.findChildViewById(rootView, id);
      if (viewItemArticle == null) {
        break missingId;
      }

      // Only a CardView passes this cast; another root type throws ClassCastException after all
      // nine lookups succeed.
      return new ItemSearchArticleBinding((CardView) rootView, rootView2, txtItemArticleProperty1,
          txtItemArticleProperty2, txtItemArticleProperty3, txtItemArticleProperty4,
          txtItemArticleProperty5, txtItemArticleProperty6, txtItemArticleProperty7,
          viewItemArticle);
    }
    // Message carries the full resource name, e.g. "ir.jalderia.distribution:id/viewItemArticle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
