/*
 * Drives a USB printer through bulk transfers. connect finds the first attached device matching a
 * USBFeaturesEntity, then picks an interface with bulk IN and OUT endpoints, opens it and claims
 * it. The stream getters wrap those endpoints in anonymous InputStream and OutputStream adapters.
 * A broadcast listener for attach and detach events recomputes isDeviceConnected from the shared
 * fields usbConn, dev and usbEntity. disconnect stops that listener and then clears every field,
 * so a new connect starts from scratch.
 */
package ir.elvilix.tncprinters.printer.drivers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import ir.elvilix.tncprinters.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

@SuppressWarnings("unused")
public class USBDriver implements IDriver {

    private final Context context;
    private UsbDeviceConnection usbConn;
    private UsbInterface usbInterface;
    private UsbEndpoint usbInputEndpoint;
    private UsbEndpoint usbOutputEndpoint;
    private UsbDevice dev;
    private USBFeaturesEntity usbEntity;
    /**
     * Set by connect and refreshed by the attach/detach watcher; isConnected returns it unchanged.
     */
    private Boolean isDeviceConnected = false;
    private LinkedBlockingQueue<Boolean> pipe = null;

    private DeviceStateChangeListener broadcastListener = null;

    public USBDriver(Context context) {
        this.context = context;
    }

    @Override
    public boolean isConnected() {
        return isDeviceConnected;
    }

    @Override
    public boolean connect(Object... args) {
        // args[0] must be a USBFeaturesEntity; any other type throws ClassCastException.
        usbEntity = (USBFeaturesEntity) args[0];
        dev = findUsbDevice(usbEntity);
        // The watcher is registered even when no matching device is attached, so a later attach or
        // detach still updates isDeviceConnected.
        createUSBStatusWatcher();

        if (dev != null) {

            isDeviceConnected = createUSBInterface();
            return isDeviceConnected;

        } else {
            GlobalClass.sendMessageOverUIThread(100, R.string.msgUSBDeviceIsNotAttached, 0, null);
        }

        return false;

    }

    @Override
    public DataOutputStream getOutputStream() throws IOException {
        if (usbConn == null) {
            throw (new IOException("connection dismissed"));
        }


        // The BufferedOutputStream collects writes in its default buffer, so data reaches the
        // device only when that buffer fills or the stream is flushed.
        return new DataOutputStream(
                new BufferedOutputStream(
                        new OutputStream() {


                            @Override
                            public void write(int oneByte) throws IOException {

                                byte[] buff = new byte[1];
                                buff[0] = (byte) oneByte;
                                // Each single-byte write is a separate bulk transfer with a
                                // 60-second timeout; any count other than 1 is reported as
                                // IOException.
                                if (usbConn.bulkTransfer(usbOutputEndpoint, buff, 1, 60000) != 1) {
                                    throw (new IOException("bulk transfer failed"));
                                }
                            }

                            @Override
                            public void write(byte[] buffer, int offset, int count)
                                    throws IOException {

                                // send only the requested slice, not the whole backing buffer
                                if (usbConn.bulkTransfer(usbOutputEndpoint, Arrays.copyOfRange(buffer, offset, offset + count), count, 60000) != count) {
                                    // A short or failed transfer, which returns fewer than count
                                    // bytes or a negative value, becomes IOException; e.g. count
                                    // 64 with 40 sent throws.
                                    throw (new IOException("bulk transfer failed"));
                                }
                            }
                        }
                )
        );
    }

    @Override
    public DataInputStream getInputStream() throws IOException {
        if (usbConn == null) {
            throw (new IOException("connection dismissed"));
        }

        DataInputStream dataInputStream = new DataInputStream(
                new BufferedInputStream(
                        new InputStream() {


                            @Override
                            public int read() throws IOException {

                                byte[] buff = new byte[1];
                                // Reads one byte with a 60-second timeout; the transfer's return
                                // value is not checked.
                                usbConn.bulkTransfer(usbInputEndpoint, buff, 1, 60000);
                                return buff[0];
                            }


                            @Override
                            public int read(byte[] buffer, int offset, int length) throws IOException {

                                if (buffer == null) {
                                    buffer = new byte[length];
                                }
                                // Returns the bulkTransfer count, the number of bytes placed at
                                // offset, or a negative value when the transfer fails or times
                                // out.
                                return usbConn.bulkTransfer(usbInputEndpoint, buffer, offset, length, 60000);

                            }
                        })
        );

        return dataInputStream;
    }

