/*
 * Single-method callback through which a caller reports a boolean login outcome.
 */
package ir.jalderia.tncFramework.entitysync;

public interface OnLoginResultListener {

    void onResult(boolean p_success);
}
