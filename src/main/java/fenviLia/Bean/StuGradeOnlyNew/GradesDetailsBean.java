/*
 * Holds one detail row of scores as seventeen string fields and is the element type of
 * StuTotalScoreAnalBean's gradesDetails list. Several fields come in parallel triples keyed by the
 * prefixes lk, xn and bj, for the kszgf, xkpjf and xkranking values, so a reader of one member of
 * a triple usually reads all three. Nothing here computes or validates anything, and numbers stay
 * text, so any arithmetic or sorting by rank needs parsing by the caller.
 */
package fenviLia.Bean.StuGradeOnlyNew;

import java.io.Serializable;

/**
 * 本班 和级段 成绩详情
 * */
public class GradesDetailsBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/*
		考试名称
		考试列表。最内层.稍小字体
	 */
	public String snum;

	/*
		科目
		粗体.
		小字体。有参考人数。格式：【科目】参考人数
	 */
	public String stname;

	/*
		总分
	 */
	public String rszf;

	/*
		分科段总分
	 */
	public String fjzf;

	/*
		理科科室最高分
	 */
	public String lkkszgf;

	/*
		文科科室最高分
	 */
	public String xnkszgf;

	/*
		本文科室最高分
	 */
	public String bjkszgf;

	/**
	 * The three xkpjf fields follow the same lk, xn, bj order as the kszgf fields above and the
	 * xkranking fields below. Keeping that order for any new triple keeps the constructor's
	 * argument list predictable.
	 */
	public String lkxkpjf;

	public String xnxkpjf;

	public String bjxkpjf;

	/*
		加密算术平均分 --- 加密均分
	 */
	public String mststname;

	/**
	 * Shares its name with the stid field of FenviLiaSubjectBean, which pairs the same kind of id
	 * with a stname.
	 */
	public String stid;
	/*
		考试编号
	 */
	public String mecid;

	/*
		理科学校排名
	 */
	public String lkxkranking;
	/*
		文科学校排名
	 */
	public String xnxkranking;
	/*
		本文学校排名
	 */
	public String bjxkranking;
	/*
		分组分
	 */
	public String fjf;

	public String getSnum() {
		return snum;
	}
	public void setSnum(String snum) {
		this.snum = snum;
	}
	public String getStname() {
		return stname;
	}
	public void setStname(String stname) {
		this.stname = stname;
	}
	public String getRszf() {
		return rszf;
	}
	public void setRszf(String rszf) {
		this.rszf = rszf;
	}
	public String getFjzf() {
		return fjzf;
	}
	public void setFjzf(String fjzf) {
		this.fjzf = fjzf;
	}
	public String getLkkszgf() {
		return lkkszgf;
	}
	public void setLkkszgf(String lkkszgf) {
		this.lkkszgf = lkkszgf;
	}
	public String getXnkszgf() {
		return xnkszgf;
	}
	public void setXnkszgf(String xnkszgf) {
		this.xnkszgf = xnkszgf;
	}
	public String getBjkszgf() {
		return bjkszgf;
	}
	public void setBjkszgf(String bjkszgf) {
		this.bjkszgf = bjkszgf;
	}
	public String getLkxkpjf() {
		return lkxkpjf;
	}
	public void setLkxkpjf(String lkxkpjf) {
		this.lkxkpjf = lkxkpjf;
	}
	public String getXnxkpjf() {
		return xnxkpjf;
	}
	public void setXnxkpjf(String xnxkpjf) {
		this.xnxkpjf = xnxkpjf;
	}
	public String getBjxkpjf() {
		return bjxkpjf;
	}
	public void setBjxkpjf(String bjxkpjf) {
		this.bjxkpjf = bjxkpjf;
	}
	public String getMststname() {
		return mststname;
	}
	public void setMststname(String mststname) {
		this.mststname = mststname;
	}
	public String getStid() {
		return stid;
	}
	public void setStid(String stid) {
		this.stid = stid;
	}
	public String getMecid() {
		return mecid;
	}
	public void setMecid(String mecid) {
		this.mecid = mecid;
	}
	public String getLkxkranking() {
		return lkxkranking;
	}
	public void setLkxkranking(String lkxkranking) {
		this.lkxkranking = lkxkranking;
	}
	public String getXnxkranking() {
		return xnxkranking;
	}
	public void setXnxkranking(String xnxkranking) {
		this.xnxkranking = xnxkranking;
	}
	public String getBjxkranking() {
		return bjxkranking;
	}
	public void setBjxkranking(String bjxkranking) {
		this.bjxkranking = bjxkranking;
	}
	public String getFjf() {
		return fjf;
	}
	public void setFjf(String fjf) {
		this.fjf = fjf;
	}
	/**
	 * Exposes the fixed serialization id. Because it stays 1, adding or removing fields does not
	 * by itself stop old serialized rows from loading. Fields missing from the stream simply come
	 * back null.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public GradesDetailsBean() {
		super();
	}
	/**
	 * Seventeen String parameters are assigned in declaration order, from snum through fjf.
	 * Because the types are identical, passing lkxkranking where lkxkpjf is expected compiles and
	 * silently swaps the two values.
	 */
	public GradesDetailsBean(String snum, String stname, String rszf, String fjzf, String lkkszgf, String xnkszgf, String bjkszgf, String lkxkpjf, String xnxkpjf, String bjxkpjf, String mststname, String stid, String mecid, String lkxkranking, String xnxkranking, String bjxkranking, String fjf) {
		super();
		this.snum = snum;
		this.stname = stname;
		this.rszf = rszf;
		this.fjzf = fjzf;
		this.lkkszgf = lkkszgf;
		this.xnkszgf = xnkszgf;
		this.bjkszgf = bjkszgf;
		this.lkxkpjf = lkxkpjf;
		this.xnxkpjf = xnxkpjf;
		this.bjxkpjf = bjxkpjf;
		this.mststname = mststname;
		this.stid = stid;
		this.mecid = mecid;
		this.lkxkranking = lkxkranking;
		this.xnxkranking = xnxkranking;
		this.bjxkranking = bjxkranking;
		this.fjf = fjf;
	}

	
	
}
