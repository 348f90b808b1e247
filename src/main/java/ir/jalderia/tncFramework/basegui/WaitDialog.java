/*
 * Shows one full-screen wait overlay, a spinner above a title on a semi-transparent grey layer,
 * through static calls that all go through a single private instance. show and hideDialog both
 * lock that instance, so a new show replaces the old dialog and a hide clears the stored
 * reference. A cancel by the user also routes through hideDialog before the caller's listener
 * runs. isWaitUIShowing reports whether a reference is currently stored.
 */
package ir.jalderia.tncFramework.basegui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.component.HTextView;

public class WaitDialog {

	/**
	 * Sole instance, created at class load; it doubles as the lock for show and hideDialog.
	 */
	private static final WaitDialog instance = new WaitDialog();
	private Dialog dialogInstance=null;

	public static void show(final Activity context, final String title, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener){
		synchronized (instance) {
			// Each show dismisses any dialog still showing, then creates a new Dialog and stores it
			// in dialogInstance.
			if (instance.dialogInstance != null)
				instance.dialogInstance.dismiss();
			instance.dialogInstance = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			// Transparent
			instance.dialogInstance.getWindow().setBackgroundDrawable(new ColorDrawable(GlobalClass.getColorFromResources(android.R.color.transparent)));
			instance.dialogInstance.setCancelable(cancelable);
			
			View view = instance.createView(context, title);
			// The built view fills the whole window, so the grey layer covers the activity
			// beneath.
			instance.dialogInstance.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			
			// A cancel always clears dialogInstance, with or without a caller's listener.
				instance.dialogInstance.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						hideDialog();
						if (cancelListener != null)
							cancelListener.onCancel(dialog);
					}
				});
			instance.dialogInstance.show();
		}

	}
	/**
	 * Resolves the string resource through the activity and delegates; an invalid id fails before
	 * any dialog is touched.
	 */
	public static void show(final Activity context, int titleRes, boolean cancelable, DialogInterface.OnCancelListener cancelListener){
		show(context, context.getResources().getString(titleRes), cancelable, cancelListener);
	}

	public static void hideDialog(){
		synchronized (instance) {
			// Calling before show or twice in a row does nothing.
			if (instance.dialogInstance == null)
				return;
			instance.dialogInstance.dismiss();
			instance.dialogInstance = null;
		}
	}
	
	/**
	 * Reads without taking the lock, so a call racing show or hideDialog on another thread may see
	 * the old value.
	 */
	public static boolean isWaitUIShowing() {
		return instance.dialogInstance != null;
	}
	
	/**
	 * Private so the static instance is the only one.
	 */
	private WaitDialog(){
		
	}
	
	/**
	 * The outer layout centers its child; the vertical column inside stacks the spinner above the
	 * title, both horizontally centered.
	 */
	protected View createView(Context context, String Title){
		RelativeLayout rl = new RelativeLayout(context);
		rl.setBackgroundResource(R.color.SemiTransLightGrey);
		rl.setGravity(Gravity.CENTER);
		
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setGravity(Gravity.CENTER_HORIZONTAL);
		rl.addView(ll);
		ll.addView(createProgressBar(context));
		ll.addView(createTitle(context, Title));
		return rl;
	}
	
	protected ProgressBar createProgressBar(Context context){
		ProgressBar mProgressBar = new ProgressBar(context);
		mProgressBar.setPadding(10, 10, 10, 10);
		mProgressBar.setTag("shape");
		return mProgressBar;
	}
	
	protected TextView createTitle(Context context, String title){
		HTextView textView = new HTextView(context);
		GlobalClass.setViewProp(textView, title, 0, GlobalClass.FontSizeType.fXlarge);
		return textView;
	}
	
}
