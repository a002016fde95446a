/*
 * Formats a Date with a caller-given pattern in Locale.CHINA; getToday uses this for the current
 * date as yyyy/MM/dd.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 获取今天日期
     *
     * @return 今天日期.
     */
    public static String getToday() {
        return format2(new Date(), "yyyy/MM/dd");
    }

    public static String format2(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
