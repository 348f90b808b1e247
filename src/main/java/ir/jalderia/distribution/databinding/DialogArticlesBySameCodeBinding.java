/*
 * Holds typed references to the views of the dialog_articles_by_same_code layout: its
 * LinearLayoutCompat root, two CardView controls, a RecyclerView and two AppCompatTextView labels.
 * Both inflate overloads inflate the layout and pass the root to bind. bind finds each child by id
 * and either returns a fully populated instance or throws. Every field is final and set once by
 * the private constructor, so an instance stays tied to the one view tree it was bound from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class DialogArticlesBySameCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView btnAcceptSelectDtl;

  @NonNull
  public final CardView btnCancel;

  @NonNull
  public final RecyclerView rvSelectDuplicateArticles;

  @NonNull
  public final AppCompatTextView txtAcceptSelectDtl;

  @NonNull
  public final AppCompatTextView txtRepeatDtlTitle;

  private DialogArticlesBySameCodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView btnAcceptSelectDtl, @NonNull CardView btnCancel,
      @NonNull RecyclerView rvSelectDuplicateArticles,
      @NonNull AppCompatTextView txtAcceptSelectDtl,
      @NonNull AppCompatTextView txtRepeatDtlTitle) {
    this.rootView = rootView;
    this.btnAcceptSelectDtl = btnAcceptSelectDtl;
    this.btnCancel = btnCancel;
    this.rvSelectDuplicateArticles = rvSelectDuplicateArticles;
    this.txtAcceptSelectDtl = txtAcceptSelectDtl;
    this.txtRepeatDtlTitle = txtRepeatDtlTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogArticlesBySameCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogArticlesBySameCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching, so parent only supplies layout parameters
    // for the root and the addView below does the attaching; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_articles_by_same_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogArticlesBySameCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break out of this labeled block leaves id
    // holding the first absent child, and the lookups after it are skipped.
    missingId: {
      id = R.id.btnAcceptSelectDtl;
      CardView btnAcceptSelectDtl = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptSelectDtl == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rvSelectDuplicateArticles;
      RecyclerView rvSelectDuplicateArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectDuplicateArticles == null) {
        break missingId;
      }

      id = R.id.txtAcceptSelectDtl;
      AppCompatTextView txtAcceptSelectDtl = ViewBindings.findChildViewById(rootView, id);
      if (txtAcceptSelectDtl == null) {
        break missingId;
      }

      id = R.id.txtRepeatDtlTitle;
      AppCompatTextView txtRepeatDtlTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtRepeatDtlTitle == null) {
        break missingId;
      }

      // Assumes the layout's root element is a LinearLayoutCompat; any other root type throws
      // ClassCastException at this cast.
      return new DialogArticlesBySameCodeBinding((LinearLayoutCompat) rootView, btnAcceptSelectDtl,
          btnCancel, rvSelectDuplicateArticles, txtAcceptSelectDtl, txtRepeatDtlTitle);
    }
    // Reached only by a break. For example, when rvSelectDuplicateArticles is absent, id still
    // holds R.id.rvSelectDuplicateArticles and that id's resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
