package fenviLia.Bean.Index;

import java.io.Serializable;

/**
 * 今日课表中的一节课: one entry of the morning, afternoon or evening list of
 * FenviLiaSZXTimeTableViewBean; name and rname are the pair that FenviLiaTimeTableViewBean holds
 * per weekday (monname, monrname ...).
 */
public class TimeTableViewBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String name;	//课程名称
	private String rname;	//课程下方显示的名称
	/**
	 * name is the course. rname is the line shown below it, matching the weekday pairs.
	 */
	public String getName() {
		return name;
	}
	public String getRname() {
		return rname;
	}
}
