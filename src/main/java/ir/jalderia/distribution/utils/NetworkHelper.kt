/*
 * Watches connectivity through a ConnectivityManager callback that is registered once, when the
 * object is built. It fans network and VPN changes out to listeners kept by tag. Each callback
 * rechecks the active network and notifies listeners. It then compares the VPN state with the last
 * one seen and may start or restart the location publisher service. The companion keeps one shared
 * instance.
 */
package ir.jalderia.distribution.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import ir.jalderia.distribution.livetracking.PublisherEmitService
import ir.jalderia.distribution.livetracking.PublisherListener
import ir.jalderia.distribution.livetracking.util.LocationStateChangedReceiver
import ir.jalderia.tncFramework.baseclass.GlobalClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A utility class to detect and notify network and VPN state changes.
 */
class NetworkHelper(
    internal val context: Context,
    private var publisherListener: PublisherListener?,
    private var scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.IO)
) {
    /**
     * The scope defaults to its own IO-dispatcher job, so onLost's delayed recheck runs off the
     * callback thread.
     */
    private val mConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    internal var isNetworkAvailable = false
    /**
     * This is the baseline that checkAndDispatchVPNUsage compares against. It is set at init, so a
     * VPN already active at startup does not raise a change.
     */
    private var lastVpnUsageState = false
    /**
     * Every access is inside synchronized(listeners), because dispatch runs on IO coroutines and
     * callback threads while add and remove may come from any thread. Adding with an existing tag
     * replaces the listener stored under that tag.
     */
    private val listeners = HashMap<String, NetworkChangeListener>()

    /**
     * Interface that receives callbacks for network and VPN state changes.
     */
    interface NetworkChangeListener {
        /**
         * Called when the network state changes.
         */
        fun onNetworkChanged(state: Boolean)

        /**
         * Called when the VPN state changes.
         */
        fun onVpnStateChanged()
    }

    init {
        initNewApi()
    }

    /**
     * Initializes the new API to detect network state changes.
     */
    private fun initNewApi() {
        val builder: NetworkRequest.Builder = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
        lastVpnUsageState = isVPNInUse
        mConnectivityManager.registerNetworkCallback(
            builder.build(),
            object : ConnectivityManager.NetworkCallback() {
                override fun onLost(network: Network) {
                    super.onLost(network)
                    // Listeners hear false right away. After 2 seconds the real state is checked
                    // again, since another network may have taken over by then.
                    scope.launch {
                        dispatchNetworkChange(false)
                        delay(2000L)
                        isNetworkAvailable = checkNetwork()
                        Log.i("NetworkHelper", "onLost internet: $isNetworkAvailable")
                        dispatchNetworkChange(isNetworkAvailable)
                        checkAndDispatchVPNUsage()
                        startPublishing(context = context)

                    }
                }

                override fun onCapabilitiesChanged(
                    network: Network,
                    networkCapabilities: NetworkCapabilities
                ) {
                    super.onCapabilitiesChanged(network, networkCapabilities)
                    // This runs on the ConnectivityManager callback thread, so listeners are
                    // called there, not on the main thread.
                    isNetworkAvailable = checkNetwork()
                    Log.i("NetworkHelper", "onCapabilitiesChanged internet: $isNetworkAvailable")
                    dispatchNetworkChange(isNetworkAvailable)
                    checkAndDispatchVPNUsage()
                    startPublishing(context = context)
                }
            })
    }

    /**
     * Checks whether the device is connected to the network.
     */
    fun checkNetwork(): Boolean {
        return try {
            val activeNetwork: NetworkCapabilities? =
                mConnectivityManager.getNetworkCapabilities(mConnectivityManager.activeNetwork)
            if (activeNetwork != null) {
                // Only versions above N, so API 25 and up, also require VALIDATED. This means a
                // connected network that has not passed validation counts as offline.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                            activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                } else
                    activeNetwork.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            } else false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Checks whether the device is using a VPN connection.
     * @return a Boolean value indicating whether the device is using a VPN connection
     */
    val isVPNInUse: Boolean
        get() {
            return try {
                val net = mConnectivityManager.activeNetwork
                val cap = mConnectivityManager.getNetworkCapabilities(net)
                    ?: return false
                // This reads only the active network, so a VPN on a network that is not the
                // default counts as false.
                cap.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            } catch (xe: Exception) {
                xe.printStackTrace()
                false
            }
        }

    /**
     * Dispatches a VPN state change to all registered listeners if the state changes.
     */
    fun checkAndDispatchVPNUsage() {
        // A new main-thread Handler is used on each call. The 500 ms delay lets the active network
        // settle before the VPN state is read and compared.
        Handler(Looper.getMainLooper()).postDelayed({
            val vpnInUse = isVPNInUse
            if (vpnInUse != lastVpnUsageState) {
                lastVpnUsageState = vpnInUse
                dispatchVPNChange()
            }
        }, 500)
    }

    /**
     * Registers a new network state listener.
     */
    fun addListener(tag: String, listener: NetworkChangeListener) {
        synchronized(listeners) { listeners.put(tag, listener) }
    }

    /**
     * Unregisters a network state listener.
     */
    fun removeListener(tag: String) {
        synchronized(listeners) {
            listeners.remove(tag)
            // Removing any tag also clears publisherListener. After that, startPublishing passes
            // null to the service and skips its onStateChanged(false) notice.
            publisherListener = null
        }
    }

    /**
     * Dispatches a network state change to all registered listeners.
     */
    internal fun dispatchNetworkChange(state: Boolean) {
        Log.i("NetworkHelper", "dispatchNetworkChange internet: $state")
        synchronized(listeners) {
            // Listeners are called while the lock is held, so a listener that calls addListener or
            // removeListener from another thread during dispatch has to wait until dispatch ends.
            for ((_, value) in listeners) value.onNetworkChanged(state)
        }
    }

    /**
     * Dispatches a VPN state change to all registered listeners.
     */
    private fun dispatchVPNChange() {
        synchronized(listeners) {
            for ((_, value) in listeners) value.onVpnStateChanged()
        }
    }

    /**
     * Does nothing unless IS_SEND_GPS_ENABLED is set. Otherwise it starts or restarts
     * PublisherEmitService only when every condition holds, and reports false to the listener when
     * any condition fails.
     */
    internal fun startPublishing(context: Context) {
        if (GlobalClass.sharedpreferences.getBoolean("IS_SEND_GPS_ENABLED", false)) {
            val isGpsProviderOpen = ir.jalderia.tncFramework.Utils.isGpsAvailable(context)
            // This local value shadows the field and comes from the framework's own check, not
            // from checkNetwork.
            val isNetworkAvailable = ir.jalderia.tncFramework.Utils.isNetworkAvailable(context)
            val doGPSVisitorStuff = context.getSharedPreferences(
                "TNCHolooPortableData",
                Context.MODE_PRIVATE
            ).getBoolean(
                "DO_GPS_VISITOR_STUFF_KEY", false
            )
            // If no service exists, lastStart counts as 0, so the difference is the full current
            // time and this condition passes. If the service started 500 ms ago, the difference is
            // 500, which is not more than 1000, so the else branch reports false.
            val timeDiff = System.currentTimeMillis() - (PublisherEmitService.service?.lastStart
                ?: 0L)
            if (doGPSVisitorStuff && LocationStateChangedReceiver.permissionsGranted(context) && isGpsProviderOpen && isNetworkAvailable && timeDiff > 1000 * 1) {
                Log.d(
                    "LOCATION_RECEIVER",
                    "onReceive: PublisherEmitService has been Called service: ${PublisherEmitService.service}"
                )
                // An existing service is restarted. Otherwise getInstance creates one and passes
                // the current publisherListener to it.
                if (PublisherEmitService.service != null) PublisherEmitService.service!!.restart() else {
                    PublisherEmitService.getInstance(
                        context,
                        publisherListener
                    )
                }
            } else {
                publisherListener?.onStateChanged(false)
            }
        }
    }

    companion object {
        var networkHelper: NetworkHelper? = null

        /**
         * Returns an instance of the `NetworkHelper` class.
         */
        fun getInstance(context: Context, publisherListener: PublisherListener?): NetworkHelper? {
            // The first call builds the instance and registers its network callback. Later calls
            // return that same instance and ignore their arguments.
            if (networkHelper == null) networkHelper = NetworkHelper(context,publisherListener)
            return networkHelper
        }

        /**
         * Returns true if the `NetworkHelper` class is already instantiated.
         */
        fun isClassInstantiated() = networkHelper != null
    }
}
