/*
 * Callback pair reporting a registration outcome: the Register result, or the failure's Throwable.
 */
package ir.zallenex.tracker.network;

import ir.zallenex.tracker.network.model.Register;

public interface RegistrationResponseListener {
    void onRegisterSuccess(Register token);

    void onRegisterFailure(Throwable throwable);
}
