/*
 * Static helpers that read date text with SimpleDateFormat into Date or Calendar values, write
 * them back as display strings with English month and weekday abbreviations, and measure gaps in
 * days or as durations. Most display methods first build a Calendar through one of the parse
 * helpers (str2Calendar, getCalendar, getCalendarDMY and similar) and then assemble text from its
 * fields, using the WEEK_DAYS and MONTHS tables and padding days, hours and minutes to two digits.
 * Every method creates its own SimpleDateFormat, so no formatter is shared between calls, and the
 * class holds no state beyond the two constant tables. The Calendar-returning parsers keep the
 * current time when the text cannot be read, while getDate and strToDateLong return null instead.
 * The booking helpers (CheckInDate, CheckOutDate, CheckDepartDate, CheckReturnDate) combine these
 * parsers with the day comparisons compare and compareEquals to move dates that fall before today.
 */
package com.norteren.heglibrary.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.orhanobut.logger.Logger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one: Calendar.SUNDAY is 1, so index 0 is "Sun" and
     * index 6 is "Sat".
     */
    private final static String[] WEEK_DAYS = {"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};
    /**
     * Indexed directly by Calendar.MONTH, which runs from 0 for January to 11 for December, so no
     * offset is needed.
     */
    private final static String[] MONTHS = { "Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec" };

    /**
     * 获取星期几
     * @param calendar Calendar
     * @return
     */
    public static String getWeekOfDate(@NonNull Calendar calendar) {
        // DAY_OF_WEEK runs 1..7, so the minus one maps it onto indices 0..6 of WEEK_DAYS.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return WEEK_DAYS[index];
    }

    //传入yyyy/MM/dd，返回星期缩写

    public static String getWeekOfDate(@NonNull String strTime) {
        // getCalendar reads only the yyyy/MM/dd pattern; if the text cannot be read, the weekday
        // of the current date is returned.
        Calendar calendar = getCalendar(strTime);
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        return WEEK_DAYS[i-1];
    }

    /**
     * 获取星期几
     * @param calendar Calendar
     * @return
     */
    public static String getWeek(@NonNull Calendar calendar) {
        // Same indexing as WEEK_DAYS, but with full weekday names kept in a local array.
        String[] weekDaysName = { "Sunday","Monday","Tuesday","Wednesday","Thursday","Friday","Saturday" };
        int i = calendar.get(Calendar.DAY_OF_WEEK);
        return weekDaysName[i-1];
    }

    /**
     * 根据月份数值获取Month文字描述 e.g.: Mar
     * @param month 0=Jan, 1=Feb ..... 11 = Dec
     * @return
     */
    public static String getMonthStrFromMonth(int month) {
        // Any value outside 0..11 throws IllegalArgumentException rather than indexing past
        // MONTHS, so callers must pass a zero-based Calendar.MONTH value, not a 1..12 month
        // number.
        if(month > 11 || month < 0) {
            throw new IllegalArgumentException("月份数据错误");
        }
        return MONTHS[month];
    }

    /**
     * 获取 month,year
     * @param calendar
     * @return month + "," + calendar.get(Calendar.YEAR)
     */
    public static String getMY(Calendar calendar) {
        // Produces month abbreviation, comma, four-digit year, e.g. "Mar," followed by the year
        // with no space.
        return getMonthStrFromMonth(calendar.get(Calendar.MONTH))+","+calendar.get(Calendar.YEAR);
    }

    /**
     * 获取: Mon,01 May
     * @param calendar
     * @return
     */
    public static String getWDM(Calendar calendar) {
        // The day is padded to two digits, so the fifth of May on a Monday reads "Mon,05 May".
        String week = getWeekOfDate(calendar);
        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return week+","+(day >= 10 ? day+"":"0"+day)+" "+month;
    }

    /**
     * 航班日期处理
     * @param data
     * @param time 日期格式
     * @return
     */
    public static String getFlightStatusDate(String data,String time){
        // Returns "" when either argument is empty; otherwise str2Calendar reads data with the
        // pattern in time, and an unreadable value falls back to the current date and time.
        if(TextUtils.isEmpty(data)||TextUtils.isEmpty(time))return "";
        Calendar departCalendar = str2Calendar(data,time);
        return getWDM(departCalendar);
    }
    /**
     * 获取当前的 calendar
     * */
    public static Calendar getCalendar(int datetype) {
        // Case 0 moves back one day, 2 forward one day and 3 forward two days; 1 and every other
        // value leave the current date and time unchanged. add() rolls across month and year ends.
        Calendar calendar = Calendar.getInstance();
        switch (datetype){
            case 0://前一天
                calendar.add(Calendar.DAY_OF_MONTH,-1);
                break;
            case 2://明天
                calendar.add(Calendar.DAY_OF_MONTH,1);
                break;
            case 3://后天
                calendar.add(Calendar.DAY_OF_MONTH,2);
                break;
        }

        return  calendar;

    }

    /**
     * 获取 日  month,year
     * @param strDate
     * @return day + " " + month + "'" + calendar.get(Calendar.YEAR)
     */
    public static String getDMY(String strDate) {
        // The text must be yyyy/MM/dd, because getCalendar(String) uses that pattern; the
        // formatted result is e.g. "05 Mar'" followed by the year.
        return getDMY(getCalendar(strDate));
    }

    /**
     * Takes the last two decimal digits separately, e.g. 1987 gives first 7 and second 8, so "87";
     * a year below 10 still gives two digits, e.g. 5 gives "05".
     */
    public static String yearWith2(int year){
        //年份的后两位
        int first = year%10;
        int second = year/10%10;
        return second+""+first;
    }
    /**
     * 获取 日  month,year
     * @param calendar
     * @return day + " " + month + "'" + calendar.get(Calendar.YEAR)
     */
    public static String getDMY(Calendar calendar) {
        // Day padded to two digits, then month abbreviation, an apostrophe and the full year, e.g.
        // "05 Mar'" plus year.
        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return (day < 10 ? "0" + day : day + "") + " " + month + "'" + calendar.get(Calendar.YEAR);
    }

    /**
     * 获取 日  month,year hh::mm
     * @param calendar
     * @return day + " " + month + "'" + calendar.get(Calendar.YEAR)
     */
    public static String getDMYHM(Calendar calendar) {
        // Extends the getDMY(Calendar) layout with a space and zero-padded 24-hour "HH:mm", e.g. a
        // time of 9:07 becomes "09:07".
        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String h = hour < 10 ? "0" + hour: hour+"";
        String m = minute < 10 ? "0" + minute : minute + "";
        return (day < 10 ? "0" + day : day + "") + " " + month + "'" + calendar.get(Calendar.YEAR)+ " "+h+":"+m;
    }

    /**
     * 获取 yyyy-mm-dd
     * @param calendar
     * @return SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
     */
    public static String getDMY2(Calendar calendar) {
        String date="";
        // The formatter uses the device's default time zone, the same one Calendar.getInstance
        // uses, so the calendar's local date is what appears.
        SimpleDateFormat  dateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        date = dateFormat.format(calendar.getTime());
        return date;
    }
    /**
     * 获取 dd- Mon
     * @param calendar
     * @return
     */
    public static String getDM(Calendar calendar) {
        // A null calendar gives ""; otherwise day and month are joined by "- " (dash then space),
        // e.g. "05- Mar".
        String date="";
        if(calendar!=null){
            String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            date = (day < 10 ? "0"+day+"" :""+day) +"- "+ month;
        }
        return date;
    }

    /**
     * Adds one to the zero-based Calendar.MONTH to get 1..12, then pads both parts, so the fifth
     * of March gives "05/03" with the day first; null gives "".
     */
    public static String getDMNumber(Calendar calendar) {
        String date="";
        if(calendar!=null){
            int monthV = calendar.get(Calendar.MONTH) + 1;
            String month=(monthV < 10? "0"+monthV+"" :""+monthV);

            int day = calendar.get(Calendar.DAY_OF_MONTH);
            date = (day < 10 ? "0"+day+"" :""+day) + "/" + month;
        }
        return date;
    }

    /**
     * 获取 日  Mon'yyyy HH:mm
     * @return day + " " + month + "'" + calendar.get(Calendar.YEAR) + " " + time
     */
    public static String getDMYHM(String strTime) {
        // strTime is read twice with different patterns: the day, month and year come from
        // getCalendarDMY (MM/dd/yyyy) and the time comes from getHHMM (yyyy/MM/dd HH:mm).
        Calendar calendar = getCalendarDMY(strTime);
        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
        String time = getHHMM(strTime);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return (day < 10 ? "0" + day : day + "") + " " + month + "'" + calendar.get(Calendar.YEAR)+ " "+time;
    }

    public static String getBirthdayDate(String strTime) {
        // Input is dd-MM-yyyy; output is padded day, month abbreviation and year separated by
        // single spaces, e.g. "05 Mar" plus year.
        Calendar calendar = getCalendarDMYByBirthday(strTime);
        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));

        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return (day < 10 ? "0" + day : day + "") + " " + month + " "  + calendar.get(Calendar.YEAR);
    }

    /**
     * 获取 yyyy-mm-dd
     * @param date
     * @return
     */
    public static String getYYYYMMDD(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
       return dateFormat.format(date);
    }

    /**
     * 获取月  month.day
     * @param calendar
     * @return month + "." + day
     */
    public static String getMD(Calendar calendar) {
        // Unlike most formatters here, the day is not zero-padded, so the fifth of March gives
        // "Mar.5".
        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return month +"."+ day;
    }

    /**
     * 获取小时
     */
    public static int getHour(String strTime) {
        Calendar calendar = Calendar.getInstance();
        // getDate returns null when strTime does not match yyyy/MM/dd HH:mm, and that null is
        // passed straight to setTime.
        Date date = getDate(strTime,"yyyy/MM/dd HH:mm");
        calendar.setTime(date);

        return calendar.get(Calendar.HOUR_OF_DAY);
    }


    /**
     * 获取日期
     */
    public static String getWeekDayMonth(String strTime,int style) {

        // strTime is read as MM/dd/yyyy; an unreadable value falls back to the current date.
        Calendar calendar = getCalendarDMY(strTime);

        int year = calendar.get(Calendar.YEAR);
        String week = getWeekOfDate(calendar);
        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String days = "";
        if (day < 10) {
            days = "0" + day;
        } else {
            days = day + "";
        }
        String datestr = "";
        // Style 0 gives "Mon 05,Mar", 1 gives "Mon,05  Mar,yyyy" (two spaces before the month), 2
        // gives "Mon 05  Mar", 3 gives "05 Mar,yyyy"; any other style returns "".
        switch (style) {
            case 0:
                datestr = week + " " + days + "," + month;
                break;
            case 1:
                datestr = week + "," + days + "  " + month + "," + year;
                break;
            case 2:
                datestr = week + " " + days + "  " + month;
                break;
            case 3:
                datestr = days + " " + month + "," + year;
                break;
        }
        return datestr;
    }

    public static String getWeekDayMonths(String strTime,int style) {

        // Same output styles as getWeekDayMonth; only the input pattern differs, being yyyy-MM-dd
        // here.
        Calendar calendar = getCalendarDMY(strTime,"yyyy-MM-dd");

        int year = calendar.get(Calendar.YEAR);
        String week = getWeekOfDate(calendar);
        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String days = "";
        if (day < 10) {
            days = "0" + day;
        } else {
            days = day + "";
        }
        String datestr = "";
        switch (style) {
            case 0:
                datestr = week + " " + days + "," + month;
                break;
            case 1:
                datestr = week + "," + days + "  " + month + "," + year;
                break;
            case 2:
                datestr = week + " " + days + "  " + month;
                break;
            case 3:
                datestr = days + " " + month + "," + year;
                break;
        }
        return datestr;
    }

    public static String getDayMonthYear(String strTime) {
        // Input is MM/dd/yyyy; the result is e.g. "05 Mar" plus year, separated by single spaces.
        Calendar calendar = getCalendarDMY(strTime);

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String days = "";
        if (day < 10) {
            days = "0" + day;
        } else {
            days = day + "";
        }

        int year = calendar.get(Calendar.YEAR);
        String week = getWeekOfDate(calendar);
        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
        String datestr = days + " " + month + " " + year;
        return datestr;
    }

    /**
     * Returns null when the text does not match style; the ParseException is only printed, so
     * callers must check for null.
     */
    public static Date getDate(String dateStr,String style){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(style);
        Date date = null;
        try {
            date = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * style is any SimpleDateFormat pattern, applied in the default time zone and locale.
     */
    public static String getDateByFormat(Date date, String style){
        SimpleDateFormat formatter = new SimpleDateFormat(style);
        return formatter.format(date);
    }

    /**
     * 比较两个日期，给定值小于前置值。
     * @param a 给定值
     * @param b 前置值
     * @return
     */
    public static boolean compare(Calendar a, Calendar b) {
        // Compares calendar dates only, year then month then day, ignoring time of day; true only
        // when a is strictly earlier than b, and false when either is null or both fall on the
        // same day.
        if(a != null && b != null) {
            if(a.get(Calendar.YEAR) < b.get(Calendar.YEAR)) {
                return true;
            }
            if(a.get(Calendar.YEAR) == b.get(Calendar.YEAR)) {
                if (a.get(Calendar.MONTH) < b.get(Calendar.MONTH)){return true;}
                if (a.get(Calendar.MONTH) == b.get(Calendar.MONTH)){
                    if (a.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH)){return true;}
                }
            }
        }
        return false;
    }

    /**
     * 比较两个日期，前置值存在小于或等于给定值情况。
     * @param a 给定值
     * @param b 前置值
     * @return
     */
    public static boolean compareEquals(Calendar a, Calendar b) {
        // Same year, month, day cascade as compare, but the final day test is <=, so a on the same
        // day as b also returns true.
        if(a != null && b != null) {
            if(a.get(Calendar.YEAR) < b.get(Calendar.YEAR)) {
                return true;
            }
            if(a.get(Calendar.YEAR) == b.get(Calendar.YEAR)) {
                if (a.get(Calendar.MONTH) < b.get(Calendar.MONTH)){return true;}
                if (a.get(Calendar.MONTH) == b.get(Calendar.MONTH)){
                    if (a.get(Calendar.DAY_OF_MONTH) <= b.get(Calendar.DAY_OF_MONTH)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //判断两个日期是否为同一天
    public static boolean isEquals(Calendar minDate, Calendar maxDate) {
        // Any difference in year, month or day returns false; reaching the final return means all
        // three match. Times of day are ignored and a null argument gives false.
        if(minDate != null && maxDate != null) {
            if(minDate.get(Calendar.YEAR) > maxDate.get(Calendar.YEAR)) {
                return false;
            }
            if(minDate.get(Calendar.YEAR) < maxDate.get(Calendar.YEAR)) {
                return false;
            }
            if(minDate.get(Calendar.YEAR) == maxDate.get(Calendar.YEAR)) {
                if (minDate.get(Calendar.MONTH) < maxDate.get(Calendar.MONTH) || minDate.get(Calendar.MONTH) > maxDate.get(Calendar.MONTH)){return false;}
                if (minDate.get(Calendar.MONTH) == maxDate.get(Calendar.MONTH)){
                    if (minDate.get(Calendar.DAY_OF_MONTH) < maxDate.get(Calendar.DAY_OF_MONTH) || minDate.get(Calendar.DAY_OF_MONTH) > maxDate.get(Calendar.DAY_OF_MONTH)){
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static boolean compareDate(long a, long b, int dif){
        // Formatting and re-parsing at second precision drops the millisecond part of both stamps
        // before they are subtracted.
        String datetimeA = stamp2Str(a, "yyyy-MM-dd HH:mm:ss");
        String datetimeB = stamp2Str(b, "yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date aD, bD;
        try {
            aD = sd.parse(datetimeA);
            bD = sd.parse(datetimeB);
            // Integer division counts only whole 24-hour periods of a minus b, e.g. 47 hours gives
            // 1 and -30 hours gives -1; the result is true when that count is at least dif.
            long diff = (aD.getTime() - bD.getTime()) / (1000 * 60 * 60 * 24);
            if(diff >= dif) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 两个毫秒时间戳之差，格式化为 d h m s
     */
    public static String getH_M_S(long endData, long startData) {
        // endData is the earlier instant and must not be greater than startData, otherwise
        // IllegalStateException is thrown; the argument order is start-after-end.
        if (endData > startData) {
            throw new IllegalStateException("结束时间不能小于开始时间");
        }
        long time = 0;
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec = 0;

        // Milliseconds become whole seconds; e.g. a gap of 90061000 ms is 90061 s, which splits
        // into 1 day, 1 hour, 1 minute and 1 second.
        time = (startData - endData) / 1000;

        if (time > 0) {
            day = time / 3600 / 24;
            hour = time / 3600 % 24;
            min = time / 60 % 60;
            sec = time % 60;
        }

        StringBuilder sb = new StringBuilder();
        // With at least one day the output is "1d 1h 1m 1s"; otherwise the day part is dropped but
        // hours are always shown, e.g. "0h 5m 3s".
        if (0 < day) {
            sb.append(day+"d ").append(hour+"h ").append(min + "m ").append(sec + "s");
        }else {
            sb.append(hour+"h ").append(min + "m ").append(sec + "s");
        }
        return  sb.toString();
    }

    /**
     * 将秒数转换为 d h m s 格式
     */
    public static String formatLongToTimeStr(Long l) {
        // l is in seconds and is unboxed, so a null argument throws NullPointerException.
        long hh = 0;
        long mm = 0;
        long ss = 0;
        long dd = 0;//计算出天数
        //计算整数
        dd = l / 86400;//计算出天数
        hh = l / 3600%24;
        mm = l / 60%60;
        ss = l % 60;

        StringBuilder sb = new StringBuilder();
        // Leading zero units are dropped step by step: 90061 gives "1d 1h 1m 1s", 3725 gives "1h
        // 2m 5s", and 65 gives "1m 5s".
        if (0 < dd) {
            sb.append(dd+"d ").append(hh+"h ").append(mm + "m ").append(ss + "s");
        }else if (0< hh){
            sb.append(hh+"h ").append(mm + "m ").append(ss + "s");
        }else {
            sb.append(mm + "m ").append(ss + "s");
        }
        return  sb.toString();
    }

    public static Long getCurrentTimeLong(){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Formatting and re-parsing truncates the current time to a whole second; if parsing
        // fails, 0 is returned.
        String time = dateFormat.format(new Date(System.currentTimeMillis()));
            long currentTime = 0;
        try {
            currentTime = dateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return currentTime;
    }

    /**
     * Reads yyyy/MM/dd into a Calendar at midnight local time; an unreadable string leaves the
     * calendar at the current date and time.
     */
    public static Calendar getCalendar(String strTime) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        try {
            calendar.setTime(simpleDateFormat.parse(strTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Same as getCalendar(String) but with the caller's pattern; failure also leaves the current
     * date and time.
     */
    public static Calendar getCalendarByTimeStyle(String strTime,String style) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(style);
        try {
            calendar.setTime(simpleDateFormat.parse(strTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Expects yyyy/MM/dd HH:mm:ss; getDMYHMSByLongTime relies on this exact pattern.
     */
    public static Calendar getCalendarAll(String strTime) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            calendar.setTime(simpleDateFormat.parse(strTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Expects MM/dd/yyyy, month first; unreadable input leaves the current date and time.
     */
    public static Calendar getCalendarDMY(String strTime) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            calendar.setTime(simpleDateFormat.parse(strTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Identical in behaviour to getCalendarByTimeStyle: parse with the given style, current time
     * on failure.
     */
    public static Calendar getCalendarDMY(String strTime,String style) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(style);
        try {
            calendar.setTime(simpleDateFormat.parse(strTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Expects dd-MM-yyyy, day first, which is the layout getBirthdayDate passes in.
     */
    public static Calendar getCalendarDMYByBirthday(String strTime) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        try {
            calendar.setTime(simpleDateFormat.parse(strTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }


    /**
     * 将时间转换成格式 mm/dd/yyyy hh:mm
     * @param strDate
     * @return
     */
    public static String getMDYStr(String strDate) {
        // strToDateLong returns null for text not in yyyy/MM/dd HH:mm, and that null goes straight
        // into format.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        return simpleDateFormat.format(strToDateLong(strDate));
    }

    /**
     * 通过日历获取
     * @param strLong
     * @return
     */
    public static Calendar getCalendar(long strLong) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(strLong);
        return calendar;
    }

    /**
     * 获取当前时间的 小时和时间
     * @param strDate
     * @return
     */
    public static String getHHMM(String strDate) {
        // Reads strDate as yyyy/MM/dd HH:mm and keeps only the 24-hour clock part, e.g. "09:07".
        return getDateByFormat(strToDateLong(strDate),"HH:mm");
    }

    /**
     * 获取当前时间的 小时和时间
     * @param strDate
     * @return
     */
    public static String getHHMM(long strDate,String format) {
        // The stamp is first written with format and then read back by strToDateLong, so format
        // has to produce text that the yyyy/MM/dd HH:mm pattern can read.
        return getDateByFormat(strToDateLong(stamp2Str(strDate,format)),"HH:mm");
    }

    /**
     * 获取时间时间差，并转成HH:mm +1
     * @param strStartTime
     * @param strStopTime
     * @return
     */
    public static String getDurationHHMM(String strStartTime,String strStopTime) {
        String dur = "";
        Date startDate = strToDateLong(strStartTime);
        Date stopDate = strToDateLong(strStopTime);
        // days counts whole 24-hour periods between the two instants by truncating division, e.g.
        // 26 hours gives 1 and the suffix " +1"; a gap under 24 hours adds nothing.
        int days = differentDaysByMillisecond(startDate,stopDate);
        if(days > 0) {
            dur = " +"+days;
        }
        // Result layout: start "HH:mm", two spaces, dash, two spaces, stop "HH:mm", a space, then
        // the suffix, e.g. "08:00  -  10:00  +1" when days is 1.
        dur = getDateByFormat(startDate,"HH:mm")+"  -  "+getDateByFormat(stopDate,"HH:mm")+" "+dur;
        return dur;
    }

    /**
     * 获取时间时间差，并转成HH:mm +1
     * @param strStartTime
     * @param strStopTime
     * @return
     */
    public static String getDurHHMM(String strStartTime,String strStopTime) {
        String dur = "";
        Date startDate = strToDateLong(strStartTime);
        Date stopDate = strToDateLong(strStopTime);
        int days = differentDaysByMillisecond(startDate,stopDate);
        if(days > 0) {
            dur = " +"+days;
        }
        // Same calculation as getDurationHHMM but with a bare "-" between the times, e.g.
        // "08:00-10:00  +1".
        dur = getDateByFormat(startDate,"HH:mm")+"-"+getDateByFormat(stopDate,"HH:mm")+" "+dur;
        return dur;
    }

    public static Date strToDateLong(String strDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // The ParsePosition overload reports failure by returning null instead of throwing, so
        // callers receive null for unreadable text.
        return simpleDateFormat.parse(strDate, new ParsePosition(0));
    }

    public static Date strToDate(String strDate) {
        // Uses the ParsePosition overload as well, so a mismatch returns null rather than
        // throwing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd ");
        return simpleDateFormat.parse(strDate, new ParsePosition(0));
    }

    /*
     * 将时间转换为时间戳
     */
    public static String dateToStamp(String s) throws ParseException{
        // Unlike dateToStamp2, the ParseException propagates to the caller; the value is
        // milliseconds since the epoch, returned as text.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");
        Date date = simpleDateFormat.parse(s);
        return String.valueOf(date.getTime());
    }

    /**
     * 将字符串存在时间转成时间戳
     * @param
     * @return
     */
    public static long dateToStamp2(String time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // A failed parse is turned into a NullPointerException carrying a message, so callers get
        // an exception instead of a zero timestamp.
        if(date == null) {
            throw new NullPointerException("date is not empty");
        }
        // The value is in milliseconds, read in the default time zone.
        long ts = date.getTime();
        String res = String.valueOf(ts);

        return ts;
    }

    /**
     * 时间戳转 dd/MM/yyyy HH:mm
     * @param timeStamp
     * @return
     */
    public static String getDMYHM(long timeStamp) {
        // The milliseconds are rendered in the default time zone as day first, e.g. "05/03/yyyy
        // 14:30".
        Calendar calendar = getCalendar(timeStamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getYMDHM(long timeStamp) {
        Calendar calendar = getCalendar(timeStamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getYMDHMS(long timeStamp) {
        Calendar calendar = getCalendar(timeStamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getYMD(long timeStamp) {
        Calendar calendar = getCalendar(timeStamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getDDMMYYYY(Calendar cal)
    {
        Date date = cal.getTime();

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        return formatter.format(date);
    }

    public static String getDMY(Date date)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        return formatter.format(date);
    }

    public static String getYMD2(Date date)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
        return formatter.format(date);
    }

    public static String getDMY2(Date date)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        return formatter.format(date);
    }

    public static String getYMDFromDate(Date date)
    {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * 获取年月日 yyyy-MM-dd
     * @return
     */
    public static String getYYYYMMDD(Calendar cal){
        String date = "";
       // A null calendar gives "" rather than throwing.
       if(cal != null) {
           Date da = cal.getTime();
           SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
           date = formatter.format(da);
       }
        return date;
    }

    /**
     * 获取日历的 日期long
     */

    public static long calendarLong(Calendar cal){
        // Equivalent to the calendar's time in milliseconds since the epoch.
        return cal.getTime().getTime();
    }

    /**
     * 返还 毫秒 = 天数
     * @param earlyDate 较早的日期
     * @param afterDate 较晚的日期
     * @return
     */
    public static int differentDaysByMillisecond(Date earlyDate, Date  afterDate) {
        // Truncating division over milliseconds: 47 hours gives 1, and a negative gap gives a
        // negative count rounded toward zero.
        return (int)((afterDate.getTime()-earlyDate.getTime())/(24*60*60*1000));
    }

    public static String getUnSignInBookDate(String time,String format){
        // Returns "" for empty input; otherwise the value is read with format and shown as "dd
        // Mon'yyyy HH:mm" by getDMYHM(Calendar).
        if(TextUtils.isEmpty(time)||TextUtils.isEmpty(format))return "";
        return getDMYHM(str2Calendar(time,format));
    }

    public static String CheckInDate(String currentCheckInDate) {
        // With no stored date the result is today; a stored date that is strictly before today is
        // replaced by today, so the returned yyyy-MM-dd is never in the past.
        Calendar checkIn = Calendar.getInstance();
        if(!(TextUtils.isEmpty(currentCheckInDate))){
            checkIn = str2Calendar(currentCheckInDate,"yyyy-MM-dd");
            if(compare(checkIn, Calendar.getInstance())){ checkIn = Calendar.getInstance(); }
        }
        return DateUtil.calendar2Str(checkIn,"yyyy-MM-dd");
    }

    public static String CheckOutDate(String currentCheckInDate,String currentCheckOutDate)  {
        Calendar checkIn = Calendar.getInstance();
        if(!(TextUtils.isEmpty(currentCheckInDate))){
            checkIn = DateUtil.str2Calendar(currentCheckInDate,"yyyy-MM-dd");
        }

        // If no check-out text is given, checkOut stays at today and increase stays false, so
        // today is returned unchanged.
        Calendar checkOut = Calendar.getInstance();
        boolean increase=false;
        if(!(TextUtils.isEmpty(currentCheckOutDate))){
            Calendar parsedCheckOut = DateUtil.str2Calendar(currentCheckOutDate,"yyyy-MM-dd");
            // When check-in is today or earlier, check-out becomes tomorrow; when the given
            // check-out is after check-in it is kept; otherwise check-out becomes the day after
            // check-in.
            if(DateUtil.compareEquals(checkIn, Calendar.getInstance())) {
                increase =true; checkOut = Calendar.getInstance();
            }else if (!DateUtil.compareEquals(parsedCheckOut, checkIn)){
                checkOut = parsedCheckOut;
            }else {
                // checkOut refers to the same Calendar object as checkIn here, so the later add
                // also moves checkIn; checkIn is not read again afterwards.
                increase = true; checkOut = checkIn;
            }

        }

        // add on DAY_OF_MONTH rolls over month and year ends, e.g. the last day of a month becomes
        // the first of the next.
        if(increase) checkOut.add(Calendar.DAY_OF_MONTH, 1);

        return DateUtil.calendar2Str(checkOut,"yyyy-MM-dd");
    }

    public static Calendar CheckDepartDate(String departDate) {
        Calendar depart = null;
        if(!(TextUtils.isEmpty(departDate))){
            depart = DateUtil.str2Calendar(departDate,"yyyy-MM-dd");
        }
        // An empty value, or a date strictly before today, becomes tomorrow; today itself is kept
        // because compare is strict.
        if (depart == null || DateUtil.compare(depart, Calendar.getInstance())) {
            depart = Calendar.getInstance();
            depart.add(Calendar.DAY_OF_MONTH,1);
        }
        return depart;
    }

    public static Calendar CheckReturnDate(String departDate,String returnDate) {
        Calendar depart = CheckDepartDate(departDate);
        if(!(TextUtils.isEmpty(returnDate))){
            Calendar result = DateUtil.str2Calendar(returnDate,"yyyy-MM-dd");

            // increase is true when the return date is strictly before the adjusted departure
            // date.
            boolean increase = DateUtil.compare(result, depart);

            // A return date on or after departure is used as given; an earlier one is replaced by
            // the departure date plus one day.
            if(!increase) depart = result;
            if (increase) {
                depart.add(Calendar.DAY_OF_MONTH, 1);
            }
            return depart;
        }
        // With no return text the default is one day after the adjusted departure date.
        depart.add(Calendar.DAY_OF_MONTH,1);
        return depart;
    }
    /**
     * 通过字符串转 日期 Calendar
     */
    public static Calendar str2Calendar(String strDate,String format){
        // The central parser used by most helpers below; when parsing fails the Calendar keeps the
        // current date and time, so an unreadable value shows as now rather than as an error.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            calendar.setTime(dateFormat.parse(strDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    /**
     * Re-formats text from format1 to format2, returning "" when the text does not match format1.
     */
    public static String str2Str(String time,String format1,String format2) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format1);
        String result = "";
        try {
            Date date = dateFormat.parse(time);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format2);
            result = simpleDateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;

    }

    public static String stamp2Str(long timeStamp, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        return simpleDateFormat.format(new Date(timeStamp));
    }

    /**
     * 按给定格式把日期时间转换为秒级时间戳
     */
    public static long date2TimeStamp(String dateStr, String format){
        // Returns seconds, not milliseconds, by dividing the parsed time by 1000; any failure,
        // including a null string, gives 0.
        long ts = 0 ;
        try {
            SimpleDateFormat sf = new SimpleDateFormat(format);
            ts = sf.parse(dateStr).getTime() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ts;
    }

    public static String calendar2Str(Calendar calendar,String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * 根据pattern,解析strDate,获取day Mon yyyy ✈
     * @param strDate
     * @param pattern
     * @return
     */
    public static String getYMD(String strDate,String pattern) {

        // Empty input yields the placeholder "--"; otherwise the result is e.g. "05 Mar" plus
        // year, separated by single spaces.
        if (TextUtils.isEmpty(strDate)) {
            return "--";
        }

        Calendar calendar = DateUtil.str2Calendar(strDate,pattern);

        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dwm = day >= 10 ? day+"":"0"+day;

        return dwm+" "+month+" "+calendar.get(Calendar.YEAR);
    }

    /**
     * 获取格式化时间 12-Jun-2012 ✈
     * @param strDate
     * @return
     */
    public static String getD_MS_Y(String strDate) {

        // Input is yyyy-MM-dd; the parts are joined with dashes, e.g. "05-Mar-" plus year.
        if (TextUtils.isEmpty(strDate)) {
            return "--";
        }

        Calendar calendar = DateUtil.str2Calendar(strDate,"yyyy-MM-dd");

        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dwm = day>=10 ? day+"":"0"+day;

        return dwm+"-"+ getMonthStrFromMonth(calendar.get(Calendar.MONTH))+"-"+calendar.get(Calendar.YEAR);
    }

    public static String getDM(String strDate,String pattern,int style)  {

        // Empty input, or a style other than 0 or 1, returns "--".
        if (TextUtils.isEmpty(strDate)) {
            return "--";
        }

        String date="--";
        Calendar calendar = DateUtil.str2Calendar(strDate,pattern);
        if(calendar!=null){
            String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String day_=(day < 10 ? "0"+day+"" :""+day);

            // Style 0 gives "05 Mar" and style 1 gives "05, Mar".
            switch (style) {
                case 0:
                    date = day_ +" "+ month;
                    break;
                case 1:
                    date = day_ +", "+ month;
            }

        }
        return date;
    }

    /**
     * A null calendar gives ""; otherwise "05 Mar".
     */
    public static String getDMStr(Calendar calendar) {
        String date="";
        if(calendar!=null){
            String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String day_=(day < 10 ? "0"+day+"" :""+day);
            return day_ +" "+ month;

        }
        return date;
    }

    public static String getDMY(String strDate,String pattern) {
        Calendar calendar = str2Calendar(strDate,pattern);

        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dwm = day >= 10 ? day+"":"0"+day;

        // The result ends with a trailing space after the year.
        return dwm+" "+month+" "+calendar.get(Calendar.YEAR)+" ";
    }

    public static String getDMYHMSByStyle(String strTime,String style) {
        // Output is e.g. "05 Mar yyyy 09:07:03", with day, hour, minute and second all padded to
        // two digits.
        Calendar calendar = str2Calendar(strTime,style);
        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
        int years = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        String dwm = day >= 10 ? day+"":"0"+day;
        String hh = hour >= 10 ? hour+"":"0"+hour;
        String mm = minute >= 10 ? minute+"":"0"+minute;

        return dwm+" "+month+" "+years+" " + hh+":"+ mm+":" +(second < 10 ? "0"+second : second+"");
    }

    public static String getDMYHMSByLongTime(long result,String style){
        // The stamp is written with style and then read back by one of two fixed parsers, so style
        // decides which branch can read it.
        String strTime = stamp2Str(result,style);
        // Only this exact style gives the full day-month-year-time text; other styles go through
        // getCalendar(String), which reads yyyy/MM/dd, so they need to begin with that pattern or
        // the current date is shown.
        if ("yyyy/MM/dd HH:mm:ss".equals(style)) {
            Calendar calendar = getCalendarAll(strTime);
            String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
            int years = calendar.get(Calendar.YEAR);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            String dwm = day >= 10 ? day+"":"0"+day;
            String hh = hour >= 10 ? hour+"":"0"+hour;
            String mm = minute >= 10 ? minute+"":"0"+minute;

            return dwm+" "+month+" "+years+" " + hh+":"+ mm+":" +(second < 10 ? "0"+second : second+"");
        }else {
            Calendar calendar = getCalendar(strTime);

            String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String dwm = day >= 10 ? day + "" : "0" + day;

            return dwm + " " + month + " " + calendar.get(Calendar.YEAR);
        }
    }

    public static String getDHMS(long result){
        // result is a duration in milliseconds; e.g. 3720000 ms is 3720 s, giving "1h 2m".
        long time = result / 1000;
        long day = time / 3600 / 24;
        long hour = time / 3600 % 24;
        long min = time / 60 % 60;
        long sec = time % 60;
        String date = "";
        // Days and hours appear only when non-zero, while minutes are always shown, so 30 seconds
        // gives "0m".
        if (0 < day) {
            date = day + "d ";
        }
        if (0 < hour) {
            date += hour + "h ";
        }
        date += min + "m";

        return  date;
    }

    /**
     * 将时间戳转化为xx:xx格式时间；
     * @param timeStamp 数据为从小到大
     * @return
     */
    public static String stampToHM(long timeStamp) {
        // Days are dropped because the hour wraps at 24, e.g. 90000000 ms (25 hours) gives
        // "01:00".
        long time = timeStamp / 1000;
        long day = time / 3600 / 24;
        long hour = time / 3600 % 24;
        long min = time / 60 % 60;
        long sec = time % 60;
        String hh = hour >= 10 ? hour+"":"0"+hour;
        String mm = min >= 10 ? min+"":"0"+min;
        return hh+":"+mm;
    }

    public static String getDMYByTimeStr(String strTime) {
        // Input must be yyyy/MM/dd; the result is e.g. "05 Mar," followed by the year with no
        // space.
        Calendar calendar = getCalendar(strTime);

        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dwm = day >= 10 ? day+"":"0"+day;

        return dwm+" "+month+","+calendar.get(Calendar.YEAR);
    }

    //按给定格式解析，转换成 Mon dd,yyyy
    public static String getMDYByTimeStr(String strTime,String format) {
        // Output puts the month first, e.g. "Mar 05," followed by the year.
        Calendar calendar = getCalendarByTimeStyle(strTime,format);

        String month = getMonthStrFromMonth(calendar.get(Calendar.MONTH));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String dwm = day >= 10 ? day+"":"0"+day;

        return month+" "+dwm+","+calendar.get(Calendar.YEAR);
    }
    /**
     * 获取相对当前日期往前若干年的时间戳
     * @param currentCalendar 当前日期
     * @param maxDay 往前的年数
     * @param maxDate 是否将日期加一天
     * @return 毫秒时间戳
     */
    public static long getMinDate(Calendar currentCalendar, int maxDay, boolean maxDate) {
        // maxDay is subtracted from the year, so a value of 18 gives the same month, day and time
        // eighteen years earlier.
        int Year = currentCalendar.get(Calendar.YEAR) - maxDay;
        int month = currentCalendar.get(Calendar.MONTH) + 1;
        int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int min = currentCalendar.get(Calendar.MINUTE);
        // Adding 1 can give a day such as 32; dateToStamp2's default lenient parser rolls it into
        // the next month, and a 29 February moved to a non-leap year rolls to 1 March the same
        // way.
        if(maxDate) day = day + 1;
        String months = month >= 10 ? month+"":"0"+month;
        String days = day >= 10 ? day+"":"0"+day;
        String h = hour >= 10 ? hour+"":"0"+hour;
        String m = min < 10 ? "0" + min : min+"";
        // The string is assembled to match dateToStamp2's yyyy/MM/dd HH:mm pattern, so it returns
        // the epoch milliseconds at minute precision.
        long startDateMillis = dateToStamp2(Year+"/"+months+"/"+days+" "+h+":"+m);
        return startDateMillis;
    }

    /**
     * 获取相对当前日期往前若干年的时间戳
     * @param currentCalendar 当前日期
     * @param maxDay 往前的年数
     * @param addNum 增加的天数
     * @param maxDate 是否增加天数
     * @return 毫秒时间戳
     */
    public static long getMaxDate(Calendar currentCalendar, int maxDay,int addNum, boolean maxDate) {
        // Same construction as getMinDate, but the day moves forward by addNum instead of one,
        // relying on the same lenient rollover for overflowing days.
        int Year = currentCalendar.get(Calendar.YEAR) - maxDay;
        int month = currentCalendar.get(Calendar.MONTH) + 1;
        int day = currentCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        int min = currentCalendar.get(Calendar.MINUTE);
        if(maxDate) day = day + addNum;
        String months = month >= 10 ? month+"":"0"+month;
        String days = day >= 10 ? day+"":"0"+day;
        String h = hour >= 10 ? hour+"":"0"+hour;
        String m = min < 10 ? "0" + min : min+"";
        long startDateMillis = dateToStamp2(Year+"/"+months+"/"+days+" "+h+":"+m);
        return startDateMillis;
    }

    public static String getSubTitle(boolean isFlightReturn, Calendar departCalendar, Calendar returnCalendar, int passengers) {
        // Any count of one or less, including zero, takes the singular form.
        String suffix = passengers > 1 ? " Travellers" : " Traveller";

        // When isFlightReturn is false the returnCalendar date is shown, otherwise departCalendar,
        // e.g. "05 Mar • 2 Travellers".
        if (!isFlightReturn) {
            return getDateByCalendar(returnCalendar) + " • " + passengers + suffix;
        } else {
            return getDateByCalendar(departCalendar) + " • " + passengers + suffix;
        }
    }

    public static String getIntlFlightSubTitle( Calendar departCalendar, Calendar returnCalendar, int passengers) {
        String suffix = passengers > 1 ? " Travellers" : " Traveller";

        // A null calendar contributes "" to its side of the " - " separator instead of throwing.
        return  getDateByCalendar(departCalendar) + " - " +  getDateByCalendar(returnCalendar) + " • " + passengers + suffix;
    }

    private static String getDateByCalendar(Calendar calendar) {
        if (calendar == null) {
            return "";
        }
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return (day < 10 ? "0" + day : day + "") + " " + getMonthStrFromMonth(calendar.get(Calendar.MONTH));
    }

    public static String getDayMonth(String strDate) {
        try {
            // Expects month first, e.g. "3/05" gives "05 Mar"; text with no slash returns "".
            if (!strDate.contains("/")) {
                return "";
            }
            String month = strDate.split("/")[0];
            String day = strDate.split("/")[1];
            // A non-numeric month, a month outside 1..12, or a missing day part throws and is
            // caught below, giving "".
            return day + " " + getMonthStrFromMonth(Integer.parseInt(month) - 1);
        }catch (Exception e){
            Logger.e("error");
            return "";
        }
    }


    /**
     * 将时间展示 mm:ss
     * @param timeStamp 数据为从小到大
     * @return
     */
    public static String getMMSS(long timeStamp,String style) {
        // The stamp is written and re-read with style, so only the minute and second fields that
        // style keeps reach the output, e.g. "05min 09sec".
        Calendar calendar = DateUtil.str2Calendar(stamp2Str(timeStamp,style),style);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        String mm = minute>=10 ?minute+"":"0"+minute;
        String date ="";
        date += mm+"min ";
        date += ((second>=10 ?(second+""):("0"+second))+"sec");
        return date;
    }

    public static boolean is7Days(String timeStamp) {
        boolean is7Days = false;
        try{
            if(TextUtils.isEmpty(timeStamp))return false;
            // timeStamp holds only a yyyy-MM-dd date, so midnight is appended before parsing.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .parse(timeStamp+" 00:00:00");

            // 604800000 ms is seven days; the result is true when less than that has passed since
            // that midnight, and also for dates in the future since the difference is then
            // negative.
            if (getCurrentDateTime().getTime() - date.getTime() < 604800000) {
                is7Days =true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return is7Days;
    }


    public static Date getCurrentDateTime() {
        return new Date(System.currentTimeMillis());
    }
    public static String getYMD() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        return dateFormat.format(calendar.getTime());
    }

    public static String getYMD(Calendar calendar) {
        // A null calendar falls back to today.
        if(null==calendar) calendar=Calendar.getInstance();
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        return dateFormat.format(calendar.getTime());
    }

    public static List<String> getDaysBetwenDate(String start, String end){
        List<String> lDate = new ArrayList<>();
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date beg = sdf.parse(start);
            Date en = sdf.parse(end);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(beg);
//结束日期加一天，使结束日期本身也包含在内
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(en);
            calendar1.add(Calendar.DATE, 1);
            // Produces every yyyy-MM-dd date from start through end inclusive; an end before start
            // gives an empty list, and a parse failure returns the list collected so far.
            while(calendar.before(calendar1)) {
//把时间添加到集合里
                lDate.add(sdf.format(calendar.getTime()));
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return lDate;
    }

    public static String getDateDayMath(String string, int num ){
        String result = "";
        //实例化格式化对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            //解析时间字符串并转换成时间
            Date my_data_1 = sdf.parse(string);
            Calendar cal = Calendar.getInstance();
            // A negative num moves backwards; the result is "" when the input does not match
            // yyyy-MM-dd.
            cal.setTime(my_data_1);
            //日期加上给定天数
            cal.add(Calendar.DAY_OF_YEAR, num);
            result = sdf.format(cal.getTime());
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return result;
    }


    public static boolean whoIsBefore(String str1, String str2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        boolean who = false;
        Date my_data_1 = null; //str1时间在前
        Date my_data_2 = null;

        try {
            my_data_1 = sdf.parse(str1);
            my_data_2 = sdf.parse(str2);

            // True when str1 is on or before str2; unreadable input leaves the result false.
            who = my_data_1.before(my_data_2) || my_data_1.equals(my_data_2);


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return who;
    }


    public static String getDayOfWeekByDate(String data)  {

        String week = "-1";

        try{
            Date data2Temp = new SimpleDateFormat("yyyy-MM-dd").parse(data);

            // Pattern "E" gives the short weekday name in the default locale; any failure returns
            // "-1".
            week=new SimpleDateFormat("E").format(data2Temp);

        } catch (Exception e){
        }
        return week;

    }


    public static String calendarToString(Calendar calendar){


        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(calendar.getTime());
    }

    public static String monthNumberToEng(String number){
        String month = "";
        // Accepts unpadded and zero-padded numbers for 1..9; anything else, including "13" or "
        // 1", returns "".
        switch (number){
            case "1":
            case "01":
                month ="Jan";
                break;
            case "2":
            case "02":
                month ="Feb";
                break;
            case "3":
            case "03":
                month ="Mar";
                break;
            case "4":
            case "04":
                month ="Apr";
                break;
            case "5":
            case "05":
                month ="May";
                break;
            case "6":
            case "06":
                month ="Jun";
                break;
            case "7":
            case "07":
                month ="Jul";
                break;

            case "8":
            case "08":
                month ="Aug";
                break;

            case "9":
            case "09":
                // This entry returns "Sept", while MONTHS uses "Sep".
                month ="Sept";
                break;

            case "10":
                month ="Oct";
                break;

            case "11":
                month ="Nov";
                break;

            case "12":
                month ="Dec";
                break;
        }
        return month;
    }

    /**
     * 获取住宿天数，pattern为num天
     * @param sAt 开始日期
     * @param eAt 结束日期
     * @return
     */
    public static int getStayDays(Calendar sAt, Calendar eAt) {

        int days = 0;
        if(null!=sAt&&null!=eAt){
            Date sStart = sAt.getTime();
            Date sEnd = eAt.getTime();

            //获取天数
            long time = (sEnd.getTime() - sStart.getTime()) / 86400000;
            days = (int) time;
        }

        return days;
    }

    public static boolean isSameDay(Calendar mStartAt, Calendar mEndAt) {

        boolean is;

        // Same test as isEquals, written as three field equalities; a null argument gives false.
        if(null!=mStartAt&&null!=mEndAt){
            boolean b1 = mStartAt.get(Calendar.YEAR) == mEndAt.get(Calendar.YEAR);
            boolean b2 = (mStartAt.get(Calendar.MONTH)) == mEndAt.get(Calendar.MONTH);
            boolean b3 = mStartAt.get(Calendar.DAY_OF_MONTH) == mEndAt.get(Calendar.DAY_OF_MONTH);
            is = b1 && b2 && b3;
        }else{
            is = false;
        }
        return is;
    }

    public static boolean isAfter5m3d()  {
        // getYMD gives today as yyyy-MM-dd, so this is true while today is on or before the fixed
        // date in the call.
        return whoIsBefore(getYMD(),"2019-05-02");
    }

    public static String specialStrToStr(String s,String format1,String format2,boolean day) {
        String str;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat(format1);
            Date date = sdf1.parse(s);
            SimpleDateFormat sdf2 = new SimpleDateFormat(format2);
            String strTmg = sdf2.format(date);
            // format2 must produce at least three comma-separated parts with the month number
            // second; e.g. "dd,MM,yyyy" gives "05,03,yyyy", turned into "05th Mar,yyyy" when day
            // is true.
            String strs[] = strTmg.split(",");
            // Any failure, such as fewer than three parts or a parse error, falls to the catch and
            // gives "".
            str = strs[0]+ (day?"th":"")+" "+monthNumberToEng(strs[1])+","+strs[2];
        } catch (Exception e) {
            str = "";
        }
        return str;
    }

    public static String longToEngTwo(long stamp) {
        String str;
        try {
            SimpleDateFormat sdf1 = new SimpleDateFormat("dd,MM,yyyy / HH:mm");

            String strTmg = sdf1.format(new Date(stamp));
            // The third part keeps the time, so the result reads e.g. "05th Mar,yyyy / 14:30".
            String strs[] = strTmg.split(",");
            str = strs[0]+ ("th")+" "+monthNumberToEng(strs[1])+","+strs[2];
        } catch (Exception e) {
            str = "";
        }
        return str;
    }

    public static String stringToEng(String s){
        String str;
        try {
         // Expects MM/dd/yyyy, e.g. "03/05/yyyy" gives "05th Mar,yyyy".
         String strs[] = s.split("/");
            str = strs[1]+ ("th")+" "+monthNumberToEng(strs[0])+","+strs[2];
        } catch (Exception e) {
            str = "";
        }
        return str;
    }

    public static String stringToDate(String s){
        String str;
        try {
            String strs[] = s.split("/");
            monthNumberToEng(strs[0]);

            // Rearranges MM/dd/yyyy into yyyy-MM-dd by reordering the split parts, keeping their
            // original padding.
            str = strs[2]+"-"+strs[0]+"-"+strs[1];
        } catch (Exception e) {
            str = "";
        }
        return str;
    }

    public static int daysOfTwoDate(String createTime) throws ParseException {

        int days = 0;
        try {
            String currentTime=getYMD();
            SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
            Date date = myFormatter.parse(createTime);
            Date mydate = myFormatter.parse(currentTime);
            // Dividing by a double day length and rounding keeps a 23- or 25-hour day from a
            // time-zone change counting as a partial day; any failure returns 0.
            days=(int)Math.round((mydate.getTime()-date.getTime())/86400000d);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }

    public static String formatLongToTimeHMStr(Long l) {
        long hh = 0;
        long mm = 0;
        long ss = 0;
        long dd = 0;//计算出天数

        //计算整数
        dd = l / 86400;//计算出天数
        hh = l / 3600%24;
        mm = l / 60%60;
        ss = l % 60;
        // Input is seconds; hours wrap at 24 and seconds are not shown, e.g. 90000 gives "1h 0m "
        // with a trailing space.
        return hh + "h " + mm + "m ";
    }

    public static boolean isValidPassportDate(Calendar currentCalendar, String strDate) {
        // A null reference date falls back to now.
        if (currentCalendar == null) {
            currentCalendar = Calendar.getInstance();
        }
        // Strict parsing rejects out-of-range values such as day 32 before str2Calendar, whose
        // fallback to the current date would otherwise hide the error.
        if(TextUtils.isEmpty(strDate) || !isValidDate(strDate,"dd-MM-yyyy")){
            return false;
        }
        Calendar passportDate = str2Calendar(strDate,"dd-MM-yyyy");

        // True only when the reference date is strictly earlier than the passport date; the same
        // day counts as not valid.
        return compare(currentCalendar,passportDate);
    }

    public static boolean isValidDate(String strDate,String patternStr){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(patternStr);
        //日期/时间解析是否严格。
        // 严格解析日期/时间。
        // 默认是宽松的
        simpleDateFormat.setLenient(false);
        // With leniency off, fields out of range, such as month 13, make parse throw, so the
        // method returns false instead of rolling the date.
        try {
            simpleDateFormat.parse(strDate);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * 两个时间之差，开始大于结束时返回 -1
     * @param endData
     * @param startData
     * @return
     */

    public static long getH_M_STOSecond(long endData, long startData) {
        // Returns startData minus endData in the same unit as the inputs, 0 when they are equal,
        // and -1 when endData is greater.
        if (endData > startData) {
            return -1l;
        }
        long time = 0;

        time = (startData - endData);
        return  time;
    }
    /** Seconds from start to end (negative when end is earlier). */
    public static long getBetweenSeconds(Calendar start, Calendar end) {
        // Integer division truncates toward zero, e.g. -1500 ms gives -1.
        return (end.getTimeInMillis() - start.getTimeInMillis()) / 1000;
    }

    /** "yyyy/MM/dd HH:mm" to "dd-MM-yyyy"; "--" when empty. */
    public static String getD_M_Y(String strDate) {
        if (TextUtils.isEmpty(strDate)) {
            return "--";
        }
        // Unreadable input falls back to the current date through str2Calendar.
        return calendar2Str(str2Calendar(strDate, "yyyy/MM/dd HH:mm"), "dd-MM-yyyy");
    }

    /** strDate (read with pattern) as "Mon 01 May"; "--" when empty. */
    public static String getFullWSpaceDM(String strDate, String pattern) {
        if (TextUtils.isEmpty(strDate)) {
            return "--";
        }
        Calendar calendar = str2Calendar(strDate, pattern);
        // Combines the weekday abbreviation with getDMStr, e.g. "Mon 05 May".
        return getWeekOfDate(calendar) + " " + getDMStr(calendar);
    }

    /** Hour of strTime read with pattern, -1 when it cannot be read. */
    public static int getHour(String strTime, String pattern) {
        // Empty text skips parsing; getDate's null for unreadable text becomes -1.
        Date date = TextUtils.isEmpty(strTime) ? null : getDate(strTime, pattern);
        if (date == null) {
            return -1;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /** getDateDayMath with the day count given as text; "" when it is no number. */
    public static String getDateDayMath(String string, String num) {
        try {
            // Surrounding spaces are trimmed first, so " 2 " moves two days; null or non-numeric
            // text gives "".
            return getDateDayMath(string, Integer.parseInt(num.trim()));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Day offset (as text) of the first day of a date strip around date (yyyy-MM-dd): num, but not
     * reaching before today.
     */
    public static String getFlightListCalendarStartDate(String date, int num) {
        Calendar day = str2Calendar(date, "yyyy-MM-dd");
        Calendar today = str2Calendar(getYMD(), "yyyy-MM-dd");
        // Both dates are at midnight and rounded by day length, so daysFromToday is the whole-day
        // distance of date from today.
        long daysFromToday = Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000d);
        // With num -3: a date one day ahead gives max(-3, -1) = -1, five days ahead gives -3, and
        // today or a past date gives max(-3, 0) = 0.
        return String.valueOf(Math.max(num, (int) -Math.max(0, daysFromToday)));
    }

    /** A duration in milliseconds as "HH:mm:ss". */
    public static String stampToHMS(long timeStamp) {
        long time = timeStamp / 1000;
        // Hours are not wrapped at 24, so 90061000 ms gives "25:01:01"; Locale.ROOT keeps ASCII
        // digits whatever the device locale.
        return String.format(java.util.Locale.ROOT, "%02d:%02d:%02d", time / 3600, time / 60 % 60, time % 60);
    }
}
