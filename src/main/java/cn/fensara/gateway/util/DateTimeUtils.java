/*
 * Static helpers for dates: parsing and formatting with the FMT_ patterns, timestamps and strings
 * offset by whole days from now, a code for the part of the day an hour falls in, and calendar
 * comparisons of two dates by day, week or month. Every Calendar comes from
 * Calendar.getInstance(), so results follow the default time zone and locale. The period codes
 * double as indexes into PERIOD_OF_DAY, which is how the name methods turn an hour into text. Each
 * call builds its own SimpleDateFormat, so no formatter is shared between threads.
 */
package cn.fensara.gateway.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.log4j.Logger;

public class DateTimeUtils {
	private static final Logger LOG = Logger.getLogger(DateTimeUtils.class);

	/**
	 * 指定的日期格式
	 */
	public static final String FMT_YMDHMS = "yyyy-MM-dd HH:mm:ss";
	public static final String FMT_YMDHMS2 = "yyyyMMddHHmmss";
	public static final String FMT_YMDHMS3 = "yyyy-MM-dd HH:mm:ss.SSS";
	public static final String FMT_YMD = "yyyy-MM-dd";
	public static final String FMT_HMS = "HH:mm:ss";
	public static final String FMT_YMD2 = "yyyyMMdd";

	/**
	 * Codes returned by periodOfTimeInCal; each one is used directly as an index into
	 * PERIOD_OF_DAY.
	 */
	public static final int PERIOD_MORNING = 1;
	public static final int PERIOD_MIDDAY = 2;
	public static final int PERIOD_AFTERNOON = 3;
	public static final int PERIOD_NIGHT = 4;
	public static final int PERIOD_EVENING = 5;
	public static final int PERIOD_MIDNIGHT = 6;
	public static final int PERIOD_DAWN = 7;
	public static final int PERIOD_MATINAL = 8;

