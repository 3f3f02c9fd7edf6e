package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * Flat teacher record. Nearly every field is a String, including dates and codes, and none is
 * parsed or checked here.
 */
public class TeacherBean implements Serializable {
	/**
	 * Fixed at 1L, so serialized forms read back across field changes. Fields absent in an older
	 * stream come back as null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 唯一Id
	 **/
	private String tcid;

	/**
	 * 姓名
	 **/
	private String tcname;

	/**
	 * 原始姓名
	 **/
	private String tsrc;

	/**
	 * 昵称
	 **/
	private String nickname;

	/**
	 * 性别编码
	 **/
	private String tcsex;

	/**
	 * 出生年月
	 **/
	private String tcbirthday;

	/**
	 * 民族编码
	 **/
	private String tcnation;

	/**
	 * 籍贯
	 **/
	private String tcnp;

	/**
	 * 政治面貌编码
	 **/
	private String tcpoliticssta;

	/**
	 * 进位制量
	 **/
	private String tcjwt;

	/**
	 * 健康编码
	 **/
	private String tchealth;

	/**
	 * 证件类型编码
	 **/
	private String tccertype;

	/**
	 * 证件号码
	 **/
	private String tccerid;

	/**
	 * 国籍
	 **/
	private String tcnationality;

	/**
	 * 学历编码
	 **/
	private String tced;

	/**
	 * 学位编码
	 **/
	private String tcde;

	/**
	 * 邮箱
	 **/
	private String tcemail;

	/**
	 * 办公电话
	 **/
	private String tcphoneo;

	/**
	 * 手机号码
	 **/
	private String tcphonet;

	/**
	 * 住房地址
	 **/
	private String tchouseadd;

	/**
	 * 婚姻状态编码
	 **/
	private String tcmaritalsta;

	/**
	 * 现任职务
	 **/
	private String tcduty;

	/**
	 * 普通话水平等级编码
	 **/
	private String tcmandarinle;

	/**
	 * 专业
	 **/
	private String tcspecialty;

	/**
	 * 参加工作时间
	 **/
	private String tcine;

	/**
	 * 党派类型编码
	 **/
	private String tccplm;

	/**
	 * 成为类型时间
	 **/
	private String tccplmtime;

	/**
	 * 推荐人
	 **/
	private String tccplmid;

	/**
	 * 民主治派类型编码
	 **/
	private String tcorcplm;

	/**
	 * 加入时间
	 **/
	private String tcorcplmtime;

	/**
	 * 推荐人
	 **/
	private String tcorcplmid;

	/**
	 * 用户Id
	 **/
	private String usid;

	/**
	 * 学校Id
	 **/
	private String csid;

	/**
	 * 拼音
	 **/
	private String spelling;

	/**
	 * 简拼
	 **/
	private String jianpin;

	/**
	 * 修改时间
	 **/
	private String utime;

	/**
	 * 出生地
	 **/
	private String tcplace;

	/**
	 * 入团时间
	 **/
	private String tcpartytime;

	/**
	 * 办公室
	 **/
	private String tccplmoffice;

	/**
	 * 到校时间
	 **/
	private String timeofintounit;

	/**
	 * 首学历
	 **/
	private String tcfirsted;

	/**
	 * 首学历毕业学校
	 **/
	private String tcfedgrduateschool;

	/**
	 * 首学历学制(年)
	 **/
	private String tcfedlevel;

	/**
	 * 首学历专业
	 **/
	private String tcfedspecialty;

	/**
	 * 次学历
	 **/
	private String tcseconded;

	/**
	 * 次学历毕业学校
	 **/
	private String tcsedgrduateschool;

	/**
	 * 次学历学制
	 **/
	private String tcsedlevel;

	/**
	 * 次学历专业
	 **/
	private String tcsedspecialty;

	/**
	 * 最高学历
	 **/
	private String tcthirded;

	/**
	 * 最高学历毕业学校
	 **/
	private String tctedgrduateschool;

	/**
	 * 最高学历学制
	 **/
	private String tctedlevel;

	/**
	 * 最高学历专业
	 **/
	private String tctedspecialty;

	/**
	 * 现有专业技术职务任职资格
	 **/
	private String tcnowengageduties;

	/**
	 * 聘任时间
	 **/
	private String tcengagetime;

	/**
	 * 任现职务情况
	 **/
	private String tcpositionlevel;

	/**
	 * 工作简历
	 **/
	private String tcworkresume;

	/**
	 * 培训情况
	 **/
	private String tctraincondition;

