/*
 * Permission screen for this app that opens LoginActivity as the launcher target. It extends the
 * base default permission list.
 */
package ir.jalderia.distribution;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import ir.jalderia.tncFramework.PermissionActivity;

import java.util.ArrayList;

public class PortableInvPermissionActivity extends PermissionActivity {


    @Override
    protected Class<? extends Activity> getLauncherClass() {
        return LoginActivity.class;
    }

    @Override
    protected ArrayList<PermissionActivity.PermissionPkg> getDefaultPermissions() {
        ArrayList<PermissionActivity.PermissionPkg> defList = super.getDefaultPermissions();
        // Below Android 10 (Q) it adds storage write access with its title and explanation
        // strings; on newer versions the base list is returned unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
            defList.add(new PermissionActivity.PermissionPkg(Manifest.permission.WRITE_EXTERNAL_STORAGE, getResources().getString(R.string.txtExternalStorageModificationPermissionTitle), getResources().getStringArray(R.array.whyWeNeedExternalStorageModificationPermissionFor)));

        return defList;
    }
}
