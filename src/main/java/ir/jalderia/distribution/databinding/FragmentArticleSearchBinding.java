/*
 * Inflates or wraps the fragment_article_search layout and exposes eleven required views as typed
 * fields: two linear layouts, three recycler views, a spinner, three search views, a text view and
 * one plain View. Both inflate overloads hand the new root to bind. bind searches below that root
 * for each id in a fixed order and calls the private constructor only once all eleven are found.
 * The first id that is missing ends the search with a NullPointerException naming that resource.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;
import ir.jalderia.distributionrestaurantlibrary.customviews.MSpinner;

public final class FragmentArticleSearchBinding implements ViewBinding {
  /**
   * Exposed through getRoot as the FrameLayout at the top of the layout; it is not one of the
   * eleven looked-up children.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearGroupSearchResult;

  @NonNull
  public final LinearLayoutCompat linearGroups;

  @NonNull
  public final RecyclerView rcvSelectMainGroup;

  @NonNull
  public final RecyclerView rcvSelectSubGroup;

  @NonNull
  public final RecyclerView rvSearchArticle;

  @NonNull
  public final MSpinner spSearchSearchType;

  @NonNull
  public final SearchView svSearchMainGroup;

  @NonNull
  public final SearchView svSearchSearch;

  @NonNull
  public final SearchView svSearchSubGroup;

  @NonNull
  public final AppCompatTextView txtSearchResult;

  /**
   * Bound as a plain View, so callers get only View methods unless they cast it.
   */
  @NonNull
  public final View viewGroups;

  /**
   * Private, so bind is the only way in and every field is guaranteed non-null.
   */
  private FragmentArticleSearchBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat linearGroupSearchResult,
      @NonNull LinearLayoutCompat linearGroups, @NonNull RecyclerView rcvSelectMainGroup,
      @NonNull RecyclerView rcvSelectSubGroup, @NonNull RecyclerView rvSearchArticle,
      @NonNull MSpinner spSearchSearchType, @NonNull SearchView svSearchMainGroup,
      @NonNull SearchView svSearchSearch, @NonNull SearchView svSearchSubGroup,
      @NonNull AppCompatTextView txtSearchResult, @NonNull View viewGroups) {
    this.rootView = rootView;
    this.linearGroupSearchResult = linearGroupSearchResult;
    this.linearGroups = linearGroups;
    this.rcvSelectMainGroup = rcvSelectMainGroup;
    this.rcvSelectSubGroup = rcvSelectSubGroup;
    this.rvSearchArticle = rvSearchArticle;
    this.spSearchSearchType = spSearchSearchType;
    this.svSearchMainGroup = svSearchMainGroup;
    this.svSearchSearch = svSearchSearch;
    this.svSearchSubGroup = svSearchSubGroup;
    this.txtSearchResult = txtSearchResult;
    this.viewGroups = viewGroups;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not applied by a
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that root is the layout's own top view,
    // not the parent; the view is then added by hand. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_article_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleSearchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The lookup order decides which id is reported when several are absent. For example, if both
    // rcvSelectSubGroup and txtSearchResult are missing, only rcvSelectSubGroup is named, because
    // the search stops there.
    missingId: {
      id = R.id.linearGroupSearchResult;
      LinearLayoutCompat linearGroupSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (linearGroupSearchResult == null) {
        break missingId;
      }

      id = R.id.linearGroups;
      LinearLayoutCompat linearGroups = ViewBindings.findChildViewById(rootView, id);
      if (linearGroups == null) {
        break missingId;
      }

      id = R.id.rcvSelectMainGroup;
      RecyclerView rcvSelectMainGroup = ViewBindings.findChildViewById(rootView, id);
      if (rcvSelectMainGroup == null) {
        break missingId;
      }

      id = R.id.rcvSelectSubGroup;
      RecyclerView rcvSelectSubGroup = ViewBindings.findChildViewById(rootView, id);
      if (rcvSelectSubGroup == null) {
        break missingId;
      }

      id = R.id.rvSearchArticle;
      RecyclerView rvSearchArticle = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchArticle == null) {
        break missingId;
      }

      id = R.id.spSearchSearchType;
      // The generic result is cast to the local's declared type on assignment. A view under this
      // id of some other class throws ClassCastException rather than returning null.
      MSpinner spSearchSearchType = ViewBindings.findChildViewById(rootView, id);
      if (spSearchSearchType == null) {
        break missingId;
      }

      id = R.id.svSearchMainGroup;
      SearchView svSearchMainGroup = ViewBindings.findChildViewById(rootView, id);
      if (svSearchMainGroup == null) {
        break missingId;
      }

      id = R.id.svSearchSearch;
      SearchView svSearchSearch = ViewBindings.findChildViewById(rootView, id);
      if (svSearchSearch == null) {
        break missingId;
      }

      id = R.id.svSearchSubGroup;
      SearchView svSearchSubGroup = ViewBindings.findChildViewById(rootView, id);
      if (svSearchSubGroup == null) {
        break missingId;
      }

      id = R.id.txtSearchResult;
      AppCompatTextView txtSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchResult == null) {
        break missingId;
      }

      id = R.id.viewGroups;
      View viewGroups = ViewBindings.findChildViewById(rootView, id);
      if (viewGroups == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentArticleSearchBinding((FrameLayout) rootView, linearGroupSearchResult,
          linearGroups, rcvSelectMainGroup, rcvSelectSubGroup, rvSearchArticle, spSearchSearchType,
          svSearchMainGroup, svSearchSearch, svSearchSubGroup, txtSearchResult, viewGroups);
    }
    // Reached only through a break; getResourceName turns the failed id into a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
