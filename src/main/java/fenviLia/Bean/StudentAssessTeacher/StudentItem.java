/*
 * Holds the detail of one evaluation indicator as text: the awarded score, a sign flag, an id, a
 * name and the maximum score. It is the object a StudentIndex carries, and each getter maps null
 * or "null" to "".
 */
package fenviLia.Bean.StudentAssessTeacher;

import java.io.Serializable;

/**
 * 学生列表-指标信息
 *
 */
public class StudentItem implements Serializable {
	public static final long serialVersionUID = 1L;

	//评价分数
	private String etscore;
	//正反标识
	private String zf;
	//评价id
	private String eaid;
	//评价名称
	private String eaname;
	//评价满分分数
	private String eascore;
	public String getEtscore() {
		return (etscore!=null&&!"null".equals(etscore))?etscore:"";
	}
	public void setEtscore(String etscore) {
		this.etscore = etscore;
	}
	public String getZf() {
		return (zf!=null&&!"null".equals(zf))?zf:"";
	}
	public void setZf(String zf) {
		this.zf = zf;
	}
	public String getEaid() {
		return (eaid!=null&&!"null".equals(eaid))?eaid:"";
	}
	public void setEaid(String eaid) {
		this.eaid = eaid;
	}
	public String getEaname() {
		return (eaname!=null&&!"null".equals(eaname))?eaname:"";
	}
	public void setEaname(String eaname) {
		this.eaname = eaname;
	}
	/**
	 * Both this full-marks value and the awarded score are strings, so a comparison such as 8
	 * against 10 needs the caller to parse them first, and "" stands for an absent value.
	 */
	public String getEascore() {
		return (eascore!=null&&!"null".equals(eascore))?eascore:"";
	}
	public void setEascore(String eascore) {
		this.eascore = eascore;
	}

}
