/*
 * Static helpers shared across screens: dp and sp to pixel conversion, package version lookup,
 * screen-width-based view sizing, string checks and number formatting, deleting a cached file by
 * base name, and launching dialer, share and app-market intents. Several lookups catch exceptions,
 * log them through LogUtil and return a fallback such as -1, an empty string, 0 or true instead of
 * throwing. formatCount builds on isTextEmpty, startsWithDigit and trimTrailingZeros.
 * deleteCachedFile relies on getFileName. The two aspect helpers both derive their size from
 * getScreenWidth2 and dp2px.
 */
package app.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanvitec.carok.utils.LogUtil;

import java.io.File;

import api.StoragePaths;

/**
 * app工具类
 */

public class AppUtils {

    /**
     * Converts density-independent pixels to pixels, rounding to the nearest value by adding 0.5
     * before the int cast; 15dp at density 1.5 gives 22.5 + 0.5 = 23.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses the same rounding as dp2px but with scaledDensity, so the result also follows the
     * user's font size setting.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 获取版本code
     */
    public static int getVersionCode(Context mContext) {
        // -1 is returned when the package lookup throws, which lets callers tell a failure apart
        // from a real version code.
        int versionCode = -1;
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                    0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            LogUtil.e(AppUtils.class, "getVersionCode", e);
        }
        return versionCode;
    }

    /**
     * 获取版本名字
     */
    public static String getVersionName(Context mContext) {
        // An empty string is returned if the package lookup throws.
        String versionName = "";
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                    0);
            versionName = pi.versionName;
        } catch (Exception e) {
            LogUtil.e(AppUtils.class, "getVersionName", e);
        }
        return versionName;
    }

    /**
     * 取屏幕宽度
     */
    public static int getScreenWidth2(Context activity) {
        // Stays 0 when the window service or display lookup throws.
        int screenWidth = 0;
        try {
            Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            screenWidth = display.getWidth(); // 屏幕宽度
        } catch (Exception e) {
            LogUtil.e(AppUtils.class, "Util--getScreenWidth(Context context)", e);
        }
        return screenWidth;
    }

    /**
     * 是否为空
     */
    public static boolean isTextEmpty(String text) {
        boolean result = true;
        try {
            // Null, zero-length and the literal text "null" all count as empty.
            if (TextUtils.isEmpty(text) || text.equals("null")) {
                result = true;
            } else {
                result = false;
            }
        } catch (Exception e) {
            LogUtil.e(AppUtils.class, "Util--isTextNull(String text)", e);
        }
        return result;
    }

    /**
     * 是否是手机号
     */
    public static boolean isMobileNumber(String resource) {
        Boolean result = true;
        try {
            // Only the length and a leading '1' are checked, so any 11-character string that
            // starts with 1 passes, whether or not the rest are digits.
            if (resource.length() == 11 && resource.startsWith("1")) {
                result = true;
            } else {
                result = false;
            }

        } catch (Exception e) {
            LogUtil.e(AppUtils.class, "isMobileNO", e);
        }
        return result;
    }

    /**
     * 数字串去尾部零
     */
    public static String trimTrailingZeros(String number) {
        // Null or empty input yields "0". Input without a decimal point is returned as is, so
        // "100" keeps its zeros.
        if (number == null || number.length() == 0) {
            return "0";
        }
        if (!number.contains(".")) {
            return number;
        }
        try {
            // Strips zeros one at a time from the end, then a dangling point: "1.500" becomes
            // "1.5", and "10.00" becomes "10." and then "10".
            while (number.charAt(number.length() - 1) == '0') {
                number = number.substring(0, number.length() - 1);
            }
            if (number.charAt(number.length() - 1) == '.') {
                return number.substring(0, number.length() - 1);
            }
            return number;
        } catch (Exception e) {
            // Any exception from charAt or substring produces an empty string instead of
            // propagating.
            return "";
        }
    }

    /**
     * 字符串是否是数字打头
     */
    public static boolean startsWithDigit(String text) {
        // Precondition: text must be non-null and non-empty, or charAt throws. formatCount calls
        // isTextEmpty before it.
        return Character.isDigit(text.charAt(0));
    }


    /**
     * 数字达到一万时以“万”为单位显示
     */
    public static String formatCount(String count) {
        // Empty or "null" input and text that does not start with a digit are handed back
        // unchanged.
        if (isTextEmpty(count)) {
            return count;
        }

        if (!startsWithDigit(count)) {
            return count;
        }

        // Text that starts with a digit but is not a valid number, such as "12abc", makes
        // parseDouble throw NumberFormatException to the caller.
        double value = Double.parseDouble(count);
        if (value < 10000) {
            return count;
        }

        // Divides by ten thousand and trims zeros: "25000" gives 2.5, so "2.5万"; "10000" gives
        // "1.0", which trims to "1", so "1万".
        String out = String.valueOf(value / 10000.0d);
        return trimTrailingZeros(out) + "万";
    }


    /**
     * 删除app缓存
     *
     * @param fileName 不含扩展名的文件名
     */
    public static void deleteCachedFile(final String fileName) {
        if (isTextEmpty(fileName)) {
            return;
        }

        // Only the top level of StoragePaths.insuranceDir is scanned; subdirectories are not
        // searched.
        File sdDir = new File(StoragePaths.insuranceDir);

        if (sdDir.isDirectory() == true) {
            //找到专门存放该app缓存的目录
            File[] explrs = sdDir.listFiles();

            if (explrs == null) {
                return;
            }
            if (explrs.length == 0) {
                return;
            }

            for (int i = 0; i < explrs.length; i++) {
                File file = explrs[i];
                String filePath = Uri.fromFile(explrs[i]).getPath();
                // Compares the name without its directory and extension, so "abc.jpg" matches
                // fileName "abc".
                String uuid = getFileName(filePath);

                if (!AppUtils.isTextEmpty(uuid)) {
                    if (uuid.equals(fileName)) {
                        // Returns after the first match, so at most one file is deleted even if
                        // several share the base name with different extensions. The result of
                        // delete is ignored.
                        file.delete();
                        return;
                    }
                }

            }
        }

        return;
    }

    /**
     * 路径截取文件名
     */
    public static String getFileName(String filePath) {

        if (isTextEmpty(filePath)) {
            return "";
        }

        // Takes the text between the last slash and the last dot: "/cache/abc.png" gives "abc".
        // The result is empty if either mark is missing, or if the last dot comes before the last
        // slash, as in "/a.b/file".
        int iStart = filePath.lastIndexOf("/");
        int iEnd = filePath.lastIndexOf(".");

        if (iStart != -1 && iEnd != -1) {
            iStart = iStart + 1;
            if (iStart < iEnd) {
                return filePath.substring(iStart, iEnd);
            }
        }

        return "";
    }

    public static void afterDial(Context context) {
    }
    public static void prepareActivity(Activity context) {
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still places the
     * call. afterDial runs right after the activity is requested.
     */
    public static void dialPhone(Context context, String phoneNumber) {
        Uri uri = Uri.parse("tel:" + phoneNumber);
        context.startActivity(new Intent(Intent.ACTION_DIAL, uri));
        AppUtils.afterDial(context);
    }

    /**
     * The context must be an Activity; any other context raises ClassCastException, which is
     * caught and logged. The keyboard is hidden only while some view holds focus, because that
     * view's window token is needed.
     */
    public static void hideKeyboard(Context context) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive() && ((Activity)context).getCurrentFocus() != null) {
                inputMethodManager
                        .hideSoftInputFromWindow(((Activity)context).getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            LogUtil.e(AppUtils.class, "closeSoftKey()", e);
        }
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser titled for inviting friends, and sends
     * url as the shared text.
     */
    public static void shareText(Context context ,String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        //此处可发送多种文本
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        // NEW_TASK is also set on the chooser below, which allows starting it from a non-Activity context.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(sendIntent, "邀请好友").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 启动应用商店app详情界面
     *
     * @param appPkg    目标App的包名
     */
    public static void openMarket(Context context ,String appPkg) {
        Uri uri = Uri.parse("market://details?id=" + appPkg);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            // Catches ActivityNotFoundException, so on a device with no handler for the market
            // scheme only a stack trace is printed.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }
    /**
     * Sets the width to the screen width minus 16dp on each side and the height to 0.55 of that
     * width. At 1080px and density 3 this gives 1080 - 96 = 984 wide and 541 tall. The parent must
     * supply LinearLayout.LayoutParams, or the cast throws.
     */
    public static void applyAspectLayout(Context context, RelativeLayout layout) {
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) layout.getLayoutParams();
        linearParams.width = AppUtils.getScreenWidth2(context) - dp2px(context,16)*2;
        linearParams.height = (int)((getScreenWidth2(context) - dp2px(context,16)*2) * 0.55);
        layout.setLayoutParams(linearParams);
    }

    /**
     * Same sizing as applyAspectLayout, but any LayoutParams type is accepted.
     */
    public static void applyAspectRatio(Context context, ImageView imageView) {

        ViewGroup.LayoutParams linearParams = imageView.getLayoutParams();
        linearParams.width = AppUtils.getScreenWidth2(context) - dp2px(context,16)*2;
        linearParams.height = (int)((getScreenWidth2(context) - dp2px(context,16)*2) * 0.55);
        imageView.setLayoutParams(linearParams);
    }


    /**
     * 重新计算ListView的高度，解决ScrollView和ListView两个View都有滚动的效果，在嵌套使用时起冲突的问题
     *
     * @param listView
     */
    public static void setListViewHeight(ListView listView, int count) {
        // Lets a ListView inside a ScrollView take a fixed height instead of scrolling on its own.
        // Returns with no change when no adapter is set.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With fewer items than count, every item is measured and the dividers between them are
        // added: two 50px items with a 1px divider give 100 + 1 = 101.
        if (listAdapter.getCount() < count) {
            int totalHeight = 0;
            for (int index = 0, len = listAdapter.getCount(); index < len; index++) {
                View listItem = listAdapter.getView(index, null, listView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            params.height = totalHeight + listView.getDividerHeight()
                    * (listAdapter.getCount() - 1);
        } else {
            // count条item的高度 + ListView.getDividerHeight() * count
            View listItem = listAdapter.getView(0, null, listView);
            // Otherwise only the first item is measured and taken as the height of every row:
            // count 3, a 50px item and a 1px divider give 150 + 3 = 153.
            listItem.measure(0, 0);
            params.height = (listItem.getMeasuredHeight() * count + (listView.getDividerHeight() * count));
        }
        listView.setLayoutParams(params);
    }

}
