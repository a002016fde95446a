/*
 * Picks a display name: the city when non-empty, otherwise the district, never null.
 */
package location;

import android.text.TextUtils;

/**
 * 定位结果里的城市名
 */
public class LocationFormatter {
    /**
     * 返回城市名（保留“市”）；定位没有城市时（如省直辖县）用区县名
     */
    public static String formatLocation(String city, String district) {
        if (!TextUtils.isEmpty(city)) {
            return city;
        }
        return district == null ? "" : district;
    }
}
