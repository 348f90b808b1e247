package ir.elvilix.tmap

import com.mapbox.mapboxsdk.style.layers.CircleLayer
import com.mapbox.mapboxsdk.style.layers.FillLayer
import com.mapbox.mapboxsdk.style.layers.Layer
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import com.mapbox.mapboxsdk.style.sources.Source
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// The native half of Mapbox's style layers and sources, which cannot load on this host (see the map
// stand-in, stubs/com/mapbox/mapboxsdk/maps/StandInMap.java): each keeps its id and layout
// properties and draws nothing. Registered in robolectric.properties.

@Implements(Layer::class, isInAndroidSdk = false)
open class ShadowLayer {
    var id: String? = null
    private val layout = HashMap<String, Any?>()

    @Implementation protected fun nativeGetId() = id
    @Implementation protected fun nativeSetLayoutProperty(name: String, value: Any?) { layout[name] = value }
    @Implementation protected fun nativeGetVisibility(): Any = layout["visibility"] ?: Property.VISIBLE
    /** Each kind of layer declares its own native initialize; its shadow below takes this one. */
    @Implementation protected fun initialize(layerId: String, sourceId: String) { id = layerId }
}

@Implements(SymbolLayer::class, isInAndroidSdk = false)
class ShadowSymbolLayer : ShadowLayer()

@Implements(LineLayer::class, isInAndroidSdk = false)
class ShadowLineLayer : ShadowLayer()

@Implements(FillLayer::class, isInAndroidSdk = false)
class ShadowFillLayer : ShadowLayer()

@Implements(CircleLayer::class, isInAndroidSdk = false)
class ShadowCircleLayer : ShadowLayer()

@Implements(Source::class, isInAndroidSdk = false)
open class ShadowSource {
    var id: String? = null

    @Implementation protected fun nativeGetId() = id
}

@Implements(GeoJsonSource::class, isInAndroidSdk = false)
class ShadowGeoJsonSource : ShadowSource() {
    @Implementation protected fun initialize(sourceId: String, options: Any?) { id = sourceId }
}
