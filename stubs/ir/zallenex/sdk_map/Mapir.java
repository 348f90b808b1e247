// Stand-in for the map renderer SDK (ir.zallenex.sdk_map, a vendor build of Mapbox, not served
// by any registry): its start-up call. It starts Mapbox, which its map view and map need before
// they are made; nothing is rendered here (see maps.MapView).
package ir.zallenex.sdk_map;

import android.content.Context;

import com.mapbox.mapboxsdk.Mapbox;

public final class Mapir {

    private Mapir() {
    }

    public static void init(Context context, String apiKey) {
        Mapbox.getInstance(context, apiKey);
    }
}
