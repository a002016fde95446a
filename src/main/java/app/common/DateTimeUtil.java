/*
 * Parses and formats date strings in several Chinese and ISO-style patterns, turns them into
 * millisecond timestamps, and does simple calendar arithmetic. Shared static SimpleDateFormat
 * fields cover the common patterns, while most parse helpers build a fresh formatter on each call.
 * Failure handling differs by method: some throw, some log and return the input unchanged, and the
 * timestamp parsers return 0. daysSince links two helpers by reading the current time from
 * getNowChinese and parsing it back with parseChineseDateHour.
 */
package app.common;

import android.annotation.SuppressLint;

import com.lanvitec.carok.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具类
 */
public class DateTimeUtil {
    /**
     * Locale.CHINA fixes locale-dependent text, such as the weekday name in weekFormat. These
     * instances are shared by every caller of the class.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
            Locale.CHINA);
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat minuteFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm", Locale.CHINA);
    public static SimpleDateFormat weekFormat  = new SimpleDateFormat(
            "yyyy-MM-dd EE", Locale.CHINA);
    //中文日期对应转换器
    public static SimpleDateFormat chineseDate = new SimpleDateFormat(
            "yyyy年MM月dd日", Locale.CHINA);
    //带时间的中文日期对应转换器
    public static SimpleDateFormat chineseDateTimeSec = new SimpleDateFormat(
            "yyyy年MM月dd日 HH时mm分ss秒", Locale.CHINA);
    public static SimpleDateFormat chineseDateMinute = new SimpleDateFormat(
            "yyyy年MM月dd日 HH:mm", Locale.CHINA);
    public static SimpleDateFormat chineseDateHour = new SimpleDateFormat("yyyy年MM月dd日HH时", Locale.CHINA);
    public static SimpleDateFormat chineseDateMinuteOnly = new SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.CHINA);
    public static SimpleDateFormat chineseDateTime = new SimpleDateFormat(
            "yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);
    public static SimpleDateFormat compactTimestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

    public static SimpleDateFormat shortDate = new SimpleDateFormat("MM/dd", Locale.CHINA);
    public static SimpleDateFormat isoDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    public static SimpleDateFormat monthDay = new SimpleDateFormat("MM月dd号", Locale.CHINA);
    public static SimpleDateFormat timeOnly = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    /**
     * 转换为yyyy年MM月dd日格式的时间
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseChineseDate(String dt) throws Exception {
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("yyyy年MM月dd日");
            return sdf.parse(dt);
        } catch (ParseException e) {
            LogUtil.e(app.common.AppUtils.class, "ConverToDate()", e);
        }
        // After the failure is logged under AppUtils' class, this parse of an empty string throws
        // its own ParseException through the throws clause, so callers do not get null back.
        return sdf.parse("");
    }

    /**
     * 转换为yyyy年MM月dd日HH时mm分格式的时间
     *
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseChineseDateHour(String dt) throws Exception {
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分");
            return sdf.parse(dt);
        } catch (ParseException e) {
            LogUtil.e(app.common.AppUtils.class, "ConverToDate()", e);
        }
        // Same fallback as parseChineseDate: the empty-string parse throws, so bad input still
        // ends in a ParseException for the caller.
        return sdf.parse("");
    }

    /**
     * 转换为yyyy-MM-dd格式的时间
     *
     * @param dt
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseDate(String dt) throws Exception {
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.parse(dt);
        } catch (ParseException e) {
            LogUtil.e(app.common.AppUtils.class, "ConverToDate()", e);
            return sdf.parse("");
        }
    }
    
    /**
     * Returns epoch milliseconds in the default time zone for yyyy-MM-dd HH:mm:ss text. Any
     * failure, including a null input, is printed and yields 0.
     */
    @SuppressLint("SimpleDateFormat")
    public static long parseDateTime(String dt){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.parse(dt).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0l;
    }
    
