/*
 * Wraps the item_note layout in an object with one final field per child: a LinearLayout root
 * containing a ShapeableImageView, an ImageView, an inner LinearLayout and two AppCompatTextView
 * views. inflate builds the tree and delegates to bind. bind checks the five ids one after another
 * and either returns a complete holder or throws, naming the first id it could not find.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ir.jalderia.distribution.R;

/**
 * getRoot returns the LinearLayout that bind received, so the caller places that view, not this
 * object, into a hierarchy.
 */
public final class ItemNoteBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ShapeableImageView icCheckbox;

    @NonNull
    public final ImageView imgMenu;

    @NonNull
    public final LinearLayout taskContainer;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvNoteTitle;

    private ItemNoteBinding(@NonNull LinearLayout rootView,
            @NonNull ShapeableImageView icCheckbox, @NonNull ImageView imgMenu,
            @NonNull LinearLayout taskContainer, @NonNull AppCompatTextView tvDate,
            @NonNull AppCompatTextView tvNoteTitle) {
        this.rootView = rootView;
        this.icCheckbox = icCheckbox;
        this.imgMenu = imgMenu;
        this.taskContainer = taskContainer;
        this.tvDate = tvDate;
        this.tvNoteTitle = tvNoteTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and attaching by hand below keeps the returned view
        // equal to the inflated layout rather than the parent.
        View root = inflater.inflate(R.layout.item_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoteBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // Lookups follow field order: icCheckbox, imgMenu, taskContainer, tvDate, tvNoteTitle.
            // If icCheckbox and imgMenu resolve but taskContainer does not, the break leaves id
            // equal to R.id.taskContainer.
            id = R.id.icCheckbox;
            ShapeableImageView icCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (icCheckbox == null) {
                break missingId;
            }

            id = R.id.imgMenu;
            ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
            if (imgMenu == null) {
                break missingId;
            }

            id = R.id.taskContainer;
            LinearLayout taskContainer = ViewBindings.findChildViewById(rootView, id);
            if (taskContainer == null) {
                break missingId;
            }

            id = R.id.tvDate;
            AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvNoteTitle;
            AppCompatTextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteTitle == null) {
                break missingId;
            }

            // A root of any type other than LinearLayout makes this cast throw ClassCastException.
            return new ItemNoteBinding((LinearLayout) rootView, icCheckbox, imgMenu, taskContainer,
                    tvDate, tvNoteTitle);
        }
        // getResourceName throws Resources.NotFoundException instead if id has no resource entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
