/*
 * Publishes the device's location through a live tracker Publisher kept in one shared instance,
 * and turns each published fix into nearby-party updates. getInstance builds the instance, and its
 * init calls setupPublisher. The publisher then calls back into publishedLocation,
 * onLiveTrackerDisconnected and onFailure. Each published location is reverse geocoded into
 * lastKnownLocation and used to query parties in a box around it, and the party count is compared
 * with the previous update to drive notifications and the NearbyPartiesListener.
 * isPublisherRunning reports changes to publisherListener, and onDestroy disables restarts and
 * clears the shared instance.
 */
package ir.jalderia.distribution.livetracking

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.Log
import com.mapbox.mapboxsdk.geometry.LatLng
import ir.zallenex.servicesdk.MapService
import ir.zallenex.servicesdk.ResponseListener
import ir.zallenex.servicesdk.model.base.MapirError
import ir.zallenex.servicesdk.response.FastReverseGeoCodeResponse
import ir.zallenex.tracker.Publisher
import ir.zallenex.tracker.PublisherError
import ir.zallenex.tracker.TrackerEvent
import ir.jalderia.distribution.R
import ir.jalderia.distribution.livetracking.util.BoundsCalculator
import ir.jalderia.distribution.livetracking.util.NearbyPartiesNotification
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import ir.jalderia.tncFramework.dataprovider.Settings
import java.io.Serializable
import java.util.Date
import kotlin.properties.Delegates

class PublisherEmitService private constructor(private val activity: Context, publisherListener: PublisherListener?) : TrackerEvent.PublishListener, Serializable {

    /**
     * When true, a disconnect triggers restart; setupPublisher turns it on and onDestroy turns it
     * off, so a destroyed service does not come back by itself.
     */
    private var autoRestartEnabled: Boolean = false
    private var publisher: Publisher? = null
    /**
     * Time of the last setupPublisher call that went through, read via the shared service for the
     * one-second guard.
     */
    var lastStart: Long = System.currentTimeMillis()
    private val notification: NearbyPartiesNotification = NearbyPartiesNotification(activity)
    var lastKnownLocation: Location? = null
        private set
    var lastKnownNearbyCustomers: List<Party> = ArrayList()
        private set
    /**
     * Every assignment is passed to publisherListener, even one that repeats the value. During
     * init that listener is still null, so the first false is not reported.
     */
    var isPublisherRunning: Boolean by Delegates.observable(false) { _, _, newValue ->
        this.publisherListener?.onStateChanged(newValue)
    }

    interface NearbyPartiesListener {
        fun onNearbyPartiesChanged(nearbyParties: List<Party>, location: Location)
    }

    private var listener: NearbyPartiesListener? = null

    /**
     * Runs asynchronously, so lastKnownLocation changes only when the geocode callback returns.
     * The location's time is restamped with the current clock and an "address" extra is added. On
     * error the location is still stored, with an empty address.
     */
    private fun setLastKnownLocation(location: Location) {
        MapService().fastReverseGeoCode(location.latitude, location.longitude, object : ResponseListener<FastReverseGeoCodeResponse> {
            override fun onSuccess(response: FastReverseGeoCodeResponse) {
                val bundle = Bundle()
                bundle.putString("address", response.addressCompact)
                location.extras = bundle
                location.time = Date().time
                lastKnownLocation = location
            }

            override fun onError(error: MapirError) {
                val bundle = Bundle()
                bundle.putString("address", "")
                location.extras = bundle
                location.time = Date().time
                lastKnownLocation = location
            }
        })
    }


    var publisherListener: PublisherListener? = null

    init {
        Log.d("LiveTracking", "init service")
        setupPublisher()
        this.publisherListener = publisherListener
    }

    /**
     * During init the shared service is still null, so the guard compares against 0 and the setup
     * goes ahead. On a later restart 600 ms after lastStart, 600 < 1000 and the call returns
     * without touching the publisher.
     */
    private fun setupPublisher() {
        // Skip when the current instance was started less than a second ago
        if ((System.currentTimeMillis() - (service?.lastStart ?: 0L)) < 1000) {
            return
        }
        lastStart = System.currentTimeMillis()
        isPublisherRunning = false
        Log.d("LiveTracking", "init publisher")
        autoRestartEnabled = true
        // The topic combines the serial, the company id and this user's party code, so each user
        // publishes on its own path.
        val topic = "ir.jalderia.tncHolooOrder_${Settings.getValue("Serial")}_${GlobalClass.MyUserDef.companyId}/${Settings.getUserPartyCode()}"
        // Stops any previous publisher before replacing it, so the old one is not left running.
        if (publisher != null)
            publisher!!.stop()
        // Passes this as the publish listener, so location, disconnect and failure callbacks
        // return to this object.
        publisher = Publisher.getLiveTracker(applicationContext, applicationContext.getString(R.string.api_key), topic, true, this)
        if (publisher != null) {
            publisher!!.start(5000)
        }


    }

