/*
 * Converts date and time values between the server's "yyyy-MM-dd HH:mm:ss" strings, epoch
 * milliseconds (epoch seconds in one overload), Date objects and the display strings shown in the
 * UI, and answers questions about where the device clock stands relative to given times. Most
 * string methods follow one path: parse with the server pattern, take the epoch milliseconds,
 * reformat with a display pattern, and on failure return a per-method fallback such as the input
 * itself, "", "未知", null, 0 or a fixed boolean. Relative labels such as 今天, 昨天 and N分钟前 are
 * computed against System.currentTimeMillis() and local midnight in the device's default time
 * zone. Every SimpleDateFormat is created inside the method that uses it, so no formatter is
 * shared between calls and the methods need no call order; the only fields are pattern constants.
 */
package com.ixnevex.cloud.webtv.yunshang.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtils {

    /**
     * Same pattern as yyyyMMddHHmmss below; it is the server layout the string-parsing methods
     * read, e.g. "2017-02-24 15:38:38", and text in any other layout makes the parse throw and
     * sends the method to its fallback value.
     */
    public static final String DB_DATA_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Month and day are unpadded, so 4 February 2017 at 09:05:00 renders as "2017年2月4日 09:05:00".
     */
    public static final String LOCALE_DATE_FORMAT = "yyyy年M月d日 HH:mm:ss";
    /**
     * hh is the 1–12 clock and the pattern has no AM/PM letter, so 13:05 and 01:05 both render
     * starting with "01:05".
     */
    public static final String NEWS_ITEM_DATE_FORMAT = "hh:mm M月d日 yyyy";
    /**
     * Used by detailDateTranslate, originFormat and practiceTrendFormat; "2017-02-24 15:38:38"
     * becomes "02-24 15:38".
     */
    public static final String MMddHHmm = "MM-dd HH:mm";
    public static final String HHmmss = "HH:mm:ss";
    public static final String HHmm = "HH:mm";
    public static final String yyyyMMddHHmm = "yyyy-MM-dd HH:mm";
    public static final String yyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss";
    public static final String yyyyMMDD = "yyyy-MM-dd";
    /**
     * Serves both for durations (timeTranslate, voiceDuration) and as the tail after "HH:" in
     * practiceServiceFormat and practiceShoppingFormat, where it completes a seconds-precision
     * time.
     */
    public static final String mmss = "mm:ss";
    /**
     * Zero-padded form of the date part of LOCALE_DATE_FORMAT: "2017年02月04日" rather than
     * "2017年2月4日".
     */
    public static final String date_ymd = "yyyy年MM月dd日";
    /**
     * 获取yyyy-MM-dd时间
     * @return Current time of yyyy-MM-dd format.
     */
    public static String getYyyyMMDD() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // DateFormat.format(Object) accepts a Number and treats it as epoch milliseconds, so
            // the long is formatted directly in the default time zone without building a Date.
            return simpleDateFormat.format(System.currentTimeMillis());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取HH:mm时间
     * @return Current time of HH:mm format.
     */
    public static String getHHmm() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            return simpleDateFormat.format(System.currentTimeMillis());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVoteTime(String time) {
        try {
            // The pattern has no year, so the parsed instant falls in 1970; only month and day are
            // written back out, so "08.15 10:30" becomes "08/15". Any failure returns the input
            // unchanged.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd HH:ss");
            long lTime = simpleDateFormat.parse(time).getTime();
            SimpleDateFormat format = new SimpleDateFormat("MM/dd");
            return format.format(lTime);
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
    }

    /**
     * 时间消息格式化,传入yyyy-MM-dd HH:mm:ss格式返回yyyy年MM月dd日 HH:mm格式
     *
     * @param sDate
     * @return yyyy年MM月dd日 HH:mm
     */
    public static String getMessageDateFormat(String sDate) {
        try {
            // Example: "2017-02-24 15:38:38" becomes "2017年02月24日 15:38"; seconds are dropped. Any
            // exception, including unparsable input, returns sDate as given.
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long lTime = simpleDateFormat1.parse(sDate).getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            return simpleDateFormat.format(lTime);
        } catch (Exception e) {
            e.printStackTrace();
            return sDate;
        }
    }

    /**
     * 指定时间戳转字符串
     *
     * @param dateTime
     * @param format   yyyy年M月d日 HH:mm:ss
     */
    public static String dateToString(long dateTime, String format) {
        try {
            // An invalid pattern makes the SimpleDateFormat constructor throw
            // IllegalArgumentException, which is caught and turned into "未知"; unlike the Date
            // overload below, this overload never returns null.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(new Date(dateTime));
        } catch (Exception e) {
            e.printStackTrace();
            return "未知";
        }
    }

    public static String toTicketsDate(String sDate) {
        try {
            // DateFormat.parse(String) reads from the start and may leave trailing text unused, so
            // both "2017-02-24" and "2017-02-24 15:38:38" yield "2017年02月24日".
            java.text.SimpleDateFormat simpleDateFormat1 = new java.text.SimpleDateFormat("yyyy-MM-dd");
            long lTime = simpleDateFormat1.parse(sDate).getTime();
            java.text.SimpleDateFormat simpleDateFormat = new java.text.SimpleDateFormat("yyyy年MM月dd日");
            return simpleDateFormat.format(lTime);
        } catch (Exception e) {
            e.printStackTrace();
            return sDate;
        }
    }

    /**
     * 日期转字符串 ，如"yyyy-MM-dd HH:mm:ss"
     */
    public static String dateToString(Date date, String format) {
        try {
            // Returns null, not "未知", when the pattern is invalid or formatting throws; formatDate
            // below behaves the same way.
            SimpleDateFormat simpleFormat = new SimpleDateFormat(format);
            return simpleFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 字符串转日期，输出：Date类型
     */
    public static Date stringToDate(String dateStr, String format) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over:
            // "2017-02-30" with yyyy-MM-dd parses as 2 March 2017. Returns null when parsing
            // fails.
            SimpleDateFormat simpleFormat = new SimpleDateFormat(format);
            return simpleFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 将Date格式化成字符串
     *
     * @param date
     * @param formatString
     */
    public static String formatDate(Date date, String formatString) {

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formatString);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将字符串转成Date
     *
     * @param dateStr
     * @param formatString
     */
    public static Date parseDate(String dateStr, String formatString) {
        // The formatter is built outside the try, so an invalid formatString throws to the caller,
        // whereas a parse failure only leaves date null.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(
                formatString);
        Date date = null;
        try {
            date = format.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static String getDate() {
        try {
            // Dot-separated current date, e.g. "2017.02.24".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            return simpleDateFormat.format(System.currentTimeMillis());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCurrentTime() {
        try {
            // Current wall-clock time in the server layout, the same layout the string-parsing
            // methods here accept.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return simpleDateFormat.format(System.currentTimeMillis());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获得年
     *
     * @param date
     */
    public static int getYear(Date date) {
        // Fields are read in the device's default time zone; there is no exception handling, so
        // any failure from setTime reaches the caller.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    /**
     * 获得月
     */
    public static int getMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH is zero-based (January is 0), so the +1 gives 1–12.
        return cal.get(Calendar.MONTH) + 1;
    }

    /**
     * 获得日
     */
    public static int getDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断传入的时间距离当前时间的天数（未来的时间显示将来某一天）
     *
     * @param sDate
     * @return 今天、昨天、前天、将来某一天以及具体的日期
     */
    public static String translateDateForNotice(String sDate) {
        // Classifies a server-format string against calendar days measured from local midnight,
        // testing today, yesterday, the day before and the future in that order; any parse failure
        // gives "".
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long lTime = simpleDateFormat1.parse(sDate).getTime();
            Calendar curDate = Calendar.getInstance();

            // Starts as the current instant and has hour, minute and second zeroed to give the
            // start of today; todayStartTime then anchors every window below.
            Calendar tagDate = Calendar.getInstance();
            tagDate.set(Calendar.YEAR, curDate.get(Calendar.YEAR));
            tagDate.set(Calendar.MONTH, curDate.get(Calendar.MONTH));
            tagDate.set(Calendar.DAY_OF_MONTH, curDate.get(Calendar.DAY_OF_MONTH));
            tagDate.set(Calendar.HOUR_OF_DAY, 0);
            tagDate.set(Calendar.MINUTE, 0);
            tagDate.set(Calendar.SECOND, 0);

            long todayStartTime = tagDate.getTimeInMillis();

            // 24 * 60 * 60 * 1000 = 86,400,000 fits in an int, and the 2-day product (172,800,000)
            // also stays below Integer.MAX_VALUE, so these int products are exact before being
            // widened to long.
            if (lTime >= todayStartTime && lTime < (todayStartTime + 1 * 24 * 60 * 60 * 1000)) {
                return "今天";
            }

            // Example with now at 2017-02-24 15:00: "2017-02-23 23:59:59" is 昨天, and "2017-02-22
            // 09:00:00" falls in the next window as 前天.
            if (lTime >= (todayStartTime - 1 * 24 * 60 * 60 * 1000) && lTime < todayStartTime) {
                return "昨天";
            }

            if (lTime >= (todayStartTime - 2 * 24 * 60 * 60 * 1000) && lTime < (todayStartTime - 1 * 24 * 60 * 60 * 1000)) {
                return "前天";
            }

            // Strictly after the start of tomorrow; an instant exactly at tomorrow's midnight
            // matches no window and is printed as MM-dd.
            if (lTime > (todayStartTime + 1 * 24 * 60 * 60 * 1000)) {
                return "将来某一天";
            }

            // Anything earlier than the day before yesterday, e.g. "2017-02-20 08:00:00" seen on
            // 2017-02-24, prints as "02-20" with no year.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
            return simpleDateFormat.format(new Date(lTime));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 判断传入的时间距离当前时间的天数（未来的时间显示将来某一天）
     *
     * @param lTime
     * @return 今天、昨天、前天、将来某一天以及具体的日期
     */
    public static String translateDate(Long lTime) {
        // Same windows as translateDateForNotice, but the input is already epoch milliseconds and
        // the fallback keeps the year ("2017-02-20"). lTime is a boxed Long, so a null argument
        // throws NullPointerException when unboxed for the first comparison.
        Calendar curDate = Calendar.getInstance();
        Calendar tagDate = Calendar.getInstance();
        tagDate.set(Calendar.YEAR, curDate.get(Calendar.YEAR));
        tagDate.set(Calendar.MONTH, curDate.get(Calendar.MONTH));
        tagDate.set(Calendar.DAY_OF_MONTH, curDate.get(Calendar.DAY_OF_MONTH));
        tagDate.set(Calendar.HOUR_OF_DAY, 0);
        tagDate.set(Calendar.MINUTE, 0);
        tagDate.set(Calendar.SECOND, 0);
        long todayStartTime = tagDate.getTimeInMillis();
        if (lTime >= todayStartTime && lTime < (todayStartTime + 1 * 24 * 60 * 60 * 1000)) {
            return "今天";
        }
        if (lTime >= (todayStartTime - 1 * 24 * 60 * 60 * 1000) && lTime < todayStartTime) {
            return "昨天";
        }
        if (lTime >= (todayStartTime - 2 * 24 * 60 * 60 * 1000) && lTime < (todayStartTime - 1 * 24 * 60 * 60 * 1000)) {
            return "前天";
        }
        if (lTime > (todayStartTime + 1 * 24 * 60 * 60 * 1000)) {
            return "将来某一天";

        }
        SimpleDateFormat formate = new SimpleDateFormat(yyyyMMDD);
        return formate.format(new Date(lTime));
    }

    public static String translateDate(long time, long currentTime) {
        String timeStr = "";
        // Both arguments are epoch seconds, not milliseconds: currentTime is scaled by 1000 for
        // the Calendar, the midnight result is divided back, and every Date below is built from
        // time * 1000.
        Calendar todayCal = Calendar.getInstance();
        todayCal.setTimeInMillis(currentTime * 1000);
        todayCal.set(Calendar.HOUR_OF_DAY, 0);
        todayCal.set(Calendar.MINUTE, 0);
        todayCal.set(Calendar.SECOND, 0);
        // Start of the day containing currentTime, in seconds, in the default time zone.
        long zeroThis = todayCal.getTimeInMillis() / 1000;


        // 今天
        if (time >= zeroThis) {
            // Any time at or after that midnight lands here, including times later than
            // currentTime, whose negative difference passes the first test and yields "1分钟前".
            long tempTime = currentTime - time;
            // 一分钟之内
            if (tempTime <= 60) {
                timeStr = "1分钟前";
            }
            // 一小时之内
            else if (tempTime <= 60 * 60) {
                timeStr = tempTime / 60 + "分钟前";
            }
            // 大于一小时 显示 今天 ***
            else {
                // Chinese characters are not pattern letters in SimpleDateFormat, so "今天" is
                // copied literally and only HH and mm are substituted.
                SimpleDateFormat formate = new SimpleDateFormat("今天 HH" + ":mm");
                timeStr = formate.format(new Date(time * 1000));
                // Drops the hour's leading zero: "今天 09:05" becomes "今天 9:05". The pattern has a
                // single space, so only the hour can follow " 0".
                if (!TextUtils.isEmpty(timeStr) && timeStr.contains(" 0")) {
                    timeStr = timeStr.replace(" 0", " ");
                }

            }
        }
        // 昨天
        else if (time > zeroThis - 24 * 60 * 60) {
            // Reached for inputs strictly within the 24 hours before today's midnight; zeroThis -
            // 3600 (23:00 yesterday) prints "昨天 23:00".
            SimpleDateFormat formate = new SimpleDateFormat("昨天 HH" + ":mm");
            timeStr = formate.format(new Date(time * 1000));
            if (!TextUtils.isEmpty(timeStr) && timeStr.contains(" 0")) {
                timeStr = timeStr.replace(" 0", " ");
            }
        }
        // 前天
        else if (time < zeroThis - 24 * 60 * 60 && time > zeroThis - 48 * 60 * 60) {
            // Both bounds of this branch are strict, so an input exactly 24 h or 48 h before
            // today's midnight matches neither this nor the previous branch and falls to the full
            // date.
            SimpleDateFormat formate = new SimpleDateFormat("前天" + " HH" + ":mm");
            timeStr = formate.format(new Date(time * 1000));
            if (!TextUtils.isEmpty(timeStr) && timeStr.contains(" 0")) {
                timeStr = timeStr.replace(" 0", " ");
            }

        }
        // 具体时间
        else {
            SimpleDateFormat formate = new SimpleDateFormat(yyyyMMddHHmm);
            timeStr = formate.format(new Date(time * 1000));
            // Applied to "2017-02-20 08:05" this yields "2017-02-20 8:05"; the only space in the
            // pattern sits before the hour.
            if (!TextUtils.isEmpty(timeStr) && timeStr.contains(" 0")) {
                timeStr = timeStr.replace(" 0", " ");
            }
        }

        return timeStr;
    }


    /**
     * 判断传入的时间距离当前时间多久，
     *
     * @param sDate
     * @return 刚刚、几秒前、几分钟前、几小时前、以及具体的日期
     */
    public static String mTranslateDate(String sDate) {
        // Returns a relative age for recent times and a date otherwise; any instant later than now
        // shows "刚刚" rather than a negative age.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM-dd");
        SimpleDateFormat sdfAllYear = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        try {
            long lTime = simpleDateFormat1.parse(sDate).getTime();
            if (lTime > now) {
                return "刚刚";
            }

            /**
             * 如果同一年
             */
            if (sdfYear.format(lTime).equals(sdfYear.format(now))) {
                // Whole seconds of age; the millisecond remainder is truncated, so an age under
                // one second becomes 0 and prints "刚刚".
                long time = (now - lTime) / 1000;
                // 1–60 s prints "N秒前"; 90 s goes to the next branch and, if still the same
                // calendar day, prints "1分钟前".
                if (time <= 60) {
                    if (time == 0) {
                        return "刚刚";
                    }
                    return time + "秒前";
                } else if (time <= 3600) {
                    // The same-day check keeps relative minutes and hours from spanning midnight:
                    // an item at 23:50 seen at 00:10 the next day prints "MM-dd" instead of
                    // "20分钟前".
                    if (isSameDay(lTime)) {
                        return (time / 60) + "分钟前";
                    } else {
                        return sdfMonth.format(lTime);
                    }

                } else if (time <= 86400) {
                    if (isSameDay(lTime)) {
                        // Integer division truncates, so 7,199 s prints "1小时前".
                        return (time / 3600) + "小时前";
                    } else {
                        return sdfMonth.format(lTime);
                    }
                } else {
                    return sdfMonth.format(lTime);
                }
            } else {
                // The year test compares formatted years, so an item from 2016-12-31 23:59:50 seen
                // at 2017-01-01 00:00:00 skips the seconds branch and prints "2016-12-31".
                return sdfAllYear.format(lTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return sDate;
        }
    }


    public static String detailDateTranslate(String sDate) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfMonth = new SimpleDateFormat(MMddHHmm);
        // Input that StringUtils.isEmpty accepts returns "" before any parsing; a parse failure
        // returns sDate unchanged. Example: "2017-02-24 15:38:38" becomes "02-24 15:38".
        if (StringUtils.isEmpty(sDate)) {
            return "";
        }
        try {
            long lTime = simpleDateFormat1.parse(sDate).getTime();

            return sdfMonth.format(lTime);
        } catch (Exception e) {
            e.printStackTrace();
            return sDate;
        }
    }

    public static String msgDateTranslate(String sDate) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // "2017-02-24 15:38:38" becomes "02月24日15时38分", with no year and no spaces; input that
        // does not parse is returned as given.
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM月dd日HH时mm分");
        try {
            long lTime = simpleDateFormat1.parse(sDate).getTime();

            return sdfMonth.format(lTime);
        } catch (Exception e) {
            e.printStackTrace();
            return sDate;
        }
    }

    public static String actDate(String sDate) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Compact digits with no separators, e.g. "20170224"; both empty input and a parse failure
        // return "".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        if (StringUtils.isNotEmpty(sDate)) {
            try {
                long lTime = simpleDateFormat1.parse(sDate).getTime();
                return simpleDateFormat.format(lTime);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    private static boolean isSameDay(long time) {
        // Compares the default-zone calendar date of time with today's by formatted string;
        // mTranslateDate uses it to keep minute and hour ages within one day.
        SimpleDateFormat sdfYYYY = new SimpleDateFormat("yyyy-MM-dd");
        long now = System.currentTimeMillis();
        if (sdfYYYY.format(time).equals(sdfYYYY.format(now))) {
            return true;
        }
        return false;
    }

    public static boolean isSameDay(long time1, long time2) {
        // True when both epoch-millisecond values fall on the same local calendar date, so 23:59
        // and 00:01 of the next day give false although they are two minutes apart.
        SimpleDateFormat sdfYYYY = new SimpleDateFormat(yyyyMMDD);
        if (sdfYYYY.format(time1).equals(sdfYYYY.format(time2))) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否是同一天
     */
    public static boolean isSameDay(String time1, String time2) {
        // Both strings must be in the full server layout; only the date portion is then compared.
        // If either fails to parse the method returns true, the same answer as a match.
        SimpleDateFormat sdfFoll = new SimpleDateFormat(yyyyMMddHHmmss);
        SimpleDateFormat sdfYYYY = new SimpleDateFormat(yyyyMMDD);
        try {
            long lTime1 = sdfFoll.parse(time1).getTime();
            long lTime2 = sdfFoll.parse(time2).getTime();
            if (sdfYYYY.format(lTime1).equalsIgnoreCase(sdfYYYY.format(lTime2))) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    // 通过服务器返回的时间计算
    public static String originFormat(String sDate) {
        // Same output as detailDateTranslate ("02-24 15:38"), but a parse failure yields ""
        // instead of the raw input.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfAllYear = new SimpleDateFormat(MMddHHmm);
        if (StringUtils.isNotEmpty(sDate)) {
            try {
                long lTime = simpleDateFormat1.parse(sDate).getTime();
                return sdfAllYear.format(lTime);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 获取当前时间戳
     */
    public static String getCurTime() {
        // Epoch milliseconds, not seconds, as a decimal string.
        return String.valueOf(System.currentTimeMillis());
    }

    // yyyy-MM-dd 格式转换
    public static String teleTextFormat(String sDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfYYYY = new SimpleDateFormat(yyyyMMDD);
        long now = System.currentTimeMillis();
        // Times later than now and unparsable input both yield "未知"; past or present times give
        // the date only, e.g. "2017-02-24".
        try {
            long lTime = sdf.parse(sDate).getTime();
            // 大于当前时间
            if (lTime > now) {
                return "未知";
            } else {
                return sdfYYYY.format(lTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "未知";
        }
    }

    public static String teleTextDateFormat(String sDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMddHHmmss);
        SimpleDateFormat sdfYYYY = new SimpleDateFormat(HHmm);
        // Same rule as teleTextFormat but keeps only the time of day, e.g. "15:38".
        long now = System.currentTimeMillis();
        try {
            long lTime = sdf.parse(sDate).getTime();
            // 大于当前时间
            if (lTime > now) {
                return "未知";
            } else {
                return sdfYYYY.format(lTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "未知";
        }
    }

    public static long timeTranslate(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(mmss);
        // Parse failures are swallowed here and the method returns 0.
        try {
            return sdf.parse(time).getTime();
        } catch (Exception e) {
        }

        return 0;
    }

    // 判断是否是白天
    public static boolean isDay(int startTime, int endTime) {
        Date d = new Date();
        // Date.getHours() reports the current hour 0–23 in the default time zone; the range
        // excludes startTime and includes endTime, so isDay(6, 18) is true from 07:00 to 18:59 and
        // false during the 06 hour.
        int hours = d.getHours();
        if (hours > startTime && hours <= endTime) {
            return true;
        }
        return false;
    }

    public static String voiceDuration(long duration) {
        // The pattern holds only minutes and seconds, so any whole hours of the duration do not
        // appear in the text.
        SimpleDateFormat format = new SimpleDateFormat(mmss);
        return format.format(duration);
    }

    /**
     * 时间格式转换《预告》
     *
     * @param sDate yyyy-MM-dd HH:mm:ss
     * @return '今天 10:00 开始', '明天 10:00 开始','08/15 10:00 开始'
     */
    public static String foreShowTime(String sDate) {
        String sYear = "yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMddHHmmss);
        // Year, month and day numbers are compared as integers taken from formatted strings, so
        // "tomorrow" means the next date in the same month: viewed on 2017-08-31, a start of
        // 2017-09-01 10:00 takes the month branch and prints "09/01 10:00 开始" rather than "明天".
        SimpleDateFormat sdfAllYear = new SimpleDateFormat("今天 HH:mm 开始");
        SimpleDateFormat sdfAllYearTomorrow = new SimpleDateFormat("明天 HH:mm 开始");
        SimpleDateFormat sdfAllYearUnTomorrow = new SimpleDateFormat("MM/dd HH:mm 开始");
        SimpleDateFormat sdfAllYearY = new SimpleDateFormat(sYear);
        SimpleDateFormat sdfAllYearM = new SimpleDateFormat("MM");
        SimpleDateFormat sdfAllYearD = new SimpleDateFormat("dd");

        try {
            long lTime = sdf.parse(sDate).getTime();
            long now = System.currentTimeMillis();
            int targetYear = Integer.parseInt(sdfAllYearY.format(lTime));
            int nowYear = Integer.parseInt(sdfAllYearY.format(now));
            int targetMonth = Integer.parseInt(sdfAllYearM.format(lTime));
            int nowMonth = Integer.parseInt(sdfAllYearM.format(now));
            int targetDay = Integer.parseInt(sdfAllYearD.format(lTime));
            int nowDay = Integer.parseInt(sdfAllYearD.format(now));

            // Same day: a future start gets "今天 HH:mm 开始", while a start already past returns
            // sDate unchanged.
            if (targetYear - nowYear == 0) {
                if (targetMonth - nowMonth == 0) {
                    if (targetDay - nowDay == 0) {
                        if (lTime > now) {
                            return sdfAllYear.format(lTime);
                        } else {
                            return sDate;
                        }
                    } else if (targetDay - nowDay >= 0) {

                        // Later day in the same month: exactly one day ahead gives "明天 10:00 开始",
                        // two or more give "MM/dd 10:00 开始"; an earlier day in the month skips to
                        // the else below and returns sDate.
                        if (targetDay - nowDay == 1) {
                            return sdfAllYearTomorrow.format(lTime);
                        } else {
                            return sdfAllYearUnTomorrow.format(lTime);
                        }
                    } else {
                        return sDate;
                    }
                } else {
                    // Any other month or year, past or future, uses the MM/dd form with no year.
                    return sdfAllYearUnTomorrow.format(lTime);
                }
            } else {
                return sdfAllYearUnTomorrow.format(lTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return sDate;
        }
    }

    /**
     * 时间格式转换《他的》
     *
     * @param sDate
     * @return 今天、昨天或 "M月|dd"
     */
    public static String circleUcenterTime(String sDate) {
        // Returns "今天", "昨天", or "M月|dd" (e.g. "2月|04") for past dates; a date later than today
        // falls through to "未知", as does unparsable input.
        String sYear = "yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMddHHmmss);
        SimpleDateFormat sdfAllYearY = new SimpleDateFormat(sYear);
        SimpleDateFormat sdfAllYearM = new SimpleDateFormat("MM");
        SimpleDateFormat sdfAllYearCM = new SimpleDateFormat("M月");
        SimpleDateFormat sdfAllYearD = new SimpleDateFormat("dd");

        try {
            long lTime = sdf.parse(sDate).getTime();
            long now = System.currentTimeMillis();
            int nowYear = Integer.parseInt(sdfAllYearY.format(now));
            int targetYear = Integer.parseInt(sdfAllYearY.format(lTime));
            int nowMonth = Integer.parseInt(sdfAllYearM.format(now));
            int targetMonth = Integer.parseInt(sdfAllYearM.format(lTime));
            int nowDay = Integer.parseInt(sdfAllYearD.format(now));
            int targetDay = Integer.parseInt(sdfAllYearD.format(lTime));
            // An earlier year, or an earlier month within the year, gets the M月|dd form, so on
            // 2017-03-01 an item from 2017-02-28 prints "2月|28" rather than 昨天; 昨天 needs the same
            // month and a day number one lower.
            String smallD = "";

            // 是否跨年 必须返回
            if (nowYear - targetYear > 0) {
                smallD = sdfAllYearCM.format(lTime) + "|" + sdfAllYearD.format(lTime);
                return smallD;
            } else if (nowYear - targetYear == 0) {
                if (nowMonth - targetMonth > 0) {
                    smallD = sdfAllYearCM.format(lTime) + "|" + sdfAllYearD.format(lTime);
                    return smallD;
                } else if (nowMonth - targetMonth == 0) {
                    if (nowDay - targetDay > 0) {
                        if (nowDay - targetDay == 1) {
                            return "昨天";
                        } else {
                            smallD = sdfAllYearCM.format(lTime) + "|" + sdfAllYearD.format(lTime);
                            return smallD;
                        }
                    } else if (nowDay - targetDay == 0) {
                        return "今天";
                    }
                }
            }
            return "未知";
        } catch (Exception e) {
            e.printStackTrace();
            return "未知";
        }
    }

    /**
     * 时间格式转换《政协委员》
     *
     * @param sDate yyyy-MM-dd HH:mm:ss
     * @return yyyy年MM月dd日
     */
    public static String politicianRecordFormat(String sDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMddHHmmss);
        SimpleDateFormat sdfAllYear = new SimpleDateFormat("yyyy年MM月dd日");

        // "2017-02-24 15:38:38" becomes "2017年02月24日"; unparsable input is returned as given.
        try {
            long lTime = sdf.parse(sDate).getTime();
            return sdfAllYear.format(lTime);
        } catch (Exception e) {
            e.printStackTrace();
            return sDate;
        }

    }

    /**
     * 时间格式转换
     * 2017年02月24日 17:01:43
     * 预约签到时间
     */
    public static String practiceSignFormat(String sDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMddHHmmss);
        // Zero-padded counterpart of LOCALE_DATE_FORMAT: "2017-02-24 17:01:43" becomes
        // "2017年02月24日 17:01:43"; failure returns sDate.
        SimpleDateFormat sdfAllYear = new SimpleDateFormat("yyyy年MM月dd日 HH"+ ":mm:ss");

        try {
            long lTime = sdf.parse(sDate).getTime();
            return sdfAllYear.format(lTime);
        } catch (Exception e) {
            e.printStackTrace();
            return sDate;
        }
    }

    /**
     * 时间格式转换
     * 服务器时间格式转北京
     */
    public static String practiceServiceFormat(String sDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMddHHmmss);
        // "HH:" + mmss builds "yyyy年MM月dd日 HH:mm:ss", the same output as practiceSignFormat; on
        // failure empty input returns "" and anything else is returned unchanged.
        SimpleDateFormat sdfAllYear = new SimpleDateFormat("yyyy年MM月dd日 HH:" + mmss);

        try {
            long lTime = sdf.parse(sDate).getTime();
            return sdfAllYear.format(lTime);
        } catch (Exception e) {
            return StringUtils.isEmpty(sDate) ? "" : sDate;
        }
    }

    /**
     * 时间格式转换《购物签收成功：2017年02月24号 15:38:38》
     */
    public static String practiceShoppingFormat(String sDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMddHHmmss);
        // Like practiceServiceFormat but with 号 after the day: "2017年02月24号 15:38:38".
        SimpleDateFormat sdfAllYear = new SimpleDateFormat("yyyy年MM月dd号 HH:"+ mmss);

        try {
            long lTime = sdf.parse(sDate).getTime();
            return sdfAllYear.format(lTime);
        } catch (Exception e) {
            return StringUtils.isEmpty(sDate) ? "" : sDate;
        }
    }

    /**
     * 时间《公用转时间:"yyyy-MM-dd HH:mm:ss"-> HH:mm:ss》
     */
    public static String translateToHHmmss(String sDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMddHHmmss);
        // Keeps the time of day only: "2017-02-24 15:38:38" becomes "15:38:38".
        SimpleDateFormat sdfAllYear = new SimpleDateFormat(HHmmss);

        try {
            long lTime = sdf.parse(sDate).getTime();
            return sdfAllYear.format(lTime);
        } catch (Exception e) {
            return StringUtils.isEmpty(sDate) ? "" : sDate;
        }
    }

    /**
     * 咨询订单《2017-02-24 15:38:38 -> 02/24 15:38》
     */
    public static String practiceRecFormat(String sDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMddHHmmss);
        // Example: "2017-02-24 15:38:38" becomes "02/24 15:38"; empty input and a parse failure
        // both return "".
        SimpleDateFormat sdfAllYear = new SimpleDateFormat("MM/dd HH:" + "mm");
        if (StringUtils.isNotEmpty(sDate)) {
            try {
                long lTime = sdf.parse(sDate).getTime();
                return sdfAllYear.format(lTime);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 行业分析
     * 时间格式转换《 02-24 15:38》
     */
    public static String practiceTrendFormat(String sDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMddHHmmss);
        // Same output as originFormat, e.g. "02-24 15:38"; empty input and a parse failure both
        // return "".
        SimpleDateFormat sdfAllYear = new SimpleDateFormat(MMddHHmm);
        if (StringUtils.isNotEmpty(sDate)) {
            try {
                long lTime = sdf.parse(sDate).getTime();
                return sdfAllYear.format(lTime);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * 时间格式转换《 2小时 》，按半小时取整
     */
    public static String PracticeServiceTimeFormat(long seconds) {
        // Counts half hours and rounds to the nearest whole one: 5,400 s gives x = 3.0, and 2,700
        // s gives 1.5, which Math.round lifts to 2.
        double x = seconds / 1800.0;
        double yReally = Math.round(x);
        String time = "";
        // An even count is a whole number of hours and prints without a decimal (7,200 s gives
        // "2"); an odd count divides as a double and prints with ".5" (5,400 s gives "1.5").
        if (yReally % 2 == 0) {
            time = "" + (int) (yReally) / 2;
        } else {
            time = "" + yReally / 2;
        }
        return time;
    }

    /**
     * 时间格式转换《判断当前日期是否在某段日期之内》
     */
    public static boolean isMiddleOfTime(String sDateStart, String sData) {
        // Works on calendar dates only: both bounds parse to local midnight, and the equality
        // checks on today's date make the end day count in full, so "2017-02-20" to "2017-02-24"
        // is true from 02-20 00:00 through 02-24 23:59:59. Unparsable input returns false.
        SimpleDateFormat sdfFoll = new SimpleDateFormat(yyyyMMDD);
        try {
            long lTime1 = sdfFoll.parse(sDateStart).getTime();
            long lTime2 = sdfFoll.parse(sData).getTime();
            if (sdfFoll.format(System.currentTimeMillis()).equals(sdfFoll.format(lTime1))) {
                return true;
            } else if (sdfFoll.format(System.currentTimeMillis()).equals(sdfFoll.format(lTime2))) {
                return true;
            } else if (System.currentTimeMillis() >= lTime1 && System.currentTimeMillis() <= lTime2) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 时间格式转换《判断某个时间是否在一定时间之内》
     */
    public static boolean isMiddleOfHourTime(String sDateStart, String sData) {
        SimpleDateFormat sdfFoll = new SimpleDateFormat(yyyyMMddHHmmss);
        try {
            long lTime1 = sdfFoll.parse(sDateStart).getTime();
            long lTime2 = sdfFoll.parse(sData).getTime();
            // Widens the window by 3,600,000 ms on each side: for 10:00 to 12:00 the result is
            // true from 09:00 through 13:00, inclusive at both ends.
            long time1 = lTime1 - (1 * 60 * 60 * 1000);
            long time2 = lTime2 + (1 * 60 * 60 * 1000);

            if (System.currentTimeMillis() >= time1 && System.currentTimeMillis() <= time2) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判断当前时间是否在sData之前
     *
     * @param sData
     * @return true 当前时间在sData之前
     */
    public static boolean isBeforeTime(String sData) {
        SimpleDateFormat sdfFoll = new SimpleDateFormat(yyyyMMddHHmmss);
        try {
            long lTime = sdfFoll.parse(sData).getTime();
            // Strict comparison: at exactly the parsed instant the result is already false; a
            // parse failure also gives false.
            if (System.currentTimeMillis() < lTime) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 提前一个小时
     * 判断当前时间是否已到sData前一小时
     *
     * @param sData
     * @return true 当前时间不早于sData前一小时
     */
    public static boolean isBeforeHourTime(String sData) {
        SimpleDateFormat sdfFoll = new SimpleDateFormat(yyyyMMddHHmmss);
        try {
            long lTime = sdfFoll.parse(sData).getTime();
            // There is no upper bound, so times after sData itself also return true; for a start
            // of 10:00 the answer turns true at 09:00.
            long time1 = lTime - (1 * 60 * 60 * 1000);

            if (System.currentTimeMillis() >= time1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 延后一个小时,超过1小时返回true
     */
    public static boolean isAfterHourTime(String sData) {
        SimpleDateFormat sdfFoll = new SimpleDateFormat(yyyyMMddHHmmss);
        try {
            long lTime = sdfFoll.parse(sData).getTime();
            // Strictly later than one hour after sData: for 10:00 the answer is false at exactly
            // 11:00:00.000 and true from the next millisecond.
            long time1 = lTime + (1 * 60 * 60 * 1000);

            if (System.currentTimeMillis() > time1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 时间格式转换《教育的时间 2014-06-20 -> 2014.06.20》
     */
    public static String EduStudentHomeLatestTimeFormat(String sDate) {
        SimpleDateFormat sdf = new SimpleDateFormat(yyyyMMDD);
        SimpleDateFormat sdfAllYear = new SimpleDateFormat("yyyy.MM.dd");
        // Example: "2014-06-20" becomes "2014.06.20"; empty input returns "", and unparsable input
        // is returned unchanged.
        if (StringUtils.isNotEmpty(sDate)) {
            try {
                long lTime = sdf.parse(sDate).getTime();
                return sdfAllYear.format(lTime);
            } catch (Exception e) {
                e.printStackTrace();
                return sDate;
            }
        } else {
            return "";
        }
    }

    /**
     * 时间格式转换《教育的时间 33秒 -> 00:33》
     */
    public static String EduDurationFormat(int time) {
        // Seconds to a clock string: under an hour as MM:SS, from 3600 on as HH:MM:SS, each part
        // padded to two digits; hours of 100 or more print with all their digits.
        if (time < 10) {
            return "00:0" + time;
        } else if (time < 60) {
            return "00:" + time;
        } else if (time < 3600) {
            // For 125 s: m = 2 and s = 5, giving "02:05".
            int m = time / 60;
            int s = time - (m * 60);
            if (m < 10) {
                if (s < 10) {
                    return "0" + m + ":0" + s;
                } else {
                    return "0" + m + ":" + s;
                }
            } else {
                if (s < 10) {
                    return m + ":0" + s;
                } else {
                    return m + ":" + s;
                }
            }
        } else {
            // For 3,725 s: h = 1, remainder m = 125, m1 = 2 and s = 5, giving "01:02:05".
            int h = time / 3600;
            int m = time - (h * 3600);
            int m1 = m / 60;
            int s = m - (m1 * 60);
            if (h < 10) {
                if (m1 < 10) {
                    if (s < 10) {
                        return "0" + h + ":0" + m1 + ":0" + s;
                    } else {
                        return "0" + h + ":0" + m1 + ":" + s;
                    }
                } else {
                    if (s < 10) {
                        return "0" + h + ":" + (m1 + ":0" + s);
                    } else {
                        return "0" + h + ":" + (m1 + ":" + s);
                    }
                }
            } else {
                if (m1 < 10) {
                    if (s < 10) {
                        return h + ":0" + m1 + ":0" + s;
                    } else {
                        return h + ":0" + m1 + ":" + s;
                    }
                } else {
                    if (s < 10) {
                        return h + ":" + (m1 + ":0" + s);
                    } else {
                        return h + ":" + (m1 + ":" + s);
                    }
                }
            }
        }
    }

    /**
     * 日期转为后台需要的字符串上传  yyyy-mm-dd hh:mm:ss   ->  yyyy-mm-dd hh:mm:00
     */
    public static String dateToUploadFormat(Date data) {
        try {
            // Zeroes the seconds by replacing the last two characters of the formatted text, which
            // are the ss field in this pattern: "2017-02-24 15:38:38" becomes "2017-02-24
            // 15:38:00".
            SimpleDateFormat sdfOther = new SimpleDateFormat(yyyyMMddHHmmss);
            String dataStr = sdfOther.format(data);
            return dataStr.substring(0, dataStr.length() - 2) + "00";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 日期转为后台需要的字符串上传yyyy-mm-dd hh:mm:00 ->  mm月dd日 hh:mm
     */
    public static String dateToUploadFormat2(String sData) {
        try {
            SimpleDateFormat sdfOther = new SimpleDateFormat(yyyyMMddHHmmss);
            // "2017-02-24 15:38:00" becomes "02月24日 15:38"; failure returns sData unchanged.
            SimpleDateFormat sdfChange = new SimpleDateFormat("MM月dd日 HH:mm");
            long lTime = sdfOther.parse(sData).getTime();
            return sdfChange.format(lTime);
        } catch (Exception e) {
            e.printStackTrace();
            return sData;
        }
    }

    /**
     * yyyy-mm-dd hh:mm:00 ->  hh:mm
     */
    public static String dateToUploadFormat3(String sData) {
        try {
            SimpleDateFormat sdfOther = new SimpleDateFormat(yyyyMMddHHmmss);
            // Only the time of day survives, e.g. "15:38"; failure returns sData unchanged.
            SimpleDateFormat sdfChange = new SimpleDateFormat("HH:mm");
            long lTime = sdfOther.parse(sData).getTime();
            return sdfChange.format(lTime);
        } catch (Exception e) {
            e.printStackTrace();
            return sData;
        }
    }


    /**
     * 按秒比较两个日期，data晚于endDate时返回true
     */
    public static boolean dateToUploadCompare(Date endDate, Date data) {
        // Formatting and reparsing drop the milliseconds, so the comparison is to the second:
        // 15:38:38.900 is not later than 15:38:38.100. These two lines sit outside the try, so a
        // failure in them propagates; a failure inside the try returns true.
        String endTime = new SimpleDateFormat(yyyyMMddHHmmss).format(endDate);
        String curTime = new SimpleDateFormat(yyyyMMddHHmmss).format(data);
        try {
            SimpleDateFormat sdfOther = new SimpleDateFormat(yyyyMMddHHmmss);
            long endLongTime = sdfOther.parse(endTime).getTime();
            long curLongTime = sdfOther.parse(curTime).getTime();
            if (curLongTime > endLongTime) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * 《订单列表》
     */
    public static String practiceOrderListFormat(String startTime, String endTime) {
        try {
            // Example: start "2017-02-24 15:00:00" and end "2017-02-24 16:30:00" give "02月24日
            // 15:00-16:30"; the end's date is not shown. On failure both raw strings are joined
            // with "-".
            SimpleDateFormat sdfOther = new SimpleDateFormat(yyyyMMddHHmmss);
            long lStartTime = sdfOther.parse(startTime).getTime();
            long lEndTime = sdfOther.parse(endTime).getTime();
            return new SimpleDateFormat("MM月dd日 HH:mm").format(lStartTime) + "-" + new SimpleDateFormat("HH:mm").format(lEndTime);
        } catch (Exception e) {
            e.printStackTrace();
            return startTime + "-" + endTime;
        }
    }

    public static String practiceOrderWarnFormat(String startTime) {
        SimpleDateFormat sdfOther = new SimpleDateFormat(yyyyMMddHHmmss);
        try {
            long lStartTime = sdfOther.parse(startTime).getTime();
            // Drops only the seconds, e.g. "2017-02-24 15:38"; failure returns startTime
            // unchanged.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(lStartTime);
        } catch (Exception e) {
            e.printStackTrace();
            return startTime;
        }
    }

    /**
     * 字符串转日期
     *
     * @param data yyyy-mm-dd
     * @return Date
     */
    public static Date strToDate(String data) {
        SimpleDateFormat sdfFull = new SimpleDateFormat(yyyyMMDD);
        // Only ParseException is caught: an unparsable string returns null, while other exceptions
        // thrown by parse reach the caller.
        try {
            return sdfFull.parse(data);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 字符串转日历
     */
    public static Calendar strToCalendar(String date) {
        // Starts from the current instant, then setTime moves it to local midnight of the parsed
        // date, discarding the current time of day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.strToDate(date));
        return calendar;
    }

    //根据结束时间计算剩余时间
    public static long restDate(String endTime) {
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {

            // Milliseconds until endTime, negative once it has passed; an unparsable endTime
            // returns 1000, a positive value.
            long currentTime = System.currentTimeMillis();
            long lTime = simpleDateFormat1.parse(endTime).getTime();

            return lTime - currentTime;
        } catch (Exception e) {
            return 1000;
        }

    }

    //根据结束时间计算剩余时间,返回格式（00）,type = 1：天   type = 2：小时    type = 3：分钟   type = 4：秒
    public static String restDate(String endTime, int type) {
        String remainTime = "00";
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long currentTime = System.currentTimeMillis();
            long lTime = simpleDateFormat1.parse(endTime).getTime();
            // Splits the remaining milliseconds into the component chosen by type: 1 = whole days,
            // 2 = hours left after whole days, 3 = minutes within the hour, 4 = seconds within the
            // minute. For 93,784,000 ms (1 d 2 h 3 min 4 s) the four types give "01", "02", "03"
            // and "04".
            long remainTimeDes = lTime - currentTime;
            long timeLong;
            switch (type) {
                case 1:
                    timeLong = remainTimeDes / (1000 * 60 * 60 * 24);
                    // A zero component keeps the "00" default; 1–9 gets a leading zero, and larger
                    // values print as they are, so 120 days gives "120".
                    if (timeLong != 0) {
                        remainTime = (timeLong < 10 ? ("0" + timeLong) : (timeLong + ""));
                    }
                    break;
                case 2:
                    timeLong = remainTimeDes % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);
                    if (timeLong != 0) {
                        remainTime = (timeLong < 10 ? ("0" + timeLong) : (timeLong + ""));
                    }
                    break;
                case 3:
                    timeLong = remainTimeDes % (1000 * 60 * 60) / (1000 * 60);
                    if (timeLong != 0) {
                        remainTime = (timeLong < 10 ? ("0" + timeLong) : (timeLong + ""));
                    }
                    break;
                case 4:
                    timeLong = remainTimeDes % (1000 * 60) / (1000);
                    if (timeLong != 0) {
                        remainTime = (timeLong < 10 ? ("0" + timeLong) : (timeLong + ""));
                    }
                    break;
            }
            // An unknown type, or any exception, returns the "00" default.
            return remainTime;
        } catch (Exception e) {
            return remainTime;
        }

    }

}
