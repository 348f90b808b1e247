// Stand-in for the live tracker SDK (ir.zallenex.tracker, not served by any registry):
// the answer to a registration: the token to use.
package ir.zallenex.tracker.network.model;

public class Register {

    private final String token;

    public Register(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
