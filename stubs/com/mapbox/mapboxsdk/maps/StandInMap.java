// Part of the map renderer stand-in (see ir/zallenex/sdk_map/maps/MapView.java): the map that the
// stand-in view hands out. It lies in Mapbox's package because a MapboxMap and its parts are built
// there with package-private constructors. It joins them as Mapbox's own view does, over a plain
// "native map" that draws nothing: it keeps the camera (Web Mercator, 512-pixel tiles, no bearing
// or tilt in the pixel math), turns points into view pixels and back, fits bounds, and reports a
// style loaded once one is set. Sources, layers and images go nowhere, and no feature is ever found
// rendered. Mapbox's style classes call their native half, which does not load here; on the test
// host (robolectric.properties) those calls do nothing but keep ids and layout properties.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.collection.LongSparseArray;

import com.mapbox.android.gestures.AndroidGesturesManager;
import com.mapbox.mapboxsdk.annotations.Annotation;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class StandInMap implements InvocationHandler {

    private static final double TILE_SIZE = 512;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Transform transform;
    private final MapGestureDetector gestures;
    private final MapboxMap map;
    private LatLng target = new LatLng(0, 0);
    private double zoom, bearing, tilt, minZoom = 0, maxZoom = 25.5;
    private String styleUri, styleJson;
    private boolean destroyed;

    public StandInMap(MapView view) {
        this.view = view;
        NativeMap nativeMap = (NativeMap) Proxy.newProxyInstance(
                NativeMap.class.getClassLoader(), new Class<?>[]{NativeMap.class}, this);
        CameraChangeDispatcher cameraDispatcher = new CameraChangeDispatcher();
        Projection projection = new Projection(nativeMap, view);
        UiSettings uiSettings = new UiSettings(projection, point -> { }, pixelRatio(), view);
        LongSparseArray<Annotation> annotations = new LongSparseArray<>();
        IconManager icons = new IconManager(nativeMap);
        AnnotationManager annotationManager = new AnnotationManager(view, annotations, icons,
                new AnnotationContainer(nativeMap, annotations), new MarkerContainer(nativeMap, annotations, icons),
                new PolygonContainer(nativeMap, annotations), new PolylineContainer(nativeMap, annotations),
                new ShapeAnnotationContainer(nativeMap, annotations));
        transform = new Transform(view, nativeMap, cameraDispatcher);
        gestures = new MapGestureDetector(view.getContext(), transform, projection, uiSettings, annotationManager, cameraDispatcher);
        List<MapboxMap.OnDeveloperAnimationListener> animationListeners = new ArrayList<>();
        map = new MapboxMap(nativeMap, transform, uiSettings, projection, new Gestures(), cameraDispatcher, animationListeners);
        map.injectAnnotationManager(annotationManager);
        map.injectLocationComponent(new LocationComponent(map, transform, animationListeners));
    }

    public MapboxMap getMap() {
        return map;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    public void onStart() {
        map.onStart();
    }

    public void onStop() {
        map.onStop();
    }

    public void onDestroy() {
        map.onDestroy();
        destroyed = true;
    }

    private float pixelRatio() {
        return view.getResources().getDisplayMetrics().density;
    }

    /** A point's place on the whole world drawn size pixels wide. */
    private static double[] project(LatLng point, double size) {
        double sin = Math.sin(Math.toRadians(point.getLatitude()));
        return new double[]{(point.getLongitude() + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private static LatLng unproject(double x, double y, double size) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size)))), x / size * 360 - 180);
    }

    private double worldSize() {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    /**
     * Turns a point into view pixels using only the centre and zoom, with no bearing, tilt or
     * content padding, all of which Mapbox's projection applies.
     */
    private PointF pixelFor(LatLng point) {
        double[] centre = project(target, worldSize()), p = project(point, worldSize());
        return new PointF((float) (p[0] - centre[0] + view.getWidth() / 2.0), (float) (p[1] - centre[1] + view.getHeight() / 2.0));
    }

    private LatLng latLngFor(PointF pixel) {
        double[] centre = project(target, worldSize());
        return unproject(centre[0] + pixel.x - view.getWidth() / 2.0, centre[1] + pixel.y - view.getHeight() / 2.0, worldSize());
    }

    private CameraPosition camera() {
        return new CameraPosition.Builder().target(target).zoom(zoom).bearing(bearing).tilt(tilt).build();
    }

    /** A negative zoom, bearing or tilt leaves that one as it is. */
    private void moveTo(Object latLng, Object newZoom, Object newBearing, Object newTilt) {
        if (latLng != null) target = (LatLng) latLng;
        if (newZoom != null && (Double) newZoom >= 0) zoom = Math.max(minZoom, Math.min(maxZoom, (Double) newZoom));
        if (newBearing != null && (Double) newBearing >= 0) bearing = (Double) newBearing;
        if (newTilt != null && (Double) newTilt >= 0) tilt = (Double) newTilt;
    }

    /** The camera that shows the bounds inside the view less the padding (left, top, right, bottom). */
    private CameraPosition cameraFor(LatLngBounds bounds, int[] padding) {
        double[] ne = project(bounds.getNorthEast(), TILE_SIZE), sw = project(bounds.getSouthWest(), TILE_SIZE);
        double scale = Math.min((view.getWidth() - padding[0] - padding[2]) / Math.abs(ne[0] - sw[0]),
                (view.getHeight() - padding[1] - padding[3]) / Math.abs(sw[1] - ne[1]));
        double fit = Math.log(scale) / Math.log(2);
        return new CameraPosition.Builder()
                .target(unproject((ne[0] + sw[0]) / 2, (ne[1] + sw[1]) / 2, TILE_SIZE))
                .zoom(fit >= minZoom ? Math.min(maxZoom, fit) : minZoom).build();
    }

    private void styleSet() {
        // The style counts as loaded on the next main-loop turn without fetching or parsing
        // anything and never fails, where Mapbox first loads the style and can report a failure.
        handler.post(map::onFinishLoadingStyle);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] a) {
        switch (method.getName()) {
            case "getCameraPosition": return camera();
            case "jumpTo": moveTo(a[0], a[1], a[3], a[2]); return null;
            // Easing and flying land on the new camera at once, with a single camera-change
            // report, and ignore the duration, where Mapbox animates the move over time.
            case "easeTo":
            case "flyTo":
                moveTo(a[0], a[1], a[2], a[3]);
                transform.onCameraDidChange(true);
                return null;
            case "moveBy":
                target = latLngFor(new PointF(view.getWidth() / 2f - ((Double) a[0]).floatValue(), view.getHeight() / 2f - ((Double) a[1]).floatValue()));
                return null;
            case "setLatLng": moveTo(a[0], null, null, null); return null;
            case "getLatLng": return target;
            case "setZoom": moveTo(null, a[0], null, null); return null;
            case "getZoom": return zoom;
            case "getBearing": return bearing;
            case "getPitch": return tilt;
            case "setMinZoom": minZoom = (Double) a[0]; return null;
            case "getMinZoom": return minZoom;
            case "setMaxZoom": maxZoom = (Double) a[0]; return null;
            case "getMaxZoom": return maxZoom;
            case "getCameraForLatLngBounds": return cameraFor((LatLngBounds) a[0], (int[]) a[1]);
            case "pixelForLatLng": return pixelFor((LatLng) a[0]);
            case "latLngForPixel": return latLngFor((PointF) a[0]);
            case "getMetersPerPixelAtLatitude": return 40075016.686 * Math.cos(Math.toRadians((Double) a[0])) / worldSize();
            case "setStyleUri": styleUri = (String) a[0]; styleSet(); return null;
            case "getStyleUri": return styleUri;
            case "setStyleJson": styleJson = (String) a[0]; styleSet(); return null;
            case "getStyleJson": return styleJson;
            // Always true here, where Mapbox answers false until the map has finished loading.
            case "isFullyLoaded": return true;
            case "getLayers":
            case "getSources":
            // Always empty, because no layer, source or feature is kept or drawn; Mapbox lists the
            // style's layers and sources and the features rendered under the query.
            case "queryRenderedFeatures": return new ArrayList<>();
            case "queryPointAnnotations":
            case "queryShapeAnnotations": return new long[0];
            case "getDensityDependantRectangle": return new RectF((RectF) a[0]);
            case "getContentPadding": return new double[4];
            case "getPixelRatio": return pixelRatio();
            case "destroy": destroyed = true; return null;
            case "isDestroyed": return destroyed;
            case "equals": return proxy == a[0];
            case "hashCode": return System.identityHashCode(proxy);
            case "toString": return "StandInMap";
            // Every other call, such as adding a layer, source or image, does nothing and gives
            // false, zero or null. A lookup of a layer or source after adding it therefore gives
            // null here, while Mapbox returns the added object.
            default: return zero(method.getReturnType());
        }
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        return null;
    }

    /** Hands the map's listeners to Mapbox's own gesture detector, as Mapbox's view does. */
    private final class Gestures implements MapboxMap.OnGesturesManagerInteractionListener {
        public void onAddMapClickListener(MapboxMap.OnMapClickListener l) { gestures.addOnMapClickListener(l); }
        public void onRemoveMapClickListener(MapboxMap.OnMapClickListener l) { gestures.removeOnMapClickListener(l); }
        public void onAddMapLongClickListener(MapboxMap.OnMapLongClickListener l) { gestures.addOnMapLongClickListener(l); }
        public void onRemoveMapLongClickListener(MapboxMap.OnMapLongClickListener l) { gestures.removeOnMapLongClickListener(l); }
        public void onAddFlingListener(MapboxMap.OnFlingListener l) { gestures.addOnFlingListener(l); }
        public void onRemoveFlingListener(MapboxMap.OnFlingListener l) { gestures.removeOnFlingListener(l); }
        public void onAddMoveListener(MapboxMap.OnMoveListener l) { gestures.addOnMoveListener(l); }
        public void onRemoveMoveListener(MapboxMap.OnMoveListener l) { gestures.removeOnMoveListener(l); }
        public void onAddRotateListener(MapboxMap.OnRotateListener l) { gestures.addOnRotateListener(l); }
        public void onRemoveRotateListener(MapboxMap.OnRotateListener l) { gestures.removeOnRotateListener(l); }
        public void onAddScaleListener(MapboxMap.OnScaleListener l) { gestures.addOnScaleListener(l); }
        public void onRemoveScaleListener(MapboxMap.OnScaleListener l) { gestures.removeOnScaleListener(l); }
        public void onAddShoveListener(MapboxMap.OnShoveListener l) { gestures.addShoveListener(l); }
        public void onRemoveShoveListener(MapboxMap.OnShoveListener l) { gestures.removeShoveListener(l); }
        public AndroidGesturesManager getGesturesManager() { return gestures.getGesturesManager(); }
        public void setGesturesManager(AndroidGesturesManager manager, boolean attach, boolean defaults) {
            gestures.setGesturesManager(view.getContext(), manager, attach, defaults);
        }
        public void cancelAllVelocityAnimations() { gestures.cancelAnimators(); }
    }
}
