/*
 * Collects a dialog request through chained setters and shows it either as a Toast or as an
 * AlertDialog built from a custom layout. Setters store title, text, icon and button callbacks;
 * show() then picks the form: a Toast when neither button was enabled through setOKButton or
 * setCancelButton, otherwise the inflated dialog. StringAlternative fills placeholders in the
 * message, and the static showDialogNotification overloads chain all setters and call show() in
 * one step.
 */
package ir.jalderia.tncFramework.baseclass;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.jalderia.tncFramework.R;

@SuppressWarnings("unused")
public class HDialogs {

    //region enum DialogState
    public enum DialogState {
        WARNING,
        CONFIRM,
        ERROR,
        INFO,
        SECURITY
    }
    //endregion

    //region fields
    private Runnable onOkClick;
    private Runnable onCancelClick;
    /**
     * Stays null until setState runs, which leaves the dialog icon as the layout defines it.
     */
    private Integer imageResource;
    private String title;
    private String mainText;
    private Context context;
    /**
     * Both buttons show unless hidden.
     */
    private int acceptBtnVisiblity = View.VISIBLE;
    private int cancelBtnVisiblity = View.VISIBLE;
    /**
     * Assigned in show() after the listeners are attached; the click handlers read it only when a
     * click happens, by which time create() has set it.
     */
    private AlertDialog mDialog = null;
    //endregion

    //region constructor
    public HDialogs(Context context) {
        this.context = context;
    }

    public HDialogs() {
        this.context = GlobalClass.getContext();
    }
    //endregion

    //region methods