	/**
	 * Returns the number of days in a month, with month counted 1 to 12. Example: year 2024, month
	 * 2 gives 29.
	 */
	public static int getDaysByYearMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month - 1); // 注意，Calendar对象默认一月为0
		// Setting day 1 before any field is read keeps today's day of month from spilling into the
		// next month, as a current day of 31 would with month April.
		cal.set(Calendar.DATE, 1);// 日期为置为当月1号
		// roll, unlike add, wraps within the month, so going back one day from the 1st lands on
		// the month's last day without changing month or year.
		cal.roll(Calendar.DATE, -1);// 日期回滚一天，也就是本月最后一天
		return cal.get(Calendar.DATE);
	}

	/**
	 * 从“yyyy-MM-dd HH:mm:ss”格式的字符串获取Date实例 <br>
	 * 参数和返回值中的日期格式见DateTimeUtils#FMT_\*\*\*\*
	 */
	public static Date convertFromStr(String strDate) {
		try {
			DateFormat formatter = new SimpleDateFormat(FMT_YMDHMS);
			// Returns null on ParseException, so callers must check the result.
			return (formatter.parse(strDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 从指定格式(pattern)的字符串获取Date实例 <br>
	 * 参数和返回值中的日期格式见DateTimeUtils#FMT_\*\*\*\*
	 */
	public static Date convertFromStr(String strDate, String format) {
		// The pattern is used as given; an invalid pattern makes the SimpleDateFormat constructor
		// throw IllegalArgumentException, which is not caught here.
		try {
			DateFormat formatter = new SimpleDateFormat(format);
			return (formatter.parse(strDate));
		} catch (ParseException e) {
			LOG.warn("convertFromStr - parse exception: " + e.getMessage());
		}
		return null;
	}


	/**
	 * 给定的时间转为“yyyy-MM-dd HH:mm:ss”格式的字符串
	 */
	public static String convertToStr(Date d) {
		DateFormat formatter = new SimpleDateFormat(FMT_YMDHMS);
		return (formatter.format(d));
	}

	/**
	 * 取得与指定天数前(后)的“yyyy-MM-dd”日期格式字符串,before为负数代表指定天数前
	 */
	public static String getTimeStrYMD(int before) {

		Calendar cal = Calendar.getInstance();// 获取当前日期
		// add carries over into months and years; for example, before = -1 on March 1 gives the
		// last day of February.
		cal.add(Calendar.DATE, before);// 日期加before天
		Date d = cal.getTime();
		SimpleDateFormat sDateFormat = new SimpleDateFormat(FMT_YMD);
		return sDateFormat.format(d);

	}

	/**
	 * 给定的时间转为“yyyy-MM-dd”格式的字符串
	 */
	public static String getTimeStrYMD(Date d) {

		if (d == null) {
			return null;
		}

		SimpleDateFormat sDateFormat = new SimpleDateFormat(FMT_YMD);
		return sDateFormat.format(d);

	}
	
	/**
	 * 给定的时间转为“yyyyMM”格式的字符串
	 */
	public static String getTimeStrYM(Date d) {

		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMM");
		return sDateFormat.format(d);

	}	

	/**
	 * Indexed by the PERIOD_ codes: the nine entries cover codes 0 to 8, and entry 0 covers code
	 * 0.
	 */
	public static final String[] PERIOD_OF_DAY = new String[]{
			"未知", "上午", "中午", "下午", "傍晚", "晚上", "午夜", "凌晨", "清晨"
	};

	/**
	 * Day counts subtracted by the before*Long methods; MONTH and YEAR are fixed lengths in days,
	 * not calendar months or years.
	 */
	public static final int WEEK = 7;
	public static final int MONTH = 30;
	public static final int YEAR = 365;
	public static final int ALL = 800;

	/**
	 * Selectors accepted by beforeLong.
	 */
	public static final int PERIOD_WEEK = 1;
	public static final int PERIOD_MONTH = 2;
	public static final int PERIOD_YEAR = 3;
	public static final int PERIOD_ALL = 4;

	/**
	 * Maps HOUR_OF_DAY (0 to 23) to a period code by half-open ranges: 1-5 dawn, 6-7 matinal, 8-10
	 * morning, 11-12 midday, 13-16 afternoon, 17 night and 18-22 evening. Hours 23 and 0 match
	 * none of the tests and fall through to PERIOD_MIDNIGHT. Example: 17:40 has hour 17 and
	 * returns PERIOD_NIGHT, which is 4.
	 */
	public static int periodOfTimeInCal(Calendar cal) {


		int hour = cal.get(Calendar.HOUR_OF_DAY);

		if (hour >= 1 && hour < 6) {
			return PERIOD_DAWN;
		} else if (hour >= 6 && hour < 8) {
			return PERIOD_MATINAL;
		} else if (hour >= 8 && hour < 11) {
			return PERIOD_MORNING;
		} else if (hour >= 11 && hour < 13) {
			return PERIOD_MIDDAY;
		} else if (hour >= 13 && hour < 17) {
			return PERIOD_AFTERNOON;
		} else if (hour >= 17 && hour < 18) {
			return PERIOD_NIGHT;
		} else if (hour >= 18 && hour < 23) {
			return PERIOD_EVENING;
		} else if (hour < 23 && hour >= 1) {
			return 0;
		}

		return PERIOD_MIDNIGHT;
	}

	public static int periodOfTime(long t) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(t);

		return periodOfTimeInCal(cal);
	}

	public static int periodOfCurrent() {

		return periodOfTimeInCal(Calendar.getInstance());
	}

	/**
	 * The code is used as an array index, so the name is whatever PERIOD_OF_DAY holds at that
	 * position.
	 */
	public static String periodNameOfCurrent() {
		return PERIOD_OF_DAY[periodOfTimeInCal(Calendar.getInstance())];
	}

	public static String formatYMDOfCurr() {

		Calendar cal = Calendar.getInstance();

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		
		StringBuilder fmtYMD = new StringBuilder();
		// The month is shifted by one because Calendar.MONTH is 0-based. No part is zero padded.
		fmtYMD.append(year).append(" 年 ").append(month).append(" 月 ").append(dayOfMonth).append(" 日");
		
		return fmtYMD.toString();
	}
	
	public static String formatHMOfCurr() {

		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
		
		StringBuilder fmtHM = new StringBuilder();
		// periodOfCurrent() reads the clock again, separately from cal above. Minutes are not zero
		// padded, so 9:05 prints as 9 点 5 分.
		fmtHM.append(PERIOD_OF_DAY[periodOfCurrent()]).append(" ").append(hour).append(" 点 ").append(minute).append(" 分");
		
		return fmtHM.toString();
	}
	

	/**
	 * 取得与指定天数前(后)的“yyyy-MM-dd HH:mm:ss”日期格式字符串,before为负数代表指定天数前
	 */
	public static String getTimeStr(int before) {

		Calendar cal = Calendar.getInstance();// 获取当前日期
		cal.add(Calendar.DATE, before);// 日期加before天
		Date d = cal.getTime();
		SimpleDateFormat sDateFormat = new SimpleDateFormat(FMT_YMDHMS);
		return sDateFormat.format(d);

	}

	/**
	 * 取得当前时间的指定格式的字符串
	 */
	public static String getTimeStrOfNow(String fmt) {

		Calendar cal = Calendar.getInstance();// 获取当前日期

		Date d = cal.getTime();
		SimpleDateFormat sDateFormat = new SimpleDateFormat(fmt);
		return sDateFormat.format(d);

	}

	/**
	 * 给定的时间转为“yyyy-MM-dd HH:mm:ss”格式的字符串
	 */
	public static String getTimeStr(Date d) {

		if (d == null) {
			return null;
		}

		SimpleDateFormat sDateFormat = new SimpleDateFormat(FMT_YMDHMS);
		return sDateFormat.format(d);

	}
	
	/**
	 * 给定的时间转为“yyyy-MM-dd HH:mm:ss.SSS”格式的字符串
	 */
	public static String getTimeWithMillsStr(Date d) {

		if (d == null) {
			return null;
		}

		SimpleDateFormat sDateFormat = new SimpleDateFormat(FMT_YMDHMS3);
		return sDateFormat.format(d);

	}


	/**
	 * Moves the current instant by before days and returns epoch milliseconds, keeping the time of
	 * day. Example: before = -7 gives the same clock time seven days ago.
	 */
	public static long getTimeLong(int before) {

		Calendar cal = Calendar.getInstance();// 获取当前日期
		cal.add(Calendar.DATE, before);// 日期加before天

		return cal.getTime().getTime();
	}

	public static long nowLong() {
		return getTimeLong(0);
	}

	public static long beforeWeekLong() {
		return getTimeLong(-WEEK);
	}

	public static long beforeMonthLong() {
		return getTimeLong(-MONTH);
	}

	public static long beforeYearLong() {
		return getTimeLong(-YEAR);
	}

	public static long beforeAllLong() {
		return getTimeLong(-ALL);
	}

	/**
	 * Turns a PERIOD_ selector into epoch millis that many days back. Any other value is returned
	 * unchanged as the result, so 5 yields 5.
	 */
	public static long beforeLong(int periodType) {
		switch (periodType) {
		case PERIOD_WEEK:
			return beforeWeekLong();
		case PERIOD_MONTH:
			return beforeMonthLong();
		case PERIOD_YEAR:
			return beforeYearLong();
		case PERIOD_ALL:
			return beforeAllLong();
		default:
			return periodType;

		}
	}

	/**
	 * 比较两天 <br>
	 *  -2:有一天为null<br>
	 *-1:src<dst<br>
	 * 0:src==dst<br>
	 * 1:src>dst
	 */
	public static int isEqualsDay(Date src, Date dst) {
		// Gives -2 when either argument is null, checked before any Calendar is built.
		if (src == null || dst == null) {
			return -2;
		}
		
		Calendar srcCal = Calendar.getInstance();
		srcCal.setTime(src);
		int srcYear = srcCal.get(Calendar.YEAR);
		int srcMonth = srcCal.get(Calendar.MONTH);
		int srcDay = srcCal.get(Calendar.DAY_OF_MONTH);
		
		Calendar destCal = Calendar.getInstance();
		destCal.setTime(dst);
		int dstYear = destCal.get(Calendar.YEAR);
		int dstMonth = destCal.get(Calendar.MONTH);
		int dstDay = destCal.get(Calendar.DAY_OF_MONTH);
		
		// Compares year, then month, then day of month, ignoring the time of day. Example: 23:59
		// and 00:01 of one date give 0, and a January date against a February date of the same
		// year gives -1.
		if (srcYear == dstYear) {
			
			if (srcMonth == dstMonth) {
				
				if (srcDay == dstDay) {
					return 0;
				} else if (srcDay > dstDay) {
					return 1;
				} else {
					return -1;
				}
				
			} else if (srcMonth > dstMonth) {
				return 1;
			} else {//src month < dst month
				return -1;
			}
			
		} else if (srcYear > dstYear) {//src year > dst year
			return 1;
		} else {
			return -1;
		}
	}
	
	/**
	 * 比较两个周 <br>
	 * -2：有一个周为null<br>
	 * -1:src<dst<br>
	 * 0:src==dst<br>
	 * 1:src>dst
	 */
	public static int isEqualsWeek(Date src, Date dst) {
		if (src == null || dst == null) {
			return -2;
		}
		
		// The year is the week's own year, since WEEK_OF_YEAR of a late December date can be 1 of
		// the next year.
		Calendar srcCal = Calendar.getInstance();
		srcCal.setTime(src);
		int srcYear = srcCal.getWeekYear();
		int srcWeek = srcCal.get(Calendar.WEEK_OF_YEAR);
		
		Calendar destCal = Calendar.getInstance();
		destCal.setTime(dst);
		int dstYear = destCal.getWeekYear();
		int dstWeek = destCal.get(Calendar.WEEK_OF_YEAR);
		
		// Weeks from different week years compare by year alone, so the later week year is greater
		// whatever the week numbers are.
		if (srcYear == dstYear) {
			
			if (srcWeek == dstWeek) {
				return 0;
			} else if (srcWeek > dstWeek) {
				return 1;
			} else {
				return -1;
			}
		} else if (srcYear > dstYear) {
			return 1;
		} else {
			return -1;
		}
	}
	
	/**
	 * 比较两个月 <br>
	 * -2：有一个月为null <br>
	 * -1:src<dst <br>
	 * 0:src==dst <br>
	 * 1:src>dst
	 */
	public static int isEqualsMonth(Date src, Date dst) {
		if (src == null || dst == null) {
			return -2;
		}
		
		Calendar srcCal = Calendar.getInstance();
		srcCal.setTime(src);
		int srcYear = srcCal.get(Calendar.YEAR);
		int srcMonth = srcCal.get(Calendar.MONTH);
		
		Calendar destCal = Calendar.getInstance();
		destCal.setTime(dst);
		int dstYear = destCal.get(Calendar.YEAR);
		int dstMonth = destCal.get(Calendar.MONTH);
		
		// Same ordering as isEqualsDay without the day step, so two dates in one month give 0.
		if (srcYear == dstYear) {
			
			if (srcMonth == dstMonth) {
				return 0;
			} else if (srcMonth > dstMonth) {
				return 1;
			} else {
				return -1;
			}
		} else if (srcYear > dstYear) {
			return 1;
		} else {
			return -1;
		}
		
	}
}
