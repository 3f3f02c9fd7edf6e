/*
 * Names the request parameter keys that network calls share; each value is the same text as its
 * field name, so page holds "page". The fields are static but not final, so assigning one anywhere
 * changes the key that every later use reads.
 */
package zh.CzjkApp.Param;

/**
 * App网络请求的公共参数
 * 
 */
public class CzjkParam {

	/**
	 * 用户id
	 */
	public static String usid = "usid";
	/**
	 * 用户名
	 */
	public static String uname = "uname";

	/**
	 * 用户登陆密码
	 */
	public static String upwd = "upwd";

	/**
	 * 街道或者社区Id
	 */
	public static String rgid = "rgid";

	/**
	 * 困难人员名称
	 */
	public static String difficultName = "difficultName";

	/**
	 * 困难人员身份证
	 */
	public static String difficultIdCard = "difficultIdCard";

	/**
	 * 当前页
	 */
	public static String page = "page";

	/**
	 * 每页条数
	 */
	public static String rows = "rows";

	/**
	 * 困难人员id
	 */
	public static String diffid = "diffid";

	/**
	 * These four keys have no description; their values match their field names character for
	 * character, columname included.
	 */
	public static String cloudname = "cloudname";

	public static String platid = "platid";

	public static String columname = "columname";

	public static String columnid = "columnid";

	// 标题
	public static String externalpropagandatitle = "externalpropagandatitle";

	/**
	 * Its value matches the field name used in Push_Announcement, as does the title key above.
	 */
	public static String externalpropagandaid = "externalpropagandaid";

	// 类型主键id
	public static String dcid = "dcid";

	// 类型
	public static String dcname = "dcname";

	/**
	 * 帮扶需求Id
	 */
	public static String helpneedsid = "helpneedsid";

	/**
	 * 干部id
	 */
	public static String cadreid = "cadreid";

	/**
	 * 干部名称
	 */
	public static String cadrename = "cadrename";

	/**
	 * 干部身份证
	 */
	public static String cadreidcard = "cadreidcard";

	/**
	 * 帮扶干部帮扶活动Id
	 */
	public static String actionid = "actionid";

	/**
	 * 人员Id
	 */
	public static String helpid = "helpid";

	/**
	 * 帮扶开始时间
	 */
	public static String helptimestart = "helptimestart";

	/**
	 * 帮扶结束时间
	 */
	public static String helptimeend = "helptimeend";

	/**
	 * 浏览数量
	 */
	public static String clicknum = "clicknum";

	/**
	 * 纬度
	 */
	public static String difficult_wd = "difficult_wd";

	/**
	 * 经度
	 */
	public static String difficult_jd = "difficult_jd";
}
