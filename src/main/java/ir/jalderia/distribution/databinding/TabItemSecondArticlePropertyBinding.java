/*
 * Gives typed access to ten article text views in the tab_item_second_article_property layout
 * under a ConstraintLayout root: carton code, code, discount percent, inventory, main and sub
 * group, min and max numbers, price and second inventory. inflate builds the tree, and bind finds
 * every child by id before calling the private constructor. A layout lacking any of the ten ids
 * yields an exception, never a partially filled binding.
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

public final class TabItemSecondArticlePropertyBinding implements ViewBinding {
  /**
   * The same object passed to bind; getRoot hands it back for placing in a hierarchy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers read these public final fields directly to set text; each is assigned once in the
   * constructor and never replaced.
   */
  @NonNull
  public final AppCompatTextView txtArticleCartonCode;

  @NonNull
  public final AppCompatTextView txtArticleCode;

  @NonNull
  public final AppCompatTextView txtArticleDiscountPercent;

  @NonNull
  public final AppCompatTextView txtArticleInventory;

  @NonNull
  public final AppCompatTextView txtArticleMainGroup;

  @NonNull
  public final AppCompatTextView txtArticleMaxNumber;

  @NonNull
  public final AppCompatTextView txtArticleMinNumber;

  @NonNull
  public final AppCompatTextView txtArticlePrice;

  @NonNull
  public final AppCompatTextView txtArticleSecondInventory;

  @NonNull
  public final AppCompatTextView txtArticleSubGroup;

  /**
   * Argument order matches the alphabetical order of the fields and of the lookups in bind. All
   * the views share one type, so a positional slip here would swap two views without any error.
   */
  private TabItemSecondArticlePropertyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView txtArticleCartonCode,
      @NonNull AppCompatTextView txtArticleCode,
      @NonNull AppCompatTextView txtArticleDiscountPercent,
      @NonNull AppCompatTextView txtArticleInventory,
      @NonNull AppCompatTextView txtArticleMainGroup,
      @NonNull AppCompatTextView txtArticleMaxNumber,
      @NonNull AppCompatTextView txtArticleMinNumber,
      @NonNull AppCompatTextView txtArticlePrice,
      @NonNull AppCompatTextView txtArticleSecondInventory,
      @NonNull AppCompatTextView txtArticleSubGroup) {
    this.rootView = rootView;
    this.txtArticleCartonCode = txtArticleCartonCode;
    this.txtArticleCode = txtArticleCode;
    this.txtArticleDiscountPercent = txtArticleDiscountPercent;
    this.txtArticleInventory = txtArticleInventory;
    this.txtArticleMainGroup = txtArticleMainGroup;
    this.txtArticleMaxNumber = txtArticleMaxNumber;
    this.txtArticleMinNumber = txtArticleMinNumber;
    this.txtArticlePrice = txtArticlePrice;
    this.txtArticleSecondInventory = txtArticleSecondInventory;
    this.txtArticleSubGroup = txtArticleSubGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabItemSecondArticlePropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemSecondArticlePropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root. Attaching afterwards keeps that root as
    // bind's argument, while the parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.tab_item_second_article_property, parent, false);
    // A true flag with a null parent ends in NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemSecondArticlePropertyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks stop at the first absent id: a layout missing both txtArticlePrice and
      // txtArticleSubGroup reports only txtArticlePrice, since it is looked up earlier.
      id = R.id.txtArticleCartonCode;
      AppCompatTextView txtArticleCartonCode = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleCartonCode == null) {
        break missingId;
      }

      id = R.id.txtArticleCode;
      AppCompatTextView txtArticleCode = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleCode == null) {
        break missingId;
      }

      id = R.id.txtArticleDiscountPercent;
      AppCompatTextView txtArticleDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleDiscountPercent == null) {
        break missingId;
      }

      id = R.id.txtArticleInventory;
      AppCompatTextView txtArticleInventory = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleInventory == null) {
        break missingId;
      }

      id = R.id.txtArticleMainGroup;
      AppCompatTextView txtArticleMainGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleMainGroup == null) {
        break missingId;
      }

      id = R.id.txtArticleMaxNumber;
      AppCompatTextView txtArticleMaxNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleMaxNumber == null) {
        break missingId;
      }

      id = R.id.txtArticleMinNumber;
      AppCompatTextView txtArticleMinNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleMinNumber == null) {
        break missingId;
      }

      id = R.id.txtArticlePrice;
      AppCompatTextView txtArticlePrice = ViewBindings.findChildViewById(rootView, id);
      if (txtArticlePrice == null) {
        break missingId;
      }

      id = R.id.txtArticleSecondInventory;
      AppCompatTextView txtArticleSecondInventory = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleSecondInventory == null) {
        break missingId;
      }

      id = R.id.txtArticleSubGroup;
      AppCompatTextView txtArticleSubGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtArticleSubGroup == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new TabItemSecondArticlePropertyBinding((ConstraintLayout) rootView,
          txtArticleCartonCode, txtArticleCode, txtArticleDiscountPercent, txtArticleInventory,
          txtArticleMainGroup, txtArticleMaxNumber, txtArticleMinNumber, txtArticlePrice,
          txtArticleSecondInventory, txtArticleSubGroup);
    }
    // id still holds the last id assigned before the break, so the resource name in the message is
    // the missing view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
