/*
 * Gives typed access to the views of the dialog_choose_metric_article layout, whose root is a
 * FrameLayout. The layout holds action cards, a length edit text with increase and decrease cards,
 * a metric list, a new-row checkbox with its label, two alternative container layouts and a
 * progress frame. Both inflate overloads end in bind, which can also wrap a root inflated
 * elsewhere. bind checks the eleven required children one at a time in a fixed order and stops at
 * the first one it cannot find. Only if all are present does it build an instance through the
 * private constructor, so no field of an instance is null.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;

public final class DialogChooseMetricArticleBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot; it is a different view from the progressMetricDialog
   * frame, even though both are FrameLayouts.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView btnAcceptDialog;

  @NonNull
  public final CardView btnCancelDialog;

  @NonNull
  public final MaterialCardView btnMetricDecreaseLength;

  @NonNull
  public final MaterialCardView btnMetricIncreaseLength;

  @NonNull
  public final AppCompatCheckBox chbNewRowArticle;

  @NonNull
  public final TEditText edtMetricLengthAmount;

  /**
   * Both this layout and layoutWithoutBuyInvoice are required; bind fails if either id is absent,
   * even though they are alternatives in the layout.
   */
  @NonNull
  public final LinearLayoutCompat layoutWithBuyInvoice;

  @NonNull
  public final LinearLayoutCompat layoutWithoutBuyInvoice;

  @NonNull
  public final FrameLayout progressMetricDialog;

  @NonNull
  public final RecyclerView rvSelectMetric;

  @NonNull
  public final AppCompatTextView txtAddNewRowToInvoiceList;

  /**
   * Private, so only bind creates instances, after every argument has been checked.
   */
  private DialogChooseMetricArticleBinding(@NonNull FrameLayout rootView,
      @NonNull CardView btnAcceptDialog, @NonNull CardView btnCancelDialog,
      @NonNull MaterialCardView btnMetricDecreaseLength,
      @NonNull MaterialCardView btnMetricIncreaseLength,
      @NonNull AppCompatCheckBox chbNewRowArticle, @NonNull TEditText edtMetricLengthAmount,
      @NonNull LinearLayoutCompat layoutWithBuyInvoice,
      @NonNull LinearLayoutCompat layoutWithoutBuyInvoice,
      @NonNull FrameLayout progressMetricDialog, @NonNull RecyclerView rvSelectMetric,
      @NonNull AppCompatTextView txtAddNewRowToInvoiceList) {
    this.rootView = rootView;
    this.btnAcceptDialog = btnAcceptDialog;
    this.btnCancelDialog = btnCancelDialog;
    this.btnMetricDecreaseLength = btnMetricDecreaseLength;
    this.btnMetricIncreaseLength = btnMetricIncreaseLength;
    this.chbNewRowArticle = chbNewRowArticle;
    this.edtMetricLengthAmount = edtMetricLengthAmount;
    this.layoutWithBuyInvoice = layoutWithBuyInvoice;
    this.layoutWithoutBuyInvoice = layoutWithoutBuyInvoice;
    this.progressMetricDialog = progressMetricDialog;
    this.rvSelectMetric = rvSelectMetric;
    this.txtAddNewRowToInvoiceList = txtAddNewRowToInvoiceList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseMetricArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseMetricArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with false still lets the inflater create layout params suited to that
    // parent; attaching happens only in the next step.
    View root = inflater.inflate(R.layout.dialog_choose_metric_article, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseMetricArticleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so breaking out of this block leaves the failing id
    // available for the error message below.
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

      id = R.id.btnMetricDecreaseLength;
      MaterialCardView btnMetricDecreaseLength = ViewBindings.findChildViewById(rootView, id);
      if (btnMetricDecreaseLength == null) {
        break missingId;
      }

      id = R.id.btnMetricIncreaseLength;
      MaterialCardView btnMetricIncreaseLength = ViewBindings.findChildViewById(rootView, id);
      if (btnMetricIncreaseLength == null) {
        break missingId;
      }

      id = R.id.chbNewRowArticle;
      AppCompatCheckBox chbNewRowArticle = ViewBindings.findChildViewById(rootView, id);
      if (chbNewRowArticle == null) {
        break missingId;
      }

      id = R.id.edtMetricLengthAmount;
      TEditText edtMetricLengthAmount = ViewBindings.findChildViewById(rootView, id);
      if (edtMetricLengthAmount == null) {
        break missingId;
      }

      id = R.id.layoutWithBuyInvoice;
      LinearLayoutCompat layoutWithBuyInvoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithBuyInvoice == null) {
        break missingId;
      }

      id = R.id.layoutWithoutBuyInvoice;
      LinearLayoutCompat layoutWithoutBuyInvoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithoutBuyInvoice == null) {
        break missingId;
      }

      // Found by its own id among the root's children, so this FrameLayout is a separate view from
      // the FrameLayout root even though both share a type.
      id = R.id.progressMetricDialog;
      FrameLayout progressMetricDialog = ViewBindings.findChildViewById(rootView, id);
      if (progressMetricDialog == null) {
        break missingId;
      }

      id = R.id.rvSelectMetric;
      RecyclerView rvSelectMetric = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectMetric == null) {
        break missingId;
      }

      id = R.id.txtAddNewRowToInvoiceList;
      AppCompatTextView txtAddNewRowToInvoiceList = ViewBindings.findChildViewById(rootView, id);
      if (txtAddNewRowToInvoiceList == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; a root of another type throws
      // ClassCastException.
      return new DialogChooseMetricArticleBinding((FrameLayout) rootView, btnAcceptDialog,
          btnCancelDialog, btnMetricDecreaseLength, btnMetricIncreaseLength, chbNewRowArticle,
          edtMetricLengthAmount, layoutWithBuyInvoice, layoutWithoutBuyInvoice,
          progressMetricDialog, rvSelectMetric, txtAddNewRowToInvoiceList);
    }
    // Reached only when a lookup broke out of the block; getResourceName converts the stored id to
    // package:type/name, e.g. the form pkg:id/rvSelectMetric if the list was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
