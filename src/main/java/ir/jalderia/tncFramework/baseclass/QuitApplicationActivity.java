package ir.jalderia.tncFramework.baseclass;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by GlobalClass.quitApplication with a cleared task, so it is the only activity left: it
 * finishes and ends the process, and the next start opens everything (the database included)
 * afresh.
 */
public class QuitApplicationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
