// Stand-in for TakePhoto's IDCardCamera ScreenUtils (TakePhoto is not served by a registry).
package org.devio.takephoto.idcardcamera.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
