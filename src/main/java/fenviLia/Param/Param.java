/*
 * Gathers key names as public static String fields, each holding text equal to its field name, so
 * request or record keys are spelled in one place. Fields are static but not final, so any code
 * can reassign one and every later reader sees the new text. Because they are not compile-time
 * constants, they cannot serve as switch case labels or annotation values.
 */
package fenviLia.Param;

/**
 * 参数的常量类
 *
 */
public class Param {

  /**
   * Case is part of the key: confirmPwd holds "confirmPwd", which String.equals treats as
   * different from "confirmpwd".
   */
  public static String usid = "usid";
  public static String oldpwd = "oldpwd";
  public static String newpwd = "newpwd";
  public static String confirmPwd = "confirmPwd";
  public static String usname = "usname";
  public static String pwd = "pwd";
  public static String srid = "srid";
  public static String areaCode = "areaCode";
  public static String provinceId = "provinceId";
  public static String cityId = "cityId";
  public static String csid = "csid";
  public static String id = "id";
  /**
   * Only the key text is kept here; no default, range or number type for paging values is defined
   * in this class.
   */
  public static String page = "page";
  public static String tcid = "tcid";
  public static String tnid = "tnid";
  public static String aaid = "aaid";
  public static String cyid = "cyid";
  public static String peid = "peid";
  public static String rows = "rows";
  /**
   * data is a key like the rest; it holds the text "data", not any payload.
   */
  public static String data = "data";
  public static String csname = "csname";
  public static String year = "year";
  public static String highschid = "highschid";
  public static String cstype = "cstype";
  public static String iesid = "iesid";
  public static String iedid = "iedid";
  public static String preschid = "preschid";
  public static String ieoid = "ieoid";
  public static String initial = "initial";
  public static String dttid = "dttid";
  public static String uslv = "uslv";
  public static String isstu = "isstu";

  public static String mebid = "mebid";
  public static String njid = "njid";
  public static String crccon = "crccon";
  public static String crid = "crid";
  public static String bjid = "bjid";
  public static String fktitle = "fktitle";
  public static String fkcom = "fkcom";
  public static String name="name";
  public static String cerid="cerid";
  public static String email = "email";
  public static String chid = "chid";
  public static String title = "title";
  public static String time = "time";
  public static String content = "content";
  public static String weather = "weather";
  public static String tdpms = "tdpms";
  public static String listPic = "listPic";
  public static String meid = "meid";
  public static String njname = "njname";
  public static String type = "type";
  public static String bjname = "bjname";
  public static String srname = "srname";
  public static String uslvid = "uslvid";
  public static String tdid = "tdid";
  public static String elyear = "elyear";
  public static String elxq = "elxq";
  public static String xn = "xn";
  public static String teid = "teid";
  public static String bsxq = "bsxq";
  public static String sccyear = "sccyear";
  public static String srsex = "srsex";
  public static String btyear = "btyear";
  public static String bxq = "bxq";
  public static String tcname = "tcname";
  public static String elid = "elid";
  /**
   * Field and value both read satrtetime, and lookups through this field use exactly that text.
   */
  public static String satrtetime = "satrtetime";
  public static String endtime = "endtime";
  public static String sccid = "sccid";
  public static String laversions = "laversions";
  public static String laappimei = "laappimei";
  public static String mecid = "mecid";
  public static String jcstate = "jcstate";
  public static String hwid = "hwid";
  //通知主键
  public static String cncid = "cncid";
  public static String cnnj = "cnnj";
  //通知标题
  public static String cntitle = "cntitle";
  /**
   * cncid and cnid differ by one letter, and each value is its own name, so using one for the
   * other sends a different key.
   */
  public static String cnid = "cnid";
  public static String cncname = "cncname";
  //跳转URL
  public static String uspurl = "uspurl";
  
  public static String ntitle = "ntitle";
  public static String nid = "nid";

  public static String aepakc = "aepakc";
  public static String phonenum = "phonenum";
  public static String code = "code";
  public static String upid = "upid"; //手机号的主键id
  public static String qrcodeid = "qrcodeid";

  //新增轮播图配置队列 走马灯URL
  public static String czurl = "czurl";

  /**
   * czdid has no description, unlike the czd-prefixed czdorder below; its value is its own name.
   */
  public static String czdid = "czdid";

  //新增轮播图配置队列 序列号
  public static String czdorder = "czdorder";

  //新增轮播图配置队列 轮播图片ID
  public static String czcid = "czcid";

  //新增轮播图配置队列 序列号
  public static String czcorder = "czcorder";

  /**
   * cepic and cecom, like most keys here, have no description; their values are simply their
   * names.
   */
  public static String cepic = "cepic";

  public static String cecom = "cecom";
  //用户学校关系表主键字段
  public static String bsid="bsid";
  //投诉建议主键id
    public static String thid="thid";
  //投诉建议用户名称
  public static String thname="thname";
    //被投诉单位
  public static String thunit="thunit";
    //投诉时间
  public static String thtime="thtime";
    //投诉图片id
    public static String thpid="thpid";
    //投诉视频id
    public static String thlid="thlid";
  /**
   * thurl sits among the complaint keys but has no description of its own; its value is "thurl".
   */
  public static String thurl="thurl";
    //投诉审核备注
  public static String threm="threm";
   //投诉审核状态id
    public static String stid="stid";
}
