package com.drarivio.iphone.camera.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Keeps the device's latest location while location tags are on, for the EXIF tags and the
 * location watermark of saved photos.
 */
public final class LocationHelper {

    private static final long MIN_TIME_MS = 10000L;
    private static final float MIN_DISTANCE_M = 10f;

    private static LocationManager locationManager;
    private static Location lastLocation;
    private static Context appContext;

    private static final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            setLastLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationHelper() {
    }

    /**
     * Starts listening to the network and GPS providers that are enabled, and takes their last
     * known fix at once. Without the location permission nothing starts.
     */
    public static synchronized void startLocationUpdates(Context context) {
        stopLocationUpdates();
        appContext = context.getApplicationContext();
        LocationManager manager = (LocationManager) context.getApplicationContext()
                .getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        String[] providers = {LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER};
        for (String provider : providers) {
            try {
                if (!manager.isProviderEnabled(provider)) {
                    continue;
                }
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (lastLocation == null || known.getTime() > lastLocation.getTime())) {
                    setLastLocation(known);
                }
                manager.requestLocationUpdates(provider, MIN_TIME_MS, MIN_DISTANCE_M, listener, Looper.getMainLooper());
                locationManager = manager;
            } catch (SecurityException | IllegalArgumentException ignored) {
                // no permission or no such provider: this provider gives no location
            }
        }
    }

    /** Stops listening; the last location is forgotten. */
    public static synchronized void stopLocationUpdates() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
            locationManager = null;
        }
        lastLocation = null;
        if (appContext != null) {
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().remove("location_watermark_info").apply();
        }
    }

    /**
     * Keeps the location, and its coordinates as the text of the photos' location watermark
     * (location_watermark_info).
     */
    private static synchronized void setLastLocation(Location location) {
        lastLocation = location;
        PreferenceManager.getDefaultSharedPreferences(appContext).edit().putString("location_watermark_info",
                String.format(Locale.US, "%.5f, %.5f", location.getLatitude(), location.getLongitude())).apply();
    }

    /** The latest location seen since updates started, or null. */
    public static synchronized Location getLastLocation() {
        return lastLocation;
    }
}
