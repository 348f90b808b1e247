/*
 * A text view that shows a chosen folder or file path and opens a file dialog activity to pick it.
 * Touching the left drawable builds dialog options from the current path and the showFiles flag,
 * registers this view as the result listener when the last shown activity allows it, and starts
 * the dialog with this view's request code. Touching the right drawable clears the shown text.
 * When the activity returns with the matching code and RESULT_OK, the folder and file extras are
 * stored and the text is rebuilt from them. changeImage keeps the clear icon in step with whether
 * any text is present.
 */
package ir.jalderia.tncFramework.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.baseclass.GlobalInterFace;
import ir.jalderia.tncFramework.basegui.HDrawableClickListener;
import ir.jalderia.tncFramework.basegui.SimpleBaseActivity;

import java.io.File;

public class HSelectFileDialog extends HTextView implements GlobalInterFace.IOnActivityResult {
    /**
     * درصورتی که false باشد فقط فولدر را مشاهده خواهد کرد و در درصورتی که true باشد فایل یا مسیر مورد نظر را انتخاب خواهد کرد*/
    private boolean showFiles = false;
    private String currentPath;

    public String getCurrentPath() {
        return currentPath;
    }

    public void setCurrentPath(String currentPath) {
        this.currentPath = currentPath;
        // Redraws at once, using whatever selectedFile holds at this moment.
        setText();
    }

    private String selectedFile;

    public String getSelectedFile() {
        return selectedFile;
    }

    public void setSelectedFile(String selectedFile) {
        this.selectedFile = selectedFile;
    }

    /**
     * Starts as a shared global code. Results carrying any other code are ignored in
     * onActivityResult, and setRequestCode gives an instance its own code.
     */
    private int requestCode = GlobalClass.publicRequestCode;

    public HSelectFileDialog(Context context) {
        super(context);
        setImage();
    }

    public HSelectFileDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImage();
    }

    public HSelectFileDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setImage();
    }

    public enum fileDioalogMode {
        fileMoe, directoryMode;
    }

    /**
     * Only affects how setText builds the text. A null value, the default, behaves like fileMoe
     * there. Which kind of dialog opens is chosen by showFiles instead.
     */
    private fileDioalogMode dioalogMode;

    public fileDioalogMode getDioalogMode() {
        return dioalogMode;
    }

    public void setDioalogMode(fileDioalogMode dioalogMode) {
        this.dioalogMode = dioalogMode;
    }

    private void changeImage() {
        // The clear icon on the right appears only while text is present, so this must run again
        // after any text change made in this class.
        if (getText().length() > 0)
            setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.folder_view), null,
                    getResources().getDrawable(R.drawable.find_clear), null);
        else
            setCompoundDrawablesWithIntrinsicBounds(
                    getResources().getDrawable(R.drawable.folder_view), null,
                    null, null);
    }

    private void setImage() {
        setText("");
        changeImage();
        setOnTouchListener(new HDrawableClickListener(this, 2) {
            @Override
            public boolean onRightDrawableClick(View view) {
                // Clears only the shown text. currentPath and selectedFile keep their values, so a
                // later setText() call brings the old path back.
                HSelectFileDialog.this.setText("");
                HSelectFileDialog.this.changeImage();
                return false;
            }

            @Override
            public boolean onLeftDrawableClick(View view) {
                HSelectFileDialog.this.showLookupForm(view);
                return false;
            }

            @Override
            public boolean onBottomDrawableClick(View view) {
                return false;
            }

            @Override
            public boolean onTopDrawableClick(View view) {
                return false;
            }
        });
    }

    private void showLookupForm(View v) {
        FileDialogOptions options=new FileDialogOptions();
        if (getCurrentPath()!=null)
            options.currentPath =getCurrentPath();
        // When showFiles is false, its default, a folder-only dialog opens.
        options.isDirectoryDialog=!showFiles;
        FragmentActivity activity = GlobalClass.getLastShowActivity();
        Intent intent = options.createFileDialogIntent(activity);
        // The dialog is started either way, but this view is registered as the result listener
        // only for a SimpleBaseActivity.
        if (activity instanceof SimpleBaseActivity) {
            ((SimpleBaseActivity) activity).setiOnActivityResult(this);
        }
        GlobalClass.getLastShowActivity().startActivityForResult(intent, requestCode);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // setCurrentPath already redraws, but with the old selectedFile, so setText is called
            // again once the new file is stored.
            setCurrentPath(data.getExtras().getString("RESULT_FOLDER")); //$NON-NLS-1$
            setSelectedFile(data.getExtras().getString("RESULT_FILE"));
            setText();
        }

    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setText() {
        // Example: path /sdcard with file a.txt shows /sdcard/a.txt when not in directoryMode. In
        // directoryMode, or when there is no file, only /sdcard is shown.
        if (dioalogMode == fileDioalogMode.directoryMode || (getSelectedFile() == null || getSelectedFile().length() == 0)) {
            setText(getCurrentPath());
        } else {
            if (getSelectedFile() != null
                    && getSelectedFile().length() > 0) {
                setText(getCurrentPath() + File.separator + getSelectedFile());
            } else {
                setText("");
            }
        }
        changeImage();
    }

    public void setShowFiles(boolean showFiles) {
        this.showFiles = showFiles;
    }
}
