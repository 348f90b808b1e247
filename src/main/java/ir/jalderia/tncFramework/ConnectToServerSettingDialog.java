/*
 * Dialog that edits the server address, port and secret key held in the shared software settings
 * object. When the view is created, it binds the three fields, fills them from
 * GlobalClass.softwareSettings, and wires the buttons and focus listeners. Test connection opens a
 * ping dialog for the typed address. Accept checks the required fields and the port, writes the
 * values into the shared settings, reloads settings through GlobalClass and copies the key into
 * the user definition. It then dismisses the dialog and notifies the optional close listener.
 */
package ir.jalderia.tncFramework;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import ir.jalderia.tncFramework.base.BaseDialog;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.component.CustomEditText;
import ir.jalderia.tncFramework.databinding.LayoutConnectToServerSettingBinding;
import ir.jalderia.tncFramework.dataprovider.Settings;

public class ConnectToServerSettingDialog extends BaseDialog<LayoutConnectToServerSettingBinding> implements View.OnFocusChangeListener {


    /**
     * Accept rejects any port above this value, so 70000 shows the port error dialog; only this
     * upper bound is checked.
     */
    private final int maxPort = 65535;
    private LinearLayout btnConnectionTest;
    private CustomEditText edSecretKey;
    private CustomEditText edPortNo;
    private CustomEditText edServerIp;
    private Button btnAccept;
    private Button btnCancel;
    /**
     * Assigned the same reference as GlobalClass.softwareSettings, so Accept writes straight into
     * the shared settings object.
     */
    private Settings entity;

    private CloseListener closeListener;

    public ConnectToServerSettingDialog() {
    }

