/*
 * Binds the lookup layout and exposes its views as typed fields: a RelativeLayout root holding a
 * list container, a search edit box, an alignment spinner, column-change and insert buttons, a
 * header row and a list. inflate reads lay_lookup and passes the root to bind. bind resolves each
 * required child by id in a fixed order and stops at the first one absent, throwing with that id's
 * resource name. Every field is final and set once by the private constructor, which only bind
 * calls.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HButton;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HListView;
import ir.jalderia.tncFramework.component.HSearchEditText;
import ir.jalderia.tncFramework.component.HSpinner;

@SuppressWarnings("all")
public final class LayLookupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ContainListLay;

  /**
   * Same object as rootView. bind assigns it from the root instead of looking it up, so it is
   * present whenever the binding exists.
   */
  @NonNull
  public final RelativeLayout SearchRelativeLayout;

  /**
   * The spelling btnChangeColoumns matches the resource id R.id.btnChangeColoumns used in bind;
   * renaming one without the other breaks the lookup.
   */
  @NonNull
  public final HButton btnChangeColoumns;

  @NonNull
  public final HImageView btnInsert;

  @NonNull
  public final HSearchEditText edtSearch;

  @NonNull
  public final LinearLayout headerListLay;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final HListView searchListView;

  @NonNull
  public final HSpinner spinnerAlignment;

  private LayLookupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout ContainListLay, @NonNull RelativeLayout SearchRelativeLayout,
      @NonNull HButton btnChangeColoumns, @NonNull HImageView btnInsert,
      @NonNull HSearchEditText edtSearch, @NonNull LinearLayout headerListLay,
      @NonNull LinearLayout searchLayout, @NonNull HListView searchListView,
      @NonNull HSpinner spinnerAlignment) {
    this.rootView = rootView;
    this.ContainListLay = ContainListLay;
    this.SearchRelativeLayout = SearchRelativeLayout;
    this.btnChangeColoumns = btnChangeColoumns;
    this.btnInsert = btnInsert;
    this.edtSearch = edtSearch;
    this.headerListLay = headerListLay;
    this.searchLayout = searchLayout;
    this.searchListView = searchListView;
    this.spinnerAlignment = spinnerAlignment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayLookupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayLookupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets layout params suited to that parent while
    // staying detached. attachToParent set to true then adds it manually and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lay_lookup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayLookupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order. When several views are missing, only the first in this sequence
      // is named in the exception, because the first break leaves the block.
      id = R.id.ContainListLay;
      RelativeLayout ContainListLay = ViewBindings.findChildViewById(rootView, id);
      if (ContainListLay == null) {
        break missingId;
      }

      // The root itself serves as SearchRelativeLayout, so this step has no lookup and no null
      // check. A root that is not a RelativeLayout fails with ClassCastException here.
      RelativeLayout SearchRelativeLayout = (RelativeLayout) rootView;

      id = R.id.btnChangeColoumns;
      HButton btnChangeColoumns = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeColoumns == null) {
        break missingId;
      }

      id = R.id.btnInsert;
      HImageView btnInsert = ViewBindings.findChildViewById(rootView, id);
      if (btnInsert == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      HSearchEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.headerListLay;
      LinearLayout headerListLay = ViewBindings.findChildViewById(rootView, id);
      if (headerListLay == null) {
        break missingId;
      }

      id = R.id.search_layout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchListView;
      HListView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      id = R.id.spinnerAlignment;
      HSpinner spinnerAlignment = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAlignment == null) {
        break missingId;
      }

      // The first and third arguments are the same root object, so getRoot() and
      // SearchRelativeLayout return identical references.
      return new LayLookupBinding((RelativeLayout) rootView, ContainListLay, SearchRelativeLayout,
          btnChangeColoumns, btnInsert, edtSearch, headerListLay, searchLayout, searchListView,
          spinnerAlignment);
    }
    // id still holds the last value assigned before the break. For example, if edtSearch is
    // absent, the earlier lookups succeeded and the message ends with id/edtSearch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
