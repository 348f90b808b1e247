/*
 * Inflates the dialog_unknown_article_naming layout, whose root is a LinearLayout, and gives typed
 * references to its views. Both inflate overloads lead to bind, which finds fifteen child views by
 * id in a fixed order. bind also takes the root itself as the root field, then calls the private
 * constructor. If any lookup returns null, bind throws a NullPointerException naming the first
 * missing id.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.TEditText;
import ir.jalderia.distributionrestaurantlibrary.customviews.TTextView;

public final class DialogUnknownArticleNamingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSpinner articleMainGroupSpinner;

  @NonNull
  public final AppCompatSpinner articleSideGroupSpinner;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSave;

  @NonNull
  public final TEditText edtArticleName;

  @NonNull
  public final TEditText edtBarcode;

  @NonNull
  public final LinearLayout edtCodeContainer;

  @NonNull
  public final TTextView labelArticleMainGroup;

  @NonNull
  public final TTextView labelArticleName;

  @NonNull
  public final TTextView labelArticleSideGroup;

  @NonNull
  public final LinearLayout lastCodeContainer;

  /**
   * The same object as rootView. bind fills both by casting the view it receives, so getRoot() and
   * root return one LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TTextView txtBarcode;

  @NonNull
  public final LinearLayout txtCodeContainer;

  @NonNull
  public final TTextView txtLastCode;

  @NonNull
  public final TTextView txtMessage;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has succeeded. All seventeen arguments are stored unchanged in final fields.
   */
  private DialogUnknownArticleNamingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSpinner articleMainGroupSpinner,
      @NonNull AppCompatSpinner articleSideGroupSpinner, @NonNull AppCompatButton btnCancel,
      @NonNull AppCompatButton btnSave, @NonNull TEditText edtArticleName,
      @NonNull TEditText edtBarcode, @NonNull LinearLayout edtCodeContainer,
      @NonNull TTextView labelArticleMainGroup, @NonNull TTextView labelArticleName,
      @NonNull TTextView labelArticleSideGroup, @NonNull LinearLayout lastCodeContainer,
      @NonNull LinearLayout root, @NonNull TTextView txtBarcode,
      @NonNull LinearLayout txtCodeContainer, @NonNull TTextView txtLastCode,
      @NonNull TTextView txtMessage) {
    this.rootView = rootView;
    this.articleMainGroupSpinner = articleMainGroupSpinner;
    this.articleSideGroupSpinner = articleSideGroupSpinner;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.edtArticleName = edtArticleName;
    this.edtBarcode = edtBarcode;
    this.edtCodeContainer = edtCodeContainer;
    this.labelArticleMainGroup = labelArticleMainGroup;
    this.labelArticleName = labelArticleName;
    this.labelArticleSideGroup = labelArticleSideGroup;
    this.lastCodeContainer = lastCodeContainer;
    this.root = root;
    this.txtBarcode = txtBarcode;
    this.txtCodeContainer = txtCodeContainer;
    this.txtLastCode = txtLastCode;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnknownArticleNamingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnknownArticleNamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout parameters, but
    // attachToRoot stays false so that the layout's own root comes back and can be bound.
    View root = inflater.inflate(R.layout.dialog_unknown_article_naming, parent, false);
    // Precondition: if attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnknownArticleNamingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.articleMainGroupSpinner;
      AppCompatSpinner articleMainGroupSpinner = ViewBindings.findChildViewById(rootView, id);
      if (articleMainGroupSpinner == null) {
        break missingId;
      }

      id = R.id.articleSideGroupSpinner;
      AppCompatSpinner articleSideGroupSpinner = ViewBindings.findChildViewById(rootView, id);
      if (articleSideGroupSpinner == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edtArticleName;
      TEditText edtArticleName = ViewBindings.findChildViewById(rootView, id);
      if (edtArticleName == null) {
        break missingId;
      }

      id = R.id.edtBarcode;
      TEditText edtBarcode = ViewBindings.findChildViewById(rootView, id);
      if (edtBarcode == null) {
        break missingId;
      }

      id = R.id.edtCodeContainer;
      LinearLayout edtCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (edtCodeContainer == null) {
        break missingId;
      }

      id = R.id.labelArticleMainGroup;
      TTextView labelArticleMainGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelArticleMainGroup == null) {
        break missingId;
      }

      id = R.id.labelArticleName;
      TTextView labelArticleName = ViewBindings.findChildViewById(rootView, id);
      if (labelArticleName == null) {
        break missingId;
      }

      id = R.id.labelArticleSideGroup;
      TTextView labelArticleSideGroup = ViewBindings.findChildViewById(rootView, id);
      if (labelArticleSideGroup == null) {
        break missingId;
      }

      id = R.id.lastCodeContainer;
      LinearLayout lastCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastCodeContainer == null) {
        break missingId;
      }

      // root is not searched for by id. It is the passed view itself, so id is not changed and
      // there is no null check. Because this cast sits between the lookups, a root that is not a
      // LinearLayout throws a ClassCastException only if the eleven lookups before it succeed.
      // Otherwise the missing-view error comes first.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.txtBarcode;
      TTextView txtBarcode = ViewBindings.findChildViewById(rootView, id);
      if (txtBarcode == null) {
        break missingId;
      }

      id = R.id.txtCodeContainer;
      LinearLayout txtCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (txtCodeContainer == null) {
        break missingId;
      }

      id = R.id.txtLastCode;
      TTextView txtLastCode = ViewBindings.findChildViewById(rootView, id);
      if (txtLastCode == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // rootView and root are the same object, cast again for the constructor's first parameter.
      return new DialogUnknownArticleNamingBinding((LinearLayout) rootView,
          articleMainGroupSpinner, articleSideGroupSpinner, btnCancel, btnSave, edtArticleName,
          edtBarcode, edtCodeContainer, labelArticleMainGroup, labelArticleName,
          labelArticleSideGroup, lastCodeContainer, root, txtBarcode, txtCodeContainer, txtLastCode,
          txtMessage);
    }
    // Reached only by a break. The message gives the full resource name of the first id whose view
    // was absent, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
