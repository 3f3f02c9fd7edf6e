/*
 * Collects request and response key names as public static String fields whose values equal their
 * own field names, so code can refer to a key through a field instead of retyping its text. The
 * fields are not final, so any code can reassign one, and every later reader of that field then
 * sees the changed key.
 */
package zh.App.Param;

public class Param {
	public static String usname="usname";
	public static String uspwd="uspwd";
	
	//这里的csname 为学校名
	public static String csname="csname";//校名
	public static String cssite="cssite";//校址
	public static String updatetime="updatetime";//当前时间版本
	public static String rgid="rgid";//rgid
	public static String csid="csid";//csid
	/**
	 * Each value is the exact key text, so changing a value alters the key for every user of the
	 * field, whereas renaming only the field makes its callers fail to compile.
	 */
	public static String page="page";//page
	public static String rows="rows";//rows
	
	public static String usid="usid";
	public static String lcoid="lcoid";//岗点id
	public static String lconame="lconame";//名字
	public static String loccard="loccard";//身份证号加密
	
	/**
	 * The lwo and loo groups repeat the lco pattern of id, name and card keys, each trio differing
	 * only in its prefix.
	 */
	public static String lwoid="lwoid";//岗点id
	public static String lwoname="lwoname";//名字
	public static String lwocard="lwocard";//身份证号加密
	
	public static String looid="looid";//岗点id
	public static String looname="looname";//名字
	public static String loocard="loocard";//身份证号加密
	
	public static String cslongitude="cslongitude";//经度
	public static String cslatitude="cslatitude";//纬度
	
	//创城外联提示
	public static String platid="platid";//云平台ID
	public static String columnid="columnid";//云平台栏目id
	public static String externalpropagandaid="externalpropagandaid";//云平台栏目风采信息id
	public static String commentcontent="commentcontent";//点赞评论内容
	public static String commenttime="commenttime";//评论时间
	public static String imgurl="imgurl";//图片地址
	public static String url="url";//地址
	public static String version="version";//版本号
	public static String packagename="packagename";//程序包名
	public static String description="description";//版本的描述
	public static String xh="xh";//学号
	public static String aptitle="aptitle";//预约主题
	public static String lcbid="lcbid";
	public static String data="data";
	public static String isxx_mz="isxx_mz";
	public static String appjw_id="appjw_id";
	public static String appt_pkh_jd="appt_pkh_jd";
	public static String appt_pkh_wd="appt_pkh_wd";
	public static String appress="appress";
	public static String starttime="starttime";
	public static String endtime="endtime";
	public static String ists="ists";
	public static String title="title";
	public static String dtid="dtid";
	
	//學期學年
	public static String lcxid="lcxid";
	public static String lcwpid="lcwpid";
	public static String lcwsid="lcwsid";
	public static String lcdid="lcdid";
	//对象id
	public static String relationid="relationid";
}