    /**
     * 根据提供的日期任意字符串 和 日期格式 转换成毫秒时间戳
     *
     * @param time
     * @param partern
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static long parseDateWithPattern(String time, String partern){
        try {
            // The pattern comes from the caller, so an invalid pattern throws
            // IllegalArgumentException here, which is also turned into 0.
            SimpleDateFormat sdf = new SimpleDateFormat(partern);
            return sdf.parse(time).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0l;
    }
    /**
     * 计算 某天 和 今天的 相差的天数
     *
     * @param dt
     * @return
     */
    public static int daysSince(String dt){
        try {
            Date date = parseDate(dt);
            // The current time is taken at minute precision from getNowChinese, and dt is taken as
            // midnight of its day. The gap is truncated to whole days. Example: dt two days back
            // with the clock at 10:05 gives 2 days 10 h 5 min, so 2. A dt later than today gives
            // zero or a negative count.
            return (int)((parseChineseDateHour(getNowChinese()).getTime() - date.getTime())/(24*60*60*1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 某个基础时间，累加  指定的 月 和 日
     *
     * @param dt    基础时间:2015-07-01
     * @param month 月:3
     * @param day   日:15
     * @return        2015-10-16
     */
    public static String addMonthsAndDays(String dt, int month, int day) {
        // 多少月 和 多少天
        try {
            Date date = dateFormat.parse(dt);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Months are added before days. A base on the 31st plus one month is first clamped by
            // Calendar to the end of the shorter month, and the days are added from there. If
            // parsing fails, the input string comes back unchanged.
            cal.add(Calendar.MONTH, month);
            cal.add(Calendar.DAY_OF_MONTH, day);
            return dateFormat.format(cal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt;
    }

    //@Description 毫秒时间戳 判断当日
    //@param time 毫秒时间戳
    //true 当天
    //false 非当天
    public static boolean isSameDay(long time) {
        // Both sides are formatted in the default time zone, so the test compares local calendar
        // days, not a 24-hour distance.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date curDate = new Date(System.currentTimeMillis());
        Date date = new Date(time);
        return format.format(curDate).equals(format.format(date));
    }

    /**
     * 根据提供的起点终点时间，返回中间的时长  [时，分，秒]
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static long[] diffTime(long startTime, long endTime) {
        // Inputs are in seconds and are scaled to milliseconds, and the span is start minus end.
        // Example: start 3725 and end 0 give 3,725,000 ms, so [1, 2, 5]. A 90,000-second span
        // gives [1, 0, 0], because the modulo removes the full day.
        long diff = startTime*1000 - endTime*1000;
        long day = diff / (24 * 60 * 60 * 1000);

        long hour = (diff % (24 * 60 * 60 * 1000)) / (3600 * 1000);
        long min = ((diff % (24 * 60 * 60 * 1000)) % (3600 * 1000)) / (60 * 1000);
        long s = (((diff % (24 * 60 * 60 * 1000)) % (3600 * 1000)) % (60 * 1000)) / 1000;
        return new long[]{hour, min, s};
    }

    public static String formatDay(Date date) throws Exception {
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("dd");
            return sdf.format(date);
        } catch (Exception e) {
            throw e;
        }
    }

    public static String formatMonth(Date date) throws Exception {
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("MM");
            return sdf.format(date);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 返回明天的日期 [yyyy-MM-dd]
     *
     * @return
     */
    public static String getTomorrowDate() {
        Calendar cal = Calendar.getInstance();// 获取当前日期
        cal.setTime(new Date());
        cal.add(Calendar.DAY_OF_YEAR, 1);// 显示后一天的时间
        Date tomorrow = cal.getTime();
        return dateFormat.format(tomorrow);
    }

    // 获取本地设备当前时间 格式如，2014年12月5日11时23分
    public static String getNowChinese() {
        Calendar calendar = Calendar.getInstance();
        // Fields are not zero-padded; nine o'clock and five minutes ends in 日9时5分. daysSince
        // parses this string back with the yyyy年MM月dd日HH时mm分 pattern.
        String nowDate = calendar.get(Calendar.YEAR) + "年"
                + (calendar.get(Calendar.MONTH) + 1) + "月"
                + calendar.get(Calendar.DAY_OF_MONTH) + "日"
                + calendar.get(Calendar.HOUR_OF_DAY) + "时"
                + calendar.get(Calendar.MINUTE) + "分";
        return nowDate;
    }

    /**
     * 返回今天日期 [yyyy-MM-dd]
     *
     * @return
     */
    public static String getTodayDate() {
        Calendar cal = Calendar.getInstance();// 获取当前日期
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Month and day are not zero-padded, so the result can be 7-5 where dateFormat would give
        // 07-05.
        return year + "-" + month +  "-" + day;
    }

    // 年份
    public static String formatYear(Date date) throws Exception {
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("yyyy");
            return sdf.format(date);
        } catch (Exception e) {
            throw e;
        }
    }

    //yyyy年MM月dd日 转换为 yyyy-MM-dd
    public static String toStandardDate(String chineseDate) {
        try {
            // Null or empty input, as judged by AppUtils.isTextEmpty, is returned as is. A string
            // that fails to parse is logged and also returned unchanged.
            if (AppUtils.isTextEmpty(chineseDate)) {
                return chineseDate;
            } else {
                Date date = DateTimeUtil.chineseDate.parse(chineseDate);
                chineseDate = dateFormat.format(date);
            }
        } catch (Exception e) {

            LogUtil.e(app.common.AppUtils.class, "transMinute()", e);

        }
        return chineseDate;
    }

    /**
     * 毫秒转化成MM/dd日期格式并返回
     *
     * @param time  毫秒
     * @return      这个毫秒对应格式后的时间
     */
    public static String formatShortDate(long time)  {
        String timeString = "";
        try {
            // Format.format takes the long boxed as a Number and treats it as epoch milliseconds.
            // On failure the empty string is returned.
            timeString = shortDate.format(time);
        } catch (Exception e) {
            LogUtil.e(app.common.AppUtils.class, "transMyTime2", e);
        }
        return timeString;
    }

    /**
     * 根据提供的毫秒时间，和指定的 时间格式 转换成指定格式时间返回
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMillis(long time, String format){
            // Unlike the timestamp parsers, this does not catch the IllegalArgumentException
            // thrown for an invalid pattern; it reaches the caller.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(new Date((Long.parseLong(String.valueOf(time)))));
    }

}
