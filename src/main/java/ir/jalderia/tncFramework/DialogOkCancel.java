/*
 * Builds a message dialog with an icon chosen by message type, a title, OK and cancel buttons and
 * an optional extra view. The constructors pass the message, mode and title to the base dialog.
 * initParam then inflates the layout, picks the icon and hides buttons by mode before calling the
 * base setup. setComponents runs the base setup first and then adds the custom view if one was
 * given.
 */
package ir.jalderia.tncFramework;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.basegui.SimpleBaseDialog;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;

public class DialogOkCancel extends SimpleBaseDialog {


	/**
	 * Extra view that setComponents places into frmCustomView; if null, the frame is left
	 * untouched.
	 */
	private View customView;
	private FrameLayout frmCustomView;
	
	public DialogOkCancel(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public DialogOkCancel(Context context, int theme) {
		super(context, theme);
	}
	
	public DialogOkCancel(Context context) {
		super(context);
	}
	
	public DialogOkCancel(Context context, GlobalClass.MessageType messageType,
			String strMessage, HImageView btn_accept,
			HImageView btn_cancel, HTextView lbMessage) {
		super(context, strMessage, btn_accept, btn_cancel, lbMessage);
		this.setMessageType(messageType);
	}

	public DialogOkCancel(Context context, GlobalClass.MessageType messageType, String strMessage,
			HImageView btn_accept, HImageView btn_cancel) {
		super(context, strMessage, btn_accept, btn_cancel);
		this.setMessageType(messageType);
	}
	
	public DialogOkCancel(Context context, GlobalClass.MessageType messageType, String strMessage) {
		super(context, strMessage);
		this.setMessageType(messageType);
	}
	
	public DialogOkCancel(Context context, GlobalClass.MessageType messageType, String strMessage,
			GlobalClass.dialogMode dialogMode, String title) {
		super(context, strMessage);
		this.setMessageType(messageType);
		this.setAdialogMode(dialogMode);
		this.setAcurDialogTitle(title);
	}

	/**
	 * Must be called before setComponents runs, or the view is never added.
	 */
	public void setCustomView(View customView){
		this.customView = customView;
	}
	
	@Override
	public void initParam() {
		setContentView(R.layout.activity_okcancel);

		// Gets resources through getOwnerActivity(), so an owner activity must be set before this
		// runs, as HApplication.showDialog does before show().
		GlobalClass.setBackGround(MyCurDialog.findViewById(R.id.messageLay), getOwnerActivity().getResources().getDrawable(R.drawable.header_border));

		// An empty title falls back to the exit-confirmation title string.
		if(getAcurDialogTitle().equals(""))
			setAcurDialogTitle(getContext().getResources().getString(R.string.exitConfirm_title));
		
		btn_accept = (HImageView) MyCurDialog.findViewById(R.id.btn_msg_ok);
		btn_cancel = (HImageView) MyCurDialog.findViewById(R.id.btn_msg_cancel);
		lbMessage = (HTextView) MyCurDialog.findViewById(R.id.lbMessage);
		btnMsgIcon = (HImageView) MyCurDialog.findViewById(R.id.btnMsgIcon);
		View laySpacer= MyCurDialog.findViewById(R.id.laySpacer);
		
		frmCustomView = (FrameLayout) MyCurDialog.findViewById(R.id.frmCustomView);
		
		// mtNone removes the icon entirely; any unlisted type keeps the layout's own image.
		switch (getMessageType()) {
		case mtConfirm:
			btnMsgIcon.setImageResource(R.drawable.ic_confirm);
			break;
		case mtError:
			btnMsgIcon.setImageResource(R.drawable.ic_error);
			break;
		case mtSecurity:
			btnMsgIcon.setImageResource(R.drawable.ic_security);
			break;
		case mtInformation:
			btnMsgIcon.setImageResource(R.drawable.ic_info);
			break;
		case mtWarning:
			btnMsgIcon.setImageResource(R.drawable.ic_warning);
			break;
		case mtNone:
			btnMsgIcon.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		// mrCancel removes the accept button and the spacer view, leaving only cancel.
		if(this.getAdialogMode()==GlobalClass.dialogMode.mrCancel){
			if(btn_accept!=null){
				btn_accept.setVisibility(View.GONE);
				laySpacer.setVisibility(View.GONE);
			}
		}

		if(this.getAdialogMode()==GlobalClass.dialogMode.mrOk){
			if(btn_accept!=null){
				btn_cancel.setVisibility(View.GONE);
				laySpacer.setVisibility(View.GONE);
			}
		}

		// The base setup runs only after btn_accept, btn_cancel, lbMessage and btnMsgIcon have
		// been taken from this layout.
		super.initParam();
	}

	@Override
	public void setComponents() {
		super.setComponents();

		// frmCustomView is looked up in initParam, so initParam must have run before this.
		if(customView!=null){
			frmCustomView.addView(customView);
			frmCustomView.setVisibility(View.VISIBLE);
		}
	}
	
}
