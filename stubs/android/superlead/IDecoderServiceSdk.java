// Stand-in for the Superlead scanner ROM service interface (android.superlead, part of the device system image, not of any SDK a registry serves):
// the decoder service's listener registry. Only the in-process form is here: asInterface
// returns a local implementation and nothing else, as no such service exists on this system
// (so DecodeManager finds no service).
package android.superlead;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDecoderServiceSdk extends IInterface {

    int addResultSuperListener(IResultSuperListener listener) throws RemoteException;

    int addStartSuperListener(IStartSuperListener listener) throws RemoteException;

    int addStopSuperListener(IStopSuperListener listener) throws RemoteException;

    int removeResultSuperListener(IResultSuperListener listener) throws RemoteException;

    int removeStartSuperListener(IStartSuperListener listener) throws RemoteException;

    int removeStopSuperListener(IStopSuperListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IDecoderServiceSdk {
        private static final String DESCRIPTOR = "android.superlead.IDecoderServiceSdk";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDecoderServiceSdk asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDecoderServiceSdk ? (IDecoderServiceSdk) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
