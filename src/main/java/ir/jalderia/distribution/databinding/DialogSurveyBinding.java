/*
 * Binds the survey dialog layout, rooted at a NestedScrollView, to fields for its cancel and
 * select texts, a description edit field, a header row, two images, a label list and four text
 * views. Both inflate overloads produce the view tree and pass its root to bind, which looks up
 * all eleven ids in alphabetical order. An instance is built only when every lookup succeeds;
 * otherwise bind throws a NullPointerException whose message carries the resource name of the
 * first id not found, and nothing is returned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

/**
 * The private constructor means instances exist only after bind has confirmed every view, so no
 * field needs a null check.
 */
public final class DialogSurveyBinding implements ViewBinding {
  /**
   * bind casts its argument to NestedScrollView, so a layout with another root type throws a
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TTextView btnCancel;

  @NonNull
  public final TTextView btnSelect;

  @NonNull
  public final TEditText edtDescItem;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final RecyclerView recyclerViewLabels;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewTime;

  /**
   * Stores the views exactly as bind passes them; it performs no checks of its own.
   */
  private DialogSurveyBinding(@NonNull NestedScrollView rootView, @NonNull TTextView btnCancel,
      @NonNull TTextView btnSelect, @NonNull TEditText edtDescItem, @NonNull LinearLayout header,
      @NonNull ImageView image, @NonNull ImageView imageView2,
      @NonNull RecyclerView recyclerViewLabels, @NonNull TextView text, @NonNull TextView textView2,
      @NonNull TextView textViewDate, @NonNull TextView textViewTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelect = btnSelect;
    this.edtDescItem = edtDescItem;
    this.header = header;
    this.image = image;
    this.imageView2 = imageView2;
    this.recyclerViewLabels = recyclerViewLabels;
    this.text = text;
    this.textView2 = textView2;
    this.textViewDate = textViewDate;
    this.textViewTime = textViewTime;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the dialog root itself; attaching, when
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.dialog_survey, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSurveyBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after an early exit, it identifies the view that was
    // absent.
    int id;
    // A null from any lookup breaks out of this block and skips the constructor; for example, if
    // both text and textViewTime are missing, the block exits at text, so only that id is
    // reported.
    missingId: {
      id = R.id.btnCancel;
      TTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSelect;
      TTextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.edtDescItem;
      TEditText edtDescItem = ViewBindings.findChildViewById(rootView, id);
      if (edtDescItem == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.recyclerViewLabels;
      RecyclerView recyclerViewLabels = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLabels == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      // Reached only when all eleven lookups have succeeded; the argument order must match the
      // constructor's parameters.
      return new DialogSurveyBinding((NestedScrollView) rootView, btnCancel, btnSelect, edtDescItem,
          header, image, imageView2, recyclerViewLabels, text, textView2, textViewDate,
          textViewTime);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
