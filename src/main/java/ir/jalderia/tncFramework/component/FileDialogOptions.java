/*
 * Carries one FileDialog session in both directions. The caller fills the fields and starts the
 * activity with createFileDialogIntent. The Intent constructor reads those extras back, and
 * createResultIntent packs the ending folder and the chosen file for the caller. Only currentPath
 * and isDirectoryDialog travel in the start intent; the icon fields do not.
 */
package ir.jalderia.tncFramework.component;

import android.app.Activity;
import android.content.Intent;

import ir.jalderia.tncFramework.R;

/**
 * What the FileDialog activity is started with (start folder, folders only, row icons) and what
 * it returns: the folder it ended in (RESULT_FOLDER) and the chosen file (RESULT_FILE).
 */
public class FileDialogOptions {
    public static final String START_PATH = "START_PATH";
    public static final String DIRECTORY_DIALOG = "DIRECTORY_DIALOG";
    public static final String RESULT_FOLDER = "RESULT_FOLDER";
    public static final String RESULT_FILE = "RESULT_FILE";

    public String currentPath = FileDialog.PATH_ROOT;
    public boolean isDirectoryDialog = false;
    /**
     * Stays empty unless it is set before createResultIntent.
     */
    public String selectedFile = "";
    public int iconSDCard = R.drawable.folder_view;
    public int iconUp = R.drawable.up_arrow;
    public int iconFolder = R.drawable.folder_view;
    public int iconFile = R.drawable.simple_border_4_sides;

    public FileDialogOptions() {
    }

    /**
     * A missing START_PATH keeps the PATH_ROOT default, and a missing DIRECTORY_DIALOG gives
     * false.
     */
    public FileDialogOptions(Intent intent) {
        String startPath = intent.getStringExtra(START_PATH);
        if (startPath != null)
            currentPath = startPath;
        isDirectoryDialog = intent.getBooleanExtra(DIRECTORY_DIALOG, false);
    }

    public Intent createFileDialogIntent(Activity activity) {
        Intent intent = new Intent(activity, FileDialog.class);
        intent.putExtra(START_PATH, currentPath);
        intent.putExtra(DIRECTORY_DIALOG, isDirectoryDialog);
        return intent;
    }

    public Intent createResultIntent() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_FOLDER, currentPath);
        intent.putExtra(RESULT_FILE, selectedFile);
        return intent;
    }
}
