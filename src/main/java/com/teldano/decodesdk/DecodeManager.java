/*
 * Connects an app to a decoder service over Android binder. The constructor looks up two
 * interfaces by name: mService for settings and for starting and stopping decoding, and
 * mServiceSdk for registering result, start and stop callbacks. Setters, StartDecode and
 * stopDecode return 1 on success and 0 when the remote call throws RemoteException; getters turn
 * that exception into a plain Exception. Each caller listener is wrapped in a binder stub that
 * forwards callbacks through a Handler to the thread that registered it. Three maps link each
 * listener to its wrapper so removal can unregister the same binder object.
 */
package com.teldano.decodesdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.superlead.IDecoderServiceCore;
import android.superlead.IDecoderServiceSdk;
import android.superlead.IResultSuperListener;
import android.superlead.IStartSuperListener;
import android.superlead.IStopSuperListener;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DecodeManager {
    /**
     * SDK interface, used only to add and remove the three listener kinds.
     */
    private IDecoderServiceSdk mServiceSdk;
    /**
     * Core interface, used for every configuration getter and setter and for starting and stopping
     * decoding.
     */
    private IDecoderServiceCore mService;

    /**
     * The service holds the wrapper, not the caller's listener, so the wrapper must be kept here
     * to unregister it later. These are plain HashMaps with no locking.
     */
    private HashMap<ResultListener, DecodeReusltT> mResultListeners = new HashMap<ResultListener, DecodeReusltT>();
    private HashMap<StartListener, DecodeStartT> mStartListeners = new HashMap<StartListener, DecodeStartT>();
    private HashMap<StopListener, DecodeStopT> mStopListeners = new HashMap<StopListener, DecodeStopT>();

    /**
     * No method below checks mService or mServiceSdk for null; they rely on the constructor having
     * thrown instead. The constructor declares no throws clause, so TeldanoException must be an
     * unchecked exception.
     */
    public DecodeManager() {
        IDecoderServiceSdk sdk = null;
        IDecoderServiceCore core = null;
        try {
            sdk = IDecoderServiceSdk.Stub.asInterface(ServiceManager.getService("DecoderServiceSdk"));
            core = IDecoderServiceCore.Stub.asInterface(ServiceManager.getService("DecoderService"));
        } catch (Exception e) {
            // Lookup exceptions are only printed. The null check that follows turns them into the
            // constructor's single failure path.
            e.printStackTrace();
        }
        // If either lookup failed, neither field is assigned and the constructor throws.
        if (sdk == null || core == null) {
            throw new TeldanoException("null reference", -35);
        } else {
            mServiceSdk = sdk;
            mService = core;
        }
    }

    // config
    public int resetConfig() {

        // Returns 1 when the remote call completes and 0 on RemoteException. Other exceptions from
        // the call are not caught. The same contract holds for every setter and for StartDecode
        // and stopDecode.
        try {
            mService.resetConfig();
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the service's value or throws a new Exception with a fixed message. The
     * RemoteException is printed but not attached as the cause. Every getter below follows this
     * pattern.
     */
    public String getAEVersion() throws Exception {
        String version = null;
        try {
            version = mService.getAEVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get AE version");
        }
        return version;
    }

    public String getDecodeLibVersion() throws Exception {
        String version = null;
        try {
            version = mService.getDecodeLibVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get decoding library version");
        }
        return version;
    }

    public int setSingleScan(boolean singlescan) {
        try {
            mService.setSingleScan(singlescan);
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean getSingleScan() throws Exception {
        boolean singlescan = false;

        try {
            singlescan = mService.getSingleScan();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get configuration");
        }
        return singlescan;
    }

    public int setLight(boolean light) {
        try {
            mService.setLight(light);
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean getLight() throws Exception {
        boolean light = false;

        try {
            light = mService.getLight();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get configuration");
        }
        return light;
    }

    public int setAimer(boolean aimer) {
        try {
            mService.setAimer(aimer);
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean getAimer() throws Exception {
        boolean aimer = false;

        try {
            aimer = mService.getAimer();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get configuration");
        }
        return aimer;
    }

    public int setSound(boolean sound) {
        try {
            mService.setSound(sound);
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean getSound() throws Exception {
        boolean sound = false;
        try {
            sound = mService.getSound();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get configuration");
        }
        return sound;
    }

    public int setVibrate(boolean vibrate) {
        try {
            mService.setVibrate(vibrate);
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean getVibrate() throws Exception {
        boolean vibrate = false;
        try {
            vibrate = mService.getVibrate();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get configuration");
        }
        return vibrate;
    }

    public int setAE(boolean ae) {
        try {
            mService.setAE(ae);
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean getAe() throws Exception {
        boolean ae = false;
        try {
            ae = mService.getAe();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get configuration");
        }
        return ae;
    }

    public int setBroadcastOut(boolean broadcast) {
        try {
            mService.setBroadcastOut(broadcast);
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean getBroadcastOut() throws Exception {
        boolean broadcast = false;
        try {
            broadcast = mService.getBroadcastOut();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get configuration");
        }
        return broadcast;
    }

    public int setKeyboardOut(boolean keyboard) {
        try {
            mService.setKeyboardOut(keyboard);
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean getKeyboardOut() throws Exception {
        boolean keyboard = false;
        try {
            keyboard = mService.getKeyboardOut();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get configuration");
        }
        return keyboard;
    }

    public int setKeyboardOutMode(String keyboardMode) {
        try {
            mService.setKeyboardOutMode(keyboardMode);
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getKeyboardOutMode() throws Exception {
        String keyboardMode = null;
        try {
            keyboardMode = mService.getKeyboardOutMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get configuration");
        }
        return keyboardMode;
    }

    public int setPrefixValue(String prefix) {
        try {
            mService.setPrefixValue(prefix);
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getPrefixValue() throws Exception {
        String prefix = null;
        try {
            prefix = mService.getPrefixValue();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get configuration");
        }
        return prefix;
    }

    public int setSuffixValue(String suffix) {
        try {
            mService.setSuffixValue(suffix);
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getSuffixValue() throws Exception {
        String suffix = null;
        try {
            suffix = mService.getSuffixValue();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get configuration");
        }
        return suffix;
    }

    public int setNewLine(boolean newline) {

        try {
            mService.setNewLine(newline);
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public boolean getNewLine() throws Exception {
        boolean newline = false;
        try {
            newline = mService.getNewLine();
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new Exception("Failed to get configuration");
        }
        return newline;
    }

    /**
     * Starting decoding returns no scan data. Results arrive through listeners registered with
     * addResultSuperListener.
     */
    public int StartDecode() {

        try {
            mService.startDecode();
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int stopDecode() {
        try {
            mService.stopDecode();
            return 1;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Building the wrapper creates a Handler on the calling thread, which throws if that thread
     * has no Looper. This happens before the map is touched, and that thread later receives the
     * callbacks. Returns the service's result, or 0 on RemoteException.
     */
    public int addResultSuperListener(ResultListener listener) {
        DecodeReusltT decodeReusltT = new DecodeReusltT(listener);
        // The map entry is stored before the remote call, so it stays even if registration fails.
        // Adding the same listener again replaces the entry, and the previous wrapper is
        // unregistered from the service.
        DecodeReusltT previous = mResultListeners.put(listener, decodeReusltT);
        try {
            if (previous != null) {
                mServiceSdk.removeResultSuperListener(previous);
            }
            return mServiceSdk.addResultSuperListener(decodeReusltT);
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Uses the same replace-then-register steps as addResultSuperListener, for start callbacks.
     */
    public int addStartSuperListener(StartListener listener) {
        DecodeStartT decodeStartT = new DecodeStartT(listener);
        DecodeStartT previous = mStartListeners.put(listener, decodeStartT);
        try {
            if (previous != null) {
                mServiceSdk.removeStartSuperListener(previous);
            }
            return mServiceSdk.addStartSuperListener(decodeStartT);
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Uses the same replace-then-register steps as addResultSuperListener, for stop callbacks.
     */
    public int addStopSuperListener(StopListener listener) {
        DecodeStopT decodeStopT = new DecodeStopT(listener);
        DecodeStopT previous = mStopListeners.put(listener, decodeStopT);
        try {
            if (previous != null) {
                mServiceSdk.removeStopSuperListener(previous);
            }
            return mServiceSdk.addStopSuperListener(decodeStopT);
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Null is rejected with code -35. A listener that was never added returns 0 with no remote
     * call. Otherwise the map entry is removed first, so a RemoteException from the service,
     * rethrown with code -99, leaves the wrapper gone locally even if the service still holds it.
     */
    public int removeResultSuperListener(ResultListener listener) {
        if (listener == null) {
            throw new TeldanoException("remove ReusltListener is null", -35);
        }
        DecodeReusltT decodeReusltT = null;
        try {
            decodeReusltT = mResultListeners.remove(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (decodeReusltT == null) {
            return 0;
        } else {
            try {
                return mServiceSdk.removeResultSuperListener(decodeReusltT);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new TeldanoException("remove ReusltListener error", -99);
            }
        }
    }

    /**
     * Mirrors removeResultSuperListener for start listeners, with the same codes and the same
     * order of steps.
     */
    public int removeStartSuperListener(StartListener listener) {
        if (listener == null) {
            throw new TeldanoException("remove StartListener is null", -35);
        }
        DecodeStartT decodeStartT = null;
        try {
            decodeStartT = mStartListeners.remove(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (decodeStartT == null) {
            return 0;
        } else {
            try {
                return mServiceSdk.removeStartSuperListener(decodeStartT);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new TeldanoException("remove StartListener error", -99);
            }
        }
    }

    /**
     * Mirrors removeResultSuperListener for stop listeners, with the same codes and the same order
     * of steps.
     */
    public int removeStopSuperListener(StopListener listener) {
        if (listener == null) {
            throw new TeldanoException("remove StopListener is null", -35);
        }
        DecodeStopT decodeStopT = null;
        try {
            decodeStopT = mStopListeners.remove(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (decodeStopT == null) {
            return 0;
        } else {
            try {
                return mServiceSdk.removeStopSuperListener(decodeStopT);
            } catch (RemoteException e) {
                e.printStackTrace();
                throw new TeldanoException("remove StopListener error", -99);
            }
        }
    }

    /**
     * Receives result callbacks on a binder thread and hands them to a Handler, so the
     * ResultListener runs on the thread whose Looper the Handler is bound to.
     */
    private class DecodeReusltT extends IResultSuperListener.Stub {
        private ResultListener mListener;
        protected final Handler mListenerHandler;

        public DecodeReusltT(ResultListener listener) {
            mListener = listener;

            // The no-argument Handler binds to the Looper of the thread running this constructor,
            // which is the thread that called addResultSuperListener.
            mListenerHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            Bundle bundle = msg.getData();
                            ArrayList<String> data = bundle.getStringArrayList("data");
                            ArrayList<String> type = bundle.getStringArrayList("type");

                            // The full lists go to onDecodeResults, then the first entry of each
                            // list goes to onDecodeResult. An empty or null data or type list
                            // makes the second call throw on the handler thread.
                            mListener.onDecodeResults(data, type);
                            mListener.onDecodeResult(data.get(0), type.get(0));
                            break;
                    }
                }
            };
        }

        @Override
        public void onDecodeResultReceived(List<String> data, List<String> type) throws RemoteException {
            Log.d("DecodeManager", "+onDecodeResultReceived ");
            Message msg = new Message();
            msg.what = 1;
            Bundle bundle = new Bundle();
            // These casts rely on the lists arriving as ArrayList, which is how binder unmarshals
            // List arguments. Any other List type would throw ClassCastException here, on the
            // binder thread.
            bundle.putStringArrayList("data", (ArrayList<String>) data);
            bundle.putStringArrayList("type", (ArrayList<String>) type);
            msg.setData(bundle);
            // Results are not merged: every callback queues its own message, so each result is
            // delivered in order.
            mListenerHandler.sendMessage(msg);
        }
    }

    /**
     * Wraps a StartListener the same way the result wrapper does, but the message carries no data.
     */
    private class DecodeStartT extends IStartSuperListener.Stub {

        private StartListener mListener;
        protected final Handler mListenerHandler;

        public DecodeStartT(StartListener listener) {
            mListener = listener;

            mListenerHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            mListener.onDecodeStart();
                            break;
                    }
                }
            };
        }

        @Override
        public void onStartReceived() throws RemoteException {
            Log.d("DecodeManager", "+onStartReceived");
            Message msg = Message.obtain();
            msg.what = 1;
            // Dropping any pending start message first merges bursts. Two start callbacks that
            // arrive before the looper runs produce a single onDecodeStart call.
            mListenerHandler.removeMessages(1);
            mListenerHandler.sendMessage(msg);
        }
    }

    /**
     * Wraps a StopListener the same way the start wrapper does.
     */
    private class DecodeStopT extends IStopSuperListener.Stub {

        private StopListener mListener;
        protected final Handler mListenerHandler;

        public DecodeStopT(StopListener listener) {
            mListener = listener;

            mListenerHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                            mListener.onDecodeStop();
                            break;
                    }
                }
            };
        }

        @Override
        public void onStopReceived() throws RemoteException {
            Log.d("DecodeManager", "+onStopReceived");
            Message msg = Message.obtain();
            msg.what = 1;
            // Merges stop callbacks the same way: any pending stop message is dropped before the
            // new one is queued, so a burst produces one onDecodeStop call.
            mListenerHandler.removeMessages(1);
            mListenerHandler.sendMessage(msg);
        }
    }
}
