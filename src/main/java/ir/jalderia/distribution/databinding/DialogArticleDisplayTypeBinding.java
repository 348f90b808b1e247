/*
 * Binds the views of the dialog_article_display_type layout, whose root is a NestedScrollView, to
 * fourteen typed fields. inflate builds the tree from the layout and hands its root to bind. bind
 * resolves two CardViews, three AppCompatImageViews, a TabLayout, seven TTextViews and a
 * ViewPager2 by id, in that order. The holder is constructed only after all fourteen lookups
 * succeed. Otherwise bind throws a NullPointerException carrying the resource name of the first
 * view it could not find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class DialogArticleDisplayTypeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the NestedScrollView type rather
   * than a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView btnAcceptDialog;

  @NonNull
  public final CardView btnCancelDialog;

  @NonNull
  public final AppCompatImageView imgFirstIndicator;

  @NonNull
  public final AppCompatImageView imgSecondIndicator;

  @NonNull
  public final AppCompatImageView imgThirdIndicator;

  @NonNull
  public final TabLayout tabLayoutArticleProperty;

  @NonNull
  public final TTextView txtArticlePropertiesSelected1;

  @NonNull
  public final TTextView txtArticlePropertiesSelected2;

  @NonNull
  public final TTextView txtArticlePropertiesSelected3;

  @NonNull
  public final TTextView txtArticlePropertiesSelected4;

  @NonNull
  public final TTextView txtArticlePropertiesSelected5;

  @NonNull
  public final TTextView txtArticlePropertiesSelected6;

  @NonNull
  public final TTextView txtArticlePropertiesSelected7;

  @NonNull
  public final ViewPager2 viewPagerArticleProperty;

  /**
   * Only bind calls this, after confirming each child exists. The fields are public and final, so
   * callers read them directly but cannot swap them.
   */
  private DialogArticleDisplayTypeBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView btnAcceptDialog, @NonNull CardView btnCancelDialog,
      @NonNull AppCompatImageView imgFirstIndicator, @NonNull AppCompatImageView imgSecondIndicator,
      @NonNull AppCompatImageView imgThirdIndicator, @NonNull TabLayout tabLayoutArticleProperty,
      @NonNull TTextView txtArticlePropertiesSelected1,
      @NonNull TTextView txtArticlePropertiesSelected2,
      @NonNull TTextView txtArticlePropertiesSelected3,
      @NonNull TTextView txtArticlePropertiesSelected4,
      @NonNull TTextView txtArticlePropertiesSelected5,
      @NonNull TTextView txtArticlePropertiesSelected6,
      @NonNull TTextView txtArticlePropertiesSelected7, @NonNull ViewPager2 viewPagerArticleProperty) {
    this.rootView = rootView;
    this.btnAcceptDialog = btnAcceptDialog;
    this.btnCancelDialog = btnCancelDialog;
    this.imgFirstIndicator = imgFirstIndicator;
    this.imgSecondIndicator = imgSecondIndicator;
    this.imgThirdIndicator = imgThirdIndicator;
    this.tabLayoutArticleProperty = tabLayoutArticleProperty;
    this.txtArticlePropertiesSelected1 = txtArticlePropertiesSelected1;
    this.txtArticlePropertiesSelected2 = txtArticlePropertiesSelected2;
    this.txtArticlePropertiesSelected3 = txtArticlePropertiesSelected3;
    this.txtArticlePropertiesSelected4 = txtArticlePropertiesSelected4;
    this.txtArticlePropertiesSelected5 = txtArticlePropertiesSelected5;
    this.txtArticlePropertiesSelected6 = txtArticlePropertiesSelected6;
    this.txtArticlePropertiesSelected7 = txtArticlePropertiesSelected7;
    this.viewPagerArticleProperty = viewPagerArticleProperty;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArticleDisplayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment. The returned root is then
    // free for the caller to place, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArticleDisplayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. With true, inflate would return the
    // parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.dialog_article_display_type, parent, false);
    // A true flag with a null parent fails here on addView, before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both the attached and the detached paths end in the same bind call, so the missing-view
    // check applies to either.
    return bind(root);
  }

  @NonNull
  public static DialogArticleDisplayTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block is used instead of nested ifs. Any failed lookup exits via break to the
    // shared error path below, leaving id set to the view that was not found.
    missingId: {
      id = R.id.btnAcceptDialog;
      CardView btnAcceptDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptDialog == null) {
        break missingId;
      }

      id = R.id.btnCancelDialog;
      CardView btnCancelDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDialog == null) {
        break missingId;
      }

      id = R.id.imgFirstIndicator;
      AppCompatImageView imgFirstIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgFirstIndicator == null) {
        break missingId;
      }

      id = R.id.imgSecondIndicator;
      AppCompatImageView imgSecondIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgSecondIndicator == null) {
        break missingId;
      }

      id = R.id.imgThirdIndicator;
      AppCompatImageView imgThirdIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imgThirdIndicator == null) {
        break missingId;
      }

      id = R.id.tabLayoutArticleProperty;
      TabLayout tabLayoutArticleProperty = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutArticleProperty == null) {
        break missingId;
      }

      // The seven TTextView lookups are separate required ids, checked from 1 to 7. If
      // txtArticlePropertiesSelected5 were absent, the first ten lookups would succeed, the fifth
      // text view would break out, and only its name would appear in the error.
      id = R.id.txtArticlePropertiesSelected1;
      TTextView txtArticlePropertiesSelected1 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePropertiesSelected1 == null) {
        break missingId;
      }

      id = R.id.txtArticlePropertiesSelected2;
      TTextView txtArticlePropertiesSelected2 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePropertiesSelected2 == null) {
        break missingId;
      }

      id = R.id.txtArticlePropertiesSelected3;
      TTextView txtArticlePropertiesSelected3 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePropertiesSelected3 == null) {
        break missingId;
      }

      id = R.id.txtArticlePropertiesSelected4;
      TTextView txtArticlePropertiesSelected4 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePropertiesSelected4 == null) {
        break missingId;
      }

      id = R.id.txtArticlePropertiesSelected5;
      TTextView txtArticlePropertiesSelected5 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePropertiesSelected5 == null) {
        break missingId;
      }

      id = R.id.txtArticlePropertiesSelected6;
      TTextView txtArticlePropertiesSelected6 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePropertiesSelected6 == null) {
        break missingId;
      }

      id = R.id.txtArticlePropertiesSelected7;
      TTextView txtArticlePropertiesSelected7 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePropertiesSelected7 == null) {
        break missingId;
      }

      // The ViewPager2 is the last lookup, so an error naming it means every other view was
      // present.
      id = R.id.viewPagerArticleProperty;
      ViewPager2 viewPagerArticleProperty = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerArticleProperty == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a NestedScrollView. A layout with a
      // different root type throws a ClassCastException here, not the missing-view error.
      return new DialogArticleDisplayTypeBinding((NestedScrollView) rootView, btnAcceptDialog,
          btnCancelDialog, imgFirstIndicator, imgSecondIndicator, imgThirdIndicator,
          tabLayoutArticleProperty, txtArticlePropertiesSelected1, txtArticlePropertiesSelected2,
          txtArticlePropertiesSelected3, txtArticlePropertiesSelected4,
          txtArticlePropertiesSelected5, txtArticlePropertiesSelected6,
          txtArticlePropertiesSelected7, viewPagerArticleProperty);
    }
    // getResourceName gives the package:type/entry form, so the message shows the XML id name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
