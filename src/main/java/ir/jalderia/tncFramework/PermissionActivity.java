/*
 * Requests runtime permissions one at a time, showing an explanation dialog before each system
 * request. In launch mode (no "data" extra), it shows a description and grant button for the
 * default permissions, then opens getLauncherClass(). Otherwise it takes one PermissionPkg or a
 * list from "data", asks at once, and on success may start the "nextClass" intent. Both modes
 * share a queue: requestNextPermissionInLine drops granted packages from its head and explains the
 * next, and onRequestPermissionsResult handles each answer and calls it again.
 */
package ir.jalderia.tncFramework;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PermissionActivity extends FragmentActivity {
    /**
     * Passed with every system request and matched in onRequestPermissionsResult. The explanation
     * dialog's denial paths pass it too, so they take the same route.
     */
    private final int permissionRequestCode = 693;
    private Intent nextClassNoLauncher;
    private int resultCode;
    private Button btnGrantPermission;
    /**
     * True when started without a "data" extra. Decides whether an empty queue opens the launcher
     * class or the caller's next intent.
     */
    private boolean isLaunchMode = true;
    private LinkedList<PermissionPkg> queue = new LinkedList<>();
    /**
     * True only when the user accepted the explanation and the system request was made. A refusal
     * in the explanation dialog sets it false, so the result handler skips the settings prompt.
     */
    private boolean warningPermission;
    private Intent intent;
    /**
     * Set by dismiss, so back presses are ignored while the activity is finishing.
     */
    private boolean tieUpBackButton = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setTheme(android.R.style.Theme_Black_NoTitleBar);
        super.onCreate(savedInstanceState);
        // Runtime permissions start at API 23 (M), so older versions go straight to the launcher
        // class.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            dismiss(getLauncherClass());
            return;
        }

        Bundle extras = getIntent().getExtras();

        Object permissionPkgListOrPkg;
        if (getIntent() == null || extras == null || extras.get("data") == null) {
            isLaunchMode = true;
            permissionPkgListOrPkg = getDefaultPermissions();
            prepareUI();
        } else {
            isLaunchMode = false;
            permissionPkgListOrPkg = extras.get("data");
            // resultCode defaults to -1, so the next intent is started for a result only when a
            // positive code was passed.
            if (extras.get("nextClass") != null) {
                nextClassNoLauncher = (Intent) extras.get("nextClass");
                resultCode = extras.getInt("resultCode", -1);
            }
        }

        try {
            if (permissionPkgListOrPkg instanceof PermissionPkg) {
                fillQueue((PermissionPkg) permissionPkgListOrPkg);
            } else if (permissionPkgListOrPkg instanceof List) {
                for (PermissionPkg pkg : ((List<PermissionPkg>) permissionPkgListOrPkg))
                    fillQueue(pkg);
            }

            // In launch mode this only drops granted packages and waits for the button. In the
            // other mode firstTime is false, so the first explanation appears immediately.
            requestNextPermissionInLine(isLaunchMode);
        } catch (Exception e) {
            Utils.sendExceptionLog(e);
            Toast.makeText(this, R.string.msgGrantingPermissionFailed, Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    private void fillQueue(PermissionPkg pkg) {
        // PermissionPkg does not override equals, so contains compares identity and only the same
        // instance added twice is skipped.
        if (!queue.contains(pkg))
            queue.add(pkg);
    }

    @Override
    public void onBackPressed() {
        // Once dismiss has run, back does nothing. Otherwise the button is re-enabled before the
        // default back handling.
        if (!tieUpBackButton) {
            setBtnGrantPermissionEnabled(true);
            super.onBackPressed();
        }
    }

    private void prepareUI() {
        setContentView(R.layout.activity_permission);
        Typeface font = Typeface.createFromAsset(getAssets(), "font/iransans_regular.ttf");

        TextView tvDescription = (TextView) findViewById(R.id.tvDescription);
        tvDescription.setText(Utils.getTextAsHtml(this, R.string.txtPremitivePermissionDes));
        tvDescription.setTypeface(font);

        // The one-argument setTextAppearance exists from API 23; older versions need the overload
        // that takes a context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            tvDescription.setTextAppearance(R.style.Header1);
        else
            tvDescription.setTextAppearance(tvDescription.getContext(), R.style.Header1);

        btnGrantPermission = (Button) findViewById(R.id.btnGrantPermissions);
        btnGrantPermission.setTypeface(font);
        // A button press runs with firstTime false, which disables the button and shows the next
        // explanation.
        btnGrantPermission.setOnClickListener((view) -> {
                    requestNextPermissionInLine(false);
                }
        );

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            btnGrantPermission.setTextAppearance(R.style.Header1);
        else
            btnGrantPermission.setTextAppearance(tvDescription.getContext(), R.style.Header1);

        tvDescription.setVisibility(View.VISIBLE);
        btnGrantPermission.setVisibility(View.VISIBLE);
    }

    private void requestNextPermissionInLine(boolean firstTime) {
        if (!firstTime) {
            setBtnGrantPermissionEnabled(false);
        }
        try {
            // Below M every package counts as granted and is dropped. For example, queue [A
            // granted, B missing, C missing] becomes [B, C], and when firstTime is false B's
            // explanation is shown.
            while (queue.size() > 0 &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ActivityCompat.checkSelfPermission(this, queue.getFirst().permission) == PackageManager.PERMISSION_GRANTED)) {
                queue.removeFirst();
            }

            if (!firstTime && queue.size() > 0) {
                PermissionPkg pkg = queue.getFirst();
                showExplanation(pkg);
            }
        } catch (Exception e) {
            Utils.sendExceptionLog(e);
        } finally {
            // Runs even after an exception. In launch mode, an empty queue hands off to the
            // launcher class. Outside launch mode, a single remaining package is removed here, so
            // once it is granted the result handler finds the queue empty and starts the next
            // intent.
            if (queue.size() == 0) {
                if (isLaunchMode)
                    dismiss(getLauncherClass());
            } else if (queue.size() == 1) {
                if (!isLaunchMode) queue.removeFirst();
            }

        }
    }

    private void setBtnGrantPermissionEnabled(boolean enabled) {
        if (btnGrantPermission != null) {
            btnGrantPermission.setEnabled(enabled);
        }
    }

    private void showExplanation(PermissionPkg pkg) {
        StringBuilder explanation = new StringBuilder();

        // Each explanation is trimmed, stripped of line breaks and bulleted, with a blank line
        // after it. For example, "  Needs sync\n " becomes "• Needs sync" followed by an empty
        // line.
        for (String raw : pkg.explanations) {
            explanation
                    .append("• ")
                    .append(raw.trim().replace("\n", ""))
                    .append("\n\n");
        }

        // OK sets warningPermission and asks the system. "No" and cancel both feed a made-up
        // denial into onRequestPermissionsResult with warningPermission false, which closes the
        // activity outside launch mode and otherwise waits for the button again.
        new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog)
                .setIcon(android.R.drawable.ic_partial_secure)
                .setTitle(pkg.title)
                .setMessage(explanation.toString())
                .setPositiveButton(R.string.txtOK, (dialog, which) -> {
                            warningPermission = true;
                            requestPermission(pkg.permission);
                        }
                )
                .setNegativeButton(R.string.txtNo, (dialog, which) -> {
                            warningPermission = false;
                            onRequestPermissionsResult(permissionRequestCode, new String[]{pkg.permission}, new int[]{PackageManager.PERMISSION_DENIED});
                        }
                )
                .setOnCancelListener(dialog -> {
                            warningPermission = false;
                            onRequestPermissionsResult(permissionRequestCode, new String[]{pkg.permission}, new int[]{PackageManager.PERMISSION_DENIED});
                        }
                )
                .setIconAttribute(android.R.attr.alertDialogIcon)
                .show();
    }

    private void requestPermission(String permission) {
        ActivityCompat.requestPermissions(this, new String[]{permission}, permissionRequestCode);
    }

    protected Intent getIntentNextClass(Class<?> nextClass) {
        return intent = new Intent(this, nextClass);
    }

    /**
     * Called only below API 23 or in launch mode. Since getLauncherClass() returns null here, no
     * activity is started unless a subclass supplies one.
     */
    private void dismiss(Class<?> nextClass) {
        if (nextClass != null)
            startActivity(getIntentNextClass(nextClass));
        tieUpBackButton = true;
        super.finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == permissionRequestCode) {
            if (warningPermission) {
                // An empty grantResults array counts as not granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Granted packages are dropped first, so the screen moves on once none is left.
                    while (!queue.isEmpty() && ActivityCompat.checkSelfPermission(this, queue.getFirst().permission) == PackageManager.PERMISSION_GRANTED)
                        queue.removeFirst();
                    if (!isLaunchMode && queue.isEmpty()) {
                        if (nextClassNoLauncher != null) {
                            if (resultCode > 0)
                                startActivityForResult(nextClassNoLauncher, resultCode);
                            else
                                startActivity(nextClassNoLauncher);
                        }
                        finish();
                    }
                } else {
                    // When the system would no longer show a rationale, typically after the user
                    // chose not to be asked again, the user is offered the app's settings screen.
                    // Accepting opens it and closes this activity; declining closes it only
                    // outside launch mode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissions.length > 0 && !shouldShowRequestPermissionRationale(permissions[0])) {
                        new AlertDialog.Builder(this, android.R.style.Theme_Holo_Light_Dialog)
                                .setIcon(android.R.drawable.ic_partial_secure)
                                .setMessage(getResources().getString(R.string.msgDeniedPermission))
                                .setPositiveButton(R.string.txtOK, (dialog, which) -> {
                                    Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getApplicationContext().getPackageName()));
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                    finish();
                                })
                                .setNegativeButton(R.string.txtNo, (dialog, which) -> {
                                    if (isLaunchMode)
                                        dialog.dismiss();
                                    else
                                        finish();
                                })
                                .setOnCancelListener((dialogInterface) -> {
                                    if (isLaunchMode)
                                        dialogInterface.dismiss();
                                    else
                                        finish();
                                })
                                .setIconAttribute(android.R.attr.alertDialogIcon)
                                .show();
                    } else if (!isLaunchMode)
                        finish();
                }
            } else if (!isLaunchMode)
                finish();

            // Runs after every matching result, whichever branch ran above. A grant passes
            // firstTime false, so the next explanation appears at once; a denial passes true, so
            // only granted packages are dropped and the button waits.
            setBtnGrantPermissionEnabled(true);
            requestNextPermissionInLine(!(permissions.length > 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED));
        }
    }

    /**
     * Overridable list used in launch mode. Each package needs at least one explanation, or its
     * constructor throws.
     */
    protected ArrayList<PermissionPkg> getDefaultPermissions() {
        ArrayList<PermissionPkg> permissions = new ArrayList<>();

        PermissionActivity.PermissionPkg pkg = new PermissionActivity.PermissionPkg(Manifest.permission.ACCESS_NETWORK_STATE,
                getResources().getString(R.string.txtNetworkStateCheckPermissionTitle),
                getResources().getStringArray(R.array.whyWeNeedNetworkStateCheckPermission));
        permissions.add(pkg);


        pkg = new PermissionActivity.PermissionPkg(Manifest.permission.INTERNET,
                getResources().getString(R.string.txtNetworkAccessPermissionTitle),
                getResources().getStringArray(R.array.whyWeNeedNetworkAccessPermission));
        permissions.add(pkg);

        return permissions;
    }

    protected Class<? extends Activity> getLauncherClass() {
        return null;
    }

    /**
     * Serializable so it can travel in the "data" extra, alone or in a list. The explanations are
     * copied into an ArrayList, which is also Serializable.
     */
    public static class PermissionPkg implements Serializable {
        private String permission;
        private String title;
        private ArrayList<String> explanations;

        public PermissionPkg(String permission, String title, String... explanations) {
            // Packages without explanations are rejected with a RuntimeException; the list
            // constructor reaches the same check.
            if (explanations.length == 0)
                throw new RuntimeException("According to GooglePlay terms of service you must provide explanations for your desired permission");

            this.permission = permission;
            this.title = title;
            this.explanations = new ArrayList<>();
            Collections.addAll(this.explanations, explanations);

        }

        public PermissionPkg(String permission, String title, List<String> explanations) {
            this(permission, title, explanations.toArray(new String[]{}));
        }
    }


}
