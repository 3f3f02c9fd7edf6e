/*
 * Static helpers that turn dates into strings, parse strings into dates, and count days from now
 * until a date. Each call builds its own SimpleDateFormat, so no formatter is shared between
 * threads.
 */
package com.ir.core.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期相关业务逻辑的类
 * 
 */
public class DateHandler {
	

	/**
	 * 
	 * @param format:1 yyyy-MM-dd HH:mm:ss<br>
	 * 				  2 yyyy年MM月dd日<br>
	 * 				  3 yyyy年MM月dd日 HH时mm分ss秒<br>
	 * 				  4 yyyy.MM.dd.<br>
	 * 				  5 yyyy-MM-dd<br>
	 * 				  6 MM月dd日 <br>
	 * 				  7 yyyy年MM月dd日 HH时mm分<br>
	 * @param date
	 */
	public static String translateToString(Date date, int format) {
		if (date == null)
			return null;
		// Format codes other than 1 to 7 leave sdf null when it reaches the format call.
		SimpleDateFormat sdf = null;
		switch (format) {
		case 1:
			sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			break;
		case 2:
			sdf = new SimpleDateFormat("yyyy年MM月dd日");
			break;
		case 3:
			sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒");
			break;
		case 4:
			sdf = new SimpleDateFormat("yyyy.MM.dd.");
			break;
		case 5:
			sdf = new SimpleDateFormat("yyyy-MM-dd");
			break;
		case 6:
			sdf = new SimpleDateFormat("MM月dd日");
			break;
		case 7:
			sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分");
			break;
		default:
			break;
		}
		
		return sdf.format(date);
	}
	
	/**
	 * 将字符串类型的日期转换为日期类型
	 * @param date
	 * @throws ParseException 
	 */
	public static Date translateToDate(String date) throws ParseException{
		// Parses the same pattern that format code 1 of translateToString produces.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.parse(date);
	}

	/**
	 * Returns -1 for null; otherwise it returns the days from now until the date, rounded up. For
	 * example, 36 hours ahead gives 1.5, rounded up to 2; 12 hours in the past gives -0.5, rounded
	 * up to 0.
	 */
	public static int getLastDayFromCurrent(Date date){
		if(date == null){
			return -1;
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		Calendar s = Calendar.getInstance();
		s.setTime(new Date());
		long msec = c.getTimeInMillis() - s.getTimeInMillis();
		// The millisecond difference is turned into a double so the division by the milliseconds
		// in a day keeps its fraction for Math.ceil.
		return Double.valueOf(Math.ceil(Double.parseDouble(Long.toString(msec))/(1000*60*60*24))).intValue();
	}
	
	/**
	 * 
	 * @return yyyy-MM-dd
	 */
	public static String getNowDate(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}
}
