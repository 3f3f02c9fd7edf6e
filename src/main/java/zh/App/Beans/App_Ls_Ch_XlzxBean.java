/*
 * Holds one assistance-guidance record as a serializable bean: time, place, problem, analysis,
 * effect, guide, remark, an attachment reference and its images. Each accessor plainly reads or
 * writes one field, with no validation or defaults, so anything unset reads back as null.
 */
package zh.App.Beans;

import java.io.Serializable;
import java.util.List;

/**
 * App_Ls_Ch_XlzxBean ok 协警指导
 * Ch_Xlzx
 */
public class App_Ls_Ch_XlzxBean implements Serializable {
	/**
	 * Fixed at 1 so serialized instances remain readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The setter keeps the caller's list rather than a copy, and a null list is stored as null, so
	 * callers need a null check before iterating.
	 */
	private List<ActivityImgBean> imgList;//协警指导图片集合
	private Long lcxid;//	[BIGINT]不能为空,协警本非主键
	/**
	 * Same boxed Long type and column note as lcoid in App_Ls_Ch_JdbfBean; it can still be null
	 * here even though the note says the column cannot be empty.
	 */
	private Long lcoid;//	[BIGINT]不能为空,无人机协防活动主键
	private String consultingtime;//	[VARCHAR](255)不能为空,协警时间
	private String consultingplace;//	[TEXT]能为空,协警地点
	private String consultingproblem;//	[TEXT]能为空,问题情况
	private String problemanalysis;//	[TEXT]能为空,问题分析
	private String effect;//	[VARCHAR](500)能为空,效果
	private String tutor;//	[VARCHAR](255)能为空,指导者
	private String remark;//	[VARCHAR](1024)能为空,备注
	private String xlzxfile;//	[VARCHAR](255)能为空,协助指导附件
	
	public List<ActivityImgBean> getImgList() {
		return imgList;
	}
	public void setImgList(List<ActivityImgBean> imgList) {
		this.imgList = imgList;
	}
	public Long getLcxid() {
		return lcxid;
	}
	public void setLcxid(Long lcxid) {
		this.lcxid = lcxid;
	}
	public Long getLcoid() {
		return lcoid;
	}
	public void setLcoid(Long lcoid) {
		this.lcoid = lcoid;
	}
	public String getConsultingtime() {
		return consultingtime;
	}
	public void setConsultingtime(String consultingtime) {
		this.consultingtime = consultingtime;
	}
	public String getConsultingplace() {
		return consultingplace;
	}
	public void setConsultingplace(String consultingplace) {
		this.consultingplace = consultingplace;
	}
	public String getConsultingproblem() {
		return consultingproblem;
	}
	public void setConsultingproblem(String consultingproblem) {
		this.consultingproblem = consultingproblem;
	}
	public String getProblemanalysis() {
		return problemanalysis;
	}
	public void setProblemanalysis(String problemanalysis) {
		this.problemanalysis = problemanalysis;
	}
	public String getEffect() {
		return effect;
	}
	public void setEffect(String effect) {
		this.effect = effect;
	}
	public String getTutor() {
		return tutor;
	}
	public void setTutor(String tutor) {
		this.tutor = tutor;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getXlzxfile() {
		return xlzxfile;
	}
	public void setXlzxfile(String xlzxfile) {
		this.xlzxfile = xlzxfile;
	}
}
