/*
 * Wraps the view tree of the bitmap print screen layout so callers reach its eight named child
 * views through typed final fields instead of repeated lookups. Callers either inflate the layout
 * through one of the two inflate methods or hand an existing tree to bind. Both routes end in
 * bind, which resolves every required id, builds a single immutable instance and hands out the
 * root through getRoot.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ir.jalderia.distribution.R;

/**
 * The constructor is private, so instances only come from bind, and every field is non-null once
 * an instance exists.
 */
public final class ActivityBitmapPrintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView btnSaveToPDF;

  @NonNull
  public final MaterialCardView buttonPrintBitmap;

  @NonNull
  public final TextView dashedLine;

  @NonNull
  public final ImageView imageViewDashedLine;

  @NonNull
  public final ImageView imageViewPrintBitmapCheck;

  @NonNull
  public final LinearLayout layoutPrint;

  @NonNull
  public final LinearLayout layoutReportFormPrint;

  @NonNull
  public final NestedScrollView scrollViewReportFormPrint;

  private ActivityBitmapPrintBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView btnSaveToPDF, @NonNull MaterialCardView buttonPrintBitmap,
      @NonNull TextView dashedLine, @NonNull ImageView imageViewDashedLine,
      @NonNull ImageView imageViewPrintBitmapCheck, @NonNull LinearLayout layoutPrint,
      @NonNull LinearLayout layoutReportFormPrint,
      @NonNull NestedScrollView scrollViewReportFormPrint) {
    this.rootView = rootView;
    this.btnSaveToPDF = btnSaveToPDF;
    this.buttonPrintBitmap = buttonPrintBitmap;
    this.dashedLine = dashedLine;
    this.imageViewDashedLine = imageViewDashedLine;
    this.imageViewPrintBitmapCheck = imageViewPrintBitmapCheck;
    this.layoutPrint = layoutPrint;
    this.layoutReportFormPrint = layoutReportFormPrint;
    this.scrollViewReportFormPrint = scrollViewReportFormPrint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBitmapPrintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBitmapPrintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. The parent, when given, still
    // supplies layout parameters for the root, and attachment happens below by hand.
    View root = inflater.inflate(R.layout.activity_bitmap_print, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBitmapPrintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id and then breaks out of this block when the view is
    // absent, so after a break id names the first missing view in this order. For example, with
    // btnSaveToPDF found and buttonPrintBitmap absent, id ends as R.id.buttonPrintBitmap.
    missingId: {
      id = R.id.btnSaveToPDF;
      MaterialCardView btnSaveToPDF = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveToPDF == null) {
        break missingId;
      }

      id = R.id.buttonPrintBitmap;
      MaterialCardView buttonPrintBitmap = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrintBitmap == null) {
        break missingId;
      }

      id = R.id.dashedLine;
      TextView dashedLine = ViewBindings.findChildViewById(rootView, id);
      if (dashedLine == null) {
        break missingId;
      }

      id = R.id.imageViewDashedLine;
      ImageView imageViewDashedLine = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDashedLine == null) {
        break missingId;
      }

      id = R.id.imageViewPrintBitmapCheck;
      ImageView imageViewPrintBitmapCheck = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPrintBitmapCheck == null) {
        break missingId;
      }

      id = R.id.layoutPrint;
      LinearLayout layoutPrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrint == null) {
        break missingId;
      }

      id = R.id.layoutReportFormPrint;
      LinearLayout layoutReportFormPrint = ViewBindings.findChildViewById(rootView, id);
      if (layoutReportFormPrint == null) {
        break missingId;
      }

      id = R.id.scrollViewReportFormPrint;
      NestedScrollView scrollViewReportFormPrint = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewReportFormPrint == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the bound root itself to
      // be a LinearLayout; otherwise a ClassCastException is thrown.
      return new ActivityBitmapPrintBinding((LinearLayout) rootView, btnSaveToPDF,
          buttonPrintBitmap, dashedLine, imageViewDashedLine, imageViewPrintBitmapCheck,
          layoutPrint, layoutReportFormPrint, scrollViewReportFormPrint);
    }
    // Turns the numeric id left by the failed lookup into its resource name so the error message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
