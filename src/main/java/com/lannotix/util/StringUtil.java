/*
 * Formats Date values into three fixed patterns, strictly checks yyyy-MM-dd date text, builds an
 * android.resource URI from a resource id, and normalizes empty lists and strings. Every method is
 * static and keeps no state between calls.
 */
package com.lannotix.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class  StringUtil {
	public static final String FOREWARD_SLASH = "/";  
	public static final String ANDROID_RESOURCE = "android.resource://";  
	public static Uri PicassoResourceIdToUri(Context context, int resourceId) {  
		return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + resourceId);  
	}
	
	/**
	 * 将日期转换成字符串
	 */
	public static String formatTime(Date date) {
		// A new formatter is made on each call, so no SimpleDateFormat instance is shared between
		// threads; a null date gives "".
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
		return date == null ? "" : format.format(date);
	}
	
	/**
	 * 将日期转换成字符串
	 */
	public static String formatTime2(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		return date == null ? "" : format.format(date);
	}
	
	/**
	 * 将日期转换成字符串
	 */
	public static String yearTime(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		return date == null ? "" : format.format(date);
	}
	
	/**
	 * 判断时间格式 格式必须为“2015-4-2”
	 * 2004-2-30 是无效的
	 * 2003-2-29 是无效的
	 * 空字符串返回false
	 */
	public static boolean checkData(String str){
		// Null or empty input returns false before any parsing.
		if(TextUtils.isEmpty(str)) return false;
		boolean convertSuccess=true;
		// 指定日期格式为四位年/两位月份/两位日期，注意yyyy-MM-dd区分大小写；  
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			// 设置lenient为false.  
			// 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01  
			format.setLenient(false);  
			// With lenient off, "2003-2-29" throws and the method returns false, while
			// single-digit parts such as "2015-4-2" still parse.
			format.parse(str);  
		} catch (Exception e) {  
			e.printStackTrace();  
			// 如果throw java.text.ParseException或者NullPointerException，就说明格式不对  
			convertSuccess =false;
		}
		return convertSuccess;
	}

	public static boolean checkList(List<? extends Object> lt) {
		// True only for a non-null list with at least one element.
		return lt == null || lt.size() == 0?false:true;
	}
	public static String CheckContent(String content){
		// Null, "" and the literal text "null" all become "", and any other string is returned
		// unchanged.
		return TextUtils.isEmpty(content) || "null".equals(content) ?"":content;
	}
}
