/*
 * Groups callback interfaces for sync completion, forwarded activity results and a lookup result;
 * each one, like the enclosing interface, extends Serializable.
 */
package ir.jalderia.tncFramework.baseclass;

import android.content.Intent;

import java.io.Serializable;

//region global interface
public interface GlobalInterFace extends Serializable {

    //region ISyncEntity
    interface ISyncEntity extends Serializable {
        void finishSync(boolean result);
    }
    //endregion

    interface IOnActivityResult extends Serializable {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    interface IOnActivityResultShowLockup extends Serializable {
        void onResult(Serializable obj);
    }
}
//endregion