	/**
	 * 教师备注
	 **/
	private String remark;

	/**
	 * 爱人姓名
	 **/
	private String tccochnameo;

	/**
	 * 爱人性别
	 **/
	private String tccochsexo;

	/**
	 * 爱人工作单位
	 **/
	private String tcgxone;

	/**
	 * 爱人联系电话
	 **/
	private String tccochuto;

	/**
	 * 父亲姓名
	 **/
	private String tccochnamew;

	/**
	 * 父亲性别
	 **/
	private String tccochsexw;

	/**
	 * 父亲工作单位
	 **/
	private String tcgxtwo;

	/**
	 * 父亲联系电话
	 **/
	private String tccochutw;

	/**
	 * 母亲姓名
	 **/
	private String tccochnamet;

	/**
	 * 母亲性别
	 **/
	private String tccochsext;

	/**
	 * 母亲工作单位
	 **/
	private String tccochutt;

	/**
	 * 母亲联系电话
	 **/
	private String tcgxthree;

	/**
	 * 是否为班主任,0是,1不是
	 **/
	private Integer tczr;

	/**
	 * 学校名称
	 **/
	private String tcedschool;

	/**
	 * 毕业时间
	 **/
	private String tcedtime;

	/**
	 * 认教学科
	 **/
	private String tcrjxk;

	/**
	 * 现聘资厂
	 **/
	private String tcxpzc;

	/**
	 * 资格时间
	 **/
	private String tczgtime;

	/**
	 * 现任中层
	 **/
	private String tcxrzc;

	/**
	 * 获得唯一Id
	 * 
	 * @return
	 */
	public String getTcid() {
		return tcid;
	}

	/**
	 * 设置唯一Id
	 * 
	 * @param tcid
	 */
	public void setTcid(String tcid) {
		this.tcid = tcid;
	}

	/**
	 * 获得姓名
	 * 
	 * @return
	 */
	public String getTcname() {
		return tcname;
	}

	/**
	 * 设置姓名
	 * 
	 * @param tcname
	 */
	public void setTcname(String tcname) {
		this.tcname = tcname;
	}

	/**
	 * 获得原始姓名
	 * 
	 * @return
	 */
	public String getTsrc() {
		return tsrc;
	}

	/**
	 * 设置原始姓名
	 * 
	 * @param tsrc
	 */
	public void setTsrc(String tsrc) {
		this.tsrc = tsrc;
	}

	/**
	 * 获得昵称
	 * 
	 * @return
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * 设置昵称
	 * 
	 * @param nickname
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * 获得性别编码
	 * 
	 * @return
	 */
	public String getTcsex() {
		return tcsex;
	}

	/**
	 * 设置性别编码
	 * 
	 * @param tcsex
	 */
	public void setTcsex(String tcsex) {
		this.tcsex = tcsex;
	}

	/**
	 * 获得出生年月
	 * 
	 * @return
	 */
	public String getTcbirthday() {
		return tcbirthday;
	}

	/**
	 * 设置出生年月
	 * 
	 * @param tcbirthday
	 */
	public void setTcbirthday(String tcbirthday) {
		this.tcbirthday = tcbirthday;
	}

	/**
	 * 获得民族编码
	 * 
	 * @return
	 */
	public String getTcnation() {
		return tcnation;
	}

	/**
	 * 设置民族编码
	 * 
	 * @param tcnation
	 */
	public void setTcnation(String tcnation) {
		this.tcnation = tcnation;
	}

	/**
	 * 获得籍贯
	 * 
	 * @return
	 */
	public String getTcnp() {
		return tcnp;
	}

	/**
	 * 设置籍贯
	 * 
	 * @param tcnp
	 */
	public void setTcnp(String tcnp) {
		this.tcnp = tcnp;
	}

	/**
	 * 获得政治面貌编码
	 * 
	 * @return
	 */
	public String getTcpoliticssta() {
		// Returns the stored code, not a display name. Mapping a code to text happens elsewhere.
		return tcpoliticssta;
	}

	/**
	 * 设置政治面貌编码
	 * 
	 * @param tcpoliticssta
	 */
	public void setTcpoliticssta(String tcpoliticssta) {
		this.tcpoliticssta = tcpoliticssta;
	}

	/**
	 * 获得进位制量
	 * 
	 * @return
	 */
	public String getTcjwt() {
		return tcjwt;
	}

	/**
	 * 设置进位制量
	 * 
	 * @param tcjwt
	 */
	public void setTcjwt(String tcjwt) {
		this.tcjwt = tcjwt;
	}

