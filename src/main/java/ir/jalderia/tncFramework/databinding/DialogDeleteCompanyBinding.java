/*
 * Binds the dialog_delete_company layout, whose root is a CardView, to an image, two Buttons and a
 * TextView. inflate produces the root unattached, adds it to a parent only when asked, and passes
 * it to bind. bind finds the four children by id in a fixed order. The binding is built only when
 * all four are present, and the first missing one is named in a NullPointerException.
 */
package ir.jalderia.tncFramework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.jalderia.tncFramework.R;

public final class DialogDeleteCompanyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView baseIcon;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView tvDeleteData;

  /**
   * Reached only from bind, so all four views are known to be non-null here.
   */
  private DialogDeleteCompanyBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView baseIcon, @NonNull Button btnNo, @NonNull Button btnOk,
      @NonNull TextView tvDeleteData) {
    this.rootView = rootView;
    this.baseIcon = baseIcon;
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.tvDeleteData = tvDeleteData;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this call yields the CardView itself; attaching is done on the
    // next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteCompanyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.baseIcon;
      AppCompatImageView baseIcon = ViewBindings.findChildViewById(rootView, id);
      if (baseIcon == null) {
        break missingId;
      }

      // btnNo is checked before btnOk, so if both were missing the error would name btnNo.
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvDeleteData;
      TextView tvDeleteData = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteData == null) {
        break missingId;
      }

      // The root must be a CardView; otherwise this cast throws ClassCastException even though
      // every child was found.
      return new DialogDeleteCompanyBinding((CardView) rootView, baseIcon, btnNo, btnOk,
          tvDeleteData);
    }
    // getResourceName turns the failing integer id into its package:id/name form, so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
