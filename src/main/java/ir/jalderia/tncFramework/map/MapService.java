/*
 * Tracks the device's position in static state and answers location and connectivity questions for
 * the app. getLocManager lazily fetches the system location service. getLocationListener, once
 * permission is granted, creates one listener and registers it with the network provider, or with
 * GPS when network is absent or off, so each fix overwrites the shared latitude, longitude and
 * locationBase. Readers such as getSourceLat and getDistance call both getters first, so the first
 * read starts updates and returns 0 until a fix arrives.
 */
package ir.jalderia.tncFramework.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Toast;

import ir.jalderia.tncFramework.DialogOkCancel;
import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.Utils;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.baseclass.HDialogs;

import java.util.List;

public class MapService {

    private static LocationManager locManager;
    private static LocationListener locationListener;
    public static Location locationBase;
    /**
     * Shared coordinate pair, also written by specifyLastLocation and the setters;
     * checkIfNetworkLocationAvailable treats 0 as no position yet.
     */
    private static double sourceLat;
    private static double sourcelon;

    /**
     * Returns null while the fine/coarse permission check fails; otherwise builds the listener on
     * the first granted call and registers it, so later calls return the same instance without
     * registering again.
     */
    public static LocationListener getLocationListener() {
        if (Utils.checkFineCoarsePermission((Activity) GlobalClass.getContext(), null, -1)) {
            if (locationListener == null) {
                locationListener = new LocationListener() {

                    public void onLocationChanged(Location location) {

                        sourceLat = location.getLatitude();
                        sourcelon = location.getLongitude();
                        locationBase = location;
                    }

                    public void onProviderDisabled(String provider) {
                    }

                    public void onProviderEnabled(String provider) {
                    }

                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }
                };
                // Registration happens only here, on the call that creates the listener, and only
                // if the manager already exists; getSourceLat and getSourcelon create the manager
                // first.
                if (locManager != null) {
                    if (getLocManager().getAllProviders().contains(LocationManager.NETWORK_PROVIDER) && getLocManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        // Asks for updates at most every 60000 ms and after 100 m of movement; the
                        // nested getLocationListener call just returns the listener assigned
                        // above.
                        getLocManager().requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, getLocationListener());
                    } else {
                        if (locationListener != null) {
                            // GPS is used only when the network provider is missing or disabled;
                            // if neither is usable, no updates are requested.
                            if (getLocManager().getAllProviders().contains(LocationManager.GPS_PROVIDER) && getLocManager().isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                getLocManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 100, getLocationListener());
                            }
                        }
                    }
                }

            }
        }
        return locationListener;
    }

    public static LocationManager getLocManager() {
        if (locManager == null) {
            locManager = (LocationManager) GlobalClass.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
        return locManager;
    }

    /**
     * Calls both getters so that reading the latitude also starts location updates; returns 0
     * until a fix, a cached location or a setter supplies one.
     */
    public static double getSourceLat() {
        getLocManager();

        getLocationListener();
        return sourceLat;
    }
    public static double getSourcelon() {
        getLocManager();

        getLocationListener();
        return sourcelon;
    }

    /**
     * Warns only when no provider is enabled: the provider-list note when the device has
     * providers, the no-module message when it has none.
     */
    public static void checkLocationProviders(Context context) {
        List<String> providers = getLocManager().getProviders(true);
        if (providers == null || providers.size() == 0) {
            List<String> allProviders = MapService.getLocManager().getAllProviders();
            if (allProviders == null || allProviders.size() == 0) {
                GlobalClass.showErrorMessage(R.string.msgNoLocationModule);
            } else {
                // Index 0 holds the provider count and index 1 the joined names; for providers gps
                // and passive this ends as {"2", "gps, passive"} once the trailing ", " is cut,
                // which is always present because the list is non-empty here.
                String[] providersStrings = new String[]{"" + allProviders.size(), ""};
                for (String provider : allProviders) {
                    providersStrings[1] += provider + ", ";
                }
                providersStrings[1] = providersStrings[1].substring(0, providersStrings[1].length() - 2);
                HDialogs.showDialogNotificationOnlyAccept(context, R.string.msgNote, R.string.msgNoLocationProviderEnabled, new HDialogs.StringAlternative(providersStrings).setDelimiter("[s]"), HDialogs.DialogState.INFO, null);
            }
        }
    }

    /**
     * Checks only the active network. When isShowDialog is true, an error dialog appears if that
     * network is missing or disconnected. Any exception shows a toast and returns the value
     * computed so far, which is false if the failure came before the check.
     */
    public static boolean isNetworkConnected(Context context, boolean isShowDialog) {
        boolean isConnected = false;

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
                isConnected = true;
            } else {
                isConnected = false;
            }
            if (isShowDialog && !isConnected) {

                new DialogOkCancel(context, GlobalClass.MessageType.mtError, context.getResources().getString(R.string.msg_noConnection), GlobalClass.dialogMode.mrOk, context.getResources().getString(R.string.title_error_message)).show();
            }
        } catch (Exception e) {
            GlobalClass.showMessage(context.getString(R.string.msg_noServiceActive), Toast.LENGTH_LONG);
        }

        return isConnected;
    }

    /**
     * Distance from the tracked position in kilometres: Location.distanceBetween writes metres
     * into result[0], so 2345 m becomes 2.345 before roundTwoDecimals. While there is no fix, the
     * source is (0, 0).
     */
    public static double getDistance(double lat, double lon) {
        float[] result = new float[1];
        Location.distanceBetween(getSourceLat(), getSourcelon(), lat, lon, result);
        return GlobalClass.roundTwoDecimals(result[0] / 1000);
    }

    /**
     * Seeds the shared coordinates from a cached fix, trying network, then GPS, then passive; it
     * neither starts updates nor sets locationBase, and without permission or a cached fix it
     * changes nothing.
     */
    public static void specifyLastLocation(Context context){
        if (Utils.checkFineCoarsePermission((Activity) context, null, -1)) {
            LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location==null)
            {
                location= lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location==null)
            {
                location= lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
            // no provider has a last known fix yet
            if (location == null) {
                return;
            }
            sourceLat =location.getLatitude();
            sourcelon =location.getLongitude();
        }
    }

    /**
     * Returns true when either the network or the GPS provider is enabled. When neither is, it
     * offers a confirm dialog leading to the location settings; when one is but no coordinates are
     * known yet, it requests updates.
     */
    public static boolean checkIfNetworkLocationAvailable(Context context) {
        boolean networkEnabled = false;
        try {
            if (getLocManager() != null) {
                networkEnabled = getLocManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }

            if (!networkEnabled) {
                networkEnabled = getLocManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
        } catch (Exception e) {
            GlobalClass.showMessage(context.getString(R.string.msg_noServiceActive), Toast.LENGTH_LONG);
        }

        if (!networkEnabled) {
            // The first Runnable opens the system location-source settings; the second only shows
            // the no-service toast.
            HDialogs.showDialogNotification(context, "", context.getResources().getString(R.string.msg_noServiceConnect), null, HDialogs.DialogState.CONFIRM,true, new Runnable() {
                @Override
                public void run() {
                    try {
                        Intent settingsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(settingsIntent);
                    } catch (Exception e) {
                        GlobalClass.showMessage(context.getString(R.string.msg_noServiceActive), Toast.LENGTH_LONG);
                    }
                }
            }, true, new Runnable() {
                @Override
                public void run() {
                    GlobalClass.showMessage(context.getString(R.string.msg_noServiceActive), Toast.LENGTH_LONG);
                }
            });
        } else if (getSourceLat() == 0 || getSourcelon() == 0) {
            try {
                if (Utils.checkFineCoarsePermission((Activity) context, null, -1)) {
                    // GPS updates are added only if the coordinates are still 0 right afterwards;
                    // fixes arrive later through the listener, not during this call.
                    getLocManager().requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, getLocationListener());
                    if (getSourceLat() == 0 || getSourcelon() == 0) {
                        getLocManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 100, getLocationListener());
                    }
                }
            } catch (Exception e) {
                GlobalClass.showMessage(context.getString(R.string.msg_noServiceActive), Toast.LENGTH_LONG);
            }
        }
        return networkEnabled;
    }

    public static void setSourceLat(double sourceLat) {
        MapService.sourceLat = sourceLat;
    }

    public static void setSourcelon(double sourcelon) {
        MapService.sourcelon = sourcelon;
    }
}
