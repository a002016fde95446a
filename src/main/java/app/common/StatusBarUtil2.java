/*
 * Sets the status-bar background, transparency and icon tint on an Activity's window.
 * setStatusBarDarkMode first picks a path by vendor. Meizu devices are found by a hasSmartBar
 * method on Build and MIUI by build properties, and both are tinted by reflection on vendor
 * fields. Other devices use system UI visibility flags. The color helpers call setStatusBarColor
 * from Lollipop on and fall back to the translucent-status flag below it.
 */
package app.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvitec.carok.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil2 {
    /**
     * Shared padding applied by setStatusBarDarkMode in its standard branch only. It stays 0
     * unless a caller sets it.
     */
    public static int paddingTop = 0;

    public static boolean isSmartBarDevice() {
        boolean hasSmartBar = false;
        try {
            // getMethod throws NoSuchMethodException when Build has no public hasSmartBar method;
            // the exception is caught and leaves false. Reaching the next line means the method
            // exists.
            Method method = Build.class.getMethod("hasSmartBar");
            if (method != null) {
                hasSmartBar = true;
            }
        } catch (Exception e) {

        }
        return hasSmartBar;
    }

    public static boolean isMiuiRom() {
        boolean result = false;
        try {
            BuildPropReader buildPropReader = BuildPropReader.getInstance();
            boolean hasMiuiVersionName = buildPropReader.getProperty("ro.miui.ui.version.name", null) != null;
            boolean hasMiuiVersionCode = buildPropReader.getProperty("ro.miui.ui.version.code", null) != null;
            boolean hasMiuiInternalStorage = buildPropReader.getProperty("ro.miui.internal.storage", null) != null;
            // Any one of the three properties being present is enough. An IOException while
            // reading them leaves false.
            if (hasMiuiVersionCode || hasMiuiVersionName || hasMiuiInternalStorage) {
                result = true;
            }
        } catch (IOException e) {

        }
        return result;
    }

    /**
     * 设置魅族状态栏文字图标为深色或浅色
     */
    private static void setMeizuStatusBarDark(boolean isDark, Activity activity) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        try {
            Class<?> layoutParams = Class.forName("android.view.WindowManager$LayoutParams");
            // The dark-icon bit is read from the vendor's field and then set or cleared in
            // meizuFlags. Example: flags 0b0101 with darkFlag 0b0100 clears to 0b0001.
            // setAttributes is needed for the window to apply the changed params. Where these
            // fields do not exist, the exception is printed and nothing changes.
            int darkFlag = layoutParams.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON").getInt(params);
            Field meizuFlags = layoutParams.getDeclaredField("meizuFlags");
            meizuFlags.setAccessible(true);
            int flags = meizuFlags.getInt(params);
            if (isDark) {
                flags |= darkFlag;
            } else {
                flags = flags & (~darkFlag);
            }
            meizuFlags.set(params, flags);
            window.setAttributes(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置小米状态栏文字图标为深色或浅色
     */
    private static void setMiuiStatusBarDark(boolean isDark, Activity activity) {
        Class clazz = activity.getWindow().getClass();
        try {
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // setExtraFlags takes a value and a mask. Passing darkModeFlag as the mask touches
            // only that bit: it is set for dark icons and cleared with 0 for light ones.
            extraFlagField.invoke(activity.getWindow(), isDark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏背景颜色
     *
     * @param activity 需要设置的activity
     */
    public static void setStatusBarColor2(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = activity.getWindow().getDecorView();
            // Layout-fullscreen together with layout-stable lets content draw under the status
            // bar, so the color set next shows behind it.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(color);
        }else {
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            // Before Lollipop the translucent-status flag is ORed into the window's existing
            // flags, keeping the flags already set.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    /**
     * 设置状态栏透明或白色
     * @param activity 需要设置的activity
     */
    public static void setTransparentStatusBar(Activity activity, boolean isWhiteStatusBar, boolean isAddStatusBarAlpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // 两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            if (isWhiteStatusBar) {
                // 设置状态栏为白色
                window.setStatusBarColor(activity.getResources().getColor(R.color.white));
            } else {
                // 设置状态栏透明
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else {
            WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
    }

    /**
     * 设置状态栏图标、文字颜色
     * isDark true 深色图标， false 浅色图标
     * @param activity
     */
    public static void setStatusBarDarkMode(boolean isDark, Activity activity) {
        // Order matters: a device with hasSmartBar takes the Meizu path even if MIUI properties
        // are also present. setSystemUiVisibility replaces the whole flag set, so the dark branch
        // drops LAYOUT_STABLE and the light branch drops LIGHT_STATUS_BAR. Below M, the dark
        // branch sets no flags.
        if (isSmartBarDevice()) {
            setMeizuStatusBarDark(isDark, activity);
        } else if (isMiuiRom()) {
            setMiuiStatusBarDark(isDark, activity);
        } else {
            if (isDark) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                }
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            activity.getWindow().getDecorView().findViewById(android.R.id.content).setPadding(0, 0, 0, paddingTop);
        }
    }
}
