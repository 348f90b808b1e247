/*
 * Binds the search-and-insert layout, a RelativeLayout root holding the lookup views plus a
 * confirm-button container, and exposes each view as a typed final field. inflate reads
 * lay_search_insert and passes its root to bind. bind resolves the required children by id in a
 * fixed order and creates the holder only when all are found. Otherwise it throws a
 * NullPointerException naming the first id that was absent. The root is exposed twice, through
 * getRoot() and SearchRelativeLayout.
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
public final class LaySearchInsertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so a layout missing this container reports BtnConfirmLay even if
   * other views are also absent.
   */
  @NonNull
  public final LinearLayout BtnConfirmLay;

  @NonNull
  public final RelativeLayout ContainListLay;

  /**
   * Same object as rootView, since bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout SearchRelativeLayout;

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

  private LaySearchInsertBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout BtnConfirmLay, @NonNull RelativeLayout ContainListLay,
      @NonNull RelativeLayout SearchRelativeLayout, @NonNull HButton btnChangeColoumns,
      @NonNull HImageView btnInsert, @NonNull HSearchEditText edtSearch,
      @NonNull LinearLayout headerListLay, @NonNull LinearLayout searchLayout,
      @NonNull HListView searchListView, @NonNull HSpinner spinnerAlignment) {
    this.rootView = rootView;
    this.BtnConfirmLay = BtnConfirmLay;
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
  public static LaySearchInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaySearchInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but attachment is left to the branch below. A
    // true attachToParent with a null parent would fail in addView.
    View root = inflater.inflate(R.layout.lay_search_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaySearchInsertBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so on a break id identifies the view that was
      // missing.
      id = R.id.BtnConfirmLay;
      LinearLayout BtnConfirmLay = ViewBindings.findChildViewById(rootView, id);
      if (BtnConfirmLay == null) {
        break missingId;
      }

      id = R.id.ContainListLay;
      RelativeLayout ContainListLay = ViewBindings.findChildViewById(rootView, id);
      if (ContainListLay == null) {
        break missingId;
      }

      // No id lookup for this field: the root itself is reused. A root of another type throws
      // ClassCastException from this cast.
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

      // Passes the root both as rootView and as SearchRelativeLayout, so the two fields always
      // refer to the same view.
      return new LaySearchInsertBinding((RelativeLayout) rootView, BtnConfirmLay, ContainListLay,
          SearchRelativeLayout, btnChangeColoumns, btnInsert, edtSearch, headerListLay, searchLayout,
          searchListView, spinnerAlignment);
    }
    // For example, with BtnConfirmLay present but ContainListLay absent, id holds
    // R.id.ContainListLay and the message ends with id/ContainListLay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
