/*
 * Holds one work-summary record with its images, branch and department names and an image count as
 * a serializable bean. Each accessor only reads or writes its own field and no value is derived
 * from another, so imgnumber and imgList, and lcwscomment and lcwscommentstr, stay in step only if
 * the caller sets both. The fields declared below the first accessors behave like those at the
 * top; none has an initializer, so their position has no effect.
 */
package zh.App.Beans;

import java.io.Serializable;
import java.util.List;

/**
 * 工作总结 ok
 * App_Ls_Ch_WorkSummaryBean
 */
public class App_Ls_Ch_WorkSummaryBean implements Serializable{
	
	/**
	 * Kept at 1 so serialized summaries stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private List<ActivityImgBean> imgList;//工作总结图片集合
	/**
	 * Boxed Long, so it is null until a key is assigned, even though the column note describes it
	 * as auto-incrementing.
	 */
	private Long lcwsid;//	[INT]自增规则,总结主键
	private String lcwstitle;//	[VARCHAR](255)能为空,总结标题
	private String lcwstime;//	[VARCHAR](50)能为空,总结日期
	/**
	 * Typed as Object, so readers must know and cast to whatever type the code that filled it
	 * used.
	 */
	private Object lcwscomment;//	[TEXT]能为空,总结内容
	private String lcwscommentstr;//总结内容   ok
	private String isxx_mz;//	[INT]不能为空,信息名字
	private String csid;//	[VARCHAR](20)能为空,分中心编码
	private String csname;//分中心名称
	private String dtid;//	[VARCHAR](20)能为空,部门编码
	private String dtname;//部门名称
	private String lcwsregtime;//	[VARCHAR](50)能为空,登记时间
	private String lcwsuptime;//	[VARCHAR](50)能为空,修改时间
	private String usid;//	[VARCHAR](20)能为空,用户主键
	private String ists;//是否有更新
	/**
	 * Set by callers as text; it is not computed from imgList and may be null even when images are
	 * present.
	 */
	private String imgnumber;//图片个数
	
	public String getImgnumber() {
		return imgnumber;
	}
	public void setImgnumber(String imgnumber) {
		this.imgnumber = imgnumber;
	}
	public List<ActivityImgBean> getImgList() {
		return imgList;
	}
	/**
	 * Stores the passed list itself, not a copy, so the caller and this bean share it.
	 */
	public void setImgList(List<ActivityImgBean> imgList) {
		this.imgList = imgList;
	}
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
	public Long getLcwsid() {
		return lcwsid;
	}
	public void setLcwsid(Long lcwsid) {
		this.lcwsid = lcwsid;
	}
	public String getLcwstitle() {
		return lcwstitle;
	}
	public void setLcwstitle(String lcwstitle) {
		this.lcwstitle = lcwstitle;
	}
	
	public Object getLcwscomment() {
		return lcwscomment;
	}
	public void setLcwscomment(Object lcwscomment) {
		this.lcwscomment = lcwscomment;
	}
	public String getLcwscommentstr() {
		return lcwscommentstr;
	}
	public void setLcwscommentstr(String lcwscommentstr) {
		this.lcwscommentstr = lcwscommentstr;
	}
	public String getLcwstime() {
		return lcwstime;
	}
	public void setLcwstime(String lcwstime) {
		this.lcwstime = lcwstime;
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
	public String getLcwsregtime() {
		return lcwsregtime;
	}
	public void setLcwsregtime(String lcwsregtime) {
		this.lcwsregtime = lcwsregtime;
	}
	public String getLcwsuptime() {
		return lcwsuptime;
	}
	public void setLcwsuptime(String lcwsuptime) {
		this.lcwsuptime = lcwsuptime;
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
	
	/**
	 * tstime changes only through its setter; nothing in this bean updates it when other fields
	 * change.
	 */
	private String tstime;//更新时间
	private String lcwsfile;//工作总结 附件 ok
	private String worksummarysubtitle;//副标题 ok
	private String worksummaryabstract;//摘要  OK
	public String getTstime() {
		return tstime;
	}
	public void setTstime(String tstime) {
		this.tstime = tstime;
	}
	public String getLcwsfile() {
		return lcwsfile;
	}
	public void setLcwsfile(String lcwsfile) {
		this.lcwsfile = lcwsfile;
	}
	public String getWorksummarysubtitle() {
		return worksummarysubtitle;
	}
	public void setWorksummarysubtitle(String worksummarysubtitle) {
		this.worksummarysubtitle = worksummarysubtitle;
	}
	public String getWorksummaryabstract() {
		return worksummaryabstract;
	}
	public void setWorksummaryabstract(String worksummaryabstract) {
		this.worksummaryabstract = worksummaryabstract;
	}
}
