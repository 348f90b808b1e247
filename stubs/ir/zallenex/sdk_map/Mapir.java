// Stand-in for the map renderer SDK (ir.zallenex.sdk_map, a vendor build of Mapbox, not served
// by any registry): its start-up call. No map is rendered here (see maps.MapView), so there is
// nothing to set up.
package ir.zallenex.sdk_map;

import android.content.Context;

public final class Mapir {

    private Mapir() {
    }

    public static void init(Context context, String apiKey) {
    }
}
