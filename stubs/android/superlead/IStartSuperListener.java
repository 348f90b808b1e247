// Stand-in for the Superlead scanner ROM service interface (android.superlead, part of the device system image, not of any SDK a registry serves):
// the callback the decoder service calls. Only the in-process form is here: asInterface returns
// a local implementation and nothing else, as no such service exists on this system.
package android.superlead;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;


public interface IStartSuperListener extends IInterface {

    void onStartReceived() throws RemoteException;

    abstract class Stub extends Binder implements IStartSuperListener {
        private static final String DESCRIPTOR = "android.superlead.IStartSuperListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IStartSuperListener asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IStartSuperListener ? (IStartSuperListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
