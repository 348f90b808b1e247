/*
 * Binds the article picture layout: a CardView root with one image view. bind finds the image by
 * ID and returns the binding, or throws an exception naming the image's resource when it is
 * absent. The root is cast to CardView, so any other root type fails at that cast.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ArticlePicturesLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imgDetailArticleImage;

  private ArticlePicturesLayoutBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imgDetailArticleImage) {
    this.rootView = rootView;
    this.imgDetailArticleImage = imgDetailArticleImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView given to bind, which is the view callers add to a container.
    return rootView;
  }

  @NonNull
  public static ArticlePicturesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticlePicturesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the CardView itself; attaching is then done by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.article_pictures_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticlePicturesLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgDetailArticleImage;
      AppCompatImageView imgDetailArticleImage = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailArticleImage == null) {
        break missingId;
      }

      // Reached only when the image was found, so the field is never null.
      return new ArticlePicturesLayoutBinding((CardView) rootView, imgDetailArticleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
