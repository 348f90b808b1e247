/*
 * Application subclass that keeps a static instance of itself. Unless DevTool's
 * IGNORE_ROOT_EXCEPTION is set, it replaces the default uncaught-exception handler. On a crash
 * with a live last-shown activity, it opens an error dialog asking for a description and contact
 * details, and enables accept only once the required fields are filled. Accepting sends the
 * description and stack trace through LogSender and then exits. Cancelling or dismissing exits at
 * once, and the justDie flag makes a later configuration change exit too.
 */
package ir.jalderia.tncFramework;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import ir.jalderia.tncFramework.baseclass.DeviceInfo;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.dataprovider.BaseDB;
import ir.jalderia.tncFramework.wsManager.LogSender;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

public class HApplication extends Application {
	/**
	 * Set in onCreate; getInstance and appContext depend on onCreate having run first.
	 */
	private static HApplication instance;

	/**
	 * The handler that was in place before onCreate replaced it; used when no activity can host
	 * the dialog.
	 */
	private Thread.UncaughtExceptionHandler androidDefaultUEH;
	private boolean justDie = false;

	private Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
		/**
		 * Shows the crash-report dialog over the last shown activity, on a thread of its own with a
		 * looper, since the crashed thread may be the main one. Without an activity to show it on,
		 * the default handler takes over.
		 */
		@Override
		public void uncaughtException(Thread thread, final Throwable ex) {
			final FragmentActivity activity = GlobalClass.getLastShowActivity();
			if (activity == null || activity.isFinishing()) {
				if (androidDefaultUEH != null)
					androidDefaultUEH.uncaughtException(thread, ex);
				return;
			}
			// Marks the process as crashed, so a later configuration change ends it.
			justDie = true;
			final String appInfo = "apkVrName " + DeviceInfo.getApkVrName() + ":";
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The dialog needs a Looper on its thread, and loop() keeps this thread
					// handling its events until System.exit.
					Looper.prepare();
					showDialog(appInfo, ex);
					Looper.loop();
				}
			}).start();
		}
	};

	static {
		// Lets vector drawables be loaded from resources in AppCompat widgets; this is set once
		// when the class loads.
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (justDie) System.exit(2);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		if (!DevTool.getInstance().IGNORE_ROOT_EXCEPTION) {
			androidDefaultUEH = Thread.getDefaultUncaughtExceptionHandler();
			// setup handler for uncaught exception
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
	}

	public static HApplication getInstance(){
		return instance;
	}

	public static Context appContext() {
		return instance.getApplicationContext();
	}

	private TextWatcher getTextWatcherInstance(final HEditText edPhone,final HEditText edEmail, final HEditText edSerial, final View button){
		return new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			// Accept is enabled when the serial is filled or hidden and at least one of phone and
			// email is filled or hidden. Example: with phone and email hidden, typing any serial
			// enables it. With all three shown, a serial plus an email is enough.
			@Override
			public void afterTextChanged(Editable s) {

				boolean isSerialEmpty = isEmpty(edSerial);
				if(isSerialEmpty) {
					button.setEnabled(false);
				} else {
					boolean isPhoneEmpty = isEmpty(edPhone);
					boolean isEmailEmpty = isEmpty(edEmail);
					boolean isPhoneOrEmailEmpty = isPhoneEmpty && isEmailEmpty;
					button.setEnabled(!isPhoneOrEmailEmpty);
				}
			}
		};
	}

	/**
	 * A hidden field counts as filled, so it never blocks the accept button.
	 */
	private boolean isEmpty(HEditText edt){
		if(edt.getVisibility() == View.VISIBLE)
			return (edt.getText() == null || edt.getText().length() == 0);
		else{
			return false;
		}
	}

	private String getStackTraceAsString(Throwable e){
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		pw.flush();
		pw.print("");
		return sw.toString();
	}

	private void sendLog(String serial, String tel, String mobileNo, String emailAddress, Throwable exceptionThrown, String appInfo, String description){
		HashMap<String, String> data;
		LogSender log = new LogSender(this.getBaseContext());

		// The overload that takes a serial is used only when a serial was entered.
		if(serial != null && !serial.isEmpty())
			data = log.getContactUsData(appInfo + exceptionThrown.toString(), "", tel, mobileNo, emailAddress, "Exception", description, serial);
		else
			data = log.getContactUsData(appInfo + exceptionThrown.toString(), "", tel, mobileNo, emailAddress, "Exception", description);
		new LogSender(HApplication.this.getBaseContext()).insertLog(data, LogSender.LogType.CONTACT_US);
	}


	private void showDialog(final String appInfo, final Throwable exceptionThrown) {
		// Uses the five-argument constructor, so the dialog opens in mrOk mode with the error icon
		// and the error title.
		final DialogOkCancel dlgTnc = new DialogOkCancel(GlobalClass.getLastShowActivity(), GlobalClass.MessageType.mtError, getString(R.string.forceCloseMessage), GlobalClass.dialogMode.mrOk, getString(R.string.title_error_message));
		dlgTnc.setOwnerActivity(GlobalClass.getLastShowActivity());
		// Shown first so that its layout exists before the extra_view stub is looked up and
		// inflated.
		dlgTnc.show();

		ViewStub vsView = (ViewStub) dlgTnc.MyCurDialog.findViewById(R.id.extra_view);

		vsView.setLayoutResource(R.layout.edit_text);

		final View view = vsView.inflate();
		final HEditText edDescription = (HEditText) view.findViewById(R.id.HEditText1);
		final HEditText edPhone = (HEditText) view.findViewById(R.id.errClientPhone);
		final HEditText edEmail = (HEditText) view.findViewById(R.id.errClientEmail);
		final HEditText edSerial = (HEditText) view.findViewById(R.id.errClientSerial);

		GlobalClass.setBackGround((View)view.getParent(), (view.getContext().getResources().getDrawable(R.drawable.border_without_top)));

		GlobalClass.setViewProp(edDescription, null, 0, GlobalClass.FontSizeType.fNone);
		GlobalClass.setViewProp(edPhone, DeviceInfo.getTel(), 0, GlobalClass.FontSizeType.fNone);
		GlobalClass.setViewProp(edEmail, null, 0, GlobalClass.FontSizeType.fNone);

		edDescription.setHint(getString(R.string.lbcontact_contex_cap));

		final ImageView button = dlgTnc.getBtn_accept();
		// Stays disabled until the watcher below finds the needed fields filled.
		button.setEnabled(false);

		// One watcher serves all three fields, so any edit re-checks the button.
		TextWatcher watchOne = getTextWatcherInstance(edPhone,edEmail,edSerial,button);
		edEmail.addTextChangedListener(watchOne);
		edPhone.addTextChangedListener(watchOne);
		edSerial.addTextChangedListener(watchOne);

		// The listeners are attached before these changes, so setting the serial text here already
		// updates the button. For appNo below 100, the serial is shown and prefilled, and phone
		// and email are hidden when the serial is valid. Otherwise the serial is hidden and the
		// phone is prefilled.
		if(BaseDB.appNo < 100){
			if(DeviceInfo.isValidSerialSoftware()){
				edPhone.setVisibility(View.GONE);
				edEmail.setVisibility(View.GONE);
			}
			edSerial.setText(DeviceInfo.getSerialSoftware());
		} else {
			edSerial.setVisibility(View.GONE);
			if(DeviceInfo.getTel() != null)
				edPhone.setText(DeviceInfo.getTel());
		}

		dlgTnc.setOnclick_accept(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String description = edDescription.getText().toString() + " |end| ";
					String tel = "";
					String mobile = "";
					String email = "";
					if(edPhone.getVisibility() == View.VISIBLE){
						if(edPhone.getText() != null){
							tel = edPhone.getText().toString().trim();
							// A number starting with "09", "9" or "+989" is sent as the mobile
							// number, and tel is left empty.
							if(tel.startsWith("09") || tel.startsWith("9") || tel.startsWith("+989")){
								mobile = tel;
								tel = "";
							}
						}
						if(edEmail.getText() != null)
							email = edEmail.getText().toString().trim();
					}
					String serial = "";
					if(edSerial.getVisibility() == View.VISIBLE)
						serial = edSerial.getText().toString().trim();

					// The stack trace follows the " |end| " marker after the user's own text.
					description += getStackTraceAsString(exceptionThrown);
					sendLog(serial, tel, mobile, email, exceptionThrown, appInfo, description);

					// Pauses before exiting. The finally block exits with status 2 even if
					// collecting or sending fails.
					Thread.sleep(1500);
				} catch (Exception e) {}
				finally{
					System.exit(2);
				}
			}

		});

		dlgTnc.setOnclick_cancel(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.exit(2);
			}
		});

		// Closing the dialog by any route also ends the process.
		dlgTnc.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d){
				System.exit(2);
			}
		});
	}
}
