/*
 * Connects to a network printer over a plain TCP socket. connect stores the host and port, checks
 * that a Wi-Fi network is connected, and opens the socket. The stream getters wrap that socket's
 * streams, and disconnect closes it.
 */
package ir.elvilix.tncprinters.printer.drivers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ir.elvilix.tncprinters.R;
import ir.jalderia.tncFramework.DevTool;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

@SuppressWarnings("unused")
public class WIFIDriver implements IDriver {

    private final Context context;
    private LinkedBlockingQueue<Boolean> pipe = null;
    private String ip = null;
    private int port = -1;
    private DeviceStateChangeListener broadCastReceiver = null;
    private Socket mSocket = null;


    public WIFIDriver(Context context) {
        this.context = context;
    }

    @Override
    public boolean isConnected() {
        return mSocket != null && mSocket.isConnected();
    }

    @Override
    public boolean connect(Object... args) {
        // args[0] must be the host String and args[1] an Integer port; other types throw
        // ClassCastException.
        ip = (String) args[0];
        port = (int) args[1];

        if (isDeviceEnabled()) {
            try {
                // Returns true only after the socket constructor has connected; a refused or
                // unreachable host is logged and yields false.
                createSocket();
                return true;
            } catch (IOException e) {

                DevTool.getInstance().logger.log(Level.SEVERE, "connection failed", e);
            }


        } else {
            GlobalClass.sendMessageOverUIThread(100, R.string.msgWIFIDisabled, 0, null);
        }

        return false;
    }

    @Override
    public DataOutputStream getOutputStream() throws IOException {

        if (mSocket == null || !mSocket.isConnected()) {
            throw (new IOException("connection dismissed"));
        }

        return new DataOutputStream(mSocket.getOutputStream());
    }

    @Override
    public DataInputStream getInputStream() throws IOException {
        if (mSocket == null || !mSocket.isConnected()) {
            throw (new IOException("connection dismissed"));
        }
        return new DataInputStream(mSocket.getInputStream());
    }

    @Override
    public void disconnect() {

        if (broadCastReceiver != null) {
            broadCastReceiver.stopListening();
            broadCastReceiver = null;
        }

        pipe = null;

        if (mSocket != null) {
            try {
                // Close errors are ignored so that mSocket is always cleared; ip and port keep
                // their last values.
                mSocket.close();
            } catch (IOException e) {

            }
            mSocket = null;
        }
    }

    @Override
    public boolean isEquippedWithTheHardware() {
        return context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_WIFI);
    }

    private void createSocket() throws IOException {
        // The Socket constructor resolves the host and connects at once, blocking without a
        // timeout, so this call must not run on the UI thread.
        mSocket = new Socket(ip, port);
    }

    private boolean isDeviceEnabled() {

        boolean wifiON = false;
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo mWifi = connManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Reports whether a Wi-Fi network is actually connected, not just whether the radio is
            // on.
            wifiON = mWifi.isConnected();
        }

        return wifiON;
    }

}
