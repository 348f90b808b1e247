// Stand-in for the Superlead scanner ROM service interface (android.superlead, part of the device system image, not of any SDK a registry serves):
// the decoder service's settings and scan control. Only the in-process form is here:
// asInterface returns a local implementation and nothing else, as no such service exists on this
// system (so DecodeManager finds no service).
package android.superlead;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDecoderServiceCore extends IInterface {

    void resetConfig() throws RemoteException;

    String getAEVersion() throws RemoteException;

    String getDecodeLibVersion() throws RemoteException;

    void setSingleScan(boolean singleScan) throws RemoteException;

    boolean getSingleScan() throws RemoteException;

    void setLight(boolean light) throws RemoteException;

    boolean getLight() throws RemoteException;

    void setAimer(boolean aimer) throws RemoteException;

    boolean getAimer() throws RemoteException;

    void setSound(boolean sound) throws RemoteException;

    boolean getSound() throws RemoteException;

    void setVibrate(boolean vibrate) throws RemoteException;

    boolean getVibrate() throws RemoteException;

    void setAE(boolean ae) throws RemoteException;

    boolean getAe() throws RemoteException;

    void setBroadcastOut(boolean broadcast) throws RemoteException;

    boolean getBroadcastOut() throws RemoteException;

    void setKeyboardOut(boolean keyboard) throws RemoteException;

    boolean getKeyboardOut() throws RemoteException;

    void setKeyboardOutMode(String mode) throws RemoteException;

    String getKeyboardOutMode() throws RemoteException;

    void setPrefixValue(String prefix) throws RemoteException;

    String getPrefixValue() throws RemoteException;

    void setSuffixValue(String suffix) throws RemoteException;

    String getSuffixValue() throws RemoteException;

    void setNewLine(boolean newLine) throws RemoteException;

    boolean getNewLine() throws RemoteException;

    void startDecode() throws RemoteException;

    void stopDecode() throws RemoteException;

    abstract class Stub extends Binder implements IDecoderServiceCore {
        private static final String DESCRIPTOR = "android.superlead.IDecoderServiceCore";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDecoderServiceCore asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDecoderServiceCore ? (IDecoderServiceCore) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
