package common;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

/**
 * 地图页的定位：单次高精度定位，成功后把地址和经纬度交给监听者
 */
public class LocationHelper {

    private OnLocationResultListener listener;
    private AMapLocationClient client;

    public interface OnLocationResultListener {
        void onLocationResult(String locationName, double latitude, double longitude, AMapLocation bean);
    }

    /**
     * Keeps the listener that startLocation's fix is handed to.
     */
    public void requestLocation(OnLocationResultListener listener) {
        this.listener = listener;
    }

    /**
     * Only error code 0 counts as a fix; a failed fix reaches no listener.
     */
    public void startLocation(Context context) {
        client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null && location.getErrorCode() == 0 && listener != null) {
                    listener.onLocationResult(location.getAddress(), location.getLatitude(), location.getLongitude(), location);
                }
            }
        });
        client.startLocation();
    }

    /**
     * Stops the location that startLocation began, so no fix comes after.
     */
    public void stopLocation() {
        if (client != null) {
            client.stopLocation();
        }
    }

    /**
     * A marker at the given point, titled with the place name.
     */
    public MarkerOptions createMarkerOptions(String title, double latitude, double longitude) {
        return new MarkerOptions().position(new LatLng(latitude, longitude)).title(title);
    }
}
