/*
 * Builds the dialog in two stages on first show. onCreate drops the window title and lets the
 * subclass inflate its layout and look up its views in initParam. setComponents then fills the
 * shared header from the title and icon fields, hides the header's operation views, writes the
 * message and hooks up the two buttons. Title, icon and message are read only during
 * setComponents, so they must be set before the dialog is first shown. The accept and cancel
 * listeners are read on each click, so they can be set or replaced at any time.
 */
package ir.jalderia.tncFramework.basegui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.DrawableRes;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;

/**
 * Base of the framework's dialogs. On create it runs initParam, where a subclass sets its layout
 * and finds btn_accept, btn_cancel and lbMessage, and then setComponents, which shows the title,
 * icon and message and wires the two buttons: each runs its listener and then closes the dialog.
 */
public abstract class SimpleBaseDialog extends Dialog implements ISimpleBase {
    /**
     * Set to this by init on every constructor path, so it is not null once construction ends.
     */
    public Dialog MyCurDialog;
    /**
     * May come from a constructor or be found by the subclass in initParam; if it is still null at
     * setComponents, the button is left unwired.
     */
    public HImageView btn_accept;
    public HImageView btn_cancel;
    public HImageView btnMsgIcon;
    public HTextView lbMessage;

    /**
     * Set only by the message constructors; when null, lbMessage keeps whatever text its layout
     * gives it.
     */
    private String message;
    private String acurDialogTitle = "";
    private int curIcon = R.drawable.ic_info;
    private GlobalClass.MessageType messageType = GlobalClass.MessageType.mtNone;
    private GlobalClass.dialogMode adialogMode = GlobalClass.dialogMode.mrOkCancel;
    /**
     * Optional extra actions for the two buttons; when null, the button only closes the dialog.
     */
    private View.OnClickListener onclick_accept;
    private View.OnClickListener onclick_cancel;

    public SimpleBaseDialog(Context context) {
        super(context);
        init(context);
    }

    public SimpleBaseDialog(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public SimpleBaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    /**
     * Chains to this(context) so init runs once, then stores the message for setComponents.
     */
    public SimpleBaseDialog(Context context, String message) {
        this(context);
        this.message = message;
    }

    public SimpleBaseDialog(Context context, String message, HImageView btn_accept, HImageView btn_cancel) {
        this(context, message);
        this.btn_accept = btn_accept;
        this.btn_cancel = btn_cancel;
    }

    public SimpleBaseDialog(Context context, String message, HImageView btn_accept, HImageView btn_cancel,
                            HTextView lbMessage) {
        this(context, message, btn_accept, btn_cancel);
        this.lbMessage = lbMessage;
    }

    private void init(Context context) {
        MyCurDialog = this;
        // Only an Activity context becomes the owner; any other context leaves getOwnerActivity
        // returning null.
        if (context instanceof Activity)
            setOwnerActivity((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before any content view is set, because the platform throws otherwise; the
        // subclass sets its layout later, in initParam.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // initParam comes first because setComponents looks views up by id and needs the layout in
        // place.
        initParam();
        setComponents();
    }

    @Override
    public void initParam() {
    }

    @Override
    public void setComponents() {
        // The header is wired here as HeaderActivity's dialog constructor does: that class is a
        // FragmentActivity, which cannot be created off the main thread (the crash report dialog
        // shows from a looper thread of its own).
        GlobalClass.setViewProp(findViewById(R.id.lblAppTitle), acurDialogTitle, -1, GlobalClass.FontSizeType.fLarge);
        // Each header lookup is null-checked so that layouts without the shared header still work.
        HImageView btnAppIcon = findViewById(R.id.btnAppIcon);
        if (btnAppIcon != null)
            btnAppIcon.setImageResource(curIcon);
        // Hides these two views when the layout includes them, leaving only the title and icon in
        // the header.
        for (int id : new int[]{R.id.layOperation, R.id.buttonMenu})
            if (findViewById(id) != null)
                findViewById(id).setVisibility(View.GONE);
        if (lbMessage != null && message != null)
            GlobalClass.setViewProp(lbMessage, message, 0, GlobalClass.FontSizeType.fNormal);
        if (btn_accept != null)
            btn_accept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, while the dialog and its views are still
                    // showing.
                    if (getOnclick_accept() != null)
                        getOnclick_accept().onClick(v);
                    dismiss();
                }
            });
        if (btn_cancel != null)
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getOnclick_cancel() != null)
                        getOnclick_cancel().onClick(v);
                    // cancel, unlike the dismiss used on accept, also fires any OnCancelListener
                    // given to the constructor before closing.
                    cancel();
                }
            });
    }

    public String getAcurDialogTitle() {
        return acurDialogTitle;
    }

    public void setAcurDialogTitle(String acurDialogTitle) {
        this.acurDialogTitle = acurDialogTitle;
    }

    /**
     * Takes effect only at the next setComponents, which is when the dialog is first created.
     */
    public void setCurIcon(@DrawableRes int curIcon) {
        this.curIcon = curIcon;
    }

    public GlobalClass.MessageType getMessageType() {
        return messageType;
    }

    public void setMessageType(GlobalClass.MessageType messageType) {
        this.messageType = messageType;
    }

    public GlobalClass.dialogMode getAdialogMode() {
        return adialogMode;
    }

    public void setAdialogMode(GlobalClass.dialogMode adialogMode) {
        this.adialogMode = adialogMode;
    }

    public HImageView getBtn_accept() {
        return btn_accept;
    }

    public View.OnClickListener getOnclick_accept() {
        return onclick_accept;
    }

    public void setOnclick_accept(View.OnClickListener onclick_accept) {
        this.onclick_accept = onclick_accept;
    }

    public View.OnClickListener getOnclick_cancel() {
        return onclick_cancel;
    }

    public void setOnclick_cancel(View.OnClickListener onclick_cancel) {
        this.onclick_cancel = onclick_cancel;
    }
}