	/**
	 * 获得健康编码
	 * 
	 * @return
	 */
	public String getTchealth() {
		return tchealth;
	}

	/**
	 * 设置健康编码
	 * 
	 * @param tchealth
	 */
	public void setTchealth(String tchealth) {
		this.tchealth = tchealth;
	}

	/**
	 * 获得证件类型编码
	 * 
	 * @return
	 */
	public String getTccertype() {
		// Returns the stored certificate type code as given, with no mapping.
		return tccertype;
	}

	/**
	 * 设置证件类型编码
	 * 
	 * @param tccertype
	 */
	public void setTccertype(String tccertype) {
		this.tccertype = tccertype;
	}

	/**
	 * 获得证件号码
	 * 
	 * @return
	 */
	public String getTccerid() {
		// Returned exactly as stored. No format check or masking is done here.
		return tccerid;
	}

	/**
	 * 设置证件号码
	 * 
	 * @param tccerid
	 */
	public void setTccerid(String tccerid) {
		this.tccerid = tccerid;
	}

	/**
	 * 获得国籍
	 * 
	 * @return
	 */
	public String getTcnationality() {
		return tcnationality;
	}

	/**
	 * 设置国籍
	 * 
	 * @param tcnationality
	 */
	public void setTcnationality(String tcnationality) {
		this.tcnationality = tcnationality;
	}

	/**
	 * 获得学历编码
	 * 
	 * @return
	 */
	public String getTced() {
		// Returns the education code as stored. It is a String, not an index.
		return tced;
	}

	/**
	 * 设置学历编码
	 * 
	 * @param tced
	 */
	public void setTced(String tced) {
		this.tced = tced;
	}

	/**
	 * 获得学位编码
	 * 
	 * @return
	 */
	public String getTcde() {
		// Returns the degree code. It is meant to match DegreeBean.dcode, but nothing here checks
		// that.
		return tcde;
	}

	/**
	 * 设置学位编码
	 * 
	 * @param tcde
	 */
	public void setTcde(String tcde) {
		this.tcde = tcde;
	}

	/**
	 * 获得邮箱
	 * 
	 * @return
	 */
	public String getTcemail() {
		return tcemail;
	}

	/**
	 * 设置邮箱
	 * 
	 * @param tcemail
	 */
	public void setTcemail(String tcemail) {
		this.tcemail = tcemail;
	}

	/**
	 * 获得办公电话
	 * 
	 * @return
	 */
	public String getTcphoneo() {
		return tcphoneo;
	}

	/**
	 * 设置办公电话
	 * 
	 * @param tcphoneo
	 */
	public void setTcphoneo(String tcphoneo) {
		this.tcphoneo = tcphoneo;
	}

	/**
	 * 获得手机号码
	 * 
	 * @return
	 */
	public String getTcphonet() {
		return tcphonet;
	}

	/**
	 * 设置手机号码
	 * 
	 * @param tcphonet
	 */
	public void setTcphonet(String tcphonet) {
		this.tcphonet = tcphonet;
	}

	/**
	 * 获得住房地址
	 * 
	 * @return
	 */
	public String getTchouseadd() {
		return tchouseadd;
	}

	/**
	 * 设置住房地址
	 * 
	 * @param tchouseadd
	 */
	public void setTchouseadd(String tchouseadd) {
		this.tchouseadd = tchouseadd;
	}

	/**
	 * 获得婚姻状态编码
	 * 
	 * @return
	 */
	public String getTcmaritalsta() {
		return tcmaritalsta;
	}

	/**
	 * 设置婚姻状态编码
	 * 
	 * @param tcmaritalsta
	 */
	public void setTcmaritalsta(String tcmaritalsta) {
		this.tcmaritalsta = tcmaritalsta;
	}

	/**
	 * 获得现任职务
	 * 
	 * @return
	 */
	public String getTcduty() {
		return tcduty;
	}

	/**
	 * 设置现任职务
	 * 
	 * @param tcduty
	 */
	public void setTcduty(String tcduty) {
		this.tcduty = tcduty;
	}

	/**
	 * 获得普通话水平等级编码
	 * 
	 * @return
	 */
	public String getTcmandarinle() {
		// Returns the Mandarin level code. It is meant to match MandarinLevelBean.mlid, but
		// nothing here checks that.
		return tcmandarinle;
	}

	/**
	 * 设置普通话水平等级编码
	 * 
	 * @param tcmandarinle
	 */
	public void setTcmandarinle(String tcmandarinle) {
		this.tcmandarinle = tcmandarinle;
	}

