/*
 * Draws customer visit markers and start and end markers on a Mapbox map from a MarkerData
 * snapshot. initWithStyle must run with a loaded style before observeMarkerData does anything.
 * Each observeMarkerData call removes every symbol and rebuilds them. For each marker it inflates
 * a bubble layout, renders it to a bitmap, registers it in the style under a name and places a
 * symbol using that name. The companion keeps a weak reference to the latest builder, so that
 * createOrReplace and clearInstance tear down the previous builder's symbols first.
 */
package ir.jalderia.distribution.livetracking.viewmodel

import android.content.Context
import android.view.LayoutInflater
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import ir.jalderia.distribution.databinding.ViewmarkerCustomBinding
import ir.jalderia.distribution.livetracking.viewmodel.VisitorReportSharedVM.MarkerData
import ir.jalderia.distributionrestaurantlibrary.dataprovider.VisitorCoordinate
import ir.jalderia.distributionrestaurantlibrary.utils.gone
import java.lang.ref.WeakReference

class MarkerMakerBuilder(
    private val contextRef: WeakReference<Context>,
    private val mapView: MapView,
    private val mapboxMap: MapboxMap
) {
    /**
     * Created by initWithStyle and reset to null by clearAll; while it is null, observeMarkerData
     * returns without drawing.
     */
    private var symbolManager: SymbolManager? = null
    private var styleLoaded: Style? = null
    /**
     * Names of the images this builder registered in the style; emptied by clearAll.
     */
    private val addedIcons = mutableSetOf<String>()

    companion object {
        // Weak, so the companion does not keep a builder and its map view alive once nothing else
        // refers to it.
        private var currentBuilderRef: WeakReference<MarkerMakerBuilder> = WeakReference(null)

        fun createOrReplace(
            context: Context, mapView: MapView, mapboxMap: MapboxMap
        ): MarkerMakerBuilder {
            // The previous builder's symbols are deleted and its manager destroyed before the new
            // builder is made.
            currentBuilderRef.get()?.clearAll()
            val builder = MarkerMakerBuilder(
                WeakReference(context.applicationContext), mapView, mapboxMap
            )
            currentBuilderRef = WeakReference(builder)
            return builder
        }

        fun clearInstance() {
            currentBuilderRef.get()?.clearAll()
            currentBuilderRef.clear()
        }
    }

    fun clearAll() {
        // Errors while deleting or destroying are printed and ignored. Both fields are reset after
        // the try either way, so the builder needs initWithStyle again before it can draw.
        try {
            symbolManager?.apply {
                deleteAll()
                onDestroy()
            }
            addedIcons.clear()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        symbolManager = null
        styleLoaded = null
    }

    fun initWithStyle(style: Style) {
        styleLoaded = style
        // Overlap is allowed so icons and labels that are close together are all drawn instead of
        // being hidden by collision.
        symbolManager = SymbolManager(mapView, mapboxMap, style).apply {
            iconAllowOverlap = true
            textAllowOverlap = true
        }
    }

    fun observeMarkerData(data: MarkerData?) {
        // Missing prerequisites end the call silently: a collected context, no symbol manager or
        // no style.
        val context = contextRef.get() ?: return
        val sm = symbolManager ?: return
        val style = styleLoaded ?: return

        // Every symbol is removed first, so null data leaves the map empty and non-null data is
        // drawn from scratch.
        sm.deleteAll()
        data?.let { renderMarkers(context, it, sm, style) }
    }

    private fun renderMarkers(
        context: Context, data: MarkerData, sm: SymbolManager, style: Style
    ) {
        // One bubble per customer state, colored by mapping colorValue through
        // getColorAccordingValue.
        data.customerState.forEach { state ->
            val binding = ViewmarkerCustomBinding.inflate(LayoutInflater.from(context))
            binding.partyName.text = state.customerName
            binding.partyInTime.text = formatTimeToLegacy(state.inTime)
            binding.partyOutTime.text = formatTimeToLegacy(state.outTime)
            binding.partyBubble.setBubbleColor(
                getColorAccordingValue(context, state.colorValue.toInt())
            )


            val bitmap = binding.partyBubble.toBitmapSafe()
            // Icons are named by customer code, so a later render for the same code replaces the
            // earlier bitmap.
            val imageName = "visitor_${state.customerCode}"
            style.addImage(imageName, bitmap)
            addedIcons.add(imageName)

            // A customer without an in-location still gets its image registered but no symbol. The
            // icon is shifted 20 units upward.
            state.inLoc?.let { loc ->
                sm.create(
                    SymbolOptions().withLatLng(LatLng(loc.lat, loc.lon))
                        .withIconImage(imageName).withIconOffset(arrayOf(0f, -20f))
                )
            }
        }

        // Start and end icons use fixed names; their bitmap, including its time, is replaced on
        // each render.
        data.firstLocation?.let { createEdgeMarker(context, it, style, sm, "start_icon", "شروع") }
        data.lastLocation?.let { createEdgeMarker(context, it, style, sm, "end_icon", "پایان") }
    }

    /**
     * Builds a start or end marker at a recorded visitor coordinate.
     */
    private fun createEdgeMarker(
        context: Context,
        data: VisitorCoordinate,
        style: Style,
        sm: SymbolManager,
        iconName: String,
        label: String
    ) {
        val binding = ViewmarkerCustomBinding.inflate(LayoutInflater.from(context))
        binding.partyName.text = label
        // The edge bubble hides the direction labels and in time, and shows the label and the
        // coordinate's time as HH:mm, or empty text when there is no date.
        binding.tvOutGoing.gone()
        binding.tvIncoming.gone()
        binding.partyInTime.gone()
        binding.partyOutTime.text = data.coordinateDate?.time?.toTimeString() ?: ""
        val bitmap = binding.partyBubble.toBitmapSafe()

        style.addImage(iconName, bitmap)
        addedIcons.add(iconName)

        sm.create(
            SymbolOptions().withLatLng(LatLng(data.latitude, data.longitude)).withIconImage(iconName)
                .withIconOffset(arrayOf(0f, -20f))
        )
    }
}
