/*
 * Holds one supervision log entry as a serializable set of values: time, place, the people
 * involved, notes, writer, an attachment reference and two numeric links. Each member is a plain
 * field read or write with no checks or defaults, so unset fields come back as null.
 */
package zh.App.Beans;

import java.io.Serializable;

/**
 * App_Ls_Ch_JdbfBean 监督管理日志
 * App_Ch_Hz_ProgressBean
 */
public class App_Ls_Ch_JdbfBean implements Serializable{
	/**
	 * Kept at 1 so serialized instances stay readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private Long lcdid;//[BIGINT]不能为空,进度主键
	private String lcdtime;//[VARCHAR](50)能为空,时间
	private String lcdplace;//[VARCHAR](250)能为空,地点
	private String lcdcon;//[VARCHAR](1024)能为空,邀请人姓名
	private String lcdpro;//[VARCHAR](1024)能为空,中心参加人
	private String lcdmea;//[VARCHAR](1024)能为空,单位参与人员
	private String lcdbek;//[VARCHAR](1024)能为空,备注
	private String lcdname;//[VARCHAR](10)能为空,撰写人员
	/**
	 * usid and lcoid are boxed Long values tying this entry to a user and an activity; either may
	 * be null, so unboxing them to long without a check throws NullPointerException.
	 */
	private Long usid;//[BIGINT]能为空，用户主键
	private Long lcoid;//[BIGINT]能为空，无人机协防活动主键
	private String lcdsettime;//[VARCHAR](50)能为空,登陆时间
	/**
	 * Only a string reference to the attachment is stored, not its content.
	 */
	private String jdbffile;//[VARCHAR](255)能为空,进度补充附件
	public Long getLcdid() {
		return lcdid;
	}
	public void setLcdid(Long lcdid) {
		this.lcdid = lcdid;
	}
	public String getLcdtime() {
		return lcdtime;
	}
	public void setLcdtime(String lcdtime) {
		this.lcdtime = lcdtime;
	}
	public String getLcdplace() {
		return lcdplace;
	}
	public void setLcdplace(String lcdplace) {
		this.lcdplace = lcdplace;
	}
	public String getLcdcon() {
		return lcdcon;
	}
	public void setLcdcon(String lcdcon) {
		this.lcdcon = lcdcon;
	}
	public String getLcdpro() {
		return lcdpro;
	}
	public void setLcdpro(String lcdpro) {
		this.lcdpro = lcdpro;
	}
	public String getLcdmea() {
		return lcdmea;
	}
	public void setLcdmea(String lcdmea) {
		this.lcdmea = lcdmea;
	}
	public String getLcdbek() {
		return lcdbek;
	}
	public void setLcdbek(String lcdbek) {
		this.lcdbek = lcdbek;
	}
	public String getLcdname() {
		return lcdname;
	}
	public void setLcdname(String lcdname) {
		this.lcdname = lcdname;
	}
	public Long getUsid() {
		return usid;
	}
	public void setUsid(Long usid) {
		this.usid = usid;
	}
	public Long getLcoid() {
		return lcoid;
	}
	public void setLcoid(Long lcoid) {
		this.lcoid = lcoid;
	}
	public String getLcdsettime() {
		return lcdsettime;
	}
	public void setLcdsettime(String lcdsettime) {
		this.lcdsettime = lcdsettime;
	}
	public String getJdbffile() {
		return jdbffile;
	}
	public void setJdbffile(String jdbffile) {
		this.jdbffile = jdbffile;
	}
}