	/**
	 * 获得专业
	 * 
	 * @return
	 */
	public String getTcspecialty() {
		return tcspecialty;
	}

	/**
	 * 设置专业
	 * 
	 * @param tcspecialty
	 */
	public void setTcspecialty(String tcspecialty) {
		this.tcspecialty = tcspecialty;
	}

	/**
	 * 获得参加工作时间
	 * 
	 * @return
	 */
	public String getTcine() {
		return tcine;
	}

	/**
	 * 设置参加工作时间
	 * 
	 * @param tcine
	 */
	public void setTcine(String tcine) {
		this.tcine = tcine;
	}

	/**
	 * 获得党派类型编码
	 * 
	 * @return
	 */
	public String getTccplm() {
		return tccplm;
	}

	/**
	 * 设置党派类型编码
	 * 
	 * @param tccplm
	 */
	public void setTccplm(String tccplm) {
		this.tccplm = tccplm;
	}

	/**
	 * 获得成为类型时间
	 * 
	 * @return
	 */
	public String getTccplmtime() {
		return tccplmtime;
	}

	/**
	 * 设置成为类型时间
	 * 
	 * @param tccplmtime
	 */
	public void setTccplmtime(String tccplmtime) {
		this.tccplmtime = tccplmtime;
	}

	/**
	 * 获得推荐人
	 * 
	 * @return
	 */
	public String getTccplmid() {
		// Holds the referrer for tccplm. tcorcplmid is the separate referrer for tcorcplm.
		return tccplmid;
	}

	/**
	 * 设置推荐人
	 * 
	 * @param tccplmid
	 */
	public void setTccplmid(String tccplmid) {
		this.tccplmid = tccplmid;
	}

	/**
	 * 获得民主治派类型编码
	 * 
	 * @return
	 */
	public String getTcorcplm() {
		return tcorcplm;
	}

	/**
	 * 设置民主治派类型编码
	 * 
	 * @param tcorcplm
	 */
	public void setTcorcplm(String tcorcplm) {
		this.tcorcplm = tcorcplm;
	}

	/**
	 * 获得加入时间
	 * 
	 * @return
	 */
	public String getTcorcplmtime() {
		return tcorcplmtime;
	}

	/**
	 * 设置加入时间
	 * 
	 * @param tcorcplmtime
	 */
	public void setTcorcplmtime(String tcorcplmtime) {
		this.tcorcplmtime = tcorcplmtime;
	}

	/**
	 * 获得推荐人
	 * 
	 * @return
	 */
	public String getTcorcplmid() {
		return tcorcplmid;
	}

	/**
	 * 设置推荐人
	 * 
	 * @param tcorcplmid
	 */
	public void setTcorcplmid(String tcorcplmid) {
		this.tcorcplmid = tcorcplmid;
	}

	/**
	 * 获得用户Id
	 * 
	 * @return
	 */
	public String getUsid() {
		return usid;
	}

	/**
	 * 设置用户Id
	 * 
	 * @param usid
	 */
	public void setUsid(String usid) {
		this.usid = usid;
	}

	/**
	 * 获得学校Id
	 * 
	 * @return
	 */
	public String getCsid() {
		// Returns the school Id, the same kind of value as SchoolData.csid. Unlike SchoolData, a
		// null here stays null.
		return csid;
	}

	/**
	 * 设置学校Id
	 * 
	 * @param csid
	 */
	public void setCsid(String csid) {
		this.csid = csid;
	}

	/**
	 * 获得拼音
	 * 
	 * @return
	 */
	public String getSpelling() {
		return spelling;
	}

	/**
	 * 设置拼音
	 * 
	 * @param spelling
	 */
	public void setSpelling(String spelling) {
		this.spelling = spelling;
	}

	/**
	 * 获得简拼
	 * 
	 * @return
	 */
	public String getJianpin() {
		return jianpin;
	}

	/**
	 * 设置简拼
	 * 
	 * @param jianpin
	 */
	public void setJianpin(String jianpin) {
		this.jianpin = jianpin;
	}

	/**
	 * 获得修改时间
	 * 
	 * @return
	 */
	public String getUtime() {
		// Stored as text, so any date format the caller passes is kept as-is.
		return utime;
	}

	/**
	 * 设置修改时间
	 * 
	 * @param utime
	 */
	public void setUtime(String utime) {
		this.utime = utime;
	}

	/**
	 * 获得出生地
	 * 
	 * @return
	 */
	public String getTcplace() {
		return tcplace;
	}

