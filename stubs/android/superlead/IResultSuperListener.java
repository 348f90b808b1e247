// Stand-in for the Superlead scanner ROM service interface (android.superlead, part of the device system image, not of any SDK a registry serves):
// the callback the decoder service calls. Only the in-process form is here: asInterface returns
// a local implementation and nothing else, as no such service exists on this system.
package android.superlead;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface IResultSuperListener extends IInterface {

    void onDecodeResultReceived(List<String> data, List<String> type) throws RemoteException;

    abstract class Stub extends Binder implements IResultSuperListener {
        private static final String DESCRIPTOR = "android.superlead.IResultSuperListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IResultSuperListener asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IResultSuperListener ? (IResultSuperListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
