/*
 * Shows a Mapbox map in a fragment and runs it in one of four modes read from the fragment
 * arguments: picking a location, drawing a route, showing locations, or a small preview. Setup is
 * asynchronous. onCreate asks for the map and its style, and only when the style has loaded do
 * configureMap and determineMapMode run, so every mode handler can rely on mapBox and mapStyle
 * being set. Every shown position goes through setMapLocation, which stores currentLocation,
 * redraws the marker, moves the camera and reverse-geocodes the point. The resulting address lands
 * in txtAddress or goes to the MapFragmentInteractor, depending on the mode.
 */
package ir.elvilix.tmap

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.Fragment
import com.mapbox.android.core.location.LocationEngineProvider
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.permissions.PermissionsListener
import com.mapbox.android.core.permissions.PermissionsManager
import com.mapbox.android.gestures.MoveGestureDetector
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.plugins.annotation.LineOptions
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOpacity
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconPitchAlignment
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.symbolPlacement
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textField
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textFont
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloBlur
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textHaloWidth
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textOffset
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textPitchAlignment
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.textSize
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import ir.zallenex.servicesdk.MapService
import ir.zallenex.servicesdk.ResponseListener
import ir.zallenex.servicesdk.enums.RouteOverView
import ir.zallenex.servicesdk.enums.RouteType
import ir.zallenex.servicesdk.enums.SelectOptions
import ir.zallenex.servicesdk.model.base.MapirError
import ir.zallenex.servicesdk.model.inner.RouteItem
import ir.zallenex.servicesdk.request.RouteRequest
import ir.zallenex.servicesdk.request.SearchRequest
import ir.zallenex.servicesdk.response.ReverseGeoCodeResponse
import ir.zallenex.servicesdk.response.RouteResponse
import ir.zallenex.servicesdk.response.SearchResponse
import ir.elvilix.tmap.databinding.ActivityMapBinding
import ir.elvilix.tmap.util.Utils
import org.json.JSONObject

/**
 * The host activity becomes the interactor only if it implements MapFragmentInteractor. Device
 * fixes come back through onLocationUpdate and onFailure, because this fragment is passed as the
 * listener to LocationUpdateCallback.
 */
class MapFragment : Fragment(), LocationUpdateCallback.OnLocationUpdateListener {

    /**
     * Inflated in onAttach, which runs before onCreate, because onCreate already forwards
     * lifecycle calls to mapView.
     */
    private var binding: ActivityMapBinding? = null
    private var bundle: Bundle? = null
    private var mapMode: MapMode? = null
    private var defaultOrStartPoint: LocationPoint? = null
    private var defaultOrStartAddress: String? = null
    private var destinations: List<LocationPoint>? = null
    private val mapService: MapService by lazy {
        MapService()
    }
    /**
     * Each entry is [layerId, sourceId] as returned by showDestinationSymbol. The route-mode click
     * handler uses entry[0] to limit its feature query to destination layers.
     */
    private val listOfIDs = ArrayList<Array<String>>()

    private var interactor: MapFragmentInteractor? = null