	/**
	 * 设置出生地
	 * 
	 * @param tcplace
	 */
	public void setTcplace(String tcplace) {
		this.tcplace = tcplace;
	}

	/**
	 * 获得入团时间
	 * 
	 * @return
	 */
	public String getTcpartytime() {
		return tcpartytime;
	}

	/**
	 * 设置入团时间
	 * 
	 * @param tcpartytime
	 */
	public void setTcpartytime(String tcpartytime) {
		this.tcpartytime = tcpartytime;
	}

	/**
	 * 获得办公室
	 * 
	 * @return
	 */
	public String getTccplmoffice() {
		return tccplmoffice;
	}

	/**
	 * 设置办公室
	 * 
	 * @param tccplmoffice
	 */
	public void setTccplmoffice(String tccplmoffice) {
		this.tccplmoffice = tccplmoffice;
	}

	/**
	 * 获得到校时间
	 * 
	 * @return
	 */
	public String getTimeofintounit() {
		return timeofintounit;
	}

	/**
	 * 设置到校时间
	 * 
	 * @param timeofintounit
	 */
	public void setTimeofintounit(String timeofintounit) {
		this.timeofintounit = timeofintounit;
	}

	/**
	 * 获得首学历
	 * 
	 * @return
	 */
	public String getTcfirsted() {
		return tcfirsted;
	}

	/**
	 * 设置首学历
	 * 
	 * @param tcfirsted
	 */
	public void setTcfirsted(String tcfirsted) {
		this.tcfirsted = tcfirsted;
	}

	/**
	 * 获得首学历毕业学校
	 * 
	 * @return
	 */
	public String getTcfedgrduateschool() {
		return tcfedgrduateschool;
	}

	/**
	 * 设置首学历毕业学校
	 * 
	 * @param tcfedgrduateschool
	 */
	public void setTcfedgrduateschool(String tcfedgrduateschool) {
		this.tcfedgrduateschool = tcfedgrduateschool;
	}

	/**
	 * 获得首学历学制(年)
	 * 
	 * @return
	 */
	public String getTcfedlevel() {
		return tcfedlevel;
	}

	/**
	 * 设置首学历学制(年)
	 * 
	 * @param tcfedlevel
	 */
	public void setTcfedlevel(String tcfedlevel) {
		this.tcfedlevel = tcfedlevel;
	}

	/**
	 * 获得首学历专业
	 * 
	 * @return
	 */
	public String getTcfedspecialty() {
		return tcfedspecialty;
	}

	/**
	 * 设置首学历专业
	 * 
	 * @param tcfedspecialty
	 */
	public void setTcfedspecialty(String tcfedspecialty) {
		this.tcfedspecialty = tcfedspecialty;
	}

	/**
	 * 获得次学历
	 * 
	 * @return
	 */
	public String getTcseconded() {
		return tcseconded;
	}

	/**
	 * 设置次学历
	 * 
	 * @param tcseconded
	 */
	public void setTcseconded(String tcseconded) {
		this.tcseconded = tcseconded;
	}

	/**
	 * 获得次学历毕业学校
	 * 
	 * @return
	 */
	public String getTcsedgrduateschool() {
		return tcsedgrduateschool;
	}

	/**
	 * 设置次学历毕业学校
	 * 
	 * @param tcsedgrduateschool
	 */
	public void setTcsedgrduateschool(String tcsedgrduateschool) {
		this.tcsedgrduateschool = tcsedgrduateschool;
	}

	/**
	 * 获得次学历学制
	 * 
	 * @return
	 */
	public String getTcsedlevel() {
		return tcsedlevel;
	}

	/**
	 * 设置次学历学制
	 * 
	 * @param tcsedlevel
	 */
	public void setTcsedlevel(String tcsedlevel) {
		this.tcsedlevel = tcsedlevel;
	}

	/**
	 * 获得次学历专业
	 * 
	 * @return
	 */
	public String getTcsedspecialty() {
		return tcsedspecialty;
	}

	/**
	 * 设置次学历专业
	 * 
	 * @param tcsedspecialty
	 */
	public void setTcsedspecialty(String tcsedspecialty) {
		this.tcsedspecialty = tcsedspecialty;
	}

	/**
	 * 获得最高学历
	 * 
	 * @return
	 */
	public String getTcthirded() {
		return tcthirded;
	}

	/**
	 * 设置最高学历
	 * 
	 * @param tcthirded
	 */
	public void setTcthirded(String tcthirded) {
		this.tcthirded = tcthirded;
	}

