/*
 * Builds the file-path dialog on top of SimpleBaseDialog, and each constructor only passes its
 * arguments to the superclass. initParam loads the file dialog layout, sets a title from resources
 * and binds the OK and cancel buttons. It also turns off dismissal by outside touches before
 * handing over to the superclass. Menu item selections are relayed to a registered callback.
 */
package ir.jalderia.tncFramework.component;

import android.content.Context;
import android.content.DialogInterface;
import android.view.MenuItem;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.basegui.SimpleBaseDialog;

public class DialogLoadPathFile extends SimpleBaseDialog {

    /**
     * Set by setCallbackForContextMenuListener; onMenuItemSelected calls it for every selected
     * item.
     */
    private IOnMenuItemSelectGrabber onMenuItemSelector;

    // Override Constructor
    public DialogLoadPathFile(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public DialogLoadPathFile(Context context, int theme) {
        super(context, theme);
    }

    public DialogLoadPathFile(final Context context, String dialogTitle, HImageView imgBtnAccept, HImageView imgBtnCancel, HTextView txtSelectedFilePath) {
        super(context, dialogTitle, imgBtnAccept, imgBtnCancel, txtSelectedFilePath);
    }

    public DialogLoadPathFile(final Context context, String dialogTitle, HImageView imgBtnAccept, HImageView imgBtnCancel) {
        super(context, dialogTitle, imgBtnAccept, imgBtnCancel);
    }

    public DialogLoadPathFile(final Context context, String dialogTitle) {
        super(context, dialogTitle);
        this.setAcurDialogTitle(dialogTitle);

    }

    public DialogLoadPathFile(final Context context) {
        super(context);

    }

    /**
     * initialize dialog on started
     */
    @Override
    public void initParam() {
        setContentView(R.layout.file_dialog_main);
        // The title set here comes from resources, whatever title a constructor was given.
        this.setAcurDialogTitle(getContext().getResources().getString(R.string.lbSelectFilePath_cap));
        // The button fields are filled from the file dialog layout before super.initParam() runs.
        this.btn_accept = MyCurDialog.findViewById(R.id.btn_file_ok);
        this.btn_cancel = MyCurDialog.findViewById(R.id.btn_file_cancel);
        this.setCanceledOnTouchOutside(false);
        super.initParam();

    }


    /**
     * add components into dialog here
     */
    @Override
    public void setComponents() {
        super.setComponents();
    }

    public void setCallbackForContextMenuListener(IOnMenuItemSelectGrabber callback) {
        onMenuItemSelector = callback;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // The callback runs first and its boolean result is discarded; the return value comes from
        // the superclass.
        onMenuItemSelector.callback(item);
        return super.onMenuItemSelected(featureId, item);
    }

    public interface IOnMenuItemSelectGrabber {
        boolean callback(MenuItem item);
    }
}
