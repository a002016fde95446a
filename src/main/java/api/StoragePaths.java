/*
 * Holds an insurance folder path under the external storage root, computed once when the class
 * initializes.
 */
package api;

import android.os.Environment;

public class StoragePaths {
    public static final String insuranceDir = Environment.getExternalStorageDirectory()
            + "/com.sampleapp/insurance";
}