	/**
	 * 获得最高学历毕业学校
	 * 
	 * @return
	 */
	public String getTctedgrduateschool() {
		return tctedgrduateschool;
	}

	/**
	 * 设置最高学历毕业学校
	 * 
	 * @param tctedgrduateschool
	 */
	public void setTctedgrduateschool(String tctedgrduateschool) {
		this.tctedgrduateschool = tctedgrduateschool;
	}

	/**
	 * 获得最高学历学制
	 * 
	 * @return
	 */
	public String getTctedlevel() {
		return tctedlevel;
	}

	/**
	 * 设置最高学历学制
	 * 
	 * @param tctedlevel
	 */
	public void setTctedlevel(String tctedlevel) {
		this.tctedlevel = tctedlevel;
	}

	/**
	 * 获得最高学历专业
	 * 
	 * @return
	 */
	public String getTctedspecialty() {
		return tctedspecialty;
	}

	/**
	 * 设置最高学历专业
	 * 
	 * @param tctedspecialty
	 */
	public void setTctedspecialty(String tctedspecialty) {
		this.tctedspecialty = tctedspecialty;
	}

	/**
	 * 获得现有专业技术职务任职资格
	 * 
	 * @return
	 */
	public String getTcnowengageduties() {
		return tcnowengageduties;
	}

	/**
	 * 设置现有专业技术职务任职资格
	 * 
	 * @param tcnowengageduties
	 */
	public void setTcnowengageduties(String tcnowengageduties) {
		this.tcnowengageduties = tcnowengageduties;
	}

	/**
	 * 获得聘任时间
	 * 
	 * @return
	 */
	public String getTcengagetime() {
		return tcengagetime;
	}

	/**
	 * 设置聘任时间
	 * 
	 * @param tcengagetime
	 */
	public void setTcengagetime(String tcengagetime) {
		this.tcengagetime = tcengagetime;
	}

	/**
	 * 获得任现职务情况
	 * 
	 * @return
	 */
	public String getTcpositionlevel() {
		return tcpositionlevel;
	}

	/**
	 * 设置任现职务情况
	 * 
	 * @param tcpositionlevel
	 */
	public void setTcpositionlevel(String tcpositionlevel) {
		this.tcpositionlevel = tcpositionlevel;
	}

	/**
	 * 获得工作简历
	 * 
	 * @return
	 */
	public String getTcworkresume() {
		return tcworkresume;
	}

	/**
	 * 设置工作简历
	 * 
	 * @param tcworkresume
	 */
	public void setTcworkresume(String tcworkresume) {
		this.tcworkresume = tcworkresume;
	}

	/**
	 * 获得培训情况
	 * 
	 * @return
	 */
	public String getTctraincondition() {
		return tctraincondition;
	}

	/**
	 * 设置培训情况
	 * 
	 * @param tctraincondition
	 */
	public void setTctraincondition(String tctraincondition) {
		this.tctraincondition = tctraincondition;
	}

	/**
	 * 获得教师备注
	 * 
	 * @return
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * 设置教师备注
	 * 
	 * @param remark
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 获得爱人姓名
	 * 
	 * @return
	 */
	public String getTccochnameo() {
		return tccochnameo;
	}

	/**
	 * 设置爱人姓名
	 * 
	 * @param tccochnameo
	 */
	public void setTccochnameo(String tccochnameo) {
		this.tccochnameo = tccochnameo;
	}

	/**
	 * 获得爱人性别
	 * 
	 * @return
	 */
	public String getTccochsexo() {
		return tccochsexo;
	}

	/**
	 * 设置爱人性别
	 * 
	 * @param tccochsexo
	 */
	public void setTccochsexo(String tccochsexo) {
		this.tccochsexo = tccochsexo;
	}

	/**
	 * 获得爱人工作单位
	 * 
	 * @return
	 */
	public String getTcgxone() {
		// For spouse and father, the tcgx* field holds the work unit and tccochut* holds the
		// phone.
		return tcgxone;
	}

	/**
	 * 设置爱人工作单位
	 * 
	 * @param tcgxone
	 */
	public void setTcgxone(String tcgxone) {
		this.tcgxone = tcgxone;
	}

	/**
	 * 获得爱人联系电话
	 * 
	 * @return
	 */
	public String getTccochuto() {
		return tccochuto;
	}

	/**
	 * 设置爱人联系电话
	 * 
	 * @param tccochuto
	 */
	public void setTccochuto(String tccochuto) {
		this.tccochuto = tccochuto;
	}

	/**
	 * 获得父亲姓名
	 * 
	 * @return
	 */
	public String getTccochnamew() {
		return tccochnamew;
	}

