/*
 * Carries one course record for display or transfer, with every field a public String except the
 * attachment list. Fields can be set by direct access, through the matching setters, or all at
 * once through the long constructor. The no-argument constructor leaves all of them null. Nothing
 * is parsed or checked, so times, levels and ids come out as the same text that was put in.
 */
package fenviLia.Bean.ContinuEdu;

import java.io.Serializable;
import java.util.List;

public class DemoTea implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 名师课实体类
	 */

		public String id;
		public String region ;// 大区名称
		public String  campus_name;// 	校区名称
		public String teacher_name;//		主讲老师
		public String audit_state;//	审核状态
		public String teach_time;//	上课时间
		public String teach_name;//	上课名称
		public String teach_course;//		研究科目
		public String teach_level;// 		上课级别
		public String teach_place;//		上课地点
		public String teach_content;//		备注
		public String teacher_id;//		老师姓名id
		public String level_id;//  等级名称id
		/**
		 * Kept by reference: the constructor and the setter store the caller's list as is, and the
		 * getter returns that same list.
		 */
		public List<String> dtannex;  //名师课附件
		/**
		 * Text rather than a number. setPicNum can assign it without this because its parameter
		 * name differs only in case. Neither constructor sets it.
		 */
		public String PicNum; // 名师课图片数量
		/**
		 * Not among the long constructor's parameters, so it stays null until setTeach_id or a
		 * direct assignment fills it.
		 */
		public String teach_id;
		
		public String getTeach_id() {
			return teach_id;
		}
		public void setTeach_id(String teach_id) {
			this.teach_id = teach_id;
		}
		public String getPicNum() {
			return PicNum;
		}
		public void setPicNum(String picNum) {
			PicNum = picNum;
		}
		
		public List<String> getDtannex() {
			return dtannex;
		}
		public void setDtannex(List<String> dtannex) {
			this.dtannex = dtannex;
		}
		public String getId() {
			return id;
		}
		public String getTeacher_id() {
			return teacher_id;
		}
		public void setTeacher_id(String teacher_id) {
			this.teacher_id = teacher_id;
		}
		public String getLevel_id() {
			return level_id;
		}
		public void setLevel_id(String level_id) {
			this.level_id = level_id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getRegion() {
			return region;
		}
		public void setRegion(String region) {
			this.region = region;
		}
		public String getCampus_name() {
			return campus_name;
		}
		public void setCampus_name(String campus_name) {
			this.campus_name = campus_name;
		}
		public String getTeacher_name() {
			return teacher_name;
		}
		public void setTeacher_name(String teacher_name) {
			this.teacher_name = teacher_name;
		}
		public String getAudit_state() {
			return audit_state;
		}
		public void setAudit_state(String audit_state) {
			this.audit_state = audit_state;
		}
		public String getTeach_time() {
			return teach_time;
		}
		public void setTeach_time(String teach_time) {
			this.teach_time = teach_time;
		}
		public String getTeach_name() {
			return teach_name;
		}
		public void setTeach_name(String teach_name) {
			this.teach_name = teach_name;
		}
		public String getTeach_course() {
			return teach_course;
		}
		public void setTeach_course(String teach_course) {
			this.teach_course = teach_course;
		}
		public String getTeach_level() {
			return teach_level;
		}
		public void setTeach_level(String teach_level) {
			this.teach_level = teach_level;
		}
		public String getTeach_place() {
			return teach_place;
		}
		public void setTeach_place(String teach_place) {
			this.teach_place = teach_place;
		}
		public String getTeach_content() {
			return teach_content;
		}
		public void setTeach_content(String teach_content) {
			this.teach_content = teach_content;
		}
		
		/**
		 * Leaves every field null, for code that fills the bean through setters or public fields.
		 */
		public DemoTea(){}
		
		/**
		 * Takes id and then twelve more Strings in this order: region, campus_name, teacher_name,
		 * audit_state, teach_time, teach_name, teach_course, teach_level, teach_place,
		 * teach_content, teacher_id and level_id, followed by the list. Because all but the last
		 * are Strings, swapped arguments still compile and land in the wrong fields.
		 */
		public DemoTea(String id,String region ,String campus_name,String teacher_name,String audit_state,String teach_time,
						String teach_name,String teach_course,String teach_level,String teach_place,String teach_content,
						String teacher_id,String level_id,List<String> dtannex){
			this.id = id;
			this.region = region ;// 大区名称
			this.campus_name = campus_name;// 	校区名称
			this.teacher_name = teacher_name;//		主讲老师
			this.audit_state = audit_state;//	审核状态
			this.teach_time = teach_time;//	上课时间
			this.teach_name = teach_name;//	上课名称
			this.teach_course = teach_course;//		研究科目
			this.teach_level = teach_level;// 		上课级别
			this.teach_place = teach_place ;//		上课地点
			this.teach_content = teach_content;//		备注
			this.teacher_id = teacher_id ;//		老师姓名id
			this.level_id = level_id;//  等级名称id
			this.dtannex = dtannex;
		}
		
}
