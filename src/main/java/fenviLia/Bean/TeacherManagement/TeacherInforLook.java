/*
 * Holds one staff profile as many serializable string fields plus a list of WorkBean entries.
 * Nearly every String getter cleans on read, returning an empty string when the field is null or
 * the literal text "null". A fresh instance therefore reads as blank text. getWorkBeanStr and
 * getUsId skip that cleaning and return the field as stored, null included. The work history is
 * kept twice, as a typed List and as a separate String, and neither is derived from the other
 * here, so callers must set whichever one they read.
 */
package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;
import java.util.List;

public class TeacherInforLook implements Serializable {

	/**
	 * Kept at 1L. Default serialization writes every field, including raw null or "null" values
	 * and the workBean list, so that list's elements must themselves be serializable or writing
	 * the object throws NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;
	private String tcid;// 教职工id
	private String tcname;// 姓名
	private String nickname;// 昵称
	private String usname;// 工作区名称
	private String tcnation;// 民族
	private String tccertype;// 国家证件
	private String tccerid;// 证件号码
	private String tcsex;// 性别
	private String tcbirthday;// 出身日期（转换为大写得日期）
	private String tcnationality;// 国籍
	private String tcnp;// 母语
	private String tcplace;// 籍贯
	private String tchouseadd;// 房产地址
	private String tsrc;// 头像路径
	private String csname;//学校名称
	private String tcine;// 特长
	private String tcpoliticssta;// 政治状态
	private String tchealth;// 身体健康情况
	private String tcmaritalsta;// 婚否
	private String tcnowengageduties;// 现担任班主任
	private String tcduty;// 现在从事职业
	private String tcmandarinle;// 普通话水平
	private String tcpositionlevel;// 职称（现）
	private String tczr;// 专任（兼任）教师（现）
	private String tcphoneo;// 手机（即是微信）
	private String tcphonet;// 座机电话（学校电话）(登陆账号,没有） // 有的就是（办公室）
	private String tcemail;// 电子邮箱
	private String tcjwt;// 介绍信
	private String tcpartytime;// 入党时间
	private String tcengagetime;// 参加教育教学工作时间
	private String tced;// 学校类型（附表）（现）
	private String tcde;// 学历（现）
	private String tcspecialty;// 专业（现）
	private String tcfirsted;// 第一学历
	private String tcfedgrduateschool;// 第一学历毕业学校（院系）
	private String tcfedlevel;// 第一学历年限（历）
	private String tcfedspecialty;// 第一学历批准时间或毕业时间
	private String tcseconded;// 第二学历
	private String tcsedgrduateschool;// 第二学历毕业/结业院校
	private String tcsedlevel;// 第二学历年限
	private String tcsedspecialty;// 第二学历毕业/结业时间
	private String tcthirded;// 第三学历/普及培训
	private String tctedgrduateschool;// 第三学历/普及培训毕业/结业院校
	private String tctedlevel;// 第3学历/普及培训年限
	private String tctedspecialty;// 第三学历/普及培训毕业/结业时间
	private String tccochnameo;// 母亲姓名
	private String tccochsexo;// 母亲性别
	private String tcgxone;// 此关系的负责人是否当前用户
	private String tccochuto;// 母亲是不是上班族
	private String tccochnamew;// （母亲/父亲）姓名
	private String tccochsexw;// （母亲/父亲）性别
	private String tcgxtwo;// 此关系的负责人是否当前用户
	private String tccochutw;// 是不是上班族
	private String tccochnamet;// 父亲姓名
	private String tccochsext;// 父亲性别
	private String tcgxthree;// 此关系的负责人是否当前用户
	private String tccochutt;// 父亲是不是上班族
	private String tccplm;// 担任校长或副校长职务
	private String tccplmtime;// 担任时间
	private String tccplmid;// 任命文号
	private String tccplmoffice;// 任命机关
	private String tcorcplm;//担任曾校长或副校长职务
	private String tcorcplmtime;// 担任时间
	private String tcorcplmid;// 任命文号
	/**
	 * Stored and returned by reference: setWorkBean keeps the caller's List and getWorkBean hands
	 * back that same object, so edits through either side are visible to the other.
	 */
	private List<WorkBean> workBean;//工作经历
	/**
	 * Independent of workBean; no code here converts between the two, so setting one leaves the
	 * other unchanged and a reader must know which one its writer filled.
	 */
	private String workBeanStr;
	private String peid;// 人员类型
	private String cyid;// 岗位类型
	private String aaid;//主管局域id
	private String tnid;//乡镇id
	private String csid;//学校id
	/**
	 * Unlike the other id fields, its getter does no blank handling, so an unset usId reads as
	 * null and a stored "null" text is returned as is.
	 */
	private String usId;//userId
	
	

