// Stand-in for the Superlead scanner ROM service interface (android.superlead, part of the device system image, not of any SDK a registry serves):
// the callback the decoder service calls. Only the in-process form is here: asInterface returns
// a local implementation and nothing else, as no such service exists on this system.
package android.superlead;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;


public interface IStopSuperListener extends IInterface {

    void onStopReceived() throws RemoteException;

    abstract class Stub extends Binder implements IStopSuperListener {
        private static final String DESCRIPTOR = "android.superlead.IStopSuperListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStopSuperListener asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IStopSuperListener ? (IStopSuperListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
