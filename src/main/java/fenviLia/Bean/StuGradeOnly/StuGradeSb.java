/*
 * Holds the five string values of one StuGradeSb entry, the element type of the list kept in
 * StuGradeMe, and only stores and returns them.
 */
package fenviLia.Bean.StuGradeOnly;

import java.io.Serializable;

/**
 * 学生试卷详情信息
 **/
public class StuGradeSb implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String stnamedf;		//科目
	private String bdzgf;			//本班最高
	private String bjzgf;			//本级最高
	private String kmzt;			//考试状态
	private String stname;			//科目名称
	public String getStnamedf() {
		return stnamedf;
	}
	public String getBdzgf() {
		return bdzgf;
	}
	public String getBjzgf() {
		return bjzgf;
	}
	public String getKmzt() {
		return kmzt;
	}
	public void setStnamedf(String stnamedf) {
		this.stnamedf = stnamedf;
	}
	public void setBdzgf(String bdzgf) {
		this.bdzgf = bdzgf;
	}
	public void setBjzgf(String bjzgf) {
		this.bjzgf = bjzgf;
	}
	public void setKmzt(String kmzt) {
		this.kmzt = kmzt;
	}
	public String getStname() {
		return stname;
	}
	public void setStname(String stname) {
		this.stname = stname;
	}
	public StuGradeSb() {
		super();
	}
	/**
	 * All five parameters are String and map by position to stnamedf, bdzgf, bjzgf, kmzt and
	 * stname. Swapped arguments therefore compile but land in the wrong fields.
	 */
	public StuGradeSb(String stnamedf, String bdzgf, String bjzgf, String kmzt, String stname) {
		super();
		this.stnamedf = stnamedf;
		this.bdzgf = bdzgf;
		this.bjzgf = bjzgf;
		this.kmzt = kmzt;
		this.stname = stname;
	}
	
	
	
	
	
	
	
}
