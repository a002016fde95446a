/*
 * Returns a color resource's ARGB value through ContextCompat.getColor.
 */
package app.compat;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * 颜色资源取值（兼容各版本系统）
 */
public class ColorUtils {
    public static int getColor(Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
