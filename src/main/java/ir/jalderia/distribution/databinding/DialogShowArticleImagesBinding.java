/*
 * Binds the article-image viewer dialog layout: close, next and previous cards, a RecyclerView and
 * a ViewPager2, all under a FrameLayout root. Both inflate overloads inflate the layout and
 * delegate to bind, so every path checks the same five ids in the same order. bind returns an
 * instance only when all five are found; otherwise it throws a NullPointerException carrying the
 * resource name of the first one missing.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ir.jalderia.distribution.R;

/**
 * Built only through bind, so each public field refers to a view that was confirmed to exist in
 * the tree.
 */
public final class DialogShowArticleImagesBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, so binding a tree with another root type fails
   * with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnShowImageDialogClose;

  @NonNull
  public final CardView btnShowImageDialogNext;

  @NonNull
  public final CardView btnShowImageDialogPrev;

  @NonNull
  public final RecyclerView rvShowImageDialog;

  @NonNull
  public final ViewPager2 vpShowImageDialog;

  private DialogShowArticleImagesBinding(@NonNull FrameLayout rootView,
      @NonNull CardView btnShowImageDialogClose, @NonNull CardView btnShowImageDialogNext,
      @NonNull CardView btnShowImageDialogPrev, @NonNull RecyclerView rvShowImageDialog,
      @NonNull ViewPager2 vpShowImageDialog) {
    this.rootView = rootView;
    this.btnShowImageDialogClose = btnShowImageDialogClose;
    this.btnShowImageDialogNext = btnShowImageDialogNext;
    this.btnShowImageDialogPrev = btnShowImageDialogPrev;
    this.rvShowImageDialog = rvShowImageDialog;
    this.vpShowImageDialog = vpShowImageDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowArticleImagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left unattached and gets no container-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowArticleImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root rather than the parent; a
    // given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.dialog_show_article_images, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowArticleImagesBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so it names the failed view when the labeled block is left
    // early.
    int id;
    // Each null result breaks out of this block; for example, if vpShowImageDialog alone is
    // missing, the first four lookups succeed and id holds R.id.vpShowImageDialog when the block
    // exits.
    missingId: {
      id = R.id.btnShowImageDialogClose;
      CardView btnShowImageDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (btnShowImageDialogClose == null) {
        break missingId;
      }

      id = R.id.btnShowImageDialogNext;
      CardView btnShowImageDialogNext = ViewBindings.findChildViewById(rootView, id);
      if (btnShowImageDialogNext == null) {
        break missingId;
      }

      id = R.id.btnShowImageDialogPrev;
      CardView btnShowImageDialogPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnShowImageDialogPrev == null) {
        break missingId;
      }

      id = R.id.rvShowImageDialog;
      RecyclerView rvShowImageDialog = ViewBindings.findChildViewById(rootView, id);
      if (rvShowImageDialog == null) {
        break missingId;
      }

      id = R.id.vpShowImageDialog;
      ViewPager2 vpShowImageDialog = ViewBindings.findChildViewById(rootView, id);
      if (vpShowImageDialog == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order.
      return new DialogShowArticleImagesBinding((FrameLayout) rootView, btnShowImageDialogClose,
          btnShowImageDialogNext, btnShowImageDialogPrev, rvShowImageDialog, vpShowImageDialog);
    }
    // Only the first missing id in lookup order is named, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
