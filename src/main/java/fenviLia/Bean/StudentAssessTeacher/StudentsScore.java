/*
 * Holds one indicator's score line for the student view as text: an id, a label, a full score, a
 * remark and the score obtained. StudentsLOOK keeps a list of these.
 */
package fenviLia.Bean.StudentAssessTeacher;

import java.io.Serializable;

/**
 * 查看学生信息-每个指标的分数
 *
 */
public class StudentsScore implements Serializable {
	public static final long serialVersionUID = 1L;

	// 时间ID
	public String tlid;
	// 时间标签名称
	public String tlname;
	//时间标签分数
	public String tlscore;
	//备注
	public String tsmarks;
    //得分
	public String tsscore;
	public String getTlid() {
		return (tlid!=null&&!"null".equals(tlid))?tlid:"";
	}
	public void setTlid(String tlid) {
		this.tlid = tlid;
	}
	public String getTsscore() {
		return (tsscore!=null&&!"null".equals(tsscore))?tsscore:"";
	}
	public void setTsscore(String tsscore) {
		this.tsscore = tsscore;
	}
	public String getTlscore() {
		return (tlscore!=null&&!"null".equals(tlscore))?tlscore:"";
	}
	public void setTlscore(String tlscore) {
		this.tlscore = tlscore;
	}
	public String getTlname() {
		return (tlname!=null&&!"null".equals(tlname))?tlname:"";
	}
	public void setTlname(String tlname) {
		this.tlname = tlname;
	}
	public String getTsmarks() {
		return (tsmarks!=null&&!"null".equals(tsmarks))?tsmarks:"";
	}
	public void setTsmarks(String tsmarks) {
		this.tsmarks = tsmarks;
	}
	
}
