// Stand-in for the live tracker SDK (ir.zallenex.tracker, not served by any registry):
// the SDK's background service. This stand-in publishes from the Publisher itself, so the
// service does nothing and binds to nothing.
package ir.zallenex.tracker;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PublisherService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
