/*
 * Binds the item_article_image layout, rooted at a LinearLayoutCompat, to the single
 * AppCompatImageView it holds. The inflate methods inflate the layout and pass the root to bind.
 * bind finds the image view by id and either returns the binding or throws NullPointerException
 * naming the missing id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ItemArticleImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView imgItemArticleImage;

  private ItemArticleImageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView imgItemArticleImage) {
    this.rootView = rootView;
    this.imgItemArticleImage = imgItemArticleImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the view is inflated against parent only for its layout params and
    // is returned unattached unless attachToParent adds it.
    View root = inflater.inflate(R.layout.item_article_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource that was not found.
    int id;
    missingId: {
      id = R.id.imgItemArticleImage;
      // findChildViewById searches the children of rootView, not rootView itself, so the image
      // must sit below the root to be found.
      AppCompatImageView imgItemArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (imgItemArticleImage == null) {
        break missingId;
      }

      return new ItemArticleImageBinding((LinearLayoutCompat) rootView, imgItemArticleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
