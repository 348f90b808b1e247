/*
 * Activity that pings the host given in the "pingStr" extra every two seconds and appends each
 * round's output to a scrolling list. One button toggles the loop. Each click flips the button's
 * tag between 0 (running) and 1 (stopped), sets isPingRunning and starts a fresh background
 * thread, which makes any older loop thread exit. Each round runs the system ping binary, waits
 * for it to finish, and posts a labelled result to the main thread through mHandler. The outcome
 * of the last round is kept in pingState and returned as CONNECTION_RESULT when back is released.
 */
package ir.jalderia.tncFramework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.basegui.SimpleBaseActivity;
import ir.jalderia.tncFramework.component.HButton;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HTextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DialogPing extends SimpleBaseActivity {

    HButton btnPing;
    HEditText edtPing;
    Context context;
    private Handler mHandler;
    LinearLayout layMsg;
    ScrollView sclMsg;
    /**
     * Host to ping, taken from the intent extra; ping() rejects null, blank or leading '-' values.
     */
    public String pingStr = "";
    /**
     * Counts the rounds shown. It is incremented on the main thread after the result text has been
     * built, so the first label reads "0 Ping Result".
     */
    private int pingCounter = 0;
    /**
     * Stays 0 until a round finishes, then holds 1 for exit code 0 and -1 otherwise.
     */
    private byte pingState = 0;
    private String tempStr = null;
    volatile boolean isPingRunning;
    boolean isClick = false;
    /**
     * Only the thread stored here keeps looping; storing a newer thread ends the older loop.
     */
    private volatile Thread pingThread;

    @Override
    public void initParam() {
        super.initParam();
        setContentView(R.layout.activity_ping);
    }

    @Override
    public void setComponents() {
        super.setComponents();
        pingStr = getIntent().getStringExtra("pingStr");
        btnPing = (HButton) MyCurActivity.findViewById(R.id.btnPing);
        sclMsg = (ScrollView) MyCurActivity.findViewById(R.id.sclMsg);
        GlobalClass.setViewProp(btnPing, "Stop Pinging", 0, GlobalClass.FontSizeType.fXlarge);

        context = this;
        mHandler = new Handler();
        edtPing = (HEditText) MyCurActivity.findViewById(R.id.edPing);
        edtPing.setEnabled(false);
        // Tag 0 means pinging or about to ping, 1 means stopped. isPingRunning starts false, so
        // the first click only starts the loop.
        btnPing.setTag(0);
        isPingRunning = false;
        GlobalClass.setViewProp(edtPing, "Pinging : " + pingStr, getResources().getColor(R.color.Red), GlobalClass.FontSizeType.fXlarge);
        layMsg = (LinearLayout) MyCurActivity.findViewById(R.id.layMsg);
        btnPing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: the first programmatic click sees tag 0 with isPingRunning false, matches
                // neither branch, and starts pinging. The next click sets tag 1 and stops, and a
                // third sets tag 0 and restarts.
                if (view.getTag().equals(0) && isPingRunning) {
                    view.setTag(1);
                    GlobalClass.setViewProp(btnPing, "Start Pinging", 0, GlobalClass.FontSizeType.fXlarge);
                } else if (view.getTag().equals(1)) {
                    view.setTag(0);
                    GlobalClass.setViewProp(btnPing, "Stop Pinging", 0, GlobalClass.FontSizeType.fXlarge);
                }
                isPingRunning = view.getTag().equals(0);
                isClick = true;
                // A thread is started on stop clicks too. It exits at once, but because it takes
                // over pingThread, the running loop also ends after its sleep.
                if (isClick) runPingThread();
            }
        });
        // Starts the first round as soon as the screen is set up.
        btnPing.performClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void runPingThread() {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends once a click sets isPingRunning to false or a newer loop thread
                // replaces this one. It waits two seconds between rounds.
                while (isClick && isPingRunning && pingThread == Thread.currentThread()) {
                    ping();
                    try {
                        Thread.currentThread();
                        // An interrupt only cuts the sleep short; the loop condition decides
                        // whether to go on.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        });
        pingThread = t;
        t.start();
    }

    public String runCommand(String command) throws Exception {
        return readProcess(Runtime.getRuntime().exec(command));
    }

    private String readProcess(Process p) throws Exception {
        StringBuilder output = new StringBuilder();
        String NEW_LINE = System.getProperty("line.separator");
        // Blocks until ping exits before reading its output; only exit code 0 counts as OK.
        boolean pingResult = p.waitFor() == 0;
        String s = null;
        if (pingResult) {
            pingState = 1;
            s = "OK";
        } else {
            pingState = -1;
            s = "NOT OK";
        }

        output.append(String.valueOf(pingCounter).toString() + " Ping Result = " + s);
        output.append(NEW_LINE);

        BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String line = "";

        try {
            while ((line = reader.readLine()) != null) {
                output.append(line);
                output.append(NEW_LINE);
            }
        } finally {
            // Closes the reader and destroys the process even if reading fails.
            reader.close();
            p.destroy();
        }

        return output.toString();
    }

    public void ping() {
        try {
            // A host beginning with '-' is rejected so it cannot be read as a ping option. The
            // arguments go in as an array, so no shell splits them. -c 4 sends four packets and
            // -W3 waits three seconds for each reply.
            if (pingStr == null || pingStr.trim().isEmpty() || pingStr.trim().startsWith("-"))
                throw new IllegalArgumentException("Invalid host: " + pingStr);
            tempStr = readProcess(Runtime.getRuntime().exec(
                    new String[]{"/system/bin/ping", "-W3", "-c", "4", pingStr.trim()}));
        } catch (Exception e) {
            e.printStackTrace();
            // A failed round leaves tempStr null, so nothing is posted for it.
            tempStr = null;
        }
        if (tempStr != null) {
            // View changes must run on the main thread, and this runnable reads tempStr when it
            // runs there.
            mHandler.post(new Runnable() {
                @Override
                public void run() {

                    pingCounter++;

                    // Create a TextView
                    HTextView lbPing = new HTextView(context);
                    GlobalClass.setViewProp(lbPing, tempStr, 0, GlobalClass.FontSizeType.fLarge);
                    GlobalClass.setBackGround(lbPing, context.getResources().getDrawable(R.drawable.border_grad_with_all));
                    layMsg.addView(lbPing);
                    // The scroll is posted so it runs after the new label has been laid out.
                    sclMsg.post(new Runnable() {
                        @Override
                        public void run() {
                            sclMsg.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });

                }
            });
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sends the last pingState back to the caller as a byte extra.
            this.setResult(RESULT_OK, new Intent().putExtra(
                    "CONNECTION_RESULT", pingState));
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clicking while the loop is running sets isPingRunning false, which ends the loop thread.
        if (isPingRunning)
            btnPing.performClick();
    }

}