    /**
     * mapBox and mapStyle stay null until the getMapAsync and setStyle callbacks run. Methods that
     * dereference them with !! must only be reached after the style has loaded.
     */
    private var mapBox: MapboxMap? = null
    private var mapStyle: Style? = null
    /**
     * The last point passed to setMapLocation. The choose button reports it, and initPreviewMap
     * reads it.
     */
    private var currentLocation: LocationPoint? = null
    /**
     * Filled from the reverse-geocode reply's addressCompact, so it lags behind currentLocation
     * until that reply arrives.
     */
    private var currentAddress: String? = null
    private var partyNameForError: String? = null
    private var showErrorAboveMap = false
    private var showRouteHelpView = false
    /**
     * Defaults to true when the argument is missing, and is mirrored into the switch in
     * onViewCreated.
     */
    private var isSaveAddressChangesEnabled = true
    /**
     * Incremented for each destination symbol, so ids stay distinct even when two are made in the
     * same millisecond.
     */
    private var symbolIdCounter = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the context does not implement the interface, interactor stays null and selections
        // are silently dropped by the null checks below.
        if (context is MapFragmentInteractor) run { interactor = context }
        binding = ActivityMapBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the view inflated in onAttach; the inflater and container passed here are not
        // used.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bundle = arguments
        // Throws IllegalStateException when the fragment was created without an arguments bundle,
        // so arguments are required.
        checkNotNull(bundle)
        // A missing or null mode leaves mapMode null, and determineMapMode then enables nothing.
        mapMode = bundle!!.getSerializable(EXTRA_MAP_MODE) as MapMode?
        defaultOrStartPoint = bundle!!.getParcelable(EXTRA_DEFAULT_OR_START_POINT)
        defaultOrStartAddress = bundle!!.getString(EXTRA_DEFAULT_OR_START_ADDRESS)
        destinations = bundle!!.getParcelableArrayList(EXTRA_DESTINATIONS)
        showErrorAboveMap = bundle!!.getBoolean(EXTRA_SHOW_ABOVE_ERROR)
        partyNameForError = bundle!!.getString(EXTRA_PARTY_NAME)
        showRouteHelpView = bundle!!.getBoolean(SHOW_HELP_FOR_ROUTE_ON_OTHER_APPS)
        isSaveAddressChangesEnabled = bundle!!.getBoolean(SAVE_ADDRESS_CHANGES, true)
        binding!!.switchChangeAddress.isChecked = isSaveAddressChangesEnabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapView needs onCreate forwarded before it is used. The mode-specific panels start
        // hidden, and each mode turns on only what it needs.
        binding!!.mapView.onCreate(savedInstanceState)
        binding!!.bottomLayout.visibility = GONE
        binding!!.btnChooseLocation.visibility = GONE
        binding!!.saveAddressSwitchContainer.visibility = GONE
        // determineMapMode reads mapMode, which is assigned in onViewCreated. This flow therefore
        // depends on the style callback firing after the arguments have been read.
        binding!!.mapView.getMapAsync { mapBoxMapObject: MapboxMap ->
            mapBox = mapBoxMapObject
            mapBoxMapObject.setStyle(
                Style.Builder()
                    .fromUri("https://zallenex.ir/vector/styles/main/main_mobile_style.json")
            ) { style ->
                mapStyle = style
                configureMap()
                determineMapMode()
            }
        }
    }

    /**
     * Each lifecycle override forwards the same event to mapView, which the Mapbox MapView
     * requires to manage rendering and resources.
     */
    public override fun onStart() {
        super.onStart()
        binding!!.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding!!.mapView.onStop()
    }

    /**
     * Dispatches on the mode from the arguments. A null mode falls into the else branch and leaves
     * the map without listeners or markers.
     */
    private fun determineMapMode() {
        when (mapMode) {
            MapMode.CHOOSE_LOCATION -> enableChooseLocationMode()
            MapMode.ROUTE -> enableRoutingModel()
            MapMode.SHOW_LOCATIONS -> initShowLocationMode()
            MapMode.MAP_PREVIEW -> {
                // Preview moves the current-location button to the top-end corner, asks for a
                // single location fix, then reuses the show-locations setup.
                val params = binding!!.imgGoToCurrentLocation.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.END or Gravity.TOP
                binding!!.imgGoToCurrentLocation.layoutParams = params
                enableLocationTracking(true)
                initPreviewMap()
            }
            else -> {}
        }
    }

    private fun initPreviewMap() {
        initShowLocationMode()
        // This reads currentLocation straight after setToDefaultPoint. That value is set
        // synchronously only in the start-point and fallback branches. When an address has to be
        // searched first, nothing is reported here; the found point's geocode reports it later.
        currentLocation?.let { location ->
            interactor?.onLocationSelected(currentAddress, LocationPoint.from(location.latitude, location.longitude),binding!!.switchChangeAddress.isChecked)
        }
    }

    /**
     * Shared by SHOW_LOCATIONS and MAP_PREVIEW. Only SHOW_LOCATIONS shows the bottom panel, and
     * there the address field is read-only.
     */
    private fun initShowLocationMode() {
        if (mapMode === MapMode.SHOW_LOCATIONS) {
            binding!!.bottomLayout.visibility = VISIBLE
            binding!!.txtAddress.isEnabled = false
        }
        // In SHOW_LOCATIONS any tap finishes the host activity. In preview a tap moves the marker,
        // and the geocode reply then reports the new point to the interactor. Returning true marks
        // the click as consumed.
        mapBox!!.addOnMapClickListener { point: LatLng ->
            if (mapMode == MapMode.SHOW_LOCATIONS) requireActivity().finish() else setMapLocation(
                LocationPoint(
                    point.latitude, point.longitude
                )
            )
            true
        }
        setToDefaultPoint()
        binding!!.imgGoToCurrentLocation.setOnClickListener { enableLocationTracking(true) }
    }

    private fun enableChooseLocationMode() {
        // The error card appears only when both the flag and a party name were passed; the name is
        // formatted into msgError.
        if (showErrorAboveMap && partyNameForError != null) {
            binding!!.errorCard.visibility = VISIBLE
            binding!!.txtError.text = String.format(getString(R.string.msgError), partyNameForError)
        }
        binding!!.bottomLayout.visibility = VISIBLE
        binding!!.btnChooseLocation.visibility = VISIBLE
        binding!!.saveAddressSwitchContainer.visibility = VISIBLE
        setToDefaultPoint()
        // Any pan hides the error card, and nothing in this mode shows it again.
        mapBox!!.addOnMoveListener(object : MapboxMap.OnMoveListener {
            override fun onMoveBegin(detector: MoveGestureDetector) {}
            override fun onMove(detector: MoveGestureDetector) {
                binding!!.errorCard.visibility = GONE
            }

            override fun onMoveEnd(detector: MoveGestureDetector) {}
        })
        // A tap keeps the current zoom, unlike the initial positioning, which uses
        // DEFAULT_ZOOM_LEVEL.
        mapBox!!.addOnMapClickListener { point: LatLng ->
            setMapLocation(
                LocationPoint(
                    point.latitude, point.longitude
                ), currentZoomLevel
            )
            true
        }
        // The button reports the last tapped or located coordinates from currentLocation, together
        // with whatever text is currently in txtAddress. Before any point is known, a tap does
        // nothing.
        binding!!.btnChooseLocation.setOnClickListener {
            if (interactor != null && currentLocation != null) {
                val address = binding!!.txtAddress.text.toString().trim()
                // When the party-name error is active, the party name is attached to the reported
                // point as its third constructor argument.
                if (showErrorAboveMap && partyNameForError != null) interactor?.onLocationSelected(
                    address,
                    LocationPoint(
                        currentLocation!!.latitude, currentLocation!!.longitude, partyNameForError
                    ),binding!!.switchChangeAddress.isChecked
                )
                else interactor!!.onLocationSelected(
                    address, LocationPoint(
                        currentLocation!!.latitude, currentLocation!!.longitude
                    ),binding!!.switchChangeAddress.isChecked
                )
            }
        }
        binding!!.imgGoToCurrentLocation.setOnClickListener { enableLocationTracking(true) }
    }

    /**
     * Route mode hides all selection UI. The help overlay shows only when requested and disappears
     * on its first tap.
     */
    private fun enableRoutingModel() {
        binding!!.btnChooseLocation.visibility = GONE
        binding!!.saveAddressSwitchContainer.visibility = GONE
        binding!!.bottomLayout.visibility = GONE
        if (showRouteHelpView) binding!!.frameHelpRoutes.visibility = VISIBLE
        binding!!.frameHelpRoutes.setOnClickListener { binding!!.frameHelpRoutes.visibility = GONE }
        // Tapping a destination marker opens it in an external app. The query is restricted to the
        // layer ids in listOfIDs, so other map features are ignored, and only the first hit's
        // geometry is parsed as GeoJSON.
        if (mapBox != null) mapBox!!.addOnMapClickListener { point: LatLng ->
            val screenPoint = mapBox!!.projection.toScreenLocation(point)
            val features =
                mapBox!!.queryRenderedFeatures(screenPoint, *listOfIDs.map { it[0] }.toTypedArray())
            var geoJson: JSONObject? = null
            geoJson = if (features.isNotEmpty()) features[0].geometry()?.toJson()
                ?.let { JSONObject(it) } else null
            if (geoJson != null) {
                val feature = geoJson
                // Only Point geometries are handled. For example, latitude 35.7 and longitude 51.4
                // give the URI geo:35.7,51.4?q=35.7,51.4.
                if (feature!!.getString("type") == "Point") {
                    // GeoJSON coordinates are ordered [longitude, latitude]
                    val coordinates = feature.getJSONArray("coordinates")
                    val longitude = coordinates.getDouble(0)
                    val latitude = coordinates.getDouble(1)
                    val uri = Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude")
                    val mapIntent = Intent(Intent.ACTION_VIEW, uri)
                    val packageManager: PackageManager = requireActivity().getPackageManager()
                    // The code checks that at least one activity can handle the geo intent before
                    // starting the chooser; with none, it shows a short toast instead.
                    val activities = packageManager.queryIntentActivities(mapIntent, PackageManager.MATCH_DEFAULT_ONLY)
                    val isIntentSafe = activities.size > 0
                    if (isIntentSafe) {
                        startActivity(Intent.createChooser(mapIntent, "\u0651\u0628\u0627\u0632 \u06a9\u0631\u062f\u0646 \u0628\u0627..."))
                    } else {
                        Toast.makeText(requireContext(), "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646\u06cc \u0628\u0631\u0627\u06cc \u0645\u0633\u06cc\u0631\u06cc\u0627\u0628\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f", Toast.LENGTH_SHORT).show()

                    }
                }
            }
            true
        }
        binding!!.imgGoToCurrentLocation.setOnClickListener { enableLocationTracking(true) }
        // Start point priority: the explicit point, then the first search hit for the address.
        // With neither, no route is requested. An empty search shows a message and centers on the
        // default coordinates without drawing a route.
        if (defaultOrStartPoint != null) route(defaultOrStartPoint!!) else if (defaultOrStartAddress != null) {
            val searchRequest: SearchRequest =
                SearchRequest.Companion.Builder(defaultOrStartAddress!!).build()
            mapService.search(searchRequest, object : ResponseListener<SearchResponse> {
                override fun onSuccess(response: SearchResponse) {
                    val items = response.searchItems
                    if (items.isNotEmpty()) {
                        val geom = items[0].geom
                        route(LocationPoint(geom.latitude, geom.longitude))
                    } else {
                        showMessage(getString(R.string.error_no_geographical_point_found_for_the_passed_text_address))
                        setMapLocation(
                            LocationPoint(
                                DEFAULT_LATITUDE, DEFAULT_LONGITUDE
                            ), DEFAULT_ZOOM_LEVEL.toDouble()
                        )
                    }
                }

                override fun onError(error: MapirError) {
                    showMessage(error.errorMessage)
                }
            })
        }
    }

    private fun route(startPoint: LocationPoint) {
        // Precondition: destinations must be non-empty, or this throws. A null list fails at the
        // !! instead.
        if (destinations!!.isEmpty()) throw RuntimeException("destination list is empty!")
        // Markers are drawn before the request, so they stay on the map even if routing fails.
        showRoutingSymbols(startPoint)
        val builder: RouteRequest.Companion.Builder = RouteRequest.Companion.Builder(
            startPoint.latitude,
            startPoint.longitude,
            destinations!![0].latitude,
            destinations!![0].longitude,
            RouteType.DRIVING
        ).routeOverView(RouteOverView.NONE)
        for (locationPoint in destinations!!) builder.addDestination(
            locationPoint.latitude, locationPoint.longitude
        )
        mapService.route(builder.build(), object : ResponseListener<RouteResponse> {
            override fun onSuccess(response: RouteResponse) {
                // Only the first returned route is drawn. The camera then zooms to the start point
                // at ROUTING_ZOOM_LEVEL, which triggers another reverse geocode.
                showRouteDirection((response.routes[0] as RouteItem).geometry)
                enableRoutingTracking(startPoint)
            }

            override fun onError(error: MapirError) {
                showMessage(error.errorMessage)
            }
        })
    }

    fun showRouteDirection(geometry: String?) {
        // Each call creates a new LineManager, and the line is placed below the style layer
        // "hw-secondary-tertiary". The geometry is decoded as an encoded polyline with precision
        // 5, and the 5dp width is converted to pixels.
        val lineManager = LineManager(binding!!.mapView, mapBox!!, mapStyle!!, "hw-secondary-tertiary")
        val points = LineString.fromPolyline(geometry!!, 5)
        val lineOptions: LineOptions = LineOptions()
            .withGeometry(points)
            .withLineColor(
                Utils.toStringColor(ContextCompat.getColor(requireContext(), R.color.route_color))
            )
            .withLineBlur(3.0f)
            .withLineOpacity(0.7f)
        lineManager.create(
            lineOptions.withLineWidth(Utils.dpToPx(requireContext(), 5f))
        )
    }

    /**
     * setMapLocation also draws the current-location marker at the start point. Each destination
     * gets fresh layer and source ids, which are kept for the click query.
     */
    private fun showRoutingSymbols(startPoint: LocationPoint) {
        setMapLocation(startPoint)
        for (destination in destinations!!) {
            val sources = showDestinationSymbol(destination)
            listOfIDs.add(sources)
        }
    }

    fun enableRoutingTracking(startPoint: LocationPoint) {
        setMapLocation(startPoint, ROUTING_ZOOM_LEVEL.toDouble())
    }

    /**
     * Moves only the camera and keeps the zoom; unlike setMapLocation it leaves currentLocation,
     * the marker and the address unchanged.
     */
    fun moveCameraToSelectedParty(point: LocationPoint) {
        mapBox!!.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(point.latitude, point.longitude),
                currentZoomLevel
            )
        )
    }

    private fun setMapLocation(point: LocationPoint) {
        setMapLocation(point, currentZoomLevel)
    }

    /**
     * Every call issues a reverse-geocode request. In CHOOSE_LOCATION the loading text sits in
     * txtAddress until the reply, or an error message, replaces it.
     */
    private fun setMapLocation(point: LocationPoint, zoomLevel: Double) {
        currentLocation = point
        showCurrentLocationSymbol(point)
        mapBox!!.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    point.latitude, point.longitude
                ), zoomLevel
            )
        )
        if (mapMode == MapMode.CHOOSE_LOCATION) {
            showMessage(getString(R.string.msg_loading))
        }
        mapService.reverseGeoCode(point.latitude, point.longitude, object : ResponseListener<ReverseGeoCodeResponse> {
                override fun onSuccess(response: ReverseGeoCodeResponse) {
                    // In preview the interactor receives the geocoded geometry from the response,
                    // not the point that was passed in.
                    currentAddress = response.addressCompact
                    if (interactor != null && mapMode == MapMode.MAP_PREVIEW) interactor!!.onLocationSelected(
                        currentAddress,
                        LocationPoint(response.geom.latitude, response.geom.longitude),binding!!.switchChangeAddress.isChecked
                    )
                    if (mapMode === MapMode.SHOW_LOCATIONS || mapMode === MapMode.CHOOSE_LOCATION) {
                        // The first reply shows the caller's address text rather than the geocoded
                        // one, then clears defaultOrStartAddress so later replies show geocoded
                        // addresses.
                        if (defaultOrStartAddress != null) {
                            binding!!.txtAddress.setText(defaultOrStartAddress)
                            defaultOrStartAddress = null
                        } else binding!!.txtAddress.setText(currentAddress)
                    }
                }

                override fun onError(error: MapirError) {
                    showMessage(error.errorMessage)
                }
            })
    }

    /**
     * Same priority as routing: the point, then a non-empty address searched with CITY and POI
     * selections, then the default coordinates. An empty address string falls through to the
     * default.
     */
    private fun setToDefaultPoint() {
        if (defaultOrStartPoint != null) setMapLocation(
            LocationPoint.from(defaultOrStartPoint!!.latitude, defaultOrStartPoint!!.longitude),
            DEFAULT_ZOOM_LEVEL.toDouble()
        ) else if (defaultOrStartAddress != null && defaultOrStartAddress!!.isNotEmpty()) {
            val searchRequest: SearchRequest = SearchRequest.Companion.Builder(defaultOrStartAddress!!)
                .select(SelectOptions.CITY).select(
                    SelectOptions.POI
                ).build()
            mapService.search(searchRequest, object : ResponseListener<SearchResponse> {
                override fun onSuccess(response: SearchResponse) {
                    val items = response.searchItems
                    if (items.isNotEmpty()) {
                        val geom = items[0].geom
                        setMapLocation(
                            LocationPoint(geom.latitude, geom.longitude),
                            DEFAULT_ZOOM_LEVEL.toDouble()
                        )
                    } else {
                        // The message is written after setMapLocation's loading text, so it shows
                        // until the reverse-geocode reply overwrites txtAddress.
                        setMapLocation(
                            LocationPoint(
                                DEFAULT_LATITUDE, DEFAULT_LONGITUDE
                            ), DEFAULT_ZOOM_LEVEL.toDouble()
                        )
                        showMessage(getString(R.string.error_no_geographical_point_found_for_the_passed_text_address))
                    }
                }

                override fun onError(error: MapirError) {
                    showMessage(error.errorMessage)
                }
            })
        } else setMapLocation(
            LocationPoint(DEFAULT_LATITUDE, DEFAULT_LONGITUDE), DEFAULT_ZOOM_LEVEL.toDouble()
        )
    }

    private fun configureMap() {
        // MIN_ZOOM_LEVEL (5) is applied as the minimum zoom, so the user cannot zoom out past
        // level 5.
        mapBox!!.setMinZoomPreference(MIN_ZOOM_LEVEL.toDouble())
    }

    /**
     * Read live from the camera each time, so it needs mapBox to be set.
     */
    private val currentZoomLevel: Double
        get() = mapBox!!.cameraPosition.zoom

    /**
     * With permission granted, the location component is activated without its default engine
     * because setupLocationEngine supplies one. Otherwise permission is requested: a grant retries
     * with the same flag, and a denial shows a message.
     */
    private fun enableLocationTracking(oneTimeUpdate: Boolean) {
        if (PermissionsManager.areLocationPermissionsGranted(requireContext())) {
            mapBox!!.locationComponent.activateLocationComponent(
                LocationComponentActivationOptions.builder(requireContext(), mapStyle!!)
                    .useDefaultLocationEngine(false)
                    .build()
            )
            setupLocationEngine(oneTimeUpdate)
        } else {
            PermissionsManager(object : PermissionsListener {
                override fun onExplanationNeeded(permissionsToExplain: List<String>) {}
                override fun onPermissionResult(granted: Boolean) {
                    if (granted) enableLocationTracking(oneTimeUpdate) else showMessage(
                        getString(R.string.error_current_location_may_not_work_properly_without_gps_access)
                    )
                }
            }).requestLocationPermissions(requireActivity())
        }
    }

    /**
     * Requests high-accuracy updates every 5000 ms, with a maximum wait of 5000 ms, on the main
     * looper. getLastLocation feeds the same callback, so a cached fix can arrive before the first
     * update.
     */
    private fun setupLocationEngine(oneTimeUpdate: Boolean) {
        val locationEngine =
            LocationEngineProvider.getBestLocationEngine(requireContext())
        val request = LocationEngineRequest.Builder(DEFAULT_INTERVAL_IN_MILLISECONDS)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setMaxWaitTime(DEFAULT_MAX_WAIT_TIME).build()
        val callback = LocationUpdateCallback(locationEngine, this, oneTimeUpdate)
        locationEngine.requestLocationUpdates(request, callback, Looper.getMainLooper())
        locationEngine.getLastLocation(callback)
    }

    /**
     * Expects [layerId, sourceId] as built by showDestinationSymbol. The layer is removed first
     * because a source still used by a layer cannot be removed.
     */
    fun removeSymbol(id: Array<String>) {
        mapStyle!!.removeLayer(id[0])
        mapStyle!!.removeSource(id[1])
    }

    /**
     * Fixed ids, with removeLastDrawn set, make each call replace the previous current-location
     * marker instead of adding another.
     */
    private fun showCurrentLocationSymbol(point: LocationPoint) {
        showSymbol(
            point,
            R.drawable.current_location_symbol,
            CURRENT_LOCATION_SOURCE_ID,
            CURRENT_LOCATION_LAYER_ID,
            removeLastDrawn = true,
            isDestinationSymbol = false
        )
    }

    fun showDestinationSymbol(destinationPoint: LocationPoint): Array<String> {
        // Ids are built from the clock and a counter and returned as [layer, source], the order
        // removeSymbol and the route click query expect.
        val idSuffix = "" + System.currentTimeMillis() + ":" + symbolIdCounter++
        val destinationLayerId = "LayerId:" + idSuffix
        val sourceId = "SourceId:" + idSuffix
        showSymbol(
            destinationPoint,
            R.drawable.ic_location,
            sourceId, destinationLayerId,
            removeLastDrawn = false,
            isDestinationSymbol = true
        )
        return arrayOf(destinationLayerId, sourceId)
    }

    /**
     * Adds a one-point GeoJSON source, registers the icon and adds a symbol layer. Note that
     * GeoJSON points take longitude first. Old layers and sources are removed only when
     * removeLastDrawn is true.
     */
    private fun showSymbol(
        point: LocationPoint,
        symbolIcon: Int,
        sourceId: String,
        layerId: String,
        removeLastDrawn: Boolean,
        isDestinationSymbol: Boolean
    ) {
        if (removeLastDrawn) {
            mapStyle!!.removeLayer(layerId)
            mapStyle!!.removeSource(sourceId)
        }
        // The image is registered under the point's string form, so its key follows
        // LocationPoint.toString.
        val imageId = point.toString()
        val featureCollection = FeatureCollection.fromFeatures(
            listOf(
                Feature.fromGeometry(
                    Point.fromLngLat(
                        point.longitude, point.latitude
                    )
                )
            )
        )
        val source = GeoJsonSource(sourceId, featureCollection)
        mapStyle!!.addSource(source)
        // Throws if the drawable resource cannot be loaded.
        val icon = ContextCompat.getDrawable(requireContext(), symbolIcon)!!
        mapStyle!!.addImage(imageId, icon)
        val symbolLayer =
            SymbolLayer(layerId, sourceId)
        // Destination symbols get the text label from point.title; the current-location symbol has
        // no label.
        if (isDestinationSymbol) setupSymbolLayer(point.title, imageId, symbolLayer) else setupSymbolLayer(
            imageId,
            symbolLayer
        )
        mapStyle!!.addLayer(symbolLayer)
    }

    /**
     * Destination style: full opacity and a white label with a black halo. The negative offset
     * with a bottom-right anchor places the label up and to the left of the icon. Text sizes pass
     * through Utils.pxToDp.
     */
    private fun setupSymbolLayer(partyName: String?, imageId: String, symbolLayer: SymbolLayer) {
        symbolLayer.setProperties(
            iconImage(imageId),
            iconSize(SYMBOL_ICON_SIZE),
            iconOpacity(1f),
            iconAllowOverlap(true),
            iconPitchAlignment(Property.ICON_PITCH_ALIGNMENT_AUTO),
            symbolPlacement(Property.SYMBOL_PLACEMENT_POINT),
            textField(partyName),
            textFont(arrayOf("IranSans-Noto")),
            textColor(Utils.toStringColor(ContextCompat.getColor(requireContext(), R.color.white))),
            textSize(Utils.pxToDp(requireContext(), 14f)),
            textHaloBlur(3f),
            textHaloWidth(Utils.pxToDp(requireContext(), 1f)),
            textHaloColor(
                Utils.toStringColor(ContextCompat.getColor(requireContext(), R.color.black))
            ),
            textPitchAlignment(Property.TEXT_PITCH_ALIGNMENT_AUTO),
            textOffset(arrayOf(-1f, -1f)),
            textAnchor(Property.TEXT_ANCHOR_BOTTOM_RIGHT)
        )
    }

    /**
     * Current-location style: icon only, at SYMBOL_ICON_OPACITY (0.8), and allowed to overlap
     * other symbols.
     */
    private fun setupSymbolLayer(imageId: String, symbolLayer: SymbolLayer) {
        symbolLayer.setProperties(
            iconImage(imageId),
            iconSize(SYMBOL_ICON_SIZE),
            iconOpacity(SYMBOL_ICON_OPACITY),
            iconAllowOverlap(true)
        )
    }

    /**
     * Messages share the address field. A later geocode reply overwrites them, and in choose mode
     * the button reports whatever text is there, even an error.
     */
    private fun showMessage(errorMessage: String?) {
        binding!!.txtAddress.setText(errorMessage)
    }

    override fun onResume() {
        super.onResume()
        binding!!.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Passes the arguments bundle to onSaveInstanceState, so map state is written into it on
        // each pause.
        onSaveInstanceState(bundle!!)
        binding!!.mapView.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding!!.mapView.onLowMemory()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // anim lives in the companion, so it outlives the fragment. It is cleared here because it
        // references the button from the view being destroyed.
        binding!!.mapView.onDestroy()
        anim = null
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding!!.mapView.onSaveInstanceState(outState)
    }

    /**
     * Each non-null fix recenters at ROUTING_ZOOM_LEVEL and re-geocodes, replacing whatever zoom
     * the user had.
     */
    override fun onLocationUpdate(point: LocationPoint?) {
        if (point != null) setMapLocation(point, ROUTING_ZOOM_LEVEL.toDouble())
    }

    override fun onFailure(exception: Exception?) {
        // The exception text goes into the address field; a null exception shows "null".
        showMessage(exception.toString())
    }

    /**
     * Holds the previous scroll value, used to tell whether the scroll is moving down or up.
     */
    private var lastScroll = 0
    /**
     * Moves the current-location button along Y to follow the host's scroll offset. Once the
     * offset has passed below the map's bottom (moving down) or above its top (moving up), only
     * the value is recorded. Example with map top 0 and bottom 800: going from 100 to 300 animates
     * to 300, while going from 100 to 900 records 900 and does not move the button.
     */
    fun setCurrentLocationPosition(scrollY: Int) {
        if (lastScroll <= scrollY) {
            if (binding!!.mapView.bottom <= scrollY) {
                lastScroll = scrollY
                return
            }
        }
        if (lastScroll > scrollY) {
            if (binding!!.mapView.top >= scrollY) {
                lastScroll = scrollY
                return
            }
        }

        // Created once and then reused. Its limits and spring target come from the map bounds at
        // creation time, so later layout changes are not reflected.
        if (anim == null) anim = SpringAnimation(
            binding!!.imgGoToCurrentLocation,
            DynamicAnimation.TRANSLATION_Y
        )
            .setMinValue(binding!!.mapView.top.toFloat())
            .setMaxValue(binding!!.mapView.bottom.toFloat())
            .setSpring(
                SpringForce(binding!!.mapView.bottom.toFloat()).setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
                    .setStiffness(SpringForce.STIFFNESS_LOW)
            )
        // If the spring animation throws, the button jumps straight to the target offset without
        // animating.
        try {
            anim!!.animateToFinalPosition(scrollY.toFloat())
        } catch (e: Exception) {
            binding!!.imgGoToCurrentLocation.translationY = scrollY.toFloat()
        }
        lastScroll = scrollY
    }

    /**
     * Each value maps to one branch of determineMapMode.
     */
    enum class MapMode {
        CHOOSE_LOCATION, ROUTE, SHOW_LOCATIONS, MAP_PREVIEW
    }

    /**
     * Receives the address text, the chosen point and the current state of the save-address
     * switch.
     */
    interface MapFragmentInteractor {
        fun onLocationSelected(address: String?, point: LocationPoint?,saveNewAddress: Boolean)
    }

    companion object {
        private const val CURRENT_LOCATION_SOURCE_ID =
            "CURRENT_LOCATION_SOURCE_ID"
        private const val CURRENT_LOCATION_LAYER_ID =
            "CURRENT_LOCATION_LAYER_ID"
        /**
         * Zoom used for the routing start point and for every location update.
         */
        private const val ROUTING_ZOOM_LEVEL = 16
        private const val DEFAULT_INTERVAL_IN_MILLISECONDS = 5000L
        private const val DEFAULT_MAX_WAIT_TIME = 5000L
        private const val MIN_ZOOM_LEVEL = 5
        private const val CURRENT_LOCATION_ZOOM_LEVEL = 16
        /**
         * Argument keys read in onViewCreated.
         */
        const val EXTRA_MAP_MODE = "ARG_MAP_MODE"
        const val EXTRA_DEFAULT_OR_START_POINT = "ARG_DEFAULT_OR_START_POINT"
        const val EXTRA_DEFAULT_OR_START_ADDRESS = "ARG_DEFAULT_OR_START_ADDRESS"
        const val EXTRA_DESTINATIONS = "ARG_DESTINATIONS"
        const val EXTRA_SHOW_ABOVE_ERROR = "ARG_SHOW_ABOVE_ERROR"
        const val EXTRA_PARTY_NAME = "ARG_PARTY_NAME"
        const val RESULT_ADDRESS = "RESULT_ADDRESS"
        const val RESULT_POINT = "RESULT_POINT"
        const val SHOW_HELP_FOR_ROUTE_ON_OTHER_APPS = "SHOW_HELP_FOR_ROUTE_ON_OTHER_APPS"
        const val SAVE_ADDRESS_CHANGES = "SAVE_ADDRESS_CHANGES"

        /**
         * Fallback center, used when no start point or address is given or when the address search
         * finds nothing.
         */
        private const val DEFAULT_LATITUDE = 35.6892
        private const val DEFAULT_LONGITUDE = 51.3890
        private const val DEFAULT_ZOOM_LEVEL = 12
        private const val SYMBOL_ICON_SIZE = 1f
        private const val SYMBOL_ICON_OPACITY = 0.8f
        /**
         * Shared by every instance through the companion, and reset to null in onDestroyView.
         */
        private var anim: SpringAnimation? = null
    }
}
