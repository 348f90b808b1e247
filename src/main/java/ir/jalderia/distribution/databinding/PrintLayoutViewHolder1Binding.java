/*
 * Binds the print_layout_view_holder_1 layout, a LinearLayout holding header labels, value cells
 * and nested containers, to typed fields. The inflate overloads inflate that layout and pass the
 * result to bind. bind looks up each child by id in a fixed order and stops at the first one it
 * cannot find, throwing an exception that names it. When bind returns, every looked-up field is
 * non-null and the root is exposed both through getRoot and printLayoutViewHolder1.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import ir.jalderia.distribution.R;

public final class PrintLayoutViewHolder1Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as printLayoutViewHolder1, since bind casts one
   * root view for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id articles_container, so an error for this field names articles_container
   * rather than the field name.
   */
  @NonNull
  public final LinearLayout articlesContainer;

  /**
   * No lookup is done for this field; bind takes it from the root cast, so it cannot be missing.
   */
  @NonNull
  public final LinearLayout printLayoutViewHolder1;

  @NonNull
  public final MaterialTextView tvPrintArticleCode;

  @NonNull
  public final MaterialTextView tvPrintArticleCountValue;

  @NonNull
  public final MaterialTextView tvPrintBox;

  @NonNull
  public final MaterialTextView tvPrintCount;

  @NonNull
  public final MaterialTextView tvPrintDescription;

  /**
   * Typed as a LinearLayout, unlike the text fields around it; the layout's view with this id must
   * be a LinearLayout or a subclass of it, or the assignment in bind fails.
   */
  @NonNull
  public final LinearLayout tvPrintDescriptionContainer;

  @NonNull
  public final MaterialTextView tvPrintDescriptionValue;

  @NonNull
  public final MaterialTextView tvPrintDiscount;

  @NonNull
  public final MaterialTextView tvPrintFee;

  @NonNull
  public final MaterialTextView tvPrintName;

  @NonNull
  public final MaterialTextView tvPrintPackage;

  @NonNull
  public final MaterialTextView tvPrintRow;

  /**
   * Also a LinearLayout, so the same type rule as for tvPrintDescriptionContainer applies to the
   * view with this id.
   */
  @NonNull
  public final LinearLayout tvPrintRowNameContainer;

  @NonNull
  public final MaterialTextView tvPrintSubGroup;

  @NonNull
  public final MaterialTextView tvPrintTotalAmount;

  @NonNull
  public final MaterialTextView tvPrintTotalPriceValue;

  @NonNull
  public final MaterialTextView tvPrintUnit;

  /**
   * Private, so the only way to get an instance is through bind, after every looked-up view has
   * been checked.
   */
  private PrintLayoutViewHolder1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout articlesContainer, @NonNull LinearLayout printLayoutViewHolder1,
      @NonNull MaterialTextView tvPrintArticleCode,
      @NonNull MaterialTextView tvPrintArticleCountValue, @NonNull MaterialTextView tvPrintBox,
      @NonNull MaterialTextView tvPrintCount, @NonNull MaterialTextView tvPrintDescription,
      @NonNull LinearLayout tvPrintDescriptionContainer,
      @NonNull MaterialTextView tvPrintDescriptionValue,
      @NonNull MaterialTextView tvPrintDiscount, @NonNull MaterialTextView tvPrintFee,
      @NonNull MaterialTextView tvPrintName, @NonNull MaterialTextView tvPrintPackage,
      @NonNull MaterialTextView tvPrintRow, @NonNull LinearLayout tvPrintRowNameContainer,
      @NonNull MaterialTextView tvPrintSubGroup,
      @NonNull MaterialTextView tvPrintTotalAmount,
      @NonNull MaterialTextView tvPrintTotalPriceValue, @NonNull MaterialTextView tvPrintUnit) {
    this.rootView = rootView;
    this.articlesContainer = articlesContainer;
    this.printLayoutViewHolder1 = printLayoutViewHolder1;
    this.tvPrintArticleCode = tvPrintArticleCode;
    this.tvPrintArticleCountValue = tvPrintArticleCountValue;
    this.tvPrintBox = tvPrintBox;
    this.tvPrintCount = tvPrintCount;
    this.tvPrintDescription = tvPrintDescription;
    this.tvPrintDescriptionContainer = tvPrintDescriptionContainer;
    this.tvPrintDescriptionValue = tvPrintDescriptionValue;
    this.tvPrintDiscount = tvPrintDiscount;
    this.tvPrintFee = tvPrintFee;
    this.tvPrintName = tvPrintName;
    this.tvPrintPackage = tvPrintPackage;
    this.tvPrintRow = tvPrintRow;
    this.tvPrintRowNameContainer = tvPrintRowNameContainer;
    this.tvPrintSubGroup = tvPrintSubGroup;
    this.tvPrintTotalAmount = tvPrintTotalAmount;
    this.tvPrintTotalPriceValue = tvPrintTotalPriceValue;
    this.tvPrintUnit = tvPrintUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root keeps no container layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static PrintLayoutViewHolder1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintLayoutViewHolder1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate hands back the layout's own root; if it attached,
    // inflate would return the parent instead and bind would look in the wrong place.
    View root = inflater.inflate(R.layout.print_layout_view_holder_1, parent, false);
    // A null parent together with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id it cannot find, or ClassCastException if the
   * root is found but is not a LinearLayout.
   */
  @NonNull
  public static PrintLayoutViewHolder1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Holds the id of the current lookup so that, after a break, it names the view that was
    // absent.
    missingId: {
      // This lookup runs before the root is cast. A root that is not a ViewGroup has no
      // descendants to search, so it fails here as a missing articles_container.
      id = R.id.articles_container;
      LinearLayout articlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (articlesContainer == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a ViewGroup root of another type that does
      // contain articles_container fails here with ClassCastException.
      LinearLayout printLayoutViewHolder1 = (LinearLayout) rootView;

      id = R.id.tvPrintArticleCode;
      MaterialTextView tvPrintArticleCode = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintArticleCode == null) {
        break missingId;
      }

      id = R.id.tvPrintArticleCountValue;
      MaterialTextView tvPrintArticleCountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintArticleCountValue == null) {
        break missingId;
      }

      id = R.id.tvPrintBox;
      MaterialTextView tvPrintBox = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintBox == null) {
        break missingId;
      }

      id = R.id.tvPrintCount;
      MaterialTextView tvPrintCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintCount == null) {
        break missingId;
      }

      id = R.id.tvPrintDescription;
      MaterialTextView tvPrintDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintDescription == null) {
        break missingId;
      }

      // The first container lookup among the text lookups; its result is typed as a LinearLayout,
      // so the order of checks does not depend on view type.
      id = R.id.tvPrintDescriptionContainer;
      LinearLayout tvPrintDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.tvPrintDescriptionValue;
      MaterialTextView tvPrintDescriptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintDescriptionValue == null) {
        break missingId;
      }

      id = R.id.tvPrintDiscount;
      MaterialTextView tvPrintDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintDiscount == null) {
        break missingId;
      }

      id = R.id.tvPrintFee;
      MaterialTextView tvPrintFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintFee == null) {
        break missingId;
      }

      id = R.id.tvPrintName;
      MaterialTextView tvPrintName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintName == null) {
        break missingId;
      }

      id = R.id.tvPrintPackage;
      MaterialTextView tvPrintPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintPackage == null) {
        break missingId;
      }

      id = R.id.tvPrintRow;
      MaterialTextView tvPrintRow = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintRow == null) {
        break missingId;
      }

      id = R.id.tvPrintRowNameContainer;
      LinearLayout tvPrintRowNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintRowNameContainer == null) {
        break missingId;
      }

      id = R.id.tvPrintSubGroup;
      MaterialTextView tvPrintSubGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintSubGroup == null) {
        break missingId;
      }

      id = R.id.tvPrintTotalAmount;
      MaterialTextView tvPrintTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintTotalAmount == null) {
        break missingId;
      }

      id = R.id.tvPrintTotalPriceValue;
      MaterialTextView tvPrintTotalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintTotalPriceValue == null) {
        break missingId;
      }

      id = R.id.tvPrintUnit;
      MaterialTextView tvPrintUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPrintUnit == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is passed both as the private
      // root and as printLayoutViewHolder1.
      return new PrintLayoutViewHolder1Binding((LinearLayout) rootView, articlesContainer,
          printLayoutViewHolder1, tvPrintArticleCode, tvPrintArticleCountValue, tvPrintBox,
          tvPrintCount, tvPrintDescription, tvPrintDescriptionContainer, tvPrintDescriptionValue,
          tvPrintDiscount, tvPrintFee, tvPrintName, tvPrintPackage, tvPrintRow,
          tvPrintRowNameContainer, tvPrintSubGroup, tvPrintTotalAmount, tvPrintTotalPriceValue,
          tvPrintUnit);
    }
    // Reached only through a break, with id left at the failed lookup; getResourceName turns it
    // into package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
