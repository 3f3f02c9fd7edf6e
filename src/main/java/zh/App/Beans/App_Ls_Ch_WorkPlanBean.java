/*
 * Holds one work-plan record plus display extras (branch and department names, an image count and
 * the image list) as a serializable bean. Each accessor is a direct field read or write, so
 * nothing ties related fields together: imgnumber is not computed from imgList, and lcwpcomment
 * and lcwpcommentstr are filled separately. Code that builds the bean must set each pair itself to
 * keep them consistent.
 */
package zh.App.Beans;

import java.io.Serializable;
import java.util.List;

public class App_Ls_Ch_WorkPlanBean implements Serializable {
	/**
	 * 工作情况列表
	 */
	private static final long serialVersionUID = 1L;
	private List<ActivityImgBean> imgList;//工作情况图片集合
	private Long lcwpid;//		[INT]自增规则,计划主键
	private String lcwptitle;//	[VARCHAR](255)能为空,计划标题
	private String lcwptime;//	[VARCHAR](50)能为空,计划日期
	/**
	 * Typed as Object, so any value can be stored and readers must cast to whatever type the
	 * filling code put in.
	 */
	private Object lcwpcomment;//	[TEXT]能为空,计划内容
	private String lcwpcommentstr;//计划内容 ok
	private String isxx_mz;//	[INT]不能为空,信息名字
	private String csid;//	[VARCHAR](20)能为空,分中心编码
	private String dtid;//	[VARCHAR](20)能为空,部门编码
	private String lcwpregtime;//	[VARCHAR](50)能为空, 登记时间
	private String lcwpuptime;//	[VARCHAR](50)能为空,修改时间
	private String usid;//	[VARCHAR](20)能为空,用户主键
	private String ists;//是否有更新
	/**
	 * Because the getter is getTSTIME, java.beans introspection names this property TSTIME (a name
	 * with two leading capitals is left as is), unlike tstime in the sibling beans, so name-based
	 * mapping must use that exact spelling.
	 */
	private String TSTIME;//更新时间
	private String lcwpfile;//工作计划 附件 ok
	private String workplansabstract;//摘要 ok
	private String workplansubtitle;//副标题  ok
	
	private String csname;//分中心名称
	private String dtname;//部门名称
	/**
	 * A string set by the caller; it is not derived from imgList, so it can disagree with
	 * imgList.size() if only one of them is updated.
	 */
	private String imgnumber;//图片数量
	public String getCsname() {
		return csname;
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public String getDtname() {
		return dtname;
	}
	public void setDtname(String dtname) {
		this.dtname = dtname;
	}
	
	public String getImgnumber() {
		return imgnumber;
	}
	public void setImgnumber(String imgnumber) {
		this.imgnumber = imgnumber;
	}
	public List<ActivityImgBean> getImgList() {
		return imgList;
	}
	public void setImgList(List<ActivityImgBean> imgList) {
		this.imgList = imgList;
	}
	public Long getLcwpid() {
		return lcwpid;
	}
	public void setLcwpid(Long lcwpid) {
		this.lcwpid = lcwpid;
	}
	public String getLcwptitle() {
		return lcwptitle;
	}
	public void setLcwptitle(String lcwptitle) {
		this.lcwptitle = lcwptitle;
	}
	public String getLcwptime() {
		return lcwptime;
	}
	public void setLcwptime(String lcwptime) {
		this.lcwptime = lcwptime;
	}
	public Object getLcwpcomment() {
		return lcwpcomment;
	}
	public void setLcwpcomment(Object lcwpcomment) {
		this.lcwpcomment = lcwpcomment;
	}
	
	public String getLcwpcommentstr() {
		return lcwpcommentstr;
	}
	public void setLcwpcommentstr(String lcwpcommentstr) {
		this.lcwpcommentstr = lcwpcommentstr;
	}
	public String getIsxx_mz() {
		return isxx_mz;
	}
	public void setIsxx_mz(String isxx_mz) {
		this.isxx_mz = isxx_mz;
	}
	public String getCsid() {
		return csid;
	}
	public void setCsid(String csid) {
		this.csid = csid;
	}
	public String getDtid() {
		return dtid;
	}
	public void setDtid(String dtid) {
		this.dtid = dtid;
	}
	public String getLcwpregtime() {
		return lcwpregtime;
	}
	public void setLcwpregtime(String lcwpregtime) {
		this.lcwpregtime = lcwpregtime;
	}
	public String getLcwpuptime() {
		return lcwpuptime;
	}
	public void setLcwpuptime(String lcwpuptime) {
		this.lcwpuptime = lcwpuptime;
	}
	public String getUsid() {
		return usid;
	}
	public void setUsid(String usid) {
		this.usid = usid;
	}
	public String getIsts() {
		return ists;
	}
	public void setIsts(String ists) {
		this.ists = ists;
	}
	public String getTSTIME() {
		return TSTIME;
	}
	public void setTSTIME(String tSTIME) {
		// Assigning without this works because the parameter is spelled tSTIME, which differs in
		// case from the field TSTIME.
		TSTIME = tSTIME;
	}
	public String getLcwpfile() {
		return lcwpfile;
	}
	public void setLcwpfile(String lcwpfile) {
		this.lcwpfile = lcwpfile;
	}
	public String getWorkplansubtitle() {
		return workplansubtitle;
	}
	public void setWorkplansubtitle(String workplansubtitle) {
		this.workplansubtitle = workplansubtitle;
	}
	public String getWorkplansabstract() {
		return workplansabstract;
	}
	public void setWorkplansabstract(String workplansabstract) {
		this.workplansabstract = workplansabstract;
	}
}
