/*
 * Carries one activity record between layers as a plain serializable holder, with every field set
 * and read through its own accessor and no validation, derived values or cross-field rules. Ids
 * are boxed Long and counts and states are boxed Integer, so any of them may be null until set.
 * Times, the picture count and tcids are kept as text, so parsing and format checks fall to the
 * code that fills or reads the bean. A few fields are public as well as having accessors, so
 * either route can change them.
 */
package fenviLia.Bean.ContinuEdu;

import java.io.Serializable;
import java.util.List;

public class AppTrActivitiesBean implements Serializable{
	/**
	 * Fixed at 1, so Java serialization keeps treating instances as the same class version after
	 * fields are added or removed. Changing an existing field's type can still make old serialized
	 * data fail to read.
	 */
	private static final long serialVersionUID = 1L;
    private Long tid; //主题式教研活动id
    private String taauditexp;
    private Long fjid;
    private Long fjtid;
    private String fjname;
    private String path;
    private Long lid; //二级级别id
    private String stime; //活动开始时间
    private String place; //地点
    private Integer pnumber; //参与人数
    /**
     * Public and also exposed through getTcids and setTcids, so both routes read and write this
     * same field. The value is one String and is not split or parsed here.
     */
    public String tcids; //参与老师ids
    private String host; //主持人
    private String content; //内容纪要
    private String name; //主题名称
    private String bz; //备注
    private String etime; //活动结束时间
    private String lname; //级别名称
    /**
     * Boxed Integer, so an unset state is null rather than 0. Unboxing it to an int while it is
     * null throws a NullPointerException, so check for null first.
     */
    private Integer taauditstate; //审核状态，0待审核，1通过，2未通过，3待老师参加，4老师同意，5老师未同意，6已完成，7未完成
    private Long csid; //校区id
    private String csname; //校区名称
    private String dq;
    /**
     * The list reference is stored and returned as given. A caller that changes the list it passed
     * in, or the one it got back, changes this bean's contents too.
     */
    public List<String> trapurl; //图片
    /**
     * Kept as a String, not a number. The setter's parameter differs from this field only in case,
     * which is why setPicNum can assign it without this.
     */
    public String PicNum; //主题式教研的图片数量;
    public String getTcids() {
		return tcids;
	}
	public void setTcids(String tcids) {
		this.tcids = tcids;
	}
	public String getPicNum() {
		return PicNum;
	}
	public void setPicNum(String picNum) {
		PicNum = picNum;
	}
	public Long getTid() {
		return tid;
	}
	public String getTaauditexp() {
		return taauditexp;
	}
	public void setTaauditexp(String taauditexp) {
		this.taauditexp = taauditexp;
	}
	public Long getFjid() {
		return fjid;
	}
	public void setFjid(Long fjid) {
		this.fjid = fjid;
	}
	public Long getFjtid() {
		return fjtid;
	}
	public void setFjtid(Long fjtid) {
		this.fjtid = fjtid;
	}
	public String getFjname() {
		return fjname;
	}
	public void setFjname(String fjname) {
		this.fjname = fjname;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setTid(Long tid) {
		this.tid = tid;
	}
	public Long getLid() {
		return lid;
	}
	public List<String> getTrapurl() {
		return trapurl;
	}
	public void setTrapurl(List<String> trapurl) {
		this.trapurl = trapurl;
	}
	public void setLid(Long lid) {
		this.lid = lid;
	}
	public String getStime() {
		return stime;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public Integer getPnumber() {
		return pnumber;
	}
	public void setPnumber(Integer pnumber) {
		this.pnumber = pnumber;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public String getEtime() {
		return etime;
	}
	public void setEtime(String etime) {
		this.etime = etime;
	}
	public String getLname() {
		return lname;
	}
	public void setLname(String lname) {
		this.lname = lname;
	}
	public Integer getTaauditstate() {
		return taauditstate;
	}
	public void setTaauditstate(Integer taauditstate) {
		this.taauditstate = taauditstate;
	}
	public Long getCsid() {
		return csid;
	}
	public void setCsid(Long csid) {
		this.csid = csid;
	}
	public String getCsname() {
		return csname;
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public String getDq() {
		return dq;
	}
	public void setDq(String dq) {
		this.dq = dq;
	}
    
}
