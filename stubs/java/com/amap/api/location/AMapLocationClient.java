// Stand-in for the AMap location SDK's client (com.amap.api:location; under the host the real SDK
// waits for its location service and never answers). It reports the platform's last known
// location (LocationManager), named through the platform Geocoder, once the app may locate.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    /** AMap's codes: 12 no location permission, 13 no fix could be had. */
    private static final int NO_PERMISSION = 12;
    private static final int NO_FIX = 13;
    private static final long FIRST_FIX_MS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private Runnable fix;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The fix comes on the main thread after the time a first fix takes, as the SDK's does;
     * without onceLocation it repeats every interval.
     */
    public void startLocation() {
        fix = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(locate());
                }
                if (!option.isOnceLocation()) {
                    handler.postDelayed(this, option.getInterval());
                }
            }
        };
        handler.postDelayed(fix, FIRST_FIX_MS);
    }

    /** No fix comes after this, until the next startLocation. */
    public void stopLocation() {
        handler.removeCallbacks(fix);
    }

    private AMapLocation locate() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return new AMapLocation(NO_PERMISSION, null, null);
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (last == null || l.getTime() > last.getTime())) {
                last = l;
            }
        }
        if (last == null) {
            return new AMapLocation(NO_FIX, null, null);
        }
        Address address = null;
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            address = found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException e) {
            // Unnamed: the fix still counts, with empty names.
        }
        return new AMapLocation(0, last, address);
    }
}
