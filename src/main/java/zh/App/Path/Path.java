/*
 * Lists server endpoint names as public static String fields, each a bare page name ending in .htm
 * with no scheme, host or directory, so a value on its own is not a full address. Field names
 * mostly mirror their values but often drop or add underscores and suffixes, so search by value
 * when tracing an endpoint. As with the parameter keys, the fields are not final and can be
 * reassigned at runtime.
 */
package zh.App.Path;

public class Path {
	/**
	 * The only field with a capitalised name, and its value puts app_ before the page name rather
	 * than after it as the _app.htm entries do.
	 */
	public static String LoginPath="app_login.htm";
	//照片
	public static String listAppCampus="listAppCampus_app.htm";//查找社区大学信息
	public static String uploadAppCampusPic="addAppCampusPic_app.htm";//上传社区大学图片
	public static String findAppCampusPicByCsid="findAppCampusPicByCsid_app.htm";//查找社区大学图片
	
	//区域管理
	public static String findRegionByRgid="findRegionByRgid_app.htm";//查找区域信息
	public static String findRegionByUsidAndRgtype="findRegionByUsidAndRgtype_app.htm";//查找区域信息

	//课程进度
	public static String listAppLs_Ch_Info="listAppLs_Ch_Info_app.htm";//查找岗点信息
	public static String updateLocpicByLcoid="updateLocpicByLcoid_app.htm";//岗点上传照片
	
	public static String listAppLs_Wo_Info="listAppLs_Wo_Info_app.htm";//查找网点信息
	public static String updateLwopicByLwoid="updateLwopicByLwoid_app.htm";//网点上传照片
	
	public static String listAppLs_Om_Info="listAppLs_Om_Info_app.htm";//查找办公室信息
	public static String updateLoopicByLooid="updateLoopicByLooid_app.htm";//办公室上传照片
	
	public static String updateCampusJwdByCsid="updateCampusJwdByCsid_app.htm";//设置学校的经纬度
	
	//创城联盟
	public static String listAppExternalCloudPlat="listAppExternalCloudPlat_app.htm";//创城外联信息
	public static String findAllAppExternalColumnByPlatid="findAllAppExternalColumnByPlatid_app.htm";//查看所有栏目信息
	public static String listAppExternalPropaganda="listAppExternalPropaganda_app.htm";//查看所有的风采信息
	public static String addExternalComment="addExternalComment_app.htm";//添加评论
	/**
	 * This and the next entry are separate pages with the same note; their names say one looks up
	 * by platform id and the other by id alone.
	 */
	public static String editExternalCloudPlatByPlatid="editExternalCloudPlatByPlatid_app.htm";//点击量加1
	public static String editExternalPropagandaById="editExternalPropagandaById_app.htm";//点击量加1
	
	public static String findMaxAppVersion="findMaxAppVersion_app.htm";//安卓版本更新管理
	public static String addAppVersion="addAppVersion_app.htm";//安卓版本更新管理添加
	
	public static String findAppExternalPropagandaById="findAppExternalPropagandaById_app.htm";
	//bfapp
	/*活动*/
	public static String listLsChInfoGeneralapp="listLs_Ch_Info_General_app.htm";//列表所有课程
	public static String listBFchildMsgByIdapp="list_BFchildMsgById_app.htm";//列表所有家长
	public static String listLsChHdjbapp="listLs_Ch_Hdjb_app.htm";//查看所有活动计划
	public static String findLsChHdjbByLcbid_app="findLs_Ch_HdjbByLcbid_app.htm";//查看活动计划
	public static String addChildBFMsg_app="addChildBFMsg_app.htm";//新增记录，生成二维码
	public static String editChildBFMsg_app="editChildBFMsg_app.htm";//修改记录
	/*家校互动*/
	public static String listAll_CampusOrDepartment_app="listAll_CampusOrDepartment_app.htm";//查看全部大学
	
	/**
	 * Not the same page as add_Ls_Ch_Hdjb_App further down, whose value has a capital App and an
	 * extra underscore.
	 */
	public static String addLs_Ch_Hdjb_app="addLs_Ch_Hdjb_app.htm";//新建活动计划
	/*ls定位*/
	public static String appls_Ch_Info_edit_jdwd="appls_Ch_Info_edit_jdwd.htm";//经纬度活动设置
	public static String appls_Om_Info_edit_jdwd="appls_Om_Info_edit_jdwd.htm";//经纬度活动设置
	public static String appls_Wo_Info_edit_jdwd="appls_Wo_Info_edit_jdwd.htm";//经纬度活动设置
	
	/*心理信箱*/
	public static String listAppLs_Ch_XlzxInfo_app="listAppLs_Ch_XlzxInfo_app.htm";//列表所有心理信件
	public static String addAppLs_Ch_XlzxInfo_app="addAppLs_Ch_XlzxInfo_app.htm";//新增心理信件

	//活动上报app接口
	public static String list_Ls_Ch_Workplan_App="list_Ls_Ch_Workplan_App.htm";//获取工作计划列表
	public static String add_Ls_Ch_Workplan_App="add_Ls_Ch_Workplan_App.htm";//增加工作计划
	public static String list_Ls_Ch_WorkSummary_App="list_Ls_Ch_WorkSummary_App.htm";//获取活动总结列表
	public static String add_Ls_Ch_WorkSummary_App="add_Ls_Ch_WorkSummary_App.htm";//添加活动总结
	public static String add_Ls_Ch_Hdjb_App="add_Ls_Ch_Hdjb_App.htm";//添加活动简报

	/**
	 * These three values end in App.htm with no underscore, unlike the _app.htm form used by most
	 * entries.
	 */
	public static String addExternalCloudPlatApp="addExternalCloudPlatApp.htm";//添加外联内容
	public static String addExternalColumnApp="addExternalColumnApp.htm";
	public static String addExternalPropagandaApp="addExternalPropagandaApp.htm";//添加风采数据
	public static String delAppLs_Ch_XlzxInfo_app="delAppLs_Ch_XlzxInfo_app.htm";//删除心理信件
	public static String getImgById_App="getImgById_App.htm";//按id获取图片
	
}
