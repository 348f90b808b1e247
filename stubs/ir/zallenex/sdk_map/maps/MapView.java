// Stand-in for the map renderer SDK's map view (ir.zallenex.sdk_map, a vendor build of Mapbox,
// not served by any registry). It is a Mapbox MapView, as its callers need, but it skips Mapbox's
// set-up and its lifecycle, which need the native map library that cannot load here: it shows an
// empty area, and getMapAsync never delivers a map.
package ir.zallenex.sdk_map.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;

public class MapView extends com.mapbox.mapboxsdk.maps.MapView {

    /** The renderer's clock-tick receiver; the app clears it before stopping the map. Never registered here. */
    public android.content.BroadcastReceiver tickReceiver;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, new MapboxMapOptions());
        // Mapbox's own constructor for inflation would read Mapbox's attributes; the plain one
        // used above ignores the layout, so the view's id comes from it here.
        if (attrs != null) setId(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", View.NO_ID));
        setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
    }

    /** Mapbox's set-up (render surface, native map) is left out. */
    @Override
    protected void initialize(Context context, MapboxMapOptions options) {
    }

    /** No map is ever ready: the callback is not called. */
    @Override
    public void getMapAsync(OnMapReadyCallback callback) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
