/*
 * Groups three lists of TimeTableViewBean under the names sw, xw and ws. Each list is exposed both
 * as a public field and through a getter/setter pair.
 */
package fenviLia.Bean.Index;

import java.io.Serializable;
import java.util.List;

public class FenviLiaSZXTimeTableViewBean implements Serializable{

	
	private static final long serialVersionUID = 1L;
	/**
	 * Public fields, so direct assignment and the setters write the same storage. The lists are
	 * held by reference and start null with the no-argument constructor.
	 */
	public List<TimeTableViewBean> sw;   
	public List<TimeTableViewBean> xw;
	public List<TimeTableViewBean> ws;
	public List<TimeTableViewBean> getSw() {
		return sw;
	}
	public void setSw(List<TimeTableViewBean> sw) {
		this.sw = sw;
	}
	public List<TimeTableViewBean> getXw() {
		return xw;
	}
	public void setXw(List<TimeTableViewBean> xw) {
		this.xw = xw;
	}
	public List<TimeTableViewBean> getWs() {
		return ws;
	}
	public void setWs(List<TimeTableViewBean> ws) {
		this.ws = ws;
	}
	public FenviLiaSZXTimeTableViewBean(List<TimeTableViewBean> sw,
			List<TimeTableViewBean> xw, List<TimeTableViewBean> ws) {
		super();
		this.sw = sw;
		this.xw = xw;
		this.ws = ws;
	}
	public FenviLiaSZXTimeTableViewBean() {
		super();
	}

}