    @Override
    public void disconnect() {

        // The listener is stopped first so that no attach/detach event recomputes state while the
        // fields are being cleared.
        if (broadcastListener != null) {
            broadcastListener.stopListening();
            broadcastListener = null;
        }

        pipe = null;
        if (usbConn != null) {
            usbConn.close();
            usbConn = null;
        }
        usbInputEndpoint = null;
        usbOutputEndpoint = null;
        usbInterface = null;
        usbEntity = null;
        dev = null;
        isDeviceConnected = false;
    }

    @Override
    public boolean isEquippedWithTheHardware() {

        // True only when the USB system service exists and the device declares USB host support.
        return !(getUSBManager() == null || !context.getPackageManager().hasSystemFeature(android.content.pm.PackageManager.FEATURE_USB_HOST));
    }

    private UsbDevice findUsbDevice(USBFeaturesEntity feature) {

        UsbDevice[] usbDevices = getAttachedUSBDevices();

        if (usbDevices != null && usbDevices.length > 0) {

            // Returns the first attached device for which every configured criterion of the entity
            // holds.
            for (int i = 0; i < usbDevices.length; i++) {
                UsbDevice usbDevice = usbDevices[i];
                if (feature.checkNewDeviceFeatures(usbDevice)) {

                    return usbDevice;
                }
            }
        }

        return null;
    }

    public UsbDevice[] getAttachedUSBDevices() {
        UsbManager usbManager = getUSBManager();

        // Snapshot of the devices attached at the moment of the call; null when no UsbManager is
        // available.
        return usbManager != null ? usbManager.getDeviceList().values().toArray(new UsbDevice[0]) : null;
    }

    // returns {interface, bulk OUT endpoint, bulk IN endpoint} of the first matching interface
    private Object[] getUSBInterface(UsbDevice dev) {


        for (int i = 0; i < dev.getInterfaceCount(); i++) {
            UsbInterface usbInterface = dev.getInterface(i);
            int endPointCount = usbInterface.getEndpointCount();
            // Interfaces with fewer than two endpoints cannot have both a bulk OUT and a bulk IN
            // endpoint, so they are skipped.
            if (endPointCount >= 2) {
                UsbEndpoint out = null;
                UsbEndpoint in = null;

                // When an interface has several bulk endpoints in one direction, the last one
                // found wins.
                for (int h = 0; h < endPointCount; h++) {
                    if (usbInterface.getEndpoint(h).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                            && usbInterface.getEndpoint(h).getDirection() == UsbConstants.USB_DIR_OUT) {
                        out = usbInterface.getEndpoint(h);
                    } else if (usbInterface.getEndpoint(h).getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                            && usbInterface.getEndpoint(h).getDirection() == UsbConstants.USB_DIR_IN) {
                        in = usbInterface.getEndpoint(h);
                    }

                }

                if (out != null && in != null) {
                    return new Object[]{usbInterface, out, in};
                }
            }
        }


        return null;
    }


    /**
     * On each attach or detach broadcast, the delegate rechecks whether the opened device is
     * still present. It stores the result in isDeviceConnected and pushes it into pipe.
     */
    private void createUSBStatusWatcher() {

        if (pipe == null) {
            pipe = new LinkedBlockingQueue<>();
        }

        if (broadcastListener == null) {
            // Listens for both attach and detach actions, joined with ':' as
            // DeviceStateChangeListener expects.
            broadcastListener = new DeviceStateChangeListener(context, UsbManager.ACTION_USB_DEVICE_ATTACHED + ":" + UsbManager.ACTION_USB_DEVICE_DETACHED, new IDelegate<Void, Intent>() {
                @Override
                public Void onEvent(Intent intent) {
                    synchronized (isDeviceConnected) {
                        // Connected only while a connection is open and the same device is still
                        // found among the attached ones; after disconnect clears the fields this
                        // yields false.
                        isDeviceConnected = usbConn != null && dev != null && dev.equals(findUsbDevice(usbEntity));
                        try {
                            pipe.put(isDeviceConnected);
                        } catch (InterruptedException e) {

                        }
                    }
                    return null;
                }
            });
            broadcastListener.startListening();
        }
    }

