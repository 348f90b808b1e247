/*
 * Binds the article detail row layout: a LinearLayoutCompat root holding an image view and two
 * text views. bind looks up the three children by ID in a fixed order and stops at the first
 * absent one, throwing an exception that names it. The root is also exposed as mParent, so both of
 * those fields point at the same object.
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

public final class ArticleDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnPartyPrice;

  @NonNull
  public final LinearLayoutCompat mParent;

  @NonNull
  public final AppCompatTextView txtDetailTitle;

  @NonNull
  public final AppCompatTextView txtDetailValue;

  private ArticleDetailItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnPartyPrice, @NonNull LinearLayoutCompat mParent,
      @NonNull AppCompatTextView txtDetailTitle, @NonNull AppCompatTextView txtDetailValue) {
    this.rootView = rootView;
    this.btnPartyPrice = btnPartyPrice;
    this.mParent = mParent;
    this.txtDetailTitle = txtDetailTitle;
    this.txtDetailValue = txtDetailValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the item view itself; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.article_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDetailItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPartyPrice;
      AppCompatImageView btnPartyPrice = ViewBindings.findChildViewById(rootView, id);
      if (btnPartyPrice == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because findChildViewById searches only below the root,
      // so an ID set on the root itself would never be found.
      LinearLayoutCompat mParent = (LinearLayoutCompat) rootView;

      id = R.id.txtDetailTitle;
      AppCompatTextView txtDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailTitle == null) {
        break missingId;
      }

      id = R.id.txtDetailValue;
      AppCompatTextView txtDetailValue = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayoutCompat.
      return new ArticleDetailItemBinding((LinearLayoutCompat) rootView, btnPartyPrice, mParent,
          txtDetailTitle, txtDetailValue);
    }
    // id still holds the ID of the lookup that failed, for example R.id.txtDetailValue when only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
