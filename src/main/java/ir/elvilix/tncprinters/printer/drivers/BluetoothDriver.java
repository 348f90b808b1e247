/*
 * Wraps an RFCOMM Bluetooth socket behind IDriver so that printer code can write to and read from
 * a paired device. connect looks up the bonded devices, picks the one whose address equals the
 * first argument and opens its socket. The stream getters then wrap that socket's streams, and
 * disconnect tears down the listener and the socket. State is shared through mSocket and
 * connectedDevice, so connect must succeed before either stream getter stops throwing IOException.
 */
package ir.elvilix.tncprinters.printer.drivers;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import ir.elvilix.tncprinters.R;
import ir.jalderia.tncFramework.DevTool;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

@SuppressWarnings("unused")
public class BluetoothDriver implements IDriver {
    /**
     * Registered only by enableBluetooth and stopped by disconnect; null means no adapter-state
     * listener is active.
     */
    private DeviceStateChangeListener broadCastReceiver = null;
    /**
     * Paired device selected by connect; createSocket opens its socket and disconnect clears it.
     */
    private BluetoothDevice connectedDevice = null;
    private final BluetoothAdapter mBluetoothAdapter;
    private final Context context;
    private BluetoothSocket mSocket = null;


    public BluetoothDriver(Context context) {
        this.context = context;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public boolean isConnected() {
        return mSocket != null && mSocket.isConnected();
    }

    @Override
    public  boolean connect(Object...args) {

        // When the adapter is absent or off, getPairedDevices posts its own disabled message and
        // returns null, so both that message and the not-paired message are posted.
        BluetoothDevice[] pairedDevices = getPairedDevices();
        if (pairedDevices == null || pairedDevices.length == 0) {
            GlobalClass.sendMessageOverUIThread(100, R.string.msgBluetoothDeviceIsNotPaired, 0, null);
            return false;
        }
        for (BluetoothDevice device : pairedDevices) {
            // args[0] must hold the target address as a String; an empty args array throws
            // ArrayIndexOutOfBoundsException once a paired device is examined. The first paired
            // device with an equal address is used, and connect returns whatever createSocket
            // returns.
            if (device.getAddress().equals(args[0])) {
                connectedDevice = device;
                return createSocket();
            }
        }
        return false;

    }

    @Override
    public DataOutputStream getOutputStream() throws IOException {
        if (mSocket == null || !mSocket.isConnected()) {
            throw (new IOException("connection dismissed"));
        }

        // Each call wraps the socket's stream in a new DataOutputStream; the socket must still
        // report connected or IOException is thrown.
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
        // The listener is unregistered before the socket is closed; close errors are ignored so
        // that the fields are always cleared.
        if (broadCastReceiver != null) {
            broadCastReceiver.stopListening();
            broadCastReceiver = null;
        }

        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {

            }
            mSocket = null;
        }
        connectedDevice = null;
    }

    @Override
    public boolean isEquippedWithTheHardware() {

        return !(mBluetoothAdapter == null || !context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH));
    }

    private void enableBluetooth(final LinkedBlockingQueue<Boolean> pipe) {

        // On the UI thread, shows a toast, asks the system to turn Bluetooth on, and registers at
        // most one listener that puts the current enabled state into pipe on every adapter state
        // change.
        GlobalClass.runOnUIThred(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, R.string.msgBluetoothDisabled, Toast.LENGTH_LONG).show();

                context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                if (broadCastReceiver == null) {
                    broadCastReceiver = new DeviceStateChangeListener(context, BluetoothAdapter.ACTION_STATE_CHANGED, new IDelegate<Void, Intent>() {
                        @Override
                        public Void onEvent(Intent intent) {
                            try {
                                pipe.put(isBluetoothDeviceEnabled());
                            } catch (InterruptedException e) {

                            }
                            return null;
                        }
                    });

                    broadCastReceiver.startListening();
                }
            }
        });
    }


    private boolean createSocket() {
        if (connectedDevice != null) {
            try {
                // An ongoing discovery slows or disrupts an RFCOMM connect, so it is cancelled
                // first.
                mBluetoothAdapter.cancelDiscovery();


                DevTool.getInstance().logger.log(Level.INFO, "build insecure connection");
                mSocket = connectedDevice.createInsecureRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
                // connect blocks until the link is up or throws IOException, so this call must not
                // run on the UI thread.
                mSocket.connect();

                return true;
            } catch (IOException e) {

                DevTool.getInstance().logger.log(Level.SEVERE, "connection failed", e);
                // The half-made socket is closed and cleared so that isConnected reports false and
                // the stream getters throw.
                if (mSocket != null) {
                    try {
                        mSocket.close();
                    } catch (IOException ignored) {

                    }
                    mSocket = null;
                }
                return false;
            }
        }
        return false;
    }


    public BluetoothDevice[] getPairedDevices() {

        boolean mBluetoothEnabled = isBluetoothDeviceEnabled();
        if (!mBluetoothEnabled) {
            GlobalClass.sendMessageOverUIThread(100, R.string.msgBluetoothDisabled, 0, null);
        }
        // The bonded set is queried only while the adapter is on; otherwise null is returned.
        return mBluetoothEnabled ? mBluetoothAdapter.getBondedDevices().toArray(new BluetoothDevice[0]) : null;
    }

    private boolean isBluetoothDeviceEnabled() {
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }
}
