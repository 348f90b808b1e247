/*
 * Binds the synchronization screen: a FrameLayout root holding a TabLayout, a ViewPager2 and an
 * included layout that is wrapped in its own PartSuccessfullyDoneBinding. inflate creates the tree
 * and calls bind. bind looks up the children in order and either returns a binding holding all of
 * them or throws a NullPointerException naming the first id it could not find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ir.jalderia.distribution.R;

public final class ActivitySynchronizationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding, not a view; its root is the view found under R.id.doneLayout.
   */
  @NonNull
  public final PartSuccessfullyDoneBinding doneLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is the only caller and passes the nested binding in place of the raw included
   * view.
   */
  private ActivitySynchronizationBinding(@NonNull FrameLayout rootView,
      @NonNull PartSuccessfullyDoneBinding doneLayout, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.doneLayout = doneLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySynchronizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySynchronizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent adds the root afterwards with addView and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_synchronization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySynchronizationBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.doneLayout;
      // Found as a plain View, because only the binding built from it is kept.
      View doneLayout = ViewBindings.findChildViewById(rootView, id);
      if (doneLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as the view is found, before tabLayout and viewPager
      // are checked.
      PartSuccessfullyDoneBinding binding_doneLayout = PartSuccessfullyDoneBinding.bind(doneLayout);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivitySynchronizationBinding((FrameLayout) rootView, binding_doneLayout, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
