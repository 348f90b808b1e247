package ir.jalderia.tncFramework.socketManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

public class NetworkUtils {

    /**
     * A one-shot receiver: it unregisters itself on the first connectivity broadcast that finds a
     * connection. The result value is ignored.
     */
    public static class NetworkConnectionListener extends BroadcastReceiver {

        private Boolean breakUp = false;

        private synchronized void setTheResult(boolean b) {
            if (checkBreakUp()) {
                NetworkUtils.getContext().unregisterReceiver(this);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    if (NetworkUtils.isConnected()) {
                        setTheResult(NetworkUtils.isConnected());
                    }
                }
            } catch (Exception e) {

            }
        }

        /**
         * Only the first call returns true, so unregisterReceiver runs at most once even if
         * broadcasts overlap.
         */
        private synchronized boolean checkBreakUp() {
            if (!breakUp) {
                breakUp = true;
                return true;
            }
            return false;
        }

    }

    /**
     * On the main thread this does not sleep, to avoid blocking the UI; it only yields.
     * Elsewhere it waits 500 ms before the retry.
     */
    private static void postponeExecution() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread.yield();
        } else {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                //Do nothing
            }
        }

    }

    private static FragmentActivity getContext() {
        return GlobalClass.getLastShowActivity();
    }

    /**
     * Uses the last shown activity, falling back to the global context. Connected Wi-Fi gives
     * true; missing or unconnected mobile gives false. The first exception causes a retry after
     * postponeExecution; a second one gives false.
     */
    public static boolean isConnected() {
        Context mContext = getContext();
        if (mContext == null) mContext = GlobalClass.getContext();
        for (int i = 0; i < 2; i++) {
            try {
                ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiInfo != null && wifiInfo.isConnected()) {
                    return true;
                } else if (mobileInfo == null) {
                    break;
                } else if (mobileInfo.isConnected()) {//ONLINE
                    return true;
                } else {//OFFLINE
                    break;
                }
            } catch (Exception e) {
                if (i == 0) {
                    postponeExecution();
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    public static boolean checkAndTryConnectivity() {
        return NetworkUtils.isConnected();
    }
}
