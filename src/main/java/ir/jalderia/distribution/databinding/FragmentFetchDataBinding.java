/*
 * Holds typed references to the receive button, the auto-receive card and six checkboxes of the
 * fragment_fetch_data layout. inflate creates the tree and passes it to bind, which looks up each
 * child by id in field order. bind calls the private constructor only once all eight are found, so
 * every public field is non-null. A missing view instead ends bind with an exception naming that
 * view's resource.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class FragmentFetchDataBinding implements ViewBinding {
  /**
   * Here rootView is the layout root itself and is what getRoot returns; unlike the catalog
   * binding, there is no separate child stored under that name.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CardView btnAutoReceiveSetting;

  @NonNull
  public final AppCompatButton btnReceive;

  @NonNull
  public final AppCompatCheckBox chkFetchAll;

  @NonNull
  public final AppCompatCheckBox chkFetchArticleImages;

  @NonNull
  public final AppCompatCheckBox chkFetchArticles;

  @NonNull
  public final AppCompatCheckBox chkFetchParties;

  @NonNull
  public final AppCompatCheckBox chkFetchPartyImages;

  @NonNull
  public final AppCompatCheckBox chkFetchSettings;

  private FragmentFetchDataBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CardView btnAutoReceiveSetting, @NonNull AppCompatButton btnReceive,
      @NonNull AppCompatCheckBox chkFetchAll, @NonNull AppCompatCheckBox chkFetchArticleImages,
      @NonNull AppCompatCheckBox chkFetchArticles, @NonNull AppCompatCheckBox chkFetchParties,
      @NonNull AppCompatCheckBox chkFetchPartyImages, @NonNull AppCompatCheckBox chkFetchSettings) {
    this.rootView = rootView;
    this.btnAutoReceiveSetting = btnAutoReceiveSetting;
    this.btnReceive = btnReceive;
    this.chkFetchAll = chkFetchAll;
    this.chkFetchArticleImages = chkFetchArticleImages;
    this.chkFetchArticles = chkFetchArticles;
    this.chkFetchParties = chkFetchParties;
    this.chkFetchPartyImages = chkFetchPartyImages;
    this.chkFetchSettings = chkFetchSettings;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFetchDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFetchDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's own LinearLayoutCompat root. parent
    // must be non-null if attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_fetch_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of fragment_fetch_data and is a LinearLayoutCompat, or the
   * final cast fails. If chkFetchAll and chkFetchSettings were both absent, the message names
   * chkFetchAll, because it is looked up earlier.
   */
  @NonNull
  public static FragmentFetchDataBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then holds the missing view's id.
    int id;
    missingId: {
      id = R.id.btnAutoReceiveSetting;
      CardView btnAutoReceiveSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoReceiveSetting == null) {
        break missingId;
      }

      id = R.id.btnReceive;
      AppCompatButton btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.chkFetchAll;
      AppCompatCheckBox chkFetchAll = ViewBindings.findChildViewById(rootView, id);
      if (chkFetchAll == null) {
        break missingId;
      }

      id = R.id.chkFetchArticleImages;
      AppCompatCheckBox chkFetchArticleImages = ViewBindings.findChildViewById(rootView, id);
      if (chkFetchArticleImages == null) {
        break missingId;
      }

      id = R.id.chkFetchArticles;
      AppCompatCheckBox chkFetchArticles = ViewBindings.findChildViewById(rootView, id);
      if (chkFetchArticles == null) {
        break missingId;
      }

      id = R.id.chkFetchParties;
      AppCompatCheckBox chkFetchParties = ViewBindings.findChildViewById(rootView, id);
      if (chkFetchParties == null) {
        break missingId;
      }

      id = R.id.chkFetchPartyImages;
      AppCompatCheckBox chkFetchPartyImages = ViewBindings.findChildViewById(rootView, id);
      if (chkFetchPartyImages == null) {
        break missingId;
      }

      id = R.id.chkFetchSettings;
      AppCompatCheckBox chkFetchSettings = ViewBindings.findChildViewById(rootView, id);
      if (chkFetchSettings == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so none of the arguments is null.
      return new FragmentFetchDataBinding((LinearLayoutCompat) rootView, btnAutoReceiveSetting,
          btnReceive, chkFetchAll, chkFetchArticleImages, chkFetchArticles, chkFetchParties,
          chkFetchPartyImages, chkFetchSettings);
    }
    // Converts the id of the first missing view into its resource name so the exception message
    // identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
