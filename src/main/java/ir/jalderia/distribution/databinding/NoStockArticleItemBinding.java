/*
 * Binds a list-item layout for an article without stock, rooted in a RelativeLayout and holding
 * five TTextView labels and a ConstraintLayout Group. Setting the Group's visibility applies it to
 * the views the Group references, so hiddenables shows or hides several of them together. inflate
 * builds the tree from no_stock_article_item. bind then resolves each child by id and throws on
 * the first one that is absent.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class NoStockArticleItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TTextView chosenAmount;

  /**
   * A Group draws nothing itself; its visibility is passed on to the views listed in its
   * referenced ids.
   */
  @NonNull
  public final Group hiddenables;

  @NonNull
  public final TTextView inStockAmount;

  @NonNull
  public final TTextView lblChosen;

  @NonNull
  public final TTextView txtArticleName;

  @NonNull
  public final TTextView txtStock;

  /**
   * Private; reached only through bind, once all six children are found.
   */
  private NoStockArticleItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TTextView chosenAmount, @NonNull Group hiddenables,
      @NonNull TTextView inStockAmount, @NonNull TTextView lblChosen,
      @NonNull TTextView txtArticleName, @NonNull TTextView txtStock) {
    this.rootView = rootView;
    this.chosenAmount = chosenAmount;
    this.hiddenables = hiddenables;
    this.inStockAmount = inStockAmount;
    this.lblChosen = lblChosen;
    this.txtArticleName = txtArticleName;
    this.txtStock = txtStock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoStockArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoStockArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; adding happens below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.no_stock_article_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoStockArticleItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.chosenAmount;
      TTextView chosenAmount = ViewBindings.findChildViewById(rootView, id);
      if (chosenAmount == null) {
        break missingId;
      }

      id = R.id.hiddenables;
      // findChildViewById is generic, so the assignment fixes the type; a view of another class
      // under this id would throw ClassCastException here.
      Group hiddenables = ViewBindings.findChildViewById(rootView, id);
      if (hiddenables == null) {
        break missingId;
      }

      id = R.id.inStockAmount;
      TTextView inStockAmount = ViewBindings.findChildViewById(rootView, id);
      if (inStockAmount == null) {
        break missingId;
      }

      id = R.id.lblChosen;
      TTextView lblChosen = ViewBindings.findChildViewById(rootView, id);
      if (lblChosen == null) {
        break missingId;
      }

      id = R.id.txtArticleName;
      TTextView txtArticleName = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleName == null) {
        break missingId;
      }

      id = R.id.txtStock;
      TTextView txtStock = ViewBindings.findChildViewById(rootView, id);
      if (txtStock == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six lookups succeed.
      return new NoStockArticleItemBinding((RelativeLayout) rootView, chosenAmount, hiddenables,
          inStockAmount, lblChosen, txtArticleName, txtStock);
    }
    // For example, with txtStock the only absent child, id is R.id.txtStock and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
