/*
 * Binds the dialog_article_attributes layout: a FrameLayout root with two card buttons, a
 * checkbox, a hint text, a MaxHeightNestedScrollView, a progress bar, a RecyclerView and two more
 * text views. The inflate overloads create the tree and call bind, which resolves the ten children
 * by id in field order and stops at the first one not found. Because the constructor is private
 * and reached only after every lookup, a returned binding never has a null field. getRoot returns
 * the FrameLayout.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distribution.design.customviews.MaxHeightNestedScrollView;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class DialogArticleAttributesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnCancelLevel;

  @NonNull
  public final CardView btnSelectLevel;

  @NonNull
  public final AppCompatCheckBox chbNewRowArticle;

  @NonNull
  public final AppCompatTextView hintNoAttributes;

  @NonNull
  public final LinearLayoutCompat layoutBottom;

  /**
   * MaxHeightNestedScrollView is an app class. bind only checks that a view of this type has the
   * layoutRecycler id.
   */
  @NonNull
  public final MaxHeightNestedScrollView layoutRecycler;

  @NonNull
  public final ProgressBar prgArtLevels;

  @NonNull
  public final RecyclerView rcvLevels;

  @NonNull
  public final AppCompatTextView txtAddNewRowToInvoiceList;

  /**
   * TTextView comes from the ir.jalderia.distributionrestaurantlibrary package rather than this
   * app's own, but bind finds it the same way as the other views.
   */
  @NonNull
  public final TTextView txtSelect;

  /**
   * Private. Only bind calls it, with references it has already checked.
   */
  private DialogArticleAttributesBinding(@NonNull FrameLayout rootView,
      @NonNull CardView btnCancelLevel, @NonNull CardView btnSelectLevel,
      @NonNull AppCompatCheckBox chbNewRowArticle, @NonNull AppCompatTextView hintNoAttributes,
      @NonNull LinearLayoutCompat layoutBottom, @NonNull MaxHeightNestedScrollView layoutRecycler,
      @NonNull ProgressBar prgArtLevels, @NonNull RecyclerView rcvLevels,
      @NonNull AppCompatTextView txtAddNewRowToInvoiceList, @NonNull TTextView txtSelect) {
    this.rootView = rootView;
    this.btnCancelLevel = btnCancelLevel;
    this.btnSelectLevel = btnSelectLevel;
    this.chbNewRowArticle = chbNewRowArticle;
    this.hintNoAttributes = hintNoAttributes;
    this.layoutBottom = layoutBottom;
    this.layoutRecycler = layoutRecycler;
    this.prgArtLevels = prgArtLevels;
    this.rcvLevels = rcvLevels;
    this.txtAddNewRowToInvoiceList = txtAddNewRowToInvoiceList;
    this.txtSelect = txtSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArticleAttributesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater drops the root's layout_ parameters. Use the
    // three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArticleAttributesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. With a non-null parent this still yields layout params that
    // match that container, and attaching happens only in the addView below.
    View root = inflater.inflate(R.layout.dialog_article_attributes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the view already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogArticleAttributesBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Every break leaves it on the id whose lookup returned null.
    int id;
    missingId: {
      // Each step sets id, searches the root's descendants for it and breaks on null. The order of
      // the steps decides which id is reported when several are missing.
      id = R.id.btnCancelLevel;
      CardView btnCancelLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLevel == null) {
        break missingId;
      }

      id = R.id.btnSelectLevel;
      CardView btnSelectLevel = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectLevel == null) {
        break missingId;
      }

      id = R.id.chbNewRowArticle;
      AppCompatCheckBox chbNewRowArticle = ViewBindings.findChildViewById(rootView, id);
      if (chbNewRowArticle == null) {
        break missingId;
      }

      id = R.id.hintNoAttributes;
      AppCompatTextView hintNoAttributes = ViewBindings.findChildViewById(rootView, id);
      if (hintNoAttributes == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayoutCompat layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutRecycler;
      MaxHeightNestedScrollView layoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycler == null) {
        break missingId;
      }

      id = R.id.prgArtLevels;
      ProgressBar prgArtLevels = ViewBindings.findChildViewById(rootView, id);
      if (prgArtLevels == null) {
        break missingId;
      }

      id = R.id.rcvLevels;
      RecyclerView rcvLevels = ViewBindings.findChildViewById(rootView, id);
      if (rcvLevels == null) {
        break missingId;
      }

      id = R.id.txtAddNewRowToInvoiceList;
      AppCompatTextView txtAddNewRowToInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (txtAddNewRowToInvoiceList == null) {
        break missingId;
      }

      id = R.id.txtSelect;
      // The last lookup. A view under this id of another type fails with ClassCastException at
      // this assignment instead of the missing-view message.
      TTextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      // Casting rootView assumes a FrameLayout root. The cast runs only after all ten lookups
      // succeed.
      return new DialogArticleAttributesBinding((FrameLayout) rootView, btnCancelLevel, btnSelectLevel,
          chbNewRowArticle, hintNoAttributes, layoutBottom, layoutRecycler, prgArtLevels, rcvLevels,
          txtAddNewRowToInvoiceList, txtSelect);
    }
    // Reached only through a break. The message includes the full resource name, e.g.
    // "ir.jalderia.distribution:id/rcvLevels".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported. Restoring it may reveal the next missing one on the
    // following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