    override fun onLiveTrackerDisconnected() {
        Log.d("LiveTracking", "publisher disconnected")
        isPublisherRunning = false
        if (autoRestartEnabled)
            // Goes through setupPublisher, so the one-second guard can skip this restart.
            restart()
    }


    private fun nearbyPartiesAdded(nearbyParties: List<Party>): Boolean {
        // Example: 3 parties before and 5 now gives true; an empty list never counts as added.
        return nearbyParties.isNotEmpty() && nearbyParties.size > lastKnownNearbyCustomers.size
    }

    private fun nearbyPartiesReduced(nearbyParties: List<Party>): Boolean {
        return nearbyParties.size < lastKnownNearbyCustomers.size
    }

    override fun publishedLocation(location: Location) {
        isPublisherRunning = true
        Log.d("LiveTracking", "publishedLocation: $location")

        // Without TNCCData the update only marks the publisher as running, and the location and
        // nearby parties stay unchanged.
        if (GlobalClass.TNCCData == null)
            return
        setLastKnownLocation(location)
        // The box comes from BoundsCalculator with 250.0, and the query keeps parties whose
        // latitude and longitude both lie between its edges.
        val bounds = BoundsCalculator.toBounds(LatLng(location.latitude, location.longitude), 250.0)
        val nearbyParties = DB.partyDao.queryBuilder().where(
                PartyDao.Properties.Latitude.between(bounds.latSouth, bounds.latNorth),
                PartyDao.Properties.Longitude.between(bounds.lonWest, bounds.lonEast)
        ).build().list().toCollection(ArrayList<Party>())
        // Only counts are compared. Going from 3 to 5 notifies with the list; from 5 to 2 it
        // clears with a null list and informs the listener; 3 to 3 does nothing, even if the
        // parties differ.
        if (nearbyPartiesAdded(nearbyParties)) {
            notification.make(nearbyParties, location, false)
        } else if (nearbyPartiesReduced(nearbyParties)) {
            notification.make(null, location, true)
            // The listener receives the list from this update.
            listener?.onNearbyPartiesChanged(nearbyParties, location)
        }
        // Stored after the comparison so the next update is measured against this one.
        lastKnownNearbyCustomers = nearbyParties
    }

    override fun onFailure(error: PublisherError) {
        Log.d("LiveTracking", "publisher onFailure")
        Log.d("LiveTracking", error.toString())
    }


    fun onPause() {
        isPublisherRunning = false
        Log.d("LiveTracking", "publisher onPause")
        publisher?.onPause()
    }

    fun onResume() {
        val ready = publisher != null && publisher!!.isReady
        Log.d("LiveTracking", "publisher onResume ${publisher} ${ready}")

        // Resumes only a publisher that reports ready; otherwise the call does nothing.
        if (publisher != null && publisher!!.isReady) {

            publisher?.onResume()
        }
    }

    fun onDestroy() {
        Log.d("LiveTracking", "publisher onDestroy")
        isPublisherRunning = false
        autoRestartEnabled = false
        // Any exception from stop is swallowed, including one from a null publisher. The finally
        // block still clears the shared instance, so the next getInstance builds a new service.
        try {
            publisher!!.stop()
        } catch (ex: Exception) {
        } finally {
            service = null
        }

    }


    companion object {
        var service: PublisherEmitService? = null

        fun isClassInstantiated(): Boolean {
            return (service != null)
        }

        /**
         * Returns the existing instance when there is one, and then the context and listener
         * passed in are ignored.
         */
        fun getInstance(context: Context, publisherListener: PublisherListener?): PublisherEmitService? {
            if (service == null) {
                service = PublisherEmitService(context, publisherListener)
            }
            return service
        }
    }

    fun isReady(): Boolean {
        return publisher != null && publisher!!.isReady
    }

    fun restart() {
        Log.d("LiveTracking", "publisher restart")
        setupPublisher()
    }

    private val applicationContext: Context
        get() = activity.applicationContext

    fun setNearbyPartiesListener(listener: NearbyPartiesListener) {
        this.listener = listener
    }

}
