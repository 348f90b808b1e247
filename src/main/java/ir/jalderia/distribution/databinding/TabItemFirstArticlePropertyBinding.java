/*
 * Gives typed access to the ten technical-property text views of the
 * tab_item_first_article_property layout, whose root is a ConstraintLayout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child id in a fixed order and
 * hands the results to the private constructor. Because bind either finds all ten views or throws,
 * every instance holds ten non-null references that stay fixed for its lifetime.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class TabItemFirstArticlePropertyBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns it, and callers that
   * inflated without attaching must add it to a hierarchy themselves.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields, constructor parameters and lookups all follow the name order 1, 10, 2 to 9, which is
   * why the field for 10 comes second; keep the three lists in step when adding a view.
   */
  @NonNull
  public final AppCompatTextView txtArticleTechnicalProperties1;

  @NonNull
  public final AppCompatTextView txtArticleTechnicalProperties10;

  @NonNull
  public final AppCompatTextView txtArticleTechnicalProperties2;

  @NonNull
  public final AppCompatTextView txtArticleTechnicalProperties3;

  @NonNull
  public final AppCompatTextView txtArticleTechnicalProperties4;

  @NonNull
  public final AppCompatTextView txtArticleTechnicalProperties5;

  @NonNull
  public final AppCompatTextView txtArticleTechnicalProperties6;

  @NonNull
  public final AppCompatTextView txtArticleTechnicalProperties7;

  @NonNull
  public final AppCompatTextView txtArticleTechnicalProperties8;

  @NonNull
  public final AppCompatTextView txtArticleTechnicalProperties9;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores them without checks.
   */
  private TabItemFirstArticlePropertyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView txtArticleTechnicalProperties1,
      @NonNull AppCompatTextView txtArticleTechnicalProperties10,
      @NonNull AppCompatTextView txtArticleTechnicalProperties2,
      @NonNull AppCompatTextView txtArticleTechnicalProperties3,
      @NonNull AppCompatTextView txtArticleTechnicalProperties4,
      @NonNull AppCompatTextView txtArticleTechnicalProperties5,
      @NonNull AppCompatTextView txtArticleTechnicalProperties6,
      @NonNull AppCompatTextView txtArticleTechnicalProperties7,
      @NonNull AppCompatTextView txtArticleTechnicalProperties8,
      @NonNull AppCompatTextView txtArticleTechnicalProperties9) {
    this.rootView = rootView;
    this.txtArticleTechnicalProperties1 = txtArticleTechnicalProperties1;
    this.txtArticleTechnicalProperties10 = txtArticleTechnicalProperties10;
    this.txtArticleTechnicalProperties2 = txtArticleTechnicalProperties2;
    this.txtArticleTechnicalProperties3 = txtArticleTechnicalProperties3;
    this.txtArticleTechnicalProperties4 = txtArticleTechnicalProperties4;
    this.txtArticleTechnicalProperties5 = txtArticleTechnicalProperties5;
    this.txtArticleTechnicalProperties6 = txtArticleTechnicalProperties6;
    this.txtArticleTechnicalProperties7 = txtArticleTechnicalProperties7;
    this.txtArticleTechnicalProperties8 = txtArticleTechnicalProperties8;
    this.txtArticleTechnicalProperties9 = txtArticleTechnicalProperties9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemFirstArticlePropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout attributes on the root element are not turned into layout
    // parameters, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemFirstArticlePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater: with false it returns the inflated root rather than
    // the parent, and that root is what bind needs; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.tab_item_first_article_property, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemFirstArticlePropertyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at any break id names the view that failed.
      // If both txtArticleTechnicalProperties3 and txtArticleTechnicalProperties7 are missing,
      // only 3 is reported because it is checked first.
      id = R.id.txtArticleTechnicalProperties1;
      AppCompatTextView txtArticleTechnicalProperties1 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTechnicalProperties1 == null) {
        break missingId;
      }

      id = R.id.txtArticleTechnicalProperties10;
      AppCompatTextView txtArticleTechnicalProperties10 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTechnicalProperties10 == null) {
        break missingId;
      }

      id = R.id.txtArticleTechnicalProperties2;
      AppCompatTextView txtArticleTechnicalProperties2 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTechnicalProperties2 == null) {
        break missingId;
      }

      id = R.id.txtArticleTechnicalProperties3;
      AppCompatTextView txtArticleTechnicalProperties3 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTechnicalProperties3 == null) {
        break missingId;
      }

      id = R.id.txtArticleTechnicalProperties4;
      AppCompatTextView txtArticleTechnicalProperties4 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTechnicalProperties4 == null) {
        break missingId;
      }

      id = R.id.txtArticleTechnicalProperties5;
      AppCompatTextView txtArticleTechnicalProperties5 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTechnicalProperties5 == null) {
        break missingId;
      }

      id = R.id.txtArticleTechnicalProperties6;
      AppCompatTextView txtArticleTechnicalProperties6 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTechnicalProperties6 == null) {
        break missingId;
      }

      id = R.id.txtArticleTechnicalProperties7;
      AppCompatTextView txtArticleTechnicalProperties7 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTechnicalProperties7 == null) {
        break missingId;
      }

      id = R.id.txtArticleTechnicalProperties8;
      AppCompatTextView txtArticleTechnicalProperties8 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTechnicalProperties8 == null) {
        break missingId;
      }

      id = R.id.txtArticleTechnicalProperties9;
      AppCompatTextView txtArticleTechnicalProperties9 = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleTechnicalProperties9 == null) {
        break missingId;
      }

      // All children are present here; the cast still throws ClassCastException if the root itself
      // is not a ConstraintLayout.
      return new TabItemFirstArticlePropertyBinding((ConstraintLayout) rootView,
          txtArticleTechnicalProperties1, txtArticleTechnicalProperties10,
          txtArticleTechnicalProperties2, txtArticleTechnicalProperties3,
          txtArticleTechnicalProperties4, txtArticleTechnicalProperties5,
          txtArticleTechnicalProperties6, txtArticleTechnicalProperties7,
          txtArticleTechnicalProperties8, txtArticleTechnicalProperties9);
    }
    // Reached only by a break; getResourceName turns the saved numeric id into its qualified
    // resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
