/*
 * A dialog-themed waiting screen that runs in one of two modes, chosen by the "mode" intent extra.
 * In mode 0 it waits three seconds, pings the "url" extra on a background task and returns the
 * outcome as the "isPing" result extra. In mode 1 it shows either a spinner or a determinate bar
 * and polls SocketUtils every half second, finishing when SocketUtils says progress should stop.
 * Static fields hold the live instance, the info text and the callback, so the static setters can
 * update the screen from any thread by posting to it. onCreate registers the instance, and
 * onDestroy clears it and, unless a ping ran, notifies SocketUtils.
 */
package ir.jalderia.tncFramework;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.socketManager.SocketUtils;
import ir.jalderia.tncFramework.basegui.SimpleBaseActivity;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;

import java.text.NumberFormat;

@Deprecated
public class WaitngDoActionActivity extends SimpleBaseActivity {

    /**
     * Run by finish only when the cancel button started the finish, then cleared on every finish,
     * so it fires at most once and must be set again before each showing.
     */
    public static IonFinishWaiting onFinishWaiting = null;
    /**
     * True from onResume until onPause.
     */
    public static boolean isShowing = false;
    /**
     * Read by setComponents and refreshActivity to fill the info label, and reset to "" on every
     * finish.
     */
    public static String waitingInfo;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points to this instance, so an
     * older instance being destroyed cannot unregister a newer one.
     */
    public static WaitngDoActionActivity waitngDoActionActivity = null;
    /**
     * Applied on each resume and refresh; finish resets it to true, so a false value only lasts
     * for one showing.
     */
    public static boolean finishOnTouchOutside = true;
    public HTextView lbWaiting, lbWaitingInfo, lbNumber, lbPercent;
    public ProgressBar mainProgressBar, waitProgressBar;
    public LinearLayout progressLinarText;
    HImageView btnCancel;
    /**
     * Set by ping so that onDestroy does not report this screen to SocketUtils.
     */
    private boolean isPingOperation = false;
    /**
     * Set only by the cancel button; finish uses it to decide whether to run the callback.
     */
    private boolean runOnFinishWaiting = false;

    /**
     * Posts to the UI thread of the current instance. If no instance has been created yet, or the
     * last one was destroyed, the runnable is dropped.
     */
    public static void runOnUI(Runnable runnable) {
        if (waitngDoActionActivity != null) {
            waitngDoActionActivity.runOnUiThread(runnable);
        }
    }

