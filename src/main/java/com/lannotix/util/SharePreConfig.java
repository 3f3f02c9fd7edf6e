package com.lannotix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.HashMap;
import java.util.Map;

/** 
* @ClassName: SharePreConfig 
* @Description 配置文件工具类,用于存储一些常用的配置信息。
*/
public final class SharePreConfig {
	
	/**
	 * 保存数据：存放到配置文件:.(默认打开配置文件：SharePreKey.FILE_NAME)
	 * @param context      上下文信息
	 * @param key          键
	 * @param value        值
	 */
	public static void saveStrConfig(Context context, String key, String value){
		SharedPreferences s = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		Editor edit = s.edit();
		// A null value is stored as "" rather than removing the key, so contains() still reports
		// true afterwards and getStrConfig returns "" instead of its default.
		if(value == null){
			edit.putString(key, "");
		}else{
			edit.putString(key, value.toString());
		}
		// commit() writes synchronously and blocks the calling thread until the write finishes;
		// every save, remove and clear here does the same.
		edit.commit();
	}
	
	/**
	 * 获取全部的配置值:.(默认打开配置文件：SharePreKey.FILE_NAME)
	 * @param context			上下文信息
	 * @return HashMap
	 */
	public static HashMap<String, String> getAllConfig(Context context){
		SharedPreferences sp = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		Map<String, ?> allContent = sp.getAll();
		HashMap<String, String> resultHashMap = new HashMap<String, String>();
		for (Map.Entry<String, ?> entry : allContent.entrySet()) {  
			// Non-String values (int, long, boolean, float) are converted to their string form;
			// null stays null.
			Object value = entry.getValue();
			resultHashMap.put(entry.getKey(), value == null ? null : String.valueOf(value));
		}
		return resultHashMap;
	}
	
	/**
	 * 获取存储信息:.(默认打开配置文件：SharePreKey.FILE_NAME)
	 * @param context          上下文信息
	 * @param key              键
	 * @param defValue         默认值
	 * @return String
	 */
	public static String getStrConfig(Context context, String key, String defValue){
		SharedPreferences sp = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		return sp.getString(key, defValue);
	}
	
	/**
	 * 获取存储信息:.(默认打开配置文件：SharePreKey.FILE_NAME)
	 * @param context			上下文信息
	 * @param key				配置文件Key
	 * @return String
	 */
	public static String getStrConfig(Context context, String key){
		return getStrConfig(context,key,"");
	}
	
	
	/**
	 * 保存数据：存放到配置文件:.(默认打开配置文件：SharePreKey.FILE_NAME)
	 * @param context           上下文信息
	 * @param key               键
	 * @param value             值
	 */
	public static void saveIntConfig(Context context, String key, Integer value){
		SharedPreferences s = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		Editor edit = s.edit();
		// Null is ignored rather than stored, so an existing value under the key stays unchanged
		// and nothing is committed.
		if(value != null){
			edit.putInt(key, value);
			edit.commit();
		}
	}	
	
	/**
	 * 获取配置信息数据:.(默认打开配置文件：SharePreKey.FILE_NAME)
	 * @param context       上下文信息
	 * @param key           键
	 * @param defValue      默认值
	 * @return int
	 */
	public static int getIntConfig(Context context, String key, int defValue){
		SharedPreferences sp = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		return sp.getInt(key, defValue);
	}

	public static int getIntConfig(Context context, String key){
		return getIntConfig(context, key, 0);
	}
	
	
	/**
	 * 保存数据：存放到配置文件:.(默认打开配置文件：SharePreKey.FILE_NAME)
	 * @param context       上下文信息
	 * @param key               键
	 * @param value             值
	 */
	public static void saveBoolConfig(Context context, String key, Boolean value){
		SharedPreferences s = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		Editor edit = s.edit();
		if(value != null){
			edit.putBoolean(key, value);
			edit.commit();
		}
	}
	
	/**
	 * 保存数据：存放到配置文件:.(默认打开配置文件：SharePreKey.FILE_NAME)
	 * @param context         上下文信息
	 * @param key               键
	 * @param value             值
	 */
	public static void saveLongConfig(Context context, String key, Long value){
		SharedPreferences s = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		Editor edit = s.edit();
		if(value != null){
			edit.putLong(key, value);
			edit.commit();
		}
	}
	
	/**
	 * 获取存储数据:.(默认打开配置文件：SharePreKey.FILE_NAME)
	 * @param context          上下文信息
	 * @param key                 键
	 * @param defValue            默认值
	 * @return Long
	 */
	public static Long getLongConfig(Context context, String key, Long defValue){
		SharedPreferences sp = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		// The Long default is unboxed before the call, so passing null throws NullPointerException
		// even when the key is present.
		return sp.getLong(key, defValue);
	}

	/**
	 * 获取存储数据:.(默认打开配置文件：SharePreKey.FILE_NAME)
	 * @param context          上下文信息
	 * @param key                 键
	 * @param defValue            默认值
	 * @return boolean
	 */
	public static boolean getBoolConfig(Context context, String key, boolean defValue ){
		SharedPreferences sp = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		return sp.getBoolean(key, defValue);
	}
	
