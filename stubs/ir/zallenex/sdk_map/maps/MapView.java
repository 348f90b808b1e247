// Stand-in for the map renderer SDK's map view (ir.zallenex.sdk_map, a vendor build of Mapbox,
// not served by any registry). It is a Mapbox MapView, as its callers need, but it skips Mapbox's
// set-up, which needs the native map library that cannot load here: it shows an empty area, and
// getMapAsync hands over a map that draws nothing (com.mapbox.mapboxsdk.maps.StandInMap).
package ir.zallenex.sdk_map.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mapbox.mapboxsdk.maps.MapboxMapOptions;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.StandInMap;

public class MapView extends com.mapbox.mapboxsdk.maps.MapView {

    /** The renderer's clock-tick receiver; the app clears it before stopping the map. Never registered here. */
    public android.content.BroadcastReceiver tickReceiver;

    private StandInMap map;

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

    /** The map is made on the first request and handed over on the main thread, as the SDK does once its surface is up. */
    @Override
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) map = new StandInMap(this);
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map.getMap()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map != null && map.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        if (map != null) map.onStart();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
        if (map != null) map.onStop();
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onDestroy() {
        if (map != null) map.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
