/*
 * Carries one exam's summary values as strings together with a list of StuGradeSb entries, so a
 * single object can be serialized or passed on as a whole. Values are only stored and returned.
 * Nothing here parses, validates or computes them, and every field stays null until a setter or
 * the full constructor fills it.
 */
package fenviLia.Bean.StuGradeOnly;

import java.io.Serializable;
import java.util.List;

/**
 * 学生考试追踪详情信息
 **/
public class StuGradeMe implements Serializable{
	private static final long serialVersionUID = 1L;
	
	
	//考试信息
	private String mename;		//考试名词
	private String cyks;		//参与科室
	private String jmsyzf;			//均卖算-总分（几科才算一科）
	private String mebdate;			//开始日期
	private String meedate;			//结束日期
	private String dqxqnjckrs;			//当前学期本年级参考人数
	private String bjckrs;			//本班参考
	private String dxqnjckrs;			//本年本学期本年级参考
	private String njzgzf;			//本年级本学期最高分
	
	//科目信息
	private List<StuGradeSb> grade; //科目信息
	
	
	
	public String getMename() {
		return mename;
	}
	public String getCyks() {
		return cyks;
	}
	public String getJmsyzf() {
		return jmsyzf;
	}
	public String getMebdate() {
		return mebdate;
	}
	public String getMeedate() {
		return meedate;
	}
	public String getDqxqnjckrs() {
		return dqxqnjckrs;
	}
	public String getBjckrs() {
		return bjckrs;
	}
	public String getDxqnjckrs() {
		return dxqnjckrs;
	}
	/**
	 * Returns the stored list itself rather than a copy, so changes a caller makes to it also show
	 * up in this object. It is null when never set.
	 */
	public List<StuGradeSb> getGrade() {
		return grade;
	}
	public void setMename(String mename) {
		this.mename = mename;
	}
	public void setCyks(String cyks) {
		this.cyks = cyks;
	}
	public void setJmsyzf(String jmsyzf) {
		this.jmsyzf = jmsyzf;
	}
	public void setMebdate(String mebdate) {
		this.mebdate = mebdate;
	}
	public void setMeedate(String meedate) {
		this.meedate = meedate;
	}
	public void setDqxqnjckrs(String dqxqnjckrs) {
		this.dqxqnjckrs = dqxqnjckrs;
	}
	public void setBjckrs(String bjckrs) {
		this.bjckrs = bjckrs;
	}
	public void setDxqnjckrs(String dxqnjckrs) {
		this.dxqnjckrs = dxqnjckrs;
	}
	public void setGrade(List<StuGradeSb> grade) {
		this.grade = grade;
	}
	public String getNjzgzf() {
		return njzgzf;
	}
	public void setNjzgzf(String njzgzf) {
		this.njzgzf = njzgzf;
	}
	public StuGradeMe() {
		super();
	}
	/**
	 * Arguments are assigned in declaration order, with njzgzf ninth and the list last. The first
	 * nine are all String, so swapping two of them still compiles and silently puts the values in
	 * the wrong fields.
	 */
	public StuGradeMe(String mename, String cyks, String jmsyzf, String mebdate, String meedate, String dqxqnjckrs, String bjckrs, String dxqnjckrs, String njzgzf, List<StuGradeSb> grade) {
		super();
		this.mename = mename;
		this.cyks = cyks;
		this.jmsyzf = jmsyzf;
		this.mebdate = mebdate;
		this.meedate = meedate;
		this.dqxqnjckrs = dqxqnjckrs;
		this.bjckrs = bjckrs;
		this.dxqnjckrs = dxqnjckrs;
		this.njzgzf = njzgzf;
		this.grade = grade;
	}
	
	
	
	
}