    public void show() {
        // The callbacks double as the dialog switch: a Toast shows only mainText, so title, icon
        // and button settings are ignored in that case.
        if (onOkClick == null && onCancelClick == null) {
            Toast.makeText(context, mainText, Toast.LENGTH_LONG).show();
        } else {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(context);
            View mView = LayoutInflater.from(context).inflate(R.layout.activity_okcancel, null);
            LinearLayout layMsg = mView.findViewById(R.id.HMessageLay);
            layMsg.setVisibility(View.GONE);
            RelativeLayout layMain = mView.findViewById(R.id.layMain);
            layMain.setPadding(0, 0, 0, 0);
            mBuilder.setView(mView);
            GlobalClass.setBackGround(mView.findViewById(R.id.messageLay), mView.getResources().getDrawable(R.drawable.header_border));
            mBuilder.setCancelable(true);
            ImageView okButton = mView.findViewById(R.id.btn_msg_ok);

            okButton.setVisibility(acceptBtnVisiblity);
            if (onOkClick != null) {
                okButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Dismissal comes before the callback, so the callback runs with this
                        // dialog already closed.
                        mDialog.dismiss();
                        onOkClick.run();
                    }
                });
            }
            ImageView cancelButton = mView.findViewById(R.id.btn_msg_cancel);
            cancelButton.setVisibility(cancelBtnVisiblity);
            if (onCancelClick != null) {
                cancelButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        onCancelClick.run();
                    }
                });
            }

            if (title != null) {
                TextView tView = mView.findViewById(R.id.lbMessage);
                tView.setText(title);
                tView.setVisibility(View.VISIBLE);
            }
            // A null mainText only logs an error; the dialog is still built and shown.
            if (mainText == null)
                Log.e("TNC", "mainText is null");
            else {
                TextView tView = mView.findViewById(R.id.lbMessage);
                tView.setText(mainText);
            }
            if (imageResource != null) {
                ImageView imView = mView.findViewById(R.id.btnMsgIcon);
                imView.setImageResource(imageResource);
                imView.setVisibility(View.VISIBLE);
            }
            mDialog = mBuilder.create();
            mDialog.show();
        }
    }

    public HDialogs setOKButton(boolean show, Runnable onOK) {
        // show=false hides the button without clearing a callback set earlier; show=true with a
        // null callback stores an empty Runnable so the button still counts as enabled and show()
        // builds the dialog rather than a Toast.
        if (!show)
            acceptBtnVisiblity = View.GONE;
        else
            onOkClick = onOK == null ? new Runnable() {
                @Override
                public void run() {
                }
            } : onOK;
        return this;
    }

    public HDialogs setCancelButton(boolean show, Runnable onCancel) {
        // Same rule as setOKButton, applied to the cancel button.
        if (!show)
            cancelBtnVisiblity = View.GONE;
        else
            onCancelClick = onCancel == null ? new Runnable() {
                @Override
                public void run() {
                }
            } : onCancel;
        return this;
    }

    public HDialogs setTitle(String str) {
        title = str;
        return this;
    }

    public HDialogs setTitle(int strId) {
        // Resolved with the instance context, which the no-argument constructor takes from
        // GlobalClass.getContext().
        return this.setTitle(context.getResources().getString(strId));
    }

    public HDialogs setMainText(String str) {
        mainText = str;
        return this;
    }

    public HDialogs setMainText(int strId) {
        return this.setMainText(context.getResources().getString(strId));
    }

    public HDialogs setState(DialogState state) {
        // state must not be null, since switching on a null enum throws NullPointerException.
        switch (state) {
            case WARNING:
                imageResource = R.drawable.ic_warning;
                break;
            case CONFIRM:
                imageResource = R.drawable.ic_confirm;
                break;
            case ERROR:
                imageResource = R.drawable.ic_error;
                break;
            case INFO:
                imageResource = R.drawable.ic_info;
                break;
            case SECURITY:
                imageResource = R.drawable.ic_security;
                break;
        }
        return this;
    }
    //endregion

    //region static
    public static class StringAlternative {
        private String delimiter = null;
        private String[] strAlts;

        public StringAlternative(String... objects) {
            strAlts = objects;
        }

        public StringAlternative setDelimiter(String delimiter) {
            this.delimiter = delimiter;
            return this;
        }

        private String replace(String text) {
            // Each delimiter occurrence becomes %s and String.format fills them in order. Example:
            // delimiter "#", text "# of #", alternatives "3" and "5" give "3 of 5". Without a
            // delimiter the text itself is the format string, so its own % sequences are read as
            // format specifiers.
            String txt = delimiter != null ? text.replace(delimiter, "%s") : text;
            return String.format(txt, strAlts);
        }
    }

    public static void showDialogNotification(Context context, String title, String text, StringAlternative strAlternative, DialogState state, boolean isOkVisible, Runnable okCallBack, boolean isCancelVisible, Runnable cancelCallBack) {
        // Substitution happens before the context check, so both branches show the already
        // formatted text.
        if (strAlternative != null) {
            text = strAlternative.replace(text);
        }
        if (context != null) {
            new HDialogs(context).setTitle(title).setMainText(text).setState(state).setOKButton(isOkVisible, okCallBack).setCancelButton(isCancelVisible, cancelCallBack).show();

        } else {
            // A null context falls back to the no-argument constructor, which uses
            // GlobalClass.getContext().
            new HDialogs().setTitle(title).setMainText(text).setState(state).setOKButton(isOkVisible, okCallBack).setCancelButton(isCancelVisible, cancelCallBack).show();
        }
    }

    public static void showDialogNotification(Context context, int title, int mainText, StringAlternative strAlternative, DialogState state, boolean isOkVisible, Runnable okCallBack, boolean isCancelVisible, Runnable cancelCallBack) {
        // Resource ids are resolved through GlobalClass.getContext(), not the context argument,
        // before delegating to the String overload.
        showDialogNotification(context, GlobalClass.getContext().getResources().getString(title), GlobalClass.getContext().getResources().getString(mainText), strAlternative, state, isOkVisible, okCallBack, isCancelVisible, cancelCallBack);
    }

    public static void showDialogNotificationOnlyAccept(Context context, String title, String text, StringAlternative strAlternative, DialogState state, Runnable okCallBack) {
        // Only the OK button is enabled, so this builds the dialog with the cancel button hidden.
        showDialogNotification(context, title, text, strAlternative, state, true, okCallBack, false, null);
    }

    public static void showDialogNotificationOnlyAccept(Context context, int title, int mainText, StringAlternative strAlternative, DialogState state, Runnable okCallBack) {
        showDialogNotification(context, title, mainText, strAlternative, state, true, okCallBack, false, null);
    }

    public static void showDialogNotificationNoButton(Context context, String title, String text, StringAlternative strAlternative, DialogState state) {
        // No button is enabled, so show() falls back to a Toast of the text.
        showDialogNotification(context, title, text, strAlternative, state, false, null, false, null);
    }

    public static void showDialogNotificationNoButton(Context context, int title, int mainText, StringAlternative strAlternative, DialogState state) {
        showDialogNotification(context, title, mainText, strAlternative, state, false, null, false, null);
    }
    //endregion
}