	/**
	 * 获取存储数据:.(默认打开配置文件：SharePreKey.FILE_NAME)
	 * @param context         上下文信息
	 * @param key                键
	 * @return boolean
	 */
	public static boolean getBoolConfig(Context context, String key){
		return getBoolConfig(context, key, false);
	}
	
	/**
	 * 删除配置信息:.(默认打开配置文件：SharePreKey.FILE_NAME)
	 * @param context          上下文环境
	 * @param key              键
	 */
	public static void removeConfig(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.remove(key).commit();
	}
	
	/**
	 * 清空当前配置信息:.(默认打开配置文件：SharePreKey.FILE_NAME)
	 * @param context     上下文环境
	 */
	public static void clearAllConfig(Context context){
		SharedPreferences sp = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		Editor edit = sp.edit();
		edit.clear().commit();
	}
	
	/**
	 * 判断是否存在key:.
	 * @param context    上下文环境
	 * @param key        键值
	 * @return
	 */
	public static boolean contains(Context context, String key){
		SharedPreferences sp = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		return sp.contains(key);
	}
	
	/**
	 * 从配置文件中获取信息
	 * @param context  上下文信息
	 * @param key      配置文件Key
	 * @param cls      获取类型
	 * @return         目标类型返回
	 */
	@SuppressLint("UseValueOf") public static <T> T getConfig(Context context, String key, Class<T> cls){
		SharedPreferences preferences = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		T resultObj = null;
		// Classes are compared by identity, so a primitive class such as int.class is rejected by
		// the final branch even though Integer.class is accepted.
		if(cls == String.class){
			// Passing "" as the default means a missing key yields "" rather than null, so the
			// String constructor here never receives null.
			resultObj = (T) new String(preferences.getString(key, ""));
		}else if(cls == Integer.class){
			// Missing keys give fixed defaults (0, 0f, 0L, false, ""), so an absent key cannot be
			// told apart from one stored with that value.
			resultObj = (T) new Integer(preferences.getInt(key, 0));
		}else if(cls == Float.class){
			resultObj = (T) new Float(preferences.getFloat(key, 0));
		}else if(cls == Long.class){
			resultObj = (T) new Long(preferences.getLong(key, 0L));
		}else if(cls == Boolean.class){
			resultObj = (T) new Boolean(preferences.getBoolean(key, false));
		}else{
			throw new IllegalArgumentException("不支持此种类型的配置信息  > " + cls);
		}
		return resultObj;
	}
	
	/**
	 * 从配置文件中获取信息
	 * @param context   上下文信息
	 * @param key       配置文件Key
	 * @param cls       获取类型
	 * @param defValue  默认值
	 * @return          目标类型返回
	 */
	@SuppressLint("UseValueOf") public static <T> T getConfig(Context context, 
															  String key, Class<T> cls, T defValue){
		SharedPreferences preferences = context.getSharedPreferences(SharePreKey.FILE_NAME, Context.MODE_PRIVATE);
		T resultObj = null;
		if(cls == String.class){
			// A null defValue for a missing key reaches the String constructor and throws
			// NullPointerException; a String key holding a value of another type throws
			// ClassCastException inside getString.
			resultObj = (T) new String(preferences.getString(key, (String)defValue));
		}else if(cls == Integer.class){
			// The default is unboxed before the lookup, so a null defValue throws
			// NullPointerException even when the key exists; the Float, Long and Boolean branches
			// behave the same way.
			resultObj = (T) new Integer(preferences.getInt(key, (Integer)defValue));
		}else if(cls == Float.class){
			resultObj = (T) new Float(preferences.getFloat(key, (Float)defValue));
		}else if(cls == Long.class){
			resultObj = (T) new Long(preferences.getLong(key, (Long)defValue));
		}else if(cls == Boolean.class){
			resultObj = (T) new Boolean(preferences.getBoolean(key, (Boolean)defValue));
		}else{
			throw new IllegalArgumentException("不支持此类型的配置信息  > " + cls);
		}
		return resultObj;
	}
	
	/**
	 * 存放Key
	 */
	public static class SharePreKey{
		/**
		 * Every method opens this one private preferences file, so renaming it leaves previously
		 * saved values unreachable.
		 */
		public static final String FILE_NAME = "ZYQC_Config";
		public static final String TITLE = "title";
		public static final String TITLE_SUB = "title_sub";
		public static final String SUBJECT_ID = "subject_id";
		public static final String SUBJECT_TIME = "subject_time";
		public static final String POVERTY = "poverty";
		public static final String EDUCATION = "education";
		public static final String EDUCATION_TOKEN="education_token";
		public static final String HEART = "heart";
		public static final String SAFE = "safe";
		public static final String FOOD = "food";

		/**
		 * Each flag key is its base key plus "_record", for example "poverty" becomes
		 * "poverty_record", so the flag never overwrites the base entry.
		 */
		public static final String POVERTY_RECORD_FLAG = "poverty"+"_record";
		public static final String EDUCATION_RECORD_FLAG = "education"+"_record";
		public static final String HEART_RECORD_FLAG = "heart"+"_record";
		public static final String SAFE_RECORD_FLAG = "safe"+"_record";
		public static final String FOOD_RECORD_FLAG = "food"+"_record";

	}
}
