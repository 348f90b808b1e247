/*
 * A dialog fragment base that wraps a subclass's view binding in a shared frame with a title and
 * an optional icon. onCreateDialog removes the window title, onCreateView inflates the frame and
 * adds the child binding's root into its content container, and onStart sets a rounded background
 * and a width of about 80% of the screen's smaller side. Subclasses supply the binding, the title
 * and the icon. getBinding and setTitle only work after onCreateView has run.
 */
package ir.jalderia.tncFramework.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.databinding.BaseDialogBinding;

public abstract class BaseDialog<Binding extends ViewBinding> extends AppCompatDialogFragment {

    private BaseDialogBinding binding;
    private Binding childBinding;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(
                ResourcesCompat.getDrawable(getResources(), R.drawable.bg_round_dialog, null));
        // Integer math gives the width. Example: a smallest side of 1080 gives 1080/10*2 = 216, so
        // the dialog is 864 pixels wide. Height wraps the content.
        getDialog().getWindow().setLayout(getSmallestWidth() - getSmallestWidth() / 10 * 2,
                WindowManager.LayoutParams.WRAP_CONTENT);
    }

    protected int getSmallestWidth() {
        return Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = BaseDialogBinding.inflate(inflater, container, false);
        childBinding = createBindingInstance();
        binding.txtDialogTitle.setText(getDialogTitle());
        // An icon id of zero or less hides the image view instead of setting a resource.
        if (getDialogIcon() > 0) binding.imgDialogIcon.setImageResource(getDialogIcon());
        else binding.imgDialogIcon.setVisibility(View.GONE);
        binding.content.addView(childBinding.getRoot());
        return binding.getRoot();
    }

    protected abstract Binding createBindingInstance();

    protected abstract String getDialogTitle();

    protected abstract int getDialogIcon();

    protected void setTitle(String title) {
        binding.txtDialogTitle.setText(title);
    }

    protected Binding getBinding() {
        return childBinding;
    }
}
