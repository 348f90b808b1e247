// Stand-in for the live tracker SDK (ir.zallenex.tracker, not served by any registry):
// the answer to a subscription: the topic subscribed to.
package ir.zallenex.tracker.network.model;

public class Subscription {

    private final String topic;

    public Subscription(String topic) {
        this.topic = topic;
    }

    public String getTopic() {
        return topic;
    }
}
