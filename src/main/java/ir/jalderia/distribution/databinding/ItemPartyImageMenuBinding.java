/*
 * Binds item_party_image_menu, a LinearLayoutCompat root holding two FrameLayout children, and
 * exposes each child as a final field. Inflation ends in bind, which finds both children by id and
 * builds the holder only if both exist; otherwise it throws with the missing id's name.
 */
package ir.jalderia.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.distribution.R;

public final class ItemPartyImageMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final FrameLayout btnDefaultImage;

    @NonNull
    public final FrameLayout btnDeleteImage;

    /**
     * Only bind calls this, after confirming neither child is null.
     */
    private ItemPartyImageMenuBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull FrameLayout btnDefaultImage, @NonNull FrameLayout btnDeleteImage) {
        this.rootView = rootView;
        this.btnDefaultImage = btnDefaultImage;
        this.btnDeleteImage = btnDeleteImage;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPartyImageMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPartyImageMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the call returns the layout root. When
        // attachToParent is true, the root is appended to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.item_party_image_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPartyImageMenuBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // btnDefaultImage is looked up first; if it is missing, btnDeleteImage is never searched
        // and the exception names btnDefaultImage.
        missingId: {
            id = R.id.btnDefaultImage;
            FrameLayout btnDefaultImage = ViewBindings.findChildViewById(rootView, id);
            if (btnDefaultImage == null) {
                break missingId;
            }

            id = R.id.btnDeleteImage;
            FrameLayout btnDeleteImage = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteImage == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
            return new ItemPartyImageMenuBinding((LinearLayoutCompat) rootView, btnDefaultImage,
                    btnDeleteImage);
        }
        // id still holds the failed lookup, giving a name such as package:id/btnDeleteImage.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
