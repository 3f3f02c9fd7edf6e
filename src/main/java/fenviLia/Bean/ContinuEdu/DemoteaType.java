/*
 * Pairs a teach_id with a teach_course text, the same two field names DemoTea carries, as a small
 * serializable holder.
 */
package fenviLia.Bean.ContinuEdu;

import java.io.Serializable;

public class DemoteaType implements Serializable {
	private static final long serialVersionUID = 1L;
     public String teach_id;
     public String teach_course;
     
	public String getTeach_id() {
		return teach_id;
	}
	public void setTeach_id(String teach_id) {
		this.teach_id = teach_id;
	}
	public String getTeach_course() {
		return teach_course;
	}
	public void setTeach_course(String teach_course) {
		this.teach_course = teach_course;
	}
	
	/**
	 * Sets both fields in one step. The no-argument form below leaves both null.
	 */
	public DemoteaType(String teach_id,String teach_course){
		
		this.teach_id = teach_id;
		this.teach_course = teach_course;
		
	}
	
	public DemoteaType(){
		
	}
}