    public static void setMaxProgress(final int p) {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                // The visibility check ignores calls while the spinner is showing, and the max is
                // only rewritten when it actually changes.
                if (waitngDoActionActivity != null &&
                        waitngDoActionActivity.waitProgressBar.getVisibility() == View.VISIBLE
                        && waitngDoActionActivity.waitProgressBar.getMax() != p) {
                    waitngDoActionActivity.waitProgressBar.setMax(p);
                }
            }
        });
    }

    public static void setIncProgress(final int p) {
        runOnUI(new Runnable() {
            @Override
            public void run() {
                if (waitngDoActionActivity != null &&
                        waitngDoActionActivity.waitProgressBar.getVisibility() == View.VISIBLE) {
                    waitngDoActionActivity.waitProgressBar.incrementProgressBy(p);
                    // The text refresh is posted as a further UI message, so it reads the bar
                    // after the increment has been applied.
                    waitngDoActionActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            waitngDoActionActivity.refreshProgressText();
                        }
                    });
                }
            }
        });
    }

    public static void setTextProgress(final String p) {
        // Stored before posting because runOnUI drops the runnable when no instance exists;
        // setComponents then picks the text up when the screen is built.
        waitingInfo = p;
        runOnUI(new Runnable() {
            @Override
            public void run() {
                waitingInfo = p;
                if (waitngDoActionActivity != null) {
                    GlobalClass.setViewProp(waitngDoActionActivity.lbWaitingInfo,
                            waitingInfo, 0, GlobalClass.FontSizeType.fNone);
                }
            }
        });
    }

    @Override
    public void setComponents() {
        lbWaiting =
                MyCurActivity.findViewById(R.id.lbWaiting);
        GlobalClass
                .setViewProp(lbWaiting, getString(R.string.msg_wait_cap), 0, GlobalClass.FontSizeType.fNone);
        lbWaitingInfo =
                MyCurActivity.findViewById(R.id.lbWaitingInfo);
        GlobalClass
                .setViewProp(lbWaitingInfo, waitingInfo, 0, GlobalClass.FontSizeType.fNone);
        waitProgressBar = MyCurActivity
                .findViewById(R.id.waitProgressBar);
        mainProgressBar = MyCurActivity
                .findViewById(R.id.mainProgressBar);
        lbPercent = MyCurActivity.findViewById(R.id.hPercentProgress);
        lbNumber = MyCurActivity.findViewById(R.id.hNumberProgress);
        progressLinarText = MyCurActivity.findViewById(R.id.ProgressLinarText);
        GlobalClass.setViewProp(lbPercent, "", 0, GlobalClass.FontSizeType.fNone);
        GlobalClass.setViewProp(lbNumber, "", 0, GlobalClass.FontSizeType.fNone);
        super.setComponents();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so that the static setters can reach this instance as soon as it
        // exists.
        waitngDoActionActivity = this;
        lockOrientation();
    }

    private void ping() {
        isPingOperation = true;
        String url = getIntent().getStringExtra("url");
        boolean isPing = false;
        try {
            // Sends 4 echo requests, waiting up to 3 seconds for each reply; ping exits with code
            // 0 when replies come back.
            String[] cmd = {"/system/bin/ping", "-W3", "-c", "4", url};
            Runtime runtime = Runtime.getRuntime();
            Process proc = runtime.exec(cmd);
            try {
                int mPingResult = proc.waitFor();
                if (mPingResult == 0) {
                    isPing = true;
                }
            } finally {
                proc.destroy();
            }
        } catch (Exception e) {
        }
        // The result is the launching intent with "isPing" added; this runs on the background
        // task's thread, not the UI thread.
        Intent _i = MyCurActivity.getIntent();
        _i.putExtra("isPing", isPing);
        MyCurActivity.setResult(RESULT_OK, _i);
        MyCurActivity.finish();

    }

    @Override
    protected void onResume() {
        isShowing = true;
        super.onResume();
        setFinishOnTouchOutside(finishOnTouchOutside);
        Intent mIntent = getIntent();
        if (mIntent != null
                && mIntent.getIntExtra("mode", -1) == 0) {
            PingTask task = new PingTask();
            mainProgressBar.setVisibility(View.VISIBLE);
            waitProgressBar.setVisibility(View.GONE);
            progressLinarText.setVisibility(View.GONE);
            task.execute(null, null, null);
        } else if (mIntent != null
                && mIntent.getIntExtra("mode", -1) == 1) {
            boolean isSpinProgress = mIntent.getBooleanExtra("ringprogress", true);
            if (isSpinProgress) {
                mainProgressBar.setVisibility(View.VISIBLE);
                waitProgressBar.setVisibility(View.GONE);
                progressLinarText.setVisibility(View.GONE);
            } else {
                mainProgressBar.setVisibility(View.GONE);
                waitProgressBar.setVisibility(View.VISIBLE);
                progressLinarText.setVisibility(View.VISIBLE);
            }
            final Activity activity = MyCurActivity;
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // If allowFinishWaitinProgress turns false while continueProgressBar is still
                    // true, the loop ends without finishing the screen.
                    while (SocketUtils.continueProgressBar()
                            && SocketUtils.allowFinishWaitinProgress) {
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                        }
                    }
                    // The screen finishes only when SocketUtils reports that progress should stop.
                    if (!SocketUtils.continueProgressBar()) {
                        activity.finish();
                    }
                }
            });
            thread.start();

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShowing = false;
    }

    @Override
    public void initParam() {
        // The theme is applied before setContentView, which is needed for the dialog style to
        // affect the inflated layout.
        setTheme(android.R.style.Theme_Dialog);
        setContentView(R.layout.activity_waitng_do_myaction);
        super.initParam();
        GlobalClass.setBackGround(
                MyCurActivity.findViewById(
                        R.id.mainWaitLay),
                getResources().getDrawable(
                        R.drawable.border_with_all));
        GlobalClass.setBackGround(
                MyCurActivity.findViewById(
                        R.id.mainWaitLay1),
                getResources().getDrawable(
                        R.drawable.border_with_all));
        GlobalClass.setBackGround(
                MyCurActivity.findViewById(
                        R.id.mainWaitLay2),
                getResources().getDrawable(
                        R.drawable.border_with_all));
        btnCancel = findViewById(R.id.btn_waiting_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks this finish as a user cancel so that finish runs onFinishWaiting.
                runOnFinishWaiting = true;
                MyCurActivity.finish();
            }
        });
    }

    @Override
    public void finish() {
        finishOnTouchOutside = true;
        try {
            // Exceptions from the callback are swallowed so that super.finish still runs.
            if (runOnFinishWaiting && onFinishWaiting != null)
                onFinishWaiting.onFinish();
            onFinishWaiting = null;
        } catch (Exception e) {
        }
        super.finish();
        // The flags are cleared after finishing so that a later finish on this instance does not
        // repeat the callback.
        runOnFinishWaiting = false;
        waitingInfo = "";
    }

    public void refreshProgressText() {
        // In spinner mode the text row is hidden, so nothing is updated.
        if (progressLinarText.getVisibility() != View.VISIBLE)
            return;
        int progress = waitProgressBar.getProgress();
        int max = waitProgressBar.getMax();
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(0);
        lbNumber.setText(String.format("%d/%d", progress, max));
        // Example: progress 3 with max 4 shows "3/4", and 0.75 formats as "75%", with no fraction
        // digits and in locale form.
        String s = nf.format((progress / (double) max));
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lbPercent.setText(ss);
    }

    /**
     * Switches the display between spinner and bar for an instance that is already showing, and
     * resets the bar to 0 of 0, so setMaxProgress is needed afterwards.
     */
    public void refreshActivity(boolean isSpinProgress) {
        if (isSpinProgress) {
            mainProgressBar.setVisibility(View.VISIBLE);
            waitProgressBar.setVisibility(View.GONE);
            progressLinarText.setVisibility(View.GONE);
        } else {
            mainProgressBar.setVisibility(View.GONE);
            waitProgressBar.setVisibility(View.VISIBLE);
            progressLinarText.setVisibility(View.VISIBLE);
        }
        setFinishOnTouchOutside(finishOnTouchOutside);
        GlobalClass.setViewProp(lbWaiting, getString(R.string.msg_wait_cap), 0, GlobalClass.FontSizeType.fNone);
        GlobalClass.setViewProp(lbWaitingInfo, waitingInfo, 0, GlobalClass.FontSizeType.fNone);
        GlobalClass.setViewProp(lbPercent, "", 0, GlobalClass.FontSizeType.fNone);
        GlobalClass.setViewProp(lbNumber, "", 0, GlobalClass.FontSizeType.fNone);
        waitngDoActionActivity.waitProgressBar.setMax(0);
        waitngDoActionActivity.waitProgressBar.setProgress(0);
    }

    // Locks the activity to its current screen orientation
    private void lockOrientation() {
        Display display = getWindowManager().getDefaultDisplay();
        int rotation = display.getRotation();

        Configuration config = getResources().getConfiguration();
        int orientation;
        // A rotation that disagrees with the reported orientation means the device's natural
        // orientation is landscape. Example: a landscape-natural tablet at ROTATION_0 reports
        // landscape, so it is marked 2.
        if (((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                && config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                || ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
                && config.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            orientation = 2;
        } else {
            orientation = 1;
        }
        if (orientation == 2) {
            // Shifts the rotation one step so that the mapping below fits a landscape-natural
            // device. Example: ROTATION_0 becomes ROTATION_90, which locks to LANDSCAPE.
            rotation++;
            rotation %= 4;
        }
        switch (rotation) {
            case Surface.ROTATION_0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Surface.ROTATION_90:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case Surface.ROTATION_180:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                break;
            case Surface.ROTATION_270:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (waitngDoActionActivity == this) {
            waitngDoActionActivity = null;
        }
        if (!isPingOperation) {
            SocketUtils.waitingActivityHasFinished();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the back key-up keeps the user from leaving this screen with back. Other keys
        // return false without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    public interface IonFinishWaiting {
        public void onFinish();
    }

    private class PingTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Delays the ping by three seconds before it starts.
                Thread.sleep(3000);
            } catch (Exception e) {
            }
            ping();
            return null;
        }
    }
}
