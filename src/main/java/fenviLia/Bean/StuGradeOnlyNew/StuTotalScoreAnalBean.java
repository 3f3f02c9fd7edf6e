/*
 * Gathers what belongs to one exam result. It holds eighteen string fields (a mebid and usid pair,
 * the exam name, head counts, scores and position values) plus two lists: gradesDetails of
 * GradesDetailsBean rows and gradesDetailsWz of GradesDetailsWzBean rows. The lists are held by
 * reference, so whoever builds this object and whoever later reads it share the same list
 * instances. Fields are public and nothing is computed or checked here, and every value is text
 * that may be null.
 */
package fenviLia.Bean.StuGradeOnlyNew;

import java.io.Serializable;
import java.util.List;

/**
 * 考试 所有信息及 成绩详情
 *
 */
public class StuTotalScoreAnalBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public String mebid;
	public String usid;
	/*
		考试名称.上边
	 */
	public String mename;
	/*
		分科段总分
	 */
	public String jmjfzf;
	/*
		班级参考人数
	 */
	public String bjckrs;
	/*
		年级参考人数
	 */
	public String dqxqnjckrs;
	/*
		当前学期年级参考人数
	 */
	public String dxqnjckrs;
	/**
	 * Three parallel triples follow, each in its own order: pjf as bj, xn, lk; qtwz as zfbj, zfxn,
	 * zf; zgzf as bj, xnj, nj. Since the orders differ between triples, match constructor
	 * arguments against this declaration list rather than by pattern.
	 */
	public String bjpjf;
	public String xnpjf;
	public String lkpjf;
	public String zfbjqtwz;
	public String zfxnqtwz;
	public String zfqtwz;
	public String bjzgzf;
	public String xnjzgzf;
	public String njzgzf;
	/*
		高考学期
	*/
	public String gkxq;
	/*
		高考前途位置
	 */
	public String gkqtwz;

	/*
		详情列表。本班和级段的成绩详情。内层
	 */
	public List<GradesDetailsBean> gradesDetails;

	/**
	 * Paired with gradesDetails but typed with GradesDetailsWzBean. Nothing here ties the two
	 * lists' lengths or element order together.
	 */
	public List<GradesDetailsWzBean> gradesDetailsWz;

	public List<GradesDetailsWzBean> getGradesDetailsWz() {
		return gradesDetailsWz;
	}

	public void setGradesDetailsWz(List<GradesDetailsWzBean> gradesDetailsWz) {
		this.gradesDetailsWz = gradesDetailsWz;
	}

	public List<GradesDetailsBean> getGradesDetails() {
		return gradesDetails;
	}
	public String getGkqtwz() {
		return gkqtwz;
	}

	public void setGkqtwz(String gkqtwz) {
		this.gkqtwz = gkqtwz;
	}

	public void setGradesDetails(List<GradesDetailsBean> gradesDetails) {
		this.gradesDetails = gradesDetails;
	}
	public String getMebid() {
		return mebid;
	}

	public void setMebid(String mebid) {
		this.mebid = mebid;
	}

	public String getUsid() {
		return usid;
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}

	public String getMename() {
		return mename;
	}

	public void setMename(String mename) {
		this.mename = mename;
	}

	public String getJmjfzf() {
		return jmjfzf;
	}

	public void setJmjfzf(String jmjfzf) {
		this.jmjfzf = jmjfzf;
	}

	public String getBjckrs() {
		return bjckrs;
	}

	public void setBjckrs(String bjckrs) {
		this.bjckrs = bjckrs;
	}

	public String getDqxqnjckrs() {
		return dqxqnjckrs;
	}

	public void setDqxqnjckrs(String dqxqnjckrs) {
		this.dqxqnjckrs = dqxqnjckrs;
	}

	public String getDxqnjckrs() {
		return dxqnjckrs;
	}

	public void setDxqnjckrs(String dxqnjckrs) {
		this.dxqnjckrs = dxqnjckrs;
	}

	public String getBjpjf() {
		return bjpjf;
	}

	public void setBjpjf(String bjpjf) {
		this.bjpjf = bjpjf;
	}

	public String getXnpjf() {
		return xnpjf;
	}

	public void setXnpjf(String xnpjf) {
		this.xnpjf = xnpjf;
	}

	public String getLkpjf() {
		return lkpjf;
	}

	public void setLkpjf(String lkpjf) {
		this.lkpjf = lkpjf;
	}

	public String getZfbjqtwz() {
		return zfbjqtwz;
	}

	public void setZfbjqtwz(String zfbjqtwz) {
		this.zfbjqtwz = zfbjqtwz;
	}

	public String getZfxnqtwz() {
		return zfxnqtwz;
	}

	public void setZfxnqtwz(String zfxnqtwz) {
		this.zfxnqtwz = zfxnqtwz;
	}

	public String getZfqtwz() {
		return zfqtwz;
	}

	public void setZfqtwz(String zfqtwz) {
		this.zfqtwz = zfqtwz;
	}

	public String getBjzgzf() {
		return bjzgzf;
	}

	public void setBjzgzf(String bjzgzf) {
		this.bjzgzf = bjzgzf;
	}

	public String getXnjzgzf() {
		return xnjzgzf;
	}

	public void setXnjzgzf(String xnjzgzf) {
		this.xnjzgzf = xnjzgzf;
	}

	public String getNjzgzf() {
		return njzgzf;
	}

	public void setNjzgzf(String njzgzf) {
		this.njzgzf = njzgzf;
	}

	public String getGkxq() {
		return gkxq;
	}

	public void setGkxq(String gkxq) {
		this.gkxq = gkxq;
	}

	/**
	 * Parameters run in field declaration order: eighteen Strings from mebid to gkqtwz, then
	 * gradesDetails and gradesDetailsWz. Swapping the two lists fails to compile because their
	 * element types differ, but any two String arguments can be swapped unnoticed.
	 */
	public StuTotalScoreAnalBean(String mebid, String usid, String mename, String jmjfzf, String bjckrs, String dqxqnjckrs, String dxqnjckrs, String bjpjf, String xnpjf, String lkpjf, String zfbjqtwz, String zfxnqtwz, String zfqtwz, String bjzgzf, String xnjzgzf, String njzgzf, String gkxq, String gkqtwz, List<GradesDetailsBean> gradesDetails, List<GradesDetailsWzBean> gradesDetailsWz) {
		super();
		this.mebid = mebid;
		this.usid = usid;
		this.mename = mename;
		this.jmjfzf = jmjfzf;
		this.bjckrs = bjckrs;
		this.dqxqnjckrs = dqxqnjckrs;
		this.dxqnjckrs = dxqnjckrs;
		this.bjpjf = bjpjf;
		this.xnpjf = xnpjf;
		this.lkpjf = lkpjf;
		this.zfbjqtwz = zfbjqtwz;
		this.zfxnqtwz = zfxnqtwz;
		this.zfqtwz = zfqtwz;
		this.bjzgzf = bjzgzf;
		this.xnjzgzf = xnjzgzf;
		this.njzgzf = njzgzf;
		this.gkxq = gkxq;
		this.gkqtwz = gkqtwz;
		this.gradesDetails = gradesDetails;
		this.gradesDetailsWz = gradesDetailsWz;
	}

	/**
	 * Leaves all twenty fields null, including both lists, so code that iterates gradesDetails or
	 * gradesDetailsWz on such an instance needs a null check first.
	 */
	public StuTotalScoreAnalBean() {
		super();

	}

}
