/*
 * Holds typed references to the views of the fragment_task layout so callers can reach them
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * methods or hands an already built tree to bind. Both paths end in bind, which finds each of ten
 * child views by id and passes them with the root to the private constructor. After that the
 * object only stores these references and never looks them up again.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ir.jalderia.distribution.R;

public final class FragmentTaskBinding implements ViewBinding {
  /**
   * Top of the tree; getRoot hands it out so callers can attach or return the whole layout.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView btnDeleteNote;

  @NonNull
  public final ShapeableImageView btnPinned;

  @NonNull
  public final ShapeableImageView colorBlack;

  @NonNull
  public final ShapeableImageView colorGreen;

  @NonNull
  public final ShapeableImageView colorOrange;

  @NonNull
  public final ShapeableImageView colorRed;

  @NonNull
  public final AppCompatEditText etNoteTitle;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView txtVertexDate;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field holds a found view.
   */
  private FragmentTaskBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView btnDeleteNote, @NonNull ShapeableImageView btnPinned,
      @NonNull ShapeableImageView colorBlack, @NonNull ShapeableImageView colorGreen,
      @NonNull ShapeableImageView colorOrange, @NonNull ShapeableImageView colorRed,
      @NonNull AppCompatEditText etNoteTitle, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull RecyclerView rv, @NonNull AppCompatTextView txtVertexDate) {
    this.rootView = rootView;
    this.btnDeleteNote = btnDeleteNote;
    this.btnPinned = btnPinned;
    this.colorBlack = colorBlack;
    this.colorGreen = colorGreen;
    this.colorOrange = colorOrange;
    this.colorRed = colorRed;
    this.etNoteTitle = etNoteTitle;
    this.linearLayoutCompat = linearLayoutCompat;
    this.rv = rv;
    this.txtVertexDate = txtVertexDate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the inflater builds no parent-specific layout
    // parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout parameters; attaching
    // is left to the next step so that root stays the layout's own top view rather than the
    // parent.
    View root = inflater.inflate(R.layout.fragment_task, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first absent view in
    // this order; for example, if btnDeleteNote is found but btnPinned is not, id is
    // R.id.btnPinned and nothing after it is searched.
    missingId: {
      id = R.id.btnDeleteNote;
      ShapeableImageView btnDeleteNote = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteNote == null) {
        break missingId;
      }

      id = R.id.btnPinned;
      ShapeableImageView btnPinned = ViewBindings.findChildViewById(rootView, id);
      if (btnPinned == null) {
        break missingId;
      }

      id = R.id.colorBlack;
      ShapeableImageView colorBlack = ViewBindings.findChildViewById(rootView, id);
      if (colorBlack == null) {
        break missingId;
      }

      id = R.id.colorGreen;
      ShapeableImageView colorGreen = ViewBindings.findChildViewById(rootView, id);
      if (colorGreen == null) {
        break missingId;
      }

      id = R.id.colorOrange;
      ShapeableImageView colorOrange = ViewBindings.findChildViewById(rootView, id);
      if (colorOrange == null) {
        break missingId;
      }

      id = R.id.colorRed;
      ShapeableImageView colorRed = ViewBindings.findChildViewById(rootView, id);
      if (colorRed == null) {
        break missingId;
      }

      id = R.id.etNoteTitle;
      AppCompatEditText etNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (etNoteTitle == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.txtVertexDate;
      AppCompatTextView txtVertexDate = ViewBindings.findChildViewById(rootView, id);
      if (txtVertexDate == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other root type throws ClassCastException at
      // this cast.
      return new FragmentTaskBinding((LinearLayoutCompat) rootView, btnDeleteNote, btnPinned,
          colorBlack, colorGreen, colorOrange, colorRed, etNoteTitle, linearLayoutCompat, rv,
          txtVertexDate);
    }
    // Turns the numeric id into its full resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
