/*
 * Holds typed references to the views of the about_us layout, whose root is a ScrollView. Callers
 * get an instance from inflate, which builds the layout and can attach it to a parent, or from
 * bind, when the view tree already exists. Both paths end in bind, which finds each child by its
 * resource ID and hands all of them to the private constructor. After that the final fields point
 * straight at the views, so later code reads them without further lookups. A missing child makes
 * bind throw instead of returning a partial binding.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.component.HButton;
import ir.jalderia.tncFramework.component.HTextView;

public final class AboutUsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final HButton btnAndroidDashboard;

  @NonNull
  public final HButton btnAndroidHolo;

  @NonNull
  public final HButton btnHelia;

  /**
   * Typed as a plain Button, unlike the other buttons, so bind accepts any Button subclass under
   * this ID.
   */
  @NonNull
  public final Button btnHolo;

  @NonNull
  public final HButton btnSpad;

  @NonNull
  public final HTextView hTextView1;

  /**
   * Typed as LinearLayout, and bind looks it up with that type.
   */
  @NonNull
  public final LinearLayout ivTorfehLogo;

  @NonNull
  public final HTextView lbSpad;

  @NonNull
  public final HTextView lbSpadOperation;

  /**
   * Typed as a plain View, so any view class under this ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final HTextView tvAndroidDashboardText;

  @NonNull
  public final HTextView tvAndroidDashboardTitle;

  @NonNull
  public final HTextView tvAndroidHoloText;

  @NonNull
  public final HTextView tvAndroidHoloTitle;

  @NonNull
  public final HTextView tvAppVersionName;

  @NonNull
  public final HTextView tvEnd;

  @NonNull
  public final HTextView tvHeliaText;

  @NonNull
  public final HTextView tvHeliaTitle;

  @NonNull
  public final HTextView tvHoloText;

  @NonNull
  public final HTextView tvHoloTitle;

  @NonNull
  public final HTextView tvOrderBy;

  @NonNull
  public final HTextView tvProductTitle;

  @NonNull
  public final HTextView tvText1;

  @NonNull
  public final HTextView tvText2;

  @NonNull
  public final HTextView tvTextOption;

  @NonNull
  public final HTextView tvtxtlogo1;

  @NonNull
  public final HTextView tvtxtlogo2;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded; no field
   * of a built binding is null.
   */
  private AboutUsBinding(@NonNull ScrollView rootView, @NonNull HButton btnAndroidDashboard,
      @NonNull HButton btnAndroidHolo, @NonNull HButton btnHelia, @NonNull Button btnHolo,
      @NonNull HButton btnSpad, @NonNull HTextView hTextView1, @NonNull LinearLayout ivTorfehLogo,
      @NonNull HTextView lbSpad, @NonNull HTextView lbSpadOperation, @NonNull View line,
      @NonNull HTextView tvAndroidDashboardText, @NonNull HTextView tvAndroidDashboardTitle,
      @NonNull HTextView tvAndroidHoloText, @NonNull HTextView tvAndroidHoloTitle,
      @NonNull HTextView tvAppVersionName, @NonNull HTextView tvEnd,
      @NonNull HTextView tvHeliaText, @NonNull HTextView tvHeliaTitle,
      @NonNull HTextView tvHoloText, @NonNull HTextView tvHoloTitle, @NonNull HTextView tvOrderBy,
      @NonNull HTextView tvProductTitle, @NonNull HTextView tvText1, @NonNull HTextView tvText2,
      @NonNull HTextView tvTextOption, @NonNull HTextView tvtxtlogo1,
      @NonNull HTextView tvtxtlogo2) {
    this.rootView = rootView;
    this.btnAndroidDashboard = btnAndroidDashboard;
    this.btnAndroidHolo = btnAndroidHolo;
    this.btnHelia = btnHelia;
    this.btnHolo = btnHolo;
    this.btnSpad = btnSpad;
    this.hTextView1 = hTextView1;
    this.ivTorfehLogo = ivTorfehLogo;
    this.lbSpad = lbSpad;
    this.lbSpadOperation = lbSpadOperation;
    this.line = line;
    this.tvAndroidDashboardText = tvAndroidDashboardText;
    this.tvAndroidDashboardTitle = tvAndroidDashboardTitle;
    this.tvAndroidHoloText = tvAndroidHoloText;
    this.tvAndroidHoloTitle = tvAndroidHoloTitle;
    this.tvAppVersionName = tvAppVersionName;
    this.tvEnd = tvEnd;
    this.tvHeliaText = tvHeliaText;
    this.tvHeliaTitle = tvHeliaTitle;
    this.tvHoloText = tvHoloText;
    this.tvHoloTitle = tvHoloTitle;
    this.tvOrderBy = tvOrderBy;
    this.tvProductTitle = tvProductTitle;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvTextOption = tvTextOption;
    this.tvtxtlogo1 = tvtxtlogo1;
    this.tvtxtlogo2 = tvtxtlogo2;
  }

  /**
   * Returns the same ScrollView that bind cast from the view it was given.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is not attached to anything and no parent layout
   * params apply; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. With attachToRoot set to true,
    // LayoutInflater returns the parent rather than the layout's own root, and bind needs the
    // layout root.
    View root = inflater.inflate(R.layout.about_us, parent, false);
    // The parent is nullable, but passing true with a null parent fails here with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share the same lookup path, so a layout without one of the required
    // IDs fails at this point.
    return bind(root);
  }

  /**
   * Searches only the descendants of rootView for each ID, one at a time in the order the fields
   * are declared. rootView itself must be a ScrollView, or the cast at the end throws
   * ClassCastException.
   */
  @NonNull
  public static AboutUsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Any break jumps past the return to the error path below, with id still holding the ID that
    // failed. For example, if tvEnd is missing, the 15 lookups before it succeed, id is set to
    // R.id.tvEnd, the null check breaks, and the message names that resource.
    missingId: {
      id = R.id.btnAndroidDashboard;
      // The generic lookup casts to the variable's type at the assignment. A view of the wrong
      // class under this ID therefore raises ClassCastException here, not a null.
      HButton btnAndroidDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnAndroidDashboard == null) {
        break missingId;
      }

      id = R.id.btnAndroidHolo;
      HButton btnAndroidHolo = ViewBindings.findChildViewById(rootView, id);
      if (btnAndroidHolo == null) {
        break missingId;
      }

      id = R.id.btnHelia;
      HButton btnHelia = ViewBindings.findChildViewById(rootView, id);
      if (btnHelia == null) {
        break missingId;
      }

      id = R.id.btnHolo;
      // The lookup uses the broader Button type, matching the field declaration.
      Button btnHolo = ViewBindings.findChildViewById(rootView, id);
      if (btnHolo == null) {
        break missingId;
      }

      id = R.id.btnSpad;
      HButton btnSpad = ViewBindings.findChildViewById(rootView, id);
      if (btnSpad == null) {
        break missingId;
      }

      id = R.id.hTextView1;
      HTextView hTextView1 = ViewBindings.findChildViewById(rootView, id);
      if (hTextView1 == null) {
        break missingId;
      }

      id = R.id.ivTorfehLogo;
      LinearLayout ivTorfehLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTorfehLogo == null) {
        break missingId;
      }

      id = R.id.lbSpad;
      HTextView lbSpad = ViewBindings.findChildViewById(rootView, id);
      if (lbSpad == null) {
        break missingId;
      }

      id = R.id.lbSpadOperation;
      HTextView lbSpadOperation = ViewBindings.findChildViewById(rootView, id);
      if (lbSpadOperation == null) {
        break missingId;
      }

      id = R.id.line;
      // As a plain View, this lookup can fail only when the ID is absent.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvAndroidDashboardText;
      HTextView tvAndroidDashboardText = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidDashboardText == null) {
        break missingId;
      }

      id = R.id.tvAndroidDashboardTitle;
      HTextView tvAndroidDashboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidDashboardTitle == null) {
        break missingId;
      }

      id = R.id.tvAndroidHoloText;
      HTextView tvAndroidHoloText = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidHoloText == null) {
        break missingId;
      }

      id = R.id.tvAndroidHoloTitle;
      HTextView tvAndroidHoloTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAndroidHoloTitle == null) {
        break missingId;
      }

      id = R.id.tvAppVersionName;
      HTextView tvAppVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionName == null) {
        break missingId;
      }

      // This is the 16th of 27 lookups; the remaining 11 follow the same check-and-break pattern.
      id = R.id.tvEnd;
      HTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvHeliaText;
      HTextView tvHeliaText = ViewBindings.findChildViewById(rootView, id);
      if (tvHeliaText == null) {
        break missingId;
      }

      id = R.id.tvHeliaTitle;
      HTextView tvHeliaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeliaTitle == null) {
        break missingId;
      }

      id = R.id.tvHoloText;
      HTextView tvHoloText = ViewBindings.findChildViewById(rootView, id);
      if (tvHoloText == null) {
        break missingId;
      }

      id = R.id.tvHoloTitle;
      HTextView tvHoloTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHoloTitle == null) {
        break missingId;
      }

      id = R.id.tvOrderBy;
      HTextView tvOrderBy = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderBy == null) {
        break missingId;
      }

      id = R.id.tvProductTitle;
      HTextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tvText1;
      HTextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tvText2;
      HTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      id = R.id.tvTextOption;
      HTextView tvTextOption = ViewBindings.findChildViewById(rootView, id);
      if (tvTextOption == null) {
        break missingId;
      }

      id = R.id.tvtxtlogo1;
      HTextView tvtxtlogo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvtxtlogo1 == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all 27 required children exist.
      id = R.id.tvtxtlogo2;
      HTextView tvtxtlogo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvtxtlogo2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so each constructor argument is a live
      // view from this tree.
      return new AboutUsBinding((ScrollView) rootView, btnAndroidDashboard, btnAndroidHolo,
          btnHelia, btnHolo, btnSpad, hTextView1, ivTorfehLogo, lbSpad, lbSpadOperation, line,
          tvAndroidDashboardText, tvAndroidDashboardTitle, tvAndroidHoloText, tvAndroidHoloTitle,
          tvAppVersionName, tvEnd, tvHeliaText, tvHeliaTitle, tvHoloText, tvHoloTitle, tvOrderBy,
          tvProductTitle, tvText1, tvText2, tvTextOption, tvtxtlogo1, tvtxtlogo2);
    }
    // Turns the failing integer ID into its full resource name so the message is readable.
    // getResourceName throws Resources.NotFoundException if the ID has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a custom type, whenever the layout lacks a required
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
