/*
 * Gives typed access to the tab_item_third_article_property layout: a ConstraintLayout root
 * holding a Guideline, an article-unit text view and nine price-type text views. inflate creates
 * the tree and defers to bind, which resolves each id in order. bind builds the instance only when
 * all eleven children are found, otherwise it throws with the first missing id's name.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class TabItemThirdArticlePropertyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is a ConstraintLayout positioning helper rather than a text view, but bind
   * treats it as required like the others, so deleting it from the layout makes every bind call
   * throw.
   */
  @NonNull
  public final Guideline tabGuideline;

  /**
   * Text views are exposed directly for callers to set their contents, while the references
   * themselves never change after construction.
   */
  @NonNull
  public final AppCompatTextView txtArticleUnit;

  @NonNull
  public final AppCompatTextView txtPriceType1;

  @NonNull
  public final AppCompatTextView txtPriceType2;

  @NonNull
  public final AppCompatTextView txtPriceType3;

  @NonNull
  public final AppCompatTextView txtPriceType4;

  @NonNull
  public final AppCompatTextView txtPriceType5;

  @NonNull
  public final AppCompatTextView txtPriceType6;

  @NonNull
  public final AppCompatTextView txtPriceType7;

  @NonNull
  public final AppCompatTextView txtPriceType8;

  @NonNull
  public final AppCompatTextView txtPriceType9;

  /**
   * Private, so only bind can create instances, after it has confirmed that all eleven children
   * exist.
   */
  private TabItemThirdArticlePropertyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline tabGuideline, @NonNull AppCompatTextView txtArticleUnit,
      @NonNull AppCompatTextView txtPriceType1, @NonNull AppCompatTextView txtPriceType2,
      @NonNull AppCompatTextView txtPriceType3, @NonNull AppCompatTextView txtPriceType4,
      @NonNull AppCompatTextView txtPriceType5, @NonNull AppCompatTextView txtPriceType6,
      @NonNull AppCompatTextView txtPriceType7, @NonNull AppCompatTextView txtPriceType8,
      @NonNull AppCompatTextView txtPriceType9) {
    this.rootView = rootView;
    this.tabGuideline = tabGuideline;
    this.txtArticleUnit = txtArticleUnit;
    this.txtPriceType1 = txtPriceType1;
    this.txtPriceType2 = txtPriceType2;
    this.txtPriceType3 = txtPriceType3;
    this.txtPriceType4 = txtPriceType4;
    this.txtPriceType5 = txtPriceType5;
    this.txtPriceType6 = txtPriceType6;
    this.txtPriceType7 = txtPriceType7;
    this.txtPriceType8 = txtPriceType8;
    this.txtPriceType9 = txtPriceType9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemThirdArticlePropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() into a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemThirdArticlePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself, which bind needs; the parent, when given,
    // only supplies layout parameters for it.
    View root = inflater.inflate(R.layout.tab_item_third_article_property, parent, false);
    // Requires a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemThirdArticlePropertyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The guideline is checked first, so a layout without it fails before any text view is
      // looked up.
      id = R.id.tabGuideline;
      Guideline tabGuideline = ViewBindings.findChildViewById(rootView, id);
      if (tabGuideline == null) {
        break missingId;
      }

      id = R.id.txtArticleUnit;
      AppCompatTextView txtArticleUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleUnit == null) {
        break missingId;
      }

      // The price-type views are checked 1 to 9; if 4 and 8 are both missing, the exception names
      // txtPriceType4.
      id = R.id.txtPriceType1;
      AppCompatTextView txtPriceType1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceType1 == null) {
        break missingId;
      }

      id = R.id.txtPriceType2;
      AppCompatTextView txtPriceType2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceType2 == null) {
        break missingId;
      }

      id = R.id.txtPriceType3;
      AppCompatTextView txtPriceType3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceType3 == null) {
        break missingId;
      }

      id = R.id.txtPriceType4;
      AppCompatTextView txtPriceType4 = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceType4 == null) {
        break missingId;
      }

      id = R.id.txtPriceType5;
      AppCompatTextView txtPriceType5 = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceType5 == null) {
        break missingId;
      }

      id = R.id.txtPriceType6;
      AppCompatTextView txtPriceType6 = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceType6 == null) {
        break missingId;
      }

      id = R.id.txtPriceType7;
      AppCompatTextView txtPriceType7 = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceType7 == null) {
        break missingId;
      }

      id = R.id.txtPriceType8;
      AppCompatTextView txtPriceType8 = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceType8 == null) {
        break missingId;
      }

      id = R.id.txtPriceType9;
      AppCompatTextView txtPriceType9 = ViewBindings.findChildViewById(rootView, id);
      if (txtPriceType9 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type, even after
      // all lookups succeed.
      return new TabItemThirdArticlePropertyBinding((ConstraintLayout) rootView, tabGuideline,
          txtArticleUnit, txtPriceType1, txtPriceType2, txtPriceType3, txtPriceType4, txtPriceType5,
          txtPriceType6, txtPriceType7, txtPriceType8, txtPriceType9);
    }
    // id still holds the id whose lookup failed, and getResourceName converts it to the qualified
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