	/**
	 * 设置父亲姓名
	 * 
	 * @param tccochnamew
	 */
	public void setTccochnamew(String tccochnamew) {
		this.tccochnamew = tccochnamew;
	}

	/**
	 * 获得父亲性别
	 * 
	 * @return
	 */
	public String getTccochsexw() {
		return tccochsexw;
	}

	/**
	 * 设置父亲性别
	 * 
	 * @param tccochsexw
	 */
	public void setTccochsexw(String tccochsexw) {
		this.tccochsexw = tccochsexw;
	}

	/**
	 * 获得父亲工作单位
	 * 
	 * @return
	 */
	public String getTcgxtwo() {
		return tcgxtwo;
	}

	/**
	 * 设置父亲工作单位
	 * 
	 * @param tcgxtwo
	 */
	public void setTcgxtwo(String tcgxtwo) {
		this.tcgxtwo = tcgxtwo;
	}

	/**
	 * 获得父亲联系电话
	 * 
	 * @return
	 */
	public String getTccochutw() {
		return tccochutw;
	}

	/**
	 * 设置父亲联系电话
	 * 
	 * @param tccochutw
	 */
	public void setTccochutw(String tccochutw) {
		this.tccochutw = tccochutw;
	}

	/**
	 * 获得母亲姓名
	 * 
	 * @return
	 */
	public String getTccochnamet() {
		return tccochnamet;
	}

	/**
	 * 设置母亲姓名
	 * 
	 * @param tccochnamet
	 */
	public void setTccochnamet(String tccochnamet) {
		this.tccochnamet = tccochnamet;
	}

	/**
	 * 获得母亲性别
	 * 
	 * @return
	 */
	public String getTccochsext() {
		return tccochsext;
	}

	/**
	 * 设置母亲性别
	 * 
	 * @param tccochsext
	 */
	public void setTccochsext(String tccochsext) {
		this.tccochsext = tccochsext;
	}

	/**
	 * 获得母亲工作单位
	 * 
	 * @return
	 */
	public String getTccochutt() {
		// For the mother the roles are reversed: tccochutt holds the work unit. Keep this in mind
		// when mapping columns.
		return tccochutt;
	}

	/**
	 * 设置母亲工作单位
	 * 
	 * @param tccochutt
	 */
	public void setTccochutt(String tccochutt) {
		this.tccochutt = tccochutt;
	}

	/**
	 * 获得母亲联系电话
	 * 
	 * @return
	 */
	public String getTcgxthree() {
		// For the mother, tcgxthree holds the phone, the reverse of the spouse and father fields.
		return tcgxthree;
	}

	/**
	 * 设置母亲联系电话
	 * 
	 * @param tcgxthree
	 */
	public void setTcgxthree(String tcgxthree) {
		this.tcgxthree = tcgxthree;
	}

	/**
	 * 获得是否是班主任的状态(0:是;1:否)
	 * 
	 * @return
	 */
	public Integer getTczr() {
		// 0 means head teacher and 1 means not. This is an Integer and may be null, so compare
		// with equals, not unboxing.
		return tczr;
	}

	/**
	 * 设置是否是班主任的状态(0:是;1:否)
	 * 
	 * @param tczr
	 */
	public void setTczr(Integer tczr) {
		// Any Integer is accepted, not only 0 or 1, and null is allowed.
		this.tczr = tczr;
	}

	/**
	 * 获得现学校
	 * 
	 * @return
	 */
	public String getTcedschool() {
		return tcedschool;
	}

	/**
	 * 设置现学校
	 * 
	 * @param tcedschool
	 */
	public void setTcedschool(String tcedschool) {
		this.tcedschool = tcedschool;
	}

	/**
	 * 获得毕业时间
	 * 
	 * @return
	 */
	public String getTcedtime() {
		return tcedtime;
	}

	/**
	 * 设置毕业时间
	 * 
	 * @param tcedtime
	 */
	public void setTcedtime(String tcedtime) {
		this.tcedtime = tcedtime;
	}

	/**
	 * 获得认教学科
	 * 
	 * @return
	 */
	public String getTcrjxk() {
		return tcrjxk;
	}

	/**
	 * 设置认教学科
	 * 
	 * @param tcrjxk
	 */
	public void setTcrjxk(String tcrjxk) {
		this.tcrjxk = tcrjxk;
	}

	/**
	 * 获得现聘资厂
	 * 
	 * @return
	 */
	public String getTcxpzc() {
		return tcxpzc;
	}

