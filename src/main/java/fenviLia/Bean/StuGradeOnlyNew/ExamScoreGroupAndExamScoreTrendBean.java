/*
 * Bundles three string values per exam. The names mename and jmjfzf also appear in Ronly and
 * StuTotalScoreAnalBean, and zfqtwz in StuTotalScoreAnalBean. The fields are public, so code can
 * bypass the accessors, and nothing converts or checks the values.
 */
package fenviLia.Bean.StuGradeOnlyNew;

import java.io.Serializable;

/**
 * 考试分组 和成绩趋势( 以及 考情 )返回值
***/
public class ExamScoreGroupAndExamScoreTrendBean implements Serializable{
	private static final long serialVersionUID = 1L;
	
	//考试名称	
	public String mename;
	//加密加分总分
	public String jmjfzf;
	//追踪前途位置
	public String zfqtwz;
	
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
	public String getZfqtwz() {
		return zfqtwz;
	}
	public void setZfqtwz(String zfqtwz) {
		this.zfqtwz = zfqtwz;
	}
	public ExamScoreGroupAndExamScoreTrendBean() {
		super();
	}
	public ExamScoreGroupAndExamScoreTrendBean(String mename, String jmjfzf, String zfqtwz) {
		super();
		this.mename = mename;
		this.jmjfzf = jmjfzf;
		this.zfqtwz = zfqtwz;
	}
	
	
	
	
	
	
	
	
	
	
}
