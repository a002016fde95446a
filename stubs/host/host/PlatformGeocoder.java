/*
 * Reverse geocoding against one fixed address, with no backend, and isPresent always true.
 */
package host;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Geocoder: a phone's names the place at a point. The host knows one place, the one
 * where it puts the phone (People's Square, Shanghai); a point within a kilometre of it gets that
 * address, any other point none, as a geocoder that can't reach its server.
 */
@Implements(Geocoder.class)
public class PlatformGeocoder {

    /** People's Square, Shanghai. */
    public static final double LATITUDE = 31.2304;
    public static final double LONGITUDE = 121.4737;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> found = new ArrayList<>();
        float[] metres = new float[1];
        Location.distanceBetween(latitude, longitude, LATITUDE, LONGITUDE, metres);
        // At most one address whatever maxResults asks for, and out-of-range coordinates don't
        // throw here as they do on Android.
        if (metres[0] <= 1000 && maxResults > 0) {
            Address square = new Address(Locale.CHINA);
            square.setLatitude(LATITUDE);
            square.setLongitude(LONGITUDE);
            square.setCountryName("中国");
            square.setAdminArea("上海市");
            square.setLocality("上海市");
            square.setSubLocality("黄浦区");
            square.setThoroughfare("人民大道");
            square.setFeatureName("人民广场");
            square.setAddressLine(0, "上海市黄浦区人民大道人民广场");
            found.add(square);
        }
        return found;
    }
}