	/**
	 * 设置现聘资厂
	 * 
	 * @param tcxpzc
	 */
	public void setTcxpzc(String tcxpzc) {
		this.tcxpzc = tcxpzc;
	}

	/**
	 * 获得资格时间
	 * 
	 * @return
	 */
	public String getTczgtime() {
		return tczgtime;
	}

	/**
	 * 设置资格时间
	 * 
	 * @param tczgtime
	 */
	public void setTczgtime(String tczgtime) {
		this.tczgtime = tczgtime;
	}

	/**
	 * 获得现任中层
	 * 
	 * @return
	 */
	public String getTcxrzc() {
		return tcxrzc;
	}

	/**
	 * 设置现任中层
	 * 
	 * @param tcxrzc
	 */
	public void setTcxrzc(String tcxrzc) {
		this.tcxrzc = tcxrzc;
	}

	/**
	 * Lists every field, including certificate number, phones and addresses, so any log that
	 * prints this shows them all.
	 */
	@Override
	public String toString() {
		// String concatenation prints null fields as the text "null". The field order must be
		// updated by hand when a field is added.
		return "TeacherBean [tcid=" + tcid + ", tcname=" + tcname + ", tsrc=" + tsrc + ", nickname=" + nickname
				+ ", tcsex=" + tcsex + ", tcbirthday=" + tcbirthday + ", tcnation=" + tcnation + ", tcnp=" + tcnp
				+ ", tcpoliticssta=" + tcpoliticssta + ", tcjwt=" + tcjwt + ", tchealth=" + tchealth + ", tccertype="
				+ tccertype + ", tccerid=" + tccerid + ", tcnationality=" + tcnationality + ", tced=" + tced + ", tcde="
				+ tcde + ", tcemail=" + tcemail + ", tcphoneo=" + tcphoneo + ", tcphonet=" + tcphonet + ", tchouseadd="
				+ tchouseadd + ", tcmaritalsta=" + tcmaritalsta + ", tcduty=" + tcduty + ", tcmandarinle="
				+ tcmandarinle + ", tcspecialty=" + tcspecialty + ", tcine=" + tcine + ", tccplm=" + tccplm
				+ ", tccplmtime=" + tccplmtime + ", tccplmid=" + tccplmid + ", tcorcplm=" + tcorcplm + ", tcorcplmtime="
				+ tcorcplmtime + ", tcorcplmid=" + tcorcplmid + ", usid=" + usid + ", csid=" + csid + ", spelling="
				+ spelling + ", jianpin=" + jianpin + ", utime=" + utime + ", tcplace=" + tcplace + ", tcpartytime="
				+ tcpartytime + ", tccplmoffice=" + tccplmoffice + ", timeofintounit=" + timeofintounit + ", tcfirsted="
				+ tcfirsted + ", tcfedgrduateschool=" + tcfedgrduateschool + ", tcfedlevel=" + tcfedlevel
				+ ", tcfedspecialty=" + tcfedspecialty + ", tcseconded=" + tcseconded + ", tcsedgrduateschool="
				+ tcsedgrduateschool + ", tcsedlevel=" + tcsedlevel + ", tcsedspecialty=" + tcsedspecialty
				+ ", tcthirded=" + tcthirded + ", tctedgrduateschool=" + tctedgrduateschool + ", tctedlevel="
				+ tctedlevel + ", tctedspecialty=" + tctedspecialty + ", tcnowengageduties=" + tcnowengageduties
				+ ", tcengagetime=" + tcengagetime + ", tcpositionlevel=" + tcpositionlevel + ", tcworkresume="
				+ tcworkresume + ", tctraincondition=" + tctraincondition + ", remark=" + remark + ", tccochnameo="
				+ tccochnameo + ", tccochsexo=" + tccochsexo + ", tcgxone=" + tcgxone + ", tccochuto=" + tccochuto
				+ ", tccochnamew=" + tccochnamew + ", tccochsexw=" + tccochsexw + ", tcgxtwo=" + tcgxtwo
				+ ", tccochutw=" + tccochutw + ", tccochnamet=" + tccochnamet + ", tccochsext=" + tccochsext
				+ ", tccochutt=" + tccochutt + ", tcgxthree=" + tcgxthree + ", tczr=" + tczr + ", tcedschool="
				+ tcedschool + ", tcedtime=" + tcedtime + ", tcrjxk=" + tcrjxk + ", tcxpzc=" + tcxpzc + ", tczgtime="
				+ tczgtime + ", tcxrzc=" + tcxrzc + "]";
	}

}
