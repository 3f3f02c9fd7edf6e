/*
 * Carries one time slot as text: an id, start and end times, a default slot value and a remark.
 * Getters return "" for a null field or the text "null", and the setters keep input unchanged, so
 * normalisation happens only on reading.
 */
package fenviLia.Bean.StudentAssessTeacher;

import java.io.Serializable;

/**
 * 时间段管理-时间信息
 *
 */
public class TimeSlot implements Serializable {
	public static final long serialVersionUID = 1L;

	// 时间段表标识
	private String teid;
	// 时间标签开始时间
	private String tlstarttime;
	// 时间标签结束时间
	private String tlendtime;
	//默认时间段
	private String sjdtime;
	//时间段备注
	private String tlmarks;
	/**
	 * After setTeid("null") this getter returns "", the same as after setTeid(null), so an id
	 * stored as the text "null" cannot be read back through it.
	 */
	public String getTeid() {
		return (teid!=null&&!"null".equals(teid))?teid:"";
	}
	public void setTeid(String teid) {
		this.teid = teid;
	}
	public String getTlstarttime() {
		return (tlstarttime!=null&&!"null".equals(tlstarttime))?tlstarttime:"";
	}
	public void setTlstarttime(String tlstarttime) {
		this.tlstarttime = tlstarttime;
	}
	public String getTlendtime() {
		return (tlendtime!=null&&!"null".equals(tlendtime))?tlendtime:"";
	}
	public void setTlendtime(String tlendtime) {
		this.tlendtime = tlendtime;
	}
	public String getSjdtime() {
		return (sjdtime!=null&&!"null".equals(sjdtime))?sjdtime:"";
	}
	public void setSjdtime(String sjdtime) {
		this.sjdtime = sjdtime;
	}
	public String getTlmarks() {
		return (tlmarks!=null&&!"null".equals(tlmarks))?tlmarks:"";
	}
	public void setTlmarks(String tlmarks) {
		this.tlmarks = tlmarks;
	}
}