    private boolean createUSBInterface() {
        Object[] interfaceItems = getUSBInterface(dev);
        // Proceeds only when an interface with both bulk directions was found.
        if (interfaceItems != null && interfaceItems.length == 3) {
            usbInterface = (UsbInterface) interfaceItems[0];
            usbOutputEndpoint = (UsbEndpoint) interfaceItems[1];
            usbInputEndpoint = (UsbEndpoint) interfaceItems[2];

            return setupUsbConn();
        }
        return false;
    }

    private boolean setupUsbConn() {
        UsbManager usbManager = getUSBManager();
        if (usbManager != null) {
            // Without permission a request is sent as a broadcast whose action is this class's
            // name, and this call returns false, so connect must be called again once permission
            // is granted.
            if (usbManager.hasPermission(dev)) {

                // Any earlier connection is closed before reopening, so at most one connection is
                // held.
                if (usbConn != null) {
                    usbConn.close();
                }
                usbConn = usbManager.openDevice(dev);
                if (usbConn != null) {
                    // The interface is claimed with force, which detaches a kernel driver if one
                    // holds it; on failure the connection is closed and cleared so the stream
                    // getters throw.
                    if (!usbConn.claimInterface(usbInterface, true)) {
                        usbConn.close();
                        usbConn = null;
                        return false;
                    }
                    return true;
                }
            } else {

                PendingIntent pi = PendingIntent.getBroadcast(context, 0, new Intent(getClass().getName()), PendingIntent.FLAG_IMMUTABLE);
                usbManager.requestPermission(dev, pi);
            }
        }
        return false;
    }

    private UsbManager getUSBManager() {
        return (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public static class USBFeaturesEntity {
        /**
         * One predicate per non-null constructor argument; all must hold for a device to match.
         */
        private ArrayList<IDelegate<Boolean, UsbDevice>> arrFeature = null;

        /**
         * Null arguments are ignored, e.g. (null, null, 1234, 5678, null, null, null) builds two
         * checks and matches only devices with vendor 1234 and product 5678.
         */
        public USBFeaturesEntity(final String deviceName, final Integer deviceID, final Integer vendorID, final Integer productID, final Integer deviceClass, final Integer subClass, final Integer deviceProtocol) {
            arrFeature = new ArrayList<>(6);
            if (deviceName != null) {
                arrFeature.add(new IDelegate<Boolean, UsbDevice>() {
                    @Override
                    public Boolean onEvent(UsbDevice param) {
                        return param.getDeviceName().equals(deviceName);
                    }
                });
            }
            if (deviceID != null) {
                arrFeature.add(new IDelegate<Boolean, UsbDevice>() {
                    @Override
                    public Boolean onEvent(UsbDevice param) {
                        return param.getDeviceId() == deviceID;
                    }
                });
            }
            if (vendorID != null) {
                arrFeature.add(new IDelegate<Boolean, UsbDevice>() {
                    @Override
                    public Boolean onEvent(UsbDevice param) {
                        return param.getVendorId() == vendorID;
                    }
                });
            }
            if (productID != null) {
                arrFeature.add(new IDelegate<Boolean, UsbDevice>() {
                    @Override
                    public Boolean onEvent(UsbDevice param) {
                        return param.getProductId() == productID;
                    }
                });
            }
            if (deviceClass != null) {
                arrFeature.add(new IDelegate<Boolean, UsbDevice>() {
                    @Override
                    public Boolean onEvent(UsbDevice param) {
                        return param.getDeviceClass() == deviceClass;
                    }
                });
            }
            if (subClass != null) {
                arrFeature.add(new IDelegate<Boolean, UsbDevice>() {
                    @Override
                    public Boolean onEvent(UsbDevice param) {
                        return param.getDeviceSubclass() == subClass;
                    }
                });
            }
            if (deviceProtocol != null) {
                arrFeature.add(new IDelegate<Boolean, UsbDevice>() {
                    @Override
                    public Boolean onEvent(UsbDevice param) {
                        return param.getDeviceProtocol() == deviceProtocol;
                    }
                });
            }
        }

        private boolean checkNewDeviceFeatures(UsbDevice newDevice) {
            // Checks run from last to first and stop at the first failure; with no criteria the
            // loop is empty and every device matches.
            for (int i = arrFeature.size() - 1; i >= 0; i--) {
                if (!arrFeature.get(i).onEvent(newDevice))
                    return false;
            }
            return true;
        }
    }

}
