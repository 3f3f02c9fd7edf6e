/*
 * Holds a level id and level name pair as public Strings, set through the constructor, the setters
 * or directly.
 */
package fenviLia.Bean.ContinuEdu;

import java.io.Serializable;

public class TrALevel implements Serializable {
	/**
	 *	可持续发展类别表 
	 */
	private static final long serialVersionUID = 1L;
   public String Level_id;   //级别id
   public String Level_name; //级别名称
   
	public String getLevel_id() {
	return Level_id;
}
/**
 * The parameter differs from the field only by its lower-case first letter, so the bare name on
 * the left refers to the field.
 */
public void setLevel_id(String level_id) {
	Level_id = level_id;
}
public String getLevel_name() {
	return Level_name;
}
public void setLevel_name(String level_name) {
	Level_name = level_name;
}
	public TrALevel(){
		
	}
	
	public TrALevel(String level_id,String level_name){
		this.Level_id = level_id;
		this.Level_name = level_name;
	}
       
}
