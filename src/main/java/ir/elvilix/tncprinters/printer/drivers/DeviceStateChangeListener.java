/*
 * Wraps a BroadcastReceiver that listens for a fixed set of intent actions and forwards each
 * matching intent to one IDelegate. startListening and stopListening use the amIRegistered flag to
 * keep registration and unregistration paired, since unregistering a receiver that is not
 * registered throws.
 */
package ir.elvilix.tncprinters.printer.drivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class DeviceStateChangeListener extends BroadcastReceiver {

    private String[] intentActions;
    private boolean amIRegistered = false;
    private Context context;
    private IDelegate<Void, Intent> delegate;


    public DeviceStateChangeListener(Context context, String intentFilters, IDelegate<Void, Intent> delegate) {
        this.context = context;
        // Several actions are passed as one colon-separated string, e.g. "A:B" yields the two
        // actions A and B.
        this.intentActions = intentFilters.split(":");
        this.delegate = delegate;
    }

    public void startListening() {
        // Repeated calls register only once.
        if (!amIRegistered) {
            IntentFilter intent = new IntentFilter();
            for (int i = 0; i < intentActions.length; i++) {
                String action = intentActions[i];
                intent.addAction(action);
            }
            context.registerReceiver(this, intent);
            setRegistration(true);
        }
    }

    public void stopListening() {
        if (amIRegistered) {
            context.unregisterReceiver(this);
            setRegistration(false);
        }
    }

    private synchronized void setRegistration(boolean registered) {
        this.amIRegistered = registered;

    }

    @Override
    public void onReceive(Context receiverContext, Intent intent) {
        for (int i = 0; i < intentActions.length; i++) {
            // The delegate is called at most once per intent, for the first action that matches.
            if (intent.getAction().equals(intentActions[i])) {
                delegate.onEvent(intent);
                break;
            }
        }
    }

}
