/*
 * Shows a dialog that asks for write access to external storage. The result launcher is registered
 * when the view is created, before the button listeners that use it are attached. Accept checks
 * the current permission state and then either starts the system request, opens the app's settings
 * page, or just closes. Cancel always closes, and a granted result from the request also
 * dismisses.
 */
package ir.jalderia.distribution;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.DialogFragment;

import ir.jalderia.distribution.databinding.DialogPermissionBinding;
import ir.jalderia.distribution.design.dialog.base.BaseDialog;

public class PermissionDialog extends BaseDialog<DialogPermissionBinding> {

    private ActivityResultLauncher<String> mPermissionResult;

    /**
     * Builds the fragment with an empty arguments bundle.
     */
    public static PermissionDialog getInstance() {
        Bundle args = new Bundle();
        PermissionDialog fragment = new PermissionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here so it applies before the dialog's view is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Dialog);
    }

    @Override
    protected DialogPermissionBinding createBindingInstance() {
        return DialogPermissionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String getDialogTitle() {
        return getString(R.string.getEssentialPermission);
    }

    @Override
    protected int getDialogIcon() {
        return 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered before handleBtnAccept so the launcher exists by the time Accept can be
        // clicked.
        mPermissionResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            if (isGranted) dismiss();
        });

        handleBtnAccept();
        handleBtnCancel();

    }

    private void handleBtnAccept() {
        getBinding().btnAccept.setOnClickListener(v -> {
            PermissionChecker.checkCallingOrSelfPermission(v.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            PermissionChecker.checkSelfPermission(v.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            PermissionChecker.checkPermission(v.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, android.os.Process.myPid(), android.os.Process.myUid(), requireActivity().getPackageName());
            PermissionChecker.checkCallingPermission(v.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, requireActivity().getPackageName());
            // A plain denial starts the system permission request, then closes this dialog.
            if (PermissionChecker.checkSelfPermission(v.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_DENIED) {
                mPermissionResult.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                dismiss();
            } else if (PermissionChecker.checkSelfPermission(v.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_DENIED_APP_OP) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dismiss();
            } else {
                dismiss();
            }
        });
    }

    // Add a click listener for the cancel button
    private void handleBtnCancel() {
        getBinding().btnCancel.setOnClickListener(v -> {
            // Dismiss the dialog
            dismiss();
        });
    }

    @Override
    public int setBackgroundColorDialog() {
        return 0;
    }

    @Override
    public int getMarginDialogWidth() {
        return 0;
    }
}