	public String getTcid() {
		// Cleans on read: null or the exact text "null" becomes "", and anything else is returned
		// untouched. Example: setTcid("null") then getTcid() gives "". setTcid("Null") gives
		// "Null" because String.equals is case-sensitive, and setTcid("") gives "". Every getter
		// below with the same expression follows this rule.
		return tcid!=null&&!"null".equals(tcid)?tcid:"";
	}

	public void setTcid(String tcid) {
		// Stores the argument unchanged; normalization happens only in the getter, so the field
		// itself may still hold null or "null".
		this.tcid = tcid;
	}

	public String getTcname() {
		return tcname!=null&&!"null".equals(tcname)?tcname:"";
	}

	public void setTcname(String tcname) {
		this.tcname = tcname;
	}

	public String getNickname() {
		return nickname!=null&&!"null".equals(nickname)?nickname:"";
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUsname() {
		return usname!=null&&!"null".equals(usname)?usname:"";
	}

	public void setUsname(String usname) {
		this.usname = usname;
	}

	public String getTcnation() {
		return tcnation!=null&&!"null".equals(tcnation)?tcnation:"";
	}

	public void setTcnation(String tcnation) {
		this.tcnation = tcnation;
	}

	public String getTccertype() {
		return tccertype!=null&&!"null".equals(tccertype)?tccertype:"";
	}

	public void setTccertype(String tccertype) {
		this.tccertype = tccertype;
	}

	public String getTccerid() {
		return tccerid!=null&&!"null".equals(tccerid)?tccerid:"";
	}

	public void setTccerid(String tccerid) {
		this.tccerid = tccerid;
	}

	public String getTcsex() {
		return tcsex!=null&&!"null".equals(tcsex)?tcsex:"";
	}

	public void setTcsex(String tcsex) {
		this.tcsex = tcsex;
	}

	public String getTcbirthday() {
		// Returned as raw text: nothing here parses or formats it, so whatever the setter received
		// comes back unchanged, or "" if it was null or "null".
		return tcbirthday!=null&&!"null".equals(tcbirthday)?tcbirthday:"";
	}

	public void setTcbirthday(String tcbirthday) {
		this.tcbirthday = tcbirthday;
	}

	public String getTcnationality() {
		return tcnationality!=null&&!"null".equals(tcnationality)?tcnationality:"";
	}

	public void setTcnationality(String tcnationality) {
		this.tcnationality = tcnationality;
	}

	public String getTcnp() {
		return tcnp!=null&&!"null".equals(tcnp)?tcnp:"";
	}

	public void setTcnp(String tcnp) {
		this.tcnp = tcnp;
	}

	public String getTcplace() {
		return tcplace!=null&&!"null".equals(tcplace)?tcplace:"";
	}

	public void setTcplace(String tcplace) {
		this.tcplace = tcplace;
	}

	public String getTchouseadd() {
		return tchouseadd!=null&&!"null".equals(tchouseadd)?tchouseadd:"";
	}

	public void setTchouseadd(String tchouseadd) {
		this.tchouseadd = tchouseadd;
	}

	public String getTsrc() {
		// Plain text with no existence or format check. An unset value reads as "", so code that
		// builds a location from it gets an empty string, not null.
		return tsrc!=null&&!"null".equals(tsrc)?tsrc:"";
	}

	public void setTsrc(String tsrc) {
		this.tsrc = tsrc;
	}

	public String getCsname() {
		return csname!=null&&!"null".equals(csname)?csname:"";
	}

	public void setCsname(String csname) {
		this.csname = csname;
	}

	public String getTcine() {
		return tcine!=null&&!"null".equals(tcine)?tcine:"";
	}

	public void setTcine(String tcine) {
		this.tcine = tcine;
	}

	public String getTcpoliticssta() {
		return tcpoliticssta!=null&&!"null".equals(tcpoliticssta)?tcpoliticssta:"";
	}

	public void setTcpoliticssta(String tcpoliticssta) {
		this.tcpoliticssta = tcpoliticssta;
	}

	public String getTchealth() {
		return tchealth!=null&&!"null".equals(tchealth)?tchealth:"";
	}

	public void setTchealth(String tchealth) {
		this.tchealth = tchealth;
	}

	public String getTcmaritalsta() {
		return tcmaritalsta!=null&&!"null".equals(tcmaritalsta)?tcmaritalsta:"";
	}

	public void setTcmaritalsta(String tcmaritalsta) {
		this.tcmaritalsta = tcmaritalsta;
	}

	public String getTcnowengageduties() {
		return tcnowengageduties!=null&&!"null".equals(tcnowengageduties)?tcnowengageduties:"";
	}

	public void setTcnowengageduties(String tcnowengageduties) {
		this.tcnowengageduties = tcnowengageduties;
	}

	public String getTcduty() {
		return tcduty!=null&&!"null".equals(tcduty)?tcduty:"";
	}

	public void setTcduty(String tcduty) {
		this.tcduty = tcduty;
	}

	public String getTcmandarinle() {
		return tcmandarinle!=null&&!"null".equals(tcmandarinle)?tcmandarinle:"";
	}

	public void setTcmandarinle(String tcmandarinle) {
		this.tcmandarinle = tcmandarinle;
	}

	public String getTcpositionlevel() {
		return tcpositionlevel!=null&&!"null".equals(tcpositionlevel)?tcpositionlevel:"";
	}

	public void setTcpositionlevel(String tcpositionlevel) {
		this.tcpositionlevel = tcpositionlevel;
	}

	public String getTczr() {
		return tczr!=null&&!"null".equals(tczr)?tczr:"";
	}

	public void setTczr(String tczr) {
		this.tczr = tczr;
	}

	public String getTcphoneo() {
		// Kept as a String, so leading zeros and separators survive; no format check happens on
		// set or get.
		return tcphoneo!=null&&!"null".equals(tcphoneo)?tcphoneo:"";
	}

	public void setTcphoneo(String tcphoneo) {
		this.tcphoneo = tcphoneo;
	}

	public String getTcphonet() {
		// An empty result cannot tell an unset field from one set to "" or "null"; all three read
		// back the same.
		return tcphonet!=null&&!"null".equals(tcphonet)?tcphonet:"";
	}

	public void setTcphonet(String tcphonet) {
		this.tcphonet = tcphonet;
	}

	public String getTcemail() {
		return tcemail!=null&&!"null".equals(tcemail)?tcemail:"";
	}

	public void setTcemail(String tcemail) {
		this.tcemail = tcemail;
	}

	public String getTcjwt() {
		return tcjwt!=null&&!"null".equals(tcjwt)?tcjwt:"";
	}

	public void setTcjwt(String tcjwt) {
		this.tcjwt = tcjwt;
	}

	public String getTcpartytime() {
		return tcpartytime!=null&&!"null".equals(tcpartytime)?tcpartytime:"";
	}

	public void setTcpartytime(String tcpartytime) {
		this.tcpartytime = tcpartytime;
	}

	public String getTcengagetime() {
		return tcengagetime!=null&&!"null".equals(tcengagetime)?tcengagetime:"";
	}

	public void setTcengagetime(String tcengagetime) {
		this.tcengagetime = tcengagetime;
	}

	public String getTced() {
		return tced!=null&&!"null".equals(tced)?tced:"";
	}

	public void setTced(String tced) {
		this.tced = tced;
	}

	public String getTcde() {
		return tcde!=null&&!"null".equals(tcde)?tcde:"";
	}

	public void setTcde(String tcde) {
		this.tcde = tcde;
	}

	public String getTcspecialty() {
		return tcspecialty!=null&&!"null".equals(tcspecialty)?tcspecialty:"";
	}

	public void setTcspecialty(String tcspecialty) {
		this.tcspecialty = tcspecialty;
	}

	public String getTcfirsted() {
		// Begins the first of three four-field tiers (tcfirsted with tcfed*, tcseconded with
		// tcsed*, tcthirded with tcted*). Each field has an independent getter, so a tier can be
		// partly filled. For example, tcfirsted set with tcfedgrduateschool unset reads as a
		// non-empty value beside "".
		return tcfirsted!=null&&!"null".equals(tcfirsted)?tcfirsted:"";
	}

	public void setTcfirsted(String tcfirsted) {
		this.tcfirsted = tcfirsted;
	}

	public String getTcfedgrduateschool() {
		return tcfedgrduateschool!=null&&!"null".equals(tcfedgrduateschool)?tcfedgrduateschool:"";
	}

	public void setTcfedgrduateschool(String tcfedgrduateschool) {
		this.tcfedgrduateschool = tcfedgrduateschool;
	}

	public String getTcfedlevel() {
		return tcfedlevel!=null&&!"null".equals(tcfedlevel)?tcfedlevel:"";
	}

	public void setTcfedlevel(String tcfedlevel) {
		this.tcfedlevel = tcfedlevel;
	}

	public String getTcfedspecialty() {
		return tcfedspecialty!=null&&!"null".equals(tcfedspecialty)?tcfedspecialty:"";
	}

	public void setTcfedspecialty(String tcfedspecialty) {
		this.tcfedspecialty = tcfedspecialty;
	}

	public String getTcseconded() {
		return tcseconded!=null&&!"null".equals(tcseconded)?tcseconded:"";
	}

	public void setTcseconded(String tcseconded) {
		this.tcseconded = tcseconded;
	}

	public String getTcsedgrduateschool() {
		// No getter in a tier consults another, so blanking tcseconded does not blank its three
		// companion fields, which keep returning whatever was set.
		return tcsedgrduateschool!=null&&!"null".equals(tcsedgrduateschool)?tcsedgrduateschool:"";
	}

	public void setTcsedgrduateschool(String tcsedgrduateschool) {
		this.tcsedgrduateschool = tcsedgrduateschool;
	}

	public String getTcsedlevel() {
		return tcsedlevel!=null&&!"null".equals(tcsedlevel)?tcsedlevel:"";
	}

	public void setTcsedlevel(String tcsedlevel) {
		this.tcsedlevel = tcsedlevel;
	}

	public String getTcsedspecialty() {
		return tcsedspecialty!=null&&!"null".equals(tcsedspecialty)?tcsedspecialty:"";
	}

	public void setTcsedspecialty(String tcsedspecialty) {
		this.tcsedspecialty = tcsedspecialty;
	}

	public String getTcthirded() {
		return tcthirded!=null&&!"null".equals(tcthirded)?tcthirded:"";
	}

	public void setTcthirded(String tcthirded) {
		this.tcthirded = tcthirded;
	}

	public String getTctedgrduateschool() {
		return tctedgrduateschool!=null&&!"null".equals(tctedgrduateschool)?tctedgrduateschool:"";
	}

	public void setTctedgrduateschool(String tctedgrduateschool) {
		this.tctedgrduateschool = tctedgrduateschool;
	}

	public String getTctedlevel() {
		return tctedlevel!=null&&!"null".equals(tctedlevel)?tctedlevel:"";
	}

	public void setTctedlevel(String tctedlevel) {
		this.tctedlevel = tctedlevel;
	}

	public String getTctedspecialty() {
		return tctedspecialty!=null&&!"null".equals(tctedspecialty)?tctedspecialty:"";
	}

	public void setTctedspecialty(String tctedspecialty) {
		this.tctedspecialty = tctedspecialty;
	}

	public String getTccochnameo() {
		// First of three four-field slots suffixed o, w and t (tccochname*, tccochsex*, tcgx*,
		// tccochut*). All hold free text, and no getter checks consistency across a slot or
		// between slots.
		return tccochnameo!=null&&!"null".equals(tccochnameo)?tccochnameo:"";
	}

	public void setTccochnameo(String tccochnameo) {
		this.tccochnameo = tccochnameo;
	}

	public String getTccochsexo() {
		return tccochsexo!=null&&!"null".equals(tccochsexo)?tccochsexo:"";
	}

	public void setTccochsexo(String tccochsexo) {
		this.tccochsexo = tccochsexo;
	}

	public String getTcgxone() {
		// No set of allowed values is enforced here, so tcgxone, tcgxtwo and tcgxthree may all
		// hold the same value at once.
		return tcgxone!=null&&!"null".equals(tcgxone)?tcgxone:"";
	}

	public void setTcgxone(String tcgxone) {
		this.tcgxone = tcgxone;
	}

	public String getTccochuto() {
		return tccochuto!=null&&!"null".equals(tccochuto)?tccochuto:"";
	}

	public void setTccochuto(String tccochuto) {
		this.tccochuto = tccochuto;
	}

	public String getTccochnamew() {
		return tccochnamew!=null&&!"null".equals(tccochnamew)?tccochnamew:"";
	}

	public void setTccochnamew(String tccochnamew) {
		this.tccochnamew = tccochnamew;
	}

	public String getTccochsexw() {
		return tccochsexw!=null&&!"null".equals(tccochsexw)?tccochsexw:"";
	}

	public void setTccochsexw(String tccochsexw) {
		this.tccochsexw = tccochsexw;
	}

	public String getTcgxtwo() {
		return tcgxtwo!=null&&!"null".equals(tcgxtwo)?tcgxtwo:"";
	}

	public void setTcgxtwo(String tcgxtwo) {
		this.tcgxtwo = tcgxtwo;
	}

	public String getTccochutw() {
		return tccochutw!=null&&!"null".equals(tccochutw)?tccochutw:"";
	}

	public void setTccochutw(String tccochutw) {
		this.tccochutw = tccochutw;
	}

	public String getTccochnamet() {
		return tccochnamet!=null&&!"null".equals(tccochnamet)?tccochnamet:"";
	}

	public void setTccochnamet(String tccochnamet) {
		this.tccochnamet = tccochnamet;
	}

	public String getTccochsext() {
		return tccochsext!=null&&!"null".equals(tccochsext)?tccochsext:"";
	}

	public void setTccochsext(String tccochsext) {
		this.tccochsext = tccochsext;
	}

	public String getTcgxthree() {
		return tcgxthree!=null&&!"null".equals(tcgxthree)?tcgxthree:"";
	}

	public void setTcgxthree(String tcgxthree) {
		this.tcgxthree = tcgxthree;
	}

	public String getTccochutt() {
		return tccochutt!=null&&!"null".equals(tccochutt)?tccochutt:"";
	}

	public void setTccochutt(String tccochutt) {
		this.tccochutt = tccochutt;
	}

	public String getTccplm() {
		// Begins a four-field group (tccplm, tccplmtime, tccplmid, tccplmoffice). The tcorcplm
		// group that follows has only three fields, with no counterpart for tccplmoffice, which
		// matters when copying values between the groups.
		return tccplm!=null&&!"null".equals(tccplm)?tccplm:"";
	}

	public void setTccplm(String tccplm) {
		this.tccplm = tccplm;
	}

	public String getTccplmtime() {
		return tccplmtime!=null&&!"null".equals(tccplmtime)?tccplmtime:"";
	}

	public void setTccplmtime(String tccplmtime) {
		this.tccplmtime = tccplmtime;
	}

	public String getTccplmid() {
		return tccplmid!=null&&!"null".equals(tccplmid)?tccplmid:"";
	}

	public void setTccplmid(String tccplmid) {
		this.tccplmid = tccplmid;
	}

	public String getTccplmoffice() {
		return tccplmoffice!=null&&!"null".equals(tccplmoffice)?tccplmoffice:"";
	}

	public void setTccplmoffice(String tccplmoffice) {
		this.tccplmoffice = tccplmoffice;
	}

	public String getTcorcplm() {
		return tcorcplm!=null&&!"null".equals(tcorcplm)?tcorcplm:"";
	}

	public void setTcorcplm(String tcorcplm) {
		this.tcorcplm = tcorcplm;
	}

	public String getTcorcplmtime() {
		return tcorcplmtime!=null&&!"null".equals(tcorcplmtime)?tcorcplmtime:"";
	}

	public void setTcorcplmtime(String tcorcplmtime) {
		this.tcorcplmtime = tcorcplmtime;
	}

	public String getTcorcplmid() {
		return tcorcplmid!=null&&!"null".equals(tcorcplmid)?tcorcplmid:"";
	}

	public void setTcorcplmid(String tcorcplmid) {
		this.tcorcplmid = tcorcplmid;
	}

	public static long getSerialversionuid() {
		// Static and instance-free; always returns the constant 1L declared at the top.
		return serialVersionUID;
	}

	public List<WorkBean> getWorkBean() {
		// Returns the stored list itself, or null when none has been set. There is no empty-list
		// substitute, so loops over the result need a null check.
		return "null".equals(workBean)?null:workBean;
	}

	public void setWorkBean(List<WorkBean> workBean) {
		// Keeps the caller's reference; later changes the caller makes to that list show through
		// getWorkBean.
		this.workBean = workBean;
	}

	public String getWorkBeanStr() {
		// Raw return with no blank handling, unlike the String getters above: an unset value is
		// null and the text "null" comes back as "null".
		return workBeanStr;
	}

	public void setWorkBeanStr(String workBeanStr) {
		this.workBeanStr = workBeanStr;
	}

	public String getPeid() {
		// peid, cyid, aaid, tnid and csid also appear in TeacherInfor with the same getter rule,
		// so values copied between the two classes read as "" when unset in both.
		return peid!=null&&!"null".equals(peid)?peid:"";
	}

	public void setPeid(String peid) {
		this.peid = peid;
	}

	public String getCyid() {
		return cyid!=null&&!"null".equals(cyid)?cyid:"";
	}

	public void setCyid(String cyid) {
		this.cyid = cyid;
	}

	public String getAaid() {
		return aaid!=null&&!"null".equals(aaid)?aaid:"";
	}

	public void setAaid(String aaid) {
		this.aaid = aaid;
	}

	public String getTnid() {
		return tnid!=null&&!"null".equals(tnid)?tnid:"";
	}

	public void setTnid(String tnid) {
		this.tnid = tnid;
	}

	public String getCsid() {
		return csid!=null&&!"null".equals(csid)?csid:"";
	}

	public void setCsid(String csid) {
		this.csid = csid;
	}

	public String getUsId() {
		// Returns usId unchanged, so callers that compare it must handle null themselves; setUsId
		// below stores without normalization.
		return usId;
	}

	public void setUsId(String usId) {
		this.usId = usId;
	}
	
}
