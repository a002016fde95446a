/*
 * Converts between date strings, Date objects and epoch milliseconds in several fixed patterns,
 * and computes day counts, date offsets and time differences. On failure the parsing helpers
 * either declare Exception, return 0 or return their input, depending on the method. daysSince
 * combines parseDate with a round trip of the current time through getCurrentChineseDateTime and
 * parseChineseDateMinute. Calendar and formatter work uses the default time zone.
 */
package app.common;

import android.annotation.SuppressLint;

import com.lanvitec.carok.utils.LogUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期相关工具
 */
public class DateUtils {

    /**
     * Only addMonthsAndDays, getTomorrowDate, formatMinuteString and formatMonthDay use these
     * shared formatters; the other methods build a fresh SimpleDateFormat on each call.
     * Locale.CHINA fixes the language of names such as the weekday in dateWeekFormat.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static SimpleDateFormat dateWeekFormat = new SimpleDateFormat("yyyy-MM-dd EE", Locale.CHINA);

    public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    public static SimpleDateFormat chineseDateTimeFormat = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒", Locale.CHINA);
    public static SimpleDateFormat chineseDateMinuteFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
    public static SimpleDateFormat chineseDateHourFormat = new SimpleDateFormat("yyyy年MM月dd日HH时", Locale.CHINA);
    public static SimpleDateFormat chineseDateHourMinuteFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.CHINA);
    public static SimpleDateFormat chineseDateTimeSecondFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);

    public static SimpleDateFormat compactDateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd", Locale.CHINA);

    public static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd号", Locale.CHINA);
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    /**
     * 字符串转换成日期
     *
     * @param date 格式 yyyy年MM月dd日
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseChineseDate(String date) throws Exception {
        DateFormat df = null;
        try {
            df = new SimpleDateFormat("yyyy年MM月dd日");
            return df.parse(date);
        } catch (ParseException e) {
            LogUtil.e(AppUtils.class, "ConverToDate()", e);
        }
        return df.parse("");
    }

    /**
     * 字符串转换成日期
     *
     * @param dateTime 格式 yyyy年MM月dd日HH时mm分
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseChineseDateMinute(String dateTime) throws Exception {
        // Expects the minute-precision form that getCurrentChineseDateTime produces, which
        // daysSince relies on.
        DateFormat df = null;
        try {
            df = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
            return df.parse(dateTime);
        } catch (ParseException e) {
            LogUtil.e(AppUtils.class, "ConverToDate()", e);
        }
        return df.parse("");
    }

    /**
     * 字符串转换成日期
     *
     * @param date 格式 yyyy-MM-dd
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String date) throws Exception {
        // Parses yyyy-MM-dd to midnight of that day in the default time zone.
        DateFormat df = null;
        try {
            df = new SimpleDateFormat("yyyy-MM-dd");
            return df.parse(date);
        } catch (ParseException e) {
            LogUtil.e(AppUtils.class, "ConverToDate()", e);
        }
        return df.parse("");
    }

    /**
     * 将时间字符串转换为毫秒数
     *
     * @param date yyyy-MM-dd HH:mm:ss
     * @return 时间毫秒数
     */
    @SuppressLint("SimpleDateFormat")
    public static long parseDateTimeToMillis(String date) {
        // Any exception is caught and yields 0, which callers cannot tell apart from the epoch
        // instant itself.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date2 = formatter.parse(date);
            return date2.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将时间字符串转换为毫秒数
     *
     * @param date       时间
     * @param formatter: yyyy-MM-dd HH:mm:ss
     * @return 时间毫秒数
     */
    @SuppressLint("SimpleDateFormat")
    public static long parseDate(String date, String formatter) {
        // The pattern comes from the caller. An invalid pattern makes the constructor throw
        // IllegalArgumentException, which is caught like a parse failure and gives 0.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatter);
            Date date2 = sdf.parse(date);
            return date2.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 距离？天
     *
     * @param date 时间
     * @return 天数
     */
    public static int daysSince(String date) {
        // Counts whole days from the given yyyy-MM-dd date at midnight up to now at minute
        // precision, truncated toward zero. Two points 47 hours apart give 1, and a date 23 hours
        // in the future gives 0 rather than -1. Any failure returns 0.
        int days = 0;
        try {
            Date onDate = parseDate(date);
            // The current time passes through the Chinese string form, which drops seconds; its
            // unpadded numbers still parse.
            Date nowDate = parseChineseDateMinute(getCurrentChineseDateTime());
            // Get the difference in milliseconds
            long differenceInMilliseconds = nowDate.getTime() - onDate.getTime();
            // Convert to days
            days = (int) (differenceInMilliseconds / (24 * 60 * 60 * 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    /**
     * 时间加上月数和天数
     *
     * @return yyyy-MM-dd
     */
    public static String addMonthsAndDays(String inputDate, int addMonth, int addDay) {
        try {
            // Months are added before days. Month addition clamps to the target month's length: a
            // 31st plus one month lands on the 30th of a 30-day month, and the day count is then
            // added from there. Negative counts subtract.
            Date date = dateFormat.parse(inputDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Add months
            calendar.add(Calendar.MONTH, addMonth);
            // Add days
            calendar.add(Calendar.DAY_OF_MONTH, addDay);
            Date newDate = calendar.getTime();
            return dateFormat.format(newDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // On a parse failure, the input string comes back unchanged.
        return inputDate;
    }

    /**
     * Takes two timestamps in seconds and returns {hours, minutes, seconds} of their difference
     * within one day; whole days do not appear in the result. For example, time2 - time1 = 90061 s
     * = 1 d 1 h 1 min 1 s gives {1, 1, 1}. A negative difference gives negative parts, because
     * Java's % keeps the sign of the dividend.
     */
    public static long[] timeDifferenceParts(long time2, long time1) {
        long[] timeParts = new long[3];
        // 计算时间差  
        long diff = (time2 * 1000) - (time1 * 1000);
        long days = diff / (24 * 60 * 60 * 1000);
        long hours = (diff % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
        long minutes = ((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) / (60 * 1000);
        long seconds = (((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000)) / 1000;

        // 将各部分分别存入数组  
        timeParts[0] = hours;
        timeParts[1] = minutes;
        timeParts[2] = seconds;
        return timeParts;
    }

    /**
     * Returns the two-digit day of month in the default time zone; formatMonth and formatYear
     * below do the same for the month and the year.
     */
    public static String formatDay(Date date) throws Exception {
        SimpleDateFormat DateFormat = new SimpleDateFormat("dd");
        return DateFormat.format(date);
    }

    public static String formatMonth(Date date) throws Exception {
        SimpleDateFormat DateFormat = new SimpleDateFormat("MM");
        return DateFormat.format(date);
    }

    /**
     * 获取下一天
     */
    public static String getTomorrowDate() {
        // 创建一个Calendar实例  
        Calendar calendar = Calendar.getInstance();
        // 设置为当前日期  
        calendar.setTime(new Date());
        // 获取明天的日期  
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        // Adding to DAY_OF_YEAR rolls into the next month or year as needed, so the last day of a
        // year yields the first day of the next.
        Date tomorrow = calendar.getTime();
        return dateFormat.format(tomorrow);
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentChineseDateTime() {
        // Numbers are not zero-padded. Calendar.MONTH is zero-based, hence the +1, so the third
        // month and fifth minute render as 3月 and 5分.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return year + "年" + month + "月" + day + "日" + hour + "时" + minute + "分";
    }

    /**
     * 获取当前时间
     */
    public static String getCurrentDate() {
        // Uses the same unpadded style as above, but for the date only and joined by hyphens, so
        // the output need not match dateFormat's padded yyyy-MM-dd.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return year + "-" + month + "-" + day;
    }

    public static String formatYear(Date date) throws Exception {
        SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy");
        return DateFormat.format(date);
    }

    /**
     * 判断是否同一天
     */
    public static boolean isSameDay(long timeMillis) {
        // Compares calendar days as yyyyMMdd strings in the default time zone, so two instants one
        // minute apart across midnight count as different days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Date today = new Date(System.currentTimeMillis());
        Date someDay = new Date(timeMillis);
        return sdf.format(today).equals(sdf.format(someDay));
    }

    /**
     * 中文日期转换为 yyyy-MM-dd
     *
     * @param dateStr 格式 yyyy年MM月dd日
     * @return yyyy-MM-dd，解析失败时返回原字符串
     */
    public static String formatMinuteString(String dateStr) {
        try {
            // Empty or null input is returned as is, and so is any string that does not parse as
            // yyyy年MM月dd日.
            if (AppUtils.isTextEmpty(dateStr)) return dateStr;
            Date date = DateUtils.chineseDateFormat.parse(dateStr);
            dateStr = DateUtils.dateFormat.format(date);
        } catch (Exception e) {
            LogUtil.e(AppUtils.class, "transMinute()", e);
        }
        return dateStr;
    }

    public static String formatMonthDay(long timeMillis) {
        String time = "";
        try {
            // DateFormat.format accepts a Long as a Number of epoch milliseconds. If formatting
            // fails, the initial empty result is returned.
            time = DateUtils.monthDayFormat.format(timeMillis);
        } catch (Exception e) {
            LogUtil.e(AppUtils.class, "transMyTime2", e);
        }
        return time;
    }

    /**
     * 格式化时间
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatDate(long timeMillis, String format) {
        // The caller supplies the pattern; an invalid one throws IllegalArgumentException out of
        // this method.
        SimpleDateFormat fmt = new SimpleDateFormat(format);
        return fmt.format(new Date(Long.parseLong(String.valueOf(timeMillis))));
    }
}
