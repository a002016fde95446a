/*
 * String-based decimal helpers built on BigDecimal for adding, subtracting, comparing, truncating
 * and trimming amounts, where blank input is mostly read as zero, plus a shared color table.
 */
package app.common;

import android.graphics.Color;
import android.text.TextUtils;

import java.math.BigDecimal;

public class DecimalUtils {
    public static int[] colors = {Color.parseColor("#E94747"), Color.parseColor("#0EA786"),
            Color.parseColor("#9e9e9e"), Color.parseColor("#9a9ead")};

    /**
     * Empty, null and the literal "null" all count as zero, so add2(null, "1.20") gives "1.20";
     * other non-numeric text makes BigDecimal throw NumberFormatException.
     */
    public static String add2(String value, String add) {
        BigDecimal result = new BigDecimal(nullToZero(value));
        result = result.add(new BigDecimal(nullToZero(add)));
        return result.toPlainString();
    }

    public static String nullToZero(String value) {
        return TextUtils.isEmpty(value) || TextUtils.equals(value, "") || TextUtils.equals(value, "null") ?
                "0" : value;
    }

    public static int compare(String value, String com) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        if (TextUtils.isEmpty(com)) {
            com = "0";
        }
        return new BigDecimal(value).compareTo(new BigDecimal(com));
    }

    /**
     * Keeps one digit after the point and drops it when that digit is '0' (char 48): "12.345"
     * gives "12.3" and "12.05" gives "12". Input that ends in the point, or null, throws inside
     * the try, and the method returns an empty string.
     */
    public static String truncateDecimal(String x) {
        try {
            if (x.indexOf(".") != -1) {
                x = x.substring(0, x.indexOf(".") + 2);
                if (x.charAt(x.length() - 1) == 48) {
                    x = x.substring(0, x.indexOf("."));
                }
            }
            return x;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 格式化小数
     *
     * @param value 数值的字符串形式
     * @param scale 保留小数点后位数
     * @return 格式化后的小数（直接舍去多余位数）
     */
    public static String formatDecimal(String value, int scale) {
        return formatDecimalOptionalStrip(value, scale, false);
    }

    public static String formatDecimalOptionalStrip(String value, int scale, boolean strip) {
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        BigDecimal bd = new BigDecimal(value);
        // ROUND_DOWN cuts toward zero, so "1.239" and "-1.239" at scale 2 give "1.23" and "-1.23";
        // toPlainString keeps a stripped "100" from printing as 1E+2.
        bd = bd.setScale(scale, BigDecimal.ROUND_DOWN);
        if (strip) {
            bd = bd.stripTrailingZeros();
        }
        return bd.toPlainString();
    }

    public static String formatDouble(double value, int scale) {
        return formatDecimal(String.valueOf(value), scale);
    }

    public static boolean isPositive(String value) {
        return !TextUtils.isEmpty(value) && !TextUtils.equals(value, "null") && DecimalUtils.compare(value, "0") > 0;
    }

    public static String stripTrailingZeros(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        // Only values with a point after the first character are trimmed, so "100" stays whole
        // while "2.500" becomes "2.5" and "2.000" becomes "2".
        if (value.indexOf(".") > 0) {
            // 去掉多余的0
            value = value.replaceAll("0+?$", "");
            // 如果最后一位是.则去掉
            value = value.replaceAll("[.]$", "");
        }
        return value;
    }

    public static String subtract2(String value, String sub) {
        BigDecimal result = new BigDecimal(nullToZero(value));
        result = result.subtract(new BigDecimal(nullToZero(sub)));
        return result.toPlainString();
    }
}
