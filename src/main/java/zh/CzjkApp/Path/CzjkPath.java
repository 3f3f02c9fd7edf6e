/*
 * Lists the server endpoints the app calls, one static string per operation. They cover login and
 * region lookup, loading option data, and listing, detail, add, edit, delete and location of
 * people in difficulty. They also cover activity themes, cloud platforms, columns and propaganda
 * items with their click counters, help cadres, help records and duties, helped people, and pushed
 * announcements. Each value is only a relative file name ending in .shtm, so callers must join it
 * to a base address before sending a request. The fields are static and not final, so reassigning
 * one changes the target for all later calls.
 */
package zh.CzjkApp.Path;

/**
 * Each field name is the endpoint file it holds with Path appended; for instance,
 * addDifficultInfoPath holds addDifficultInfo.shtm. The five listApptDifficultAction_ variants
 * differ from listApptDifficultActionPath only by their suffix, and each suffix names a separate
 * endpoint per activity type. Field names vary in case, as LoginPath, List_Push_AnnouncementPath
 * and AppExternalCloudPlatAddClickNumPath show. Java references must match that spelling exactly.
 */
public class CzjkPath {

	/**
	 * 登陆路径
	 */
	public static String LoginPath = "app_login.shtm";

	/**
	 * 获得街道和社区的初始化路径
	 */
	public static String appFindRegionByRgidPath = "appFindRegionByRgid.shtm";

	/**
	 * 贫困户列表url
	 */
	public static String listAppDifficultInfoPath = "listAppDifficultInfo.shtm";

	/**
	 * 准备数据url
	 */
	public static String appFindPrepareDataPath = "appFindPrepareData.shtm";

	/**
	 * 获取困难人员url
	 */
	public static String getDetailDifficultInfoPath = "getDetailDifficultInfo.shtm";

	/**
	 * 添加困难人员url
	 */
	public static String addDifficultInfoPath = "addDifficultInfo.shtm";

	/**
	 * 修改困难人员url
	 */
	public static String editDifficultInfoPath = "editDifficultInfo.shtm";

	/**
	 * 删除困难人员url
	 */
	public static String delDifficultInfoPath = "delDifficultInfo.shtm";

	/**
	 * 活动主题列表Path
	 */
	public static String listDemonstration_CreationPath = "listDemonstration_Creation.shtm";

	/**
	 * 云平台列表Path
	 */
	public static String listAppExternalCloudPlatPath = "listAppExternalCloudPlat.shtm";

	/**
	 * 云栏目列表Path
	 */
	public static String list_AppExternalcolumnePath = "list_AppExternalcolumne.shtm";

	/**
	 * 宣传列表Path
	 */
	public static String List_AppExternalPropagandaPath = "List_AppExternalPropaganda.shtm";

	/**
	 * 添加活动主题列表Path
	 */
	public static String addDemonstration_CreationPath = "addDemonstration_Creation.shtm";

	/**
	 * 修改云平台
	 */
	public static String editAppExternalCloudPlatPath = "editAppExternalCloudPlat.shtm";

	/**
	 * 添加云平台
	 */
	public static String addAppExternalCloudPlatPath = "addAppExternalCloudPlat.shtm";

	/**
	 * 删除主题活动
	 */
	public static String delDemonstration_CreationPath = "delDemonstration_Creation.shtm";

	/**
	 * 添加标题宣传
	 */
	public static String addAppExternalPropagandaPath = "addAppExternalPropaganda.shtm";

	/**
	 * 添加云栏目
	 */
	public static String addAppExternalColumnPath = "addAppExternalColumn.shtm";

	/**
	 * 获取干部列表
	 */
	public static String listAppHelpCadreInfoPath = "listAppHelpCadreInfo.shtm";

	/**
	 * 添加帮扶干部
	 */
	public static String addAppHelpCadreInfoPath = "addAppHelpCadreInfo.shtm";

	/**
	 * 就业创业活动列表
	 */
	public static String listApptDifficultAction_jiuyePath = "listApptDifficultAction_jiuye.shtm";

	/**
	 * 爱建共城活动列表
	 */
	public static String listApptDifficultAction_ajgcPath = "listApptDifficultAction_ajgc.shtm";

	/**
	 * 碧空蓝天列表
	 */
	public static String listApptDifficultAction_shddPath = "listApptDifficultAction_shdd.shtm";

	/**
	 * 医疗保险列表
	 */
	public static String listApptDifficultAction_ylPath = "listApptDifficultAction_yl.shtm";

	/**
	 * 就业援助列表
	 */
	public static String listApptDifficultAction_jyPath = "listApptDifficultAction_jy.shtm";

	/**
	 * 帮扶记录列表
	 */
	public static String listApptDifficultActionPath = "listApptDifficultAction.shtm";

	/**
	 * 帮扶人员列表
	 */
	public static String listAppHelpDifficultInfoPath = "listAppHelpDifficultInfo.shtm";

	/**
	 * 查看帮扶人员详情
	 */
	public static String listAppHelpDiffInfoPath = "listAppHelpDiffInfo.shtm";

	/**
	 * 添加帮扶人员需求
	 */
	public static String addAppHelpDiffInfoPath = "addAppHelpDiffInfo.shtm";

	/**
	 * 添加帮扶记录
	 */
	public static String addAppHelpActionPath = "addAppHelpAction.shtm";

	/**
	 * 获取帮扶记录
	 */
	public static String listAppHelpActionPath = "listAppHelpAction.shtm";

	/**
	 * 获取帮扶值班列表
	 */
	public static String listAppDHelpActionPath = "listAppDHelpAction.shtm";

	/**
	 * 添加帮扶值班
	 */
	public static String addAppDHelpActionPath = "addAppDHelpAction.shtm";

	/**
	 * 云平台点击数增加
	 */
	public static String AppExternalCloudPlatAddClickNumPath = "AppExternalCloudPlatAddClickNum.shtm";

	/**
	 * 宣传点击数增加
	 */
	public static String AppExternalPropagandaAddClickNumPath = "AppExternalPropagandaAddClickNum.shtm";

	/**
	 * 推送公告列表
	 */
	public static String List_Push_AnnouncementPath = "List_Push_Announcement.shtm";

	/**
	 * 根据id获取宣传详情
	 */
	public static String getExternalPropagandaById_AppPath = "getExternalPropagandaById_App.shtm";

	/**
	 * 困难人员定位
	 */
	public static String locationDifficultInfoAppPath = "locationDifficultInfoApp.shtm";

}