    /**
     * Creates the dialog with an empty argument bundle, so getArguments returns a bundle rather
     * than null.
     */
    public static ConnectToServerSettingDialog getInstance() {
        Bundle b = new Bundle();
        ConnectToServerSettingDialog connectToServerSettingDialog = new ConnectToServerSettingDialog();
        connectToServerSettingDialog.setArguments(b);
        return connectToServerSettingDialog;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window title bar and applies the platform dialog theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog);

    }

    @Override
    protected LayoutConnectToServerSettingBinding createBindingInstance() {
        return LayoutConnectToServerSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected int getDialogIcon() {
        return 0;
    }

    @Override
    protected String getDialogTitle() {
        return getString(R.string.server_connection_setting);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be assigned before setComponentsValues and before any click can reach Accept, since
        // both read this field.
        entity = GlobalClass.softwareSettings;
        // The fields are bound from the view binding first, because every handle step below
        // dereferences them.
        findViewById();
        setComponentsValues(entity);

        handleBtnConnectionTest();
        handleBtnAccept();
        handleBtnCancel();

        handledServerIp();
        handleEdSecretKey();
        handleEdPortNo();
    }


    /**
     * Copies the current settings into the fields and marks all three required, so checkRequired
     * can flag them when empty; the port int is shown as text, so 8080 becomes "8080".
     */
    private void setComponentsValues(Settings entity) {

        edServerIp.setText(entity.getServerIp());
        edServerIp.setRequired(true);

        edSecretKey.setText(entity.getUserInterfaceKey());
        edSecretKey.setRequired(true);

        edPortNo.setText(String.valueOf(entity.getPortNo()));
        edPortNo.setRequired(true);

    }

    private void handledServerIp() {
        edServerIp.setOnFocusChangeListener(this);
    }

    private void handleEdSecretKey() {

        edSecretKey.setOnFocusChangeListener(this);
    }

    private void handleEdPortNo() {

        edPortNo.setOnFocusChangeListener(this);
        // Only the Done action hides the soft keyboard and is consumed; any other action returns
        // false, so default handling still runs.
        edPortNo.setOnEditorActionListener((v, actionId, event) -> {

            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                return true;
            }
            return false;
        });
    }

    /**
     * The address, key and port fields sit in the nested layoutConnectServerData binding, while
     * the buttons belong to the root binding.
     */
    private void findViewById() {

        btnConnectionTest = getBinding().btnConnectionTest;
        btnAccept = getBinding().btnAccept;
        btnCancel = getBinding().btnCancel;
        edServerIp = getBinding().layoutConnectServerData.edServerIp;
        edSecretKey = getBinding().layoutConnectServerData.edSecretKey;
        edPortNo = getBinding().layoutConnectServerData.edPortNo;
    }

    private void handleBtnConnectionTest() {
        btnConnectionTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectTest();
            }

            private void connectTest() {

                // The address is normalized and trimmed, so one made only of spaces counts as
                // empty and flags the required field instead of opening the ping dialog.
                String serverIp = getText(true, edServerIp.getText()).trim();

                if (!serverIp.isEmpty()) {
                    ConnectionTestDialog.getConnectionDialogInstance(serverIp).show(requireActivity().getSupportFragmentManager(), "testingThePing");
                } else {
                    edServerIp.checkRequired("");
                }

            }
        });
    }

    /**
     * Returns "" for null or empty text. With normalize set, it returns the result of
     * Utils.normalizeFaster, falling back to the raw text when that result is null.
     */
    public String getText(boolean normalize, Editable edText) {

        if (edText != null && edText.length() != 0) {

            if (normalize) {
                String retStr = Utils.normalizeFaster(edText.toString());

                if (retStr != null) {
                    return retStr;
                }
            }
            return edText.toString();
        }
        return "";
    }

    private void handleBtnCancel() {


        btnCancel.setOnClickListener(v -> this.dismiss());
    }

    private void handleBtnAccept() {

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fields are checked in the order key, port, address, and each check returns
                // early, so a click stops at the first failing field.
                if (!edSecretKey.checkRequired(""))
                    return;

                if (!edPortNo.checkRequired(""))
                    return;

                if (!edServerIp.checkRequired(""))
                    return;

// get input data -------------------------------------------------------------
                entity.updateAble = true;
                // updateAble is raised before the values are written and is lowered only when they
                // are accepted; after a port error it stays true.
                if (getComponentsValues(entity)) {
                    entity.updateAble = false;
                    // Settings are reloaded after the write, and the user key is then read from
                    // the reloaded GlobalClass.softwareSettings, not from entity.
                    GlobalClass.GetSoftwareSettings();
                    GlobalClass.MyUserDef.UserInterFaceKey = GlobalClass.softwareSettings.getUserInterfaceKey();
                    dismiss();

                    if (closeListener != null) {
                        // The listener receives null instead of a DialogInterface.
                        closeListener.handleClose(null);
                    }
                }

            }

            public boolean getComponentsValues(Settings entity) {

                // The port text is parsed twice, once for this range check and once for storing,
                // so 443 passes and is saved as 443.
                if (getIntegerFromString(getText(true, edPortNo.getText()).trim()) <= maxPort) {

                    // Whenever values are accepted, the connection type is set to 0 and the server
                    // number is cleared.
                    entity.setConnectType(0);
                    entity.setServerNo(null);

                    entity.setServerIp(getText(true, edServerIp.getText()).trim());
                    entity.setPortNo(getIntegerFromString(getText(true, edPortNo.getText()).trim()));
                    entity.setUserInterfaceKey(getText(true, edSecretKey.getText()).trim());

                    return true;
                } else {

                    DialogBaseError.getInstance(null, getString(R.string.str_port_error)).show(requireActivity().getSupportFragmentManager(), "port error");
                    return false;
                }

            }
        });
    }

    /**
     * Shared by all three fields: when a field gains focus, the cursor moves to the end of its
     * text.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {

            EditText S = (EditText) v;
            S.setSelection(S.getText().length());
        }
    }

    /**
     * Returns null for null or empty input; otherwise it parses the trimmed string with
     * Integer.valueOf, so " 8080 " gives 8080.
     */
    private Integer getIntegerFromString(String stringValue) {

        if ((stringValue == null) || (stringValue.isEmpty())) {
            return null;
        }
        return Integer.valueOf(stringValue.trim());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * Fired after a successful Accept, once dismiss has been called.
     */
    public interface CloseListener {
        void handleClose(DialogInterface dialog);
    }

    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }
}
