/*
 * Callback pair reporting a subscription outcome: the Subscription result, or the failure's
 * Throwable.
 */
package ir.zallenex.tracker.network;

import ir.zallenex.tracker.network.model.Subscription;

public interface SubscriptionResponseListener {
    void onSubscribeSuccess(Subscription subscription);
    void onSubscribeFailure(Throwable throwable);
}
