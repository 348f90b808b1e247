/*
 * Gives typed access to the views of the dialog_change_article_count_guide layout, whose root is a
 * LinearLayoutCompat holding two action cards and a title and description text. Both inflate
 * overloads inflate that layout and pass the root to bind, and bind can also wrap a root that was
 * inflated elsewhere. bind finds each required child once, in a fixed order, and throws as soon as
 * one is absent. Because of that, every public field is non-null once an instance exists.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class DialogChangeArticleCountGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView btnAcceptDialog;

  @NonNull
  public final CardView btnCancelDialog;

  @NonNull
  public final AppCompatTextView txtMoreThanOneDialogDesc;

  @NonNull
  public final AppCompatTextView txtMoreThanOneDialogTitle;

  /**
   * Private, so instances come only from bind, after it has checked every child.
   */
  private DialogChangeArticleCountGuideBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView btnAcceptDialog, @NonNull CardView btnCancelDialog,
      @NonNull AppCompatTextView txtMoreThanOneDialogDesc,
      @NonNull AppCompatTextView txtMoreThanOneDialogTitle) {
    this.rootView = rootView;
    this.btnAcceptDialog = btnAcceptDialog;
    this.btnCancelDialog = btnCancelDialog;
    this.txtMoreThanOneDialogDesc = txtMoreThanOneDialogDesc;
    this.txtMoreThanOneDialogTitle = txtMoreThanOneDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeArticleCountGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container, so the root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeArticleCountGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that suit the parent
    // without adding the view; attaching is handled separately below.
    View root = inflater.inflate(R.layout.dialog_change_article_count_guide, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeArticleCountGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so when a break leaves this block, id still holds the
    // first missing view in the order listed here.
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

      id = R.id.txtMoreThanOneDialogDesc;
      AppCompatTextView txtMoreThanOneDialogDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreThanOneDialogDesc == null) {
        break missingId;
      }

      id = R.id.txtMoreThanOneDialogTitle;
      AppCompatTextView txtMoreThanOneDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMoreThanOneDialogTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayoutCompat; any other root type throws
      // ClassCastException here.
      return new DialogChangeArticleCountGuideBinding((LinearLayoutCompat) rootView,
          btnAcceptDialog, btnCancelDialog, txtMoreThanOneDialogDesc, txtMoreThanOneDialogTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
