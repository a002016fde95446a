// Stand-in for the AMap location SDK's fix (see AMapLocationClient): a platform location with the
// names its address gives (empty where unknown, as the SDK leaves them), or an error code.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String province;
    private final String city;
    private final String district;
    private final String address;

    AMapLocation(int errorCode, Location fix, Address named) {
        super("lbs");
        this.errorCode = errorCode;
        if (fix != null) {
            set(fix);
        }
        province = named == null || named.getAdminArea() == null ? "" : named.getAdminArea();
        city = named == null || named.getLocality() == null ? "" : named.getLocality();
        district = named == null || named.getSubLocality() == null ? "" : named.getSubLocality();
        address = named == null || named.getAddressLine(0) == null ? "" : named.getAddressLine(0);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /** AMap's city code is the phone area code, which the platform address doesn't carry. */
    public String getCityCode() {
        return "";
    }

    @Override
    public String toString() {
        return "errorCode=" + errorCode + "#lat=" + getLatitude() + "#lon=" + getLongitude() + "#address=" + address;
    }
}
