/*
 * Carries one task record with its audit details, location ids and attachments as a serializable
 * bean. Almost every field is a public String, so counts, budgets, periods and times are all kept
 * as text, with no parsing or range check here. An instance is either created empty and filled by
 * setters or direct field access, or built by the long constructor. That constructor fills the
 * descriptive, audit and location fields but leaves annex, PicNum and tcids null. Apart from the
 * version id, tcids is the only private field, so it can be reached only through its accessors.
 */
package fenviLia.Bean.ContinuEdu;

import java.io.Serializable;
import java.util.List;

/**
 * 可持续发展任务
 */
public class SrTask implements Serializable {
   private static final long serialVersionUID = 1L;
	public String id;				
    public String task_name;    //任务名称
    public String host;    //主持人
    /**
     * Text, not an Integer like AppTrActivitiesBean's pnumber, so any arithmetic needs parsing
     * first.
     */
    public String participant;  //参与人数
    public String research_period;   //研究时长
    /**
     * Stored as text, with no numeric or currency format enforced.
     */
    public String appropriation_budget; //拨款预算
    public String expected_results;  //预期结果
    /**
     * A String, so code must compare it against text values and handle null while it is unset.
     */
    public String audit_state;   //审核状态：0待审核，1审核通过，2未通过，3完成，4未完成
    public String audit_person;  //审核人
    public String audit_time;    //审核时间
    public String declaration_time;  //申报时间
    public String campus_id;  //校区id
    public String audit_exp;  //审核未通过意见
    public String level_name; //级别名称
    public String level_id;  //级别								
    public String region;
    /**
     * These four location ids are plain Strings and are not checked against each other or against
     * campus_id.
     */
    public String province_id;
    public String city_id;
    public String area_id;
    public String town_id;
    public String campus_name;
    /**
     * Stored by reference: setAnnex keeps the caller's list and getAnnex returns that same list.
     */
    public List<String> annex;//附件
    public String PicNum;   // 可持续发展任务图片；
    /**
     * Private, unlike its neighbours, so only getTcids and setTcids reach it. No constructor sets
     * it.
     */
    private String tcids;   // 参与培训老师的id；
    
    public String getTcids() {
		return tcids;
	}
	public void setTcids(String tcids) {
		this.tcids = tcids;
	}
	public String getPicNum() {
		return PicNum;
	}
	public void setPicNum(String picNum) {
		PicNum = picNum;
	}
	
	public List<String> getAnnex() {
		return annex;
	}
	public void setAnnex(List<String> annex) {
		this.annex = annex;
	}
    
    public String getCampus_name() {
		return campus_name;
	}
	public void setCampus_name(String campus_name) {
		this.campus_name = campus_name;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getProvince_id() {
		return province_id;
	}
	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}
	public String getCity_id() {
		return city_id;
	}
	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}
	public String getArea_id() {
		return area_id;
	}
	public void setArea_id(String area_id) {
		this.area_id = area_id;
	}
	public String getTown_id() {
		return town_id;
	}
	public void setTown_id(String town_id) {
		this.town_id = town_id;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTask_name() {
		return task_name;
	}
	public void setTask_name(String task_name) {
		this.task_name = task_name;
	}
	public String getHost() {
		return host;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public String getParticipant() {
		return participant;
	}
	public void setParticipant(String participant) {
		this.participant = participant;
	}
	public String getLevel_id() {
		return level_id;
	}
	public void setLevel_id(String level_id) {
		this.level_id = level_id;
	}
	public String getResearch_period() {
		return research_period;
	}
	public void setResearch_period(String research_period) {
		this.research_period = research_period;
	}
	public String getAppropriation_budget() {
		return appropriation_budget;
	}
	public void setAppropriation_budget(String appropriation_budget) {
		this.appropriation_budget = appropriation_budget;
	}
	public String getExpected_results() {
		return expected_results;
	}
	public void setExpected_results(String expected_results) {
		this.expected_results = expected_results;
	}
	public String getAudit_state() {
		return audit_state;
	}
	public void setAudit_state(String audit_state) {
		this.audit_state = audit_state;
	}
	public String getAudit_person() {
		return audit_person;
	}
	public void setAudit_person(String audit_person) {
		this.audit_person = audit_person;
	}
	public String getAudit_time() {
		return audit_time;
	}
	public void setAudit_time(String audit_time) {
		this.audit_time = audit_time;
	}
	public String getDeclaration_time() {
		return declaration_time;
	}
	public void setDeclaration_time(String declaration_time) {
		this.declaration_time = declaration_time;
	}
	public String getCampus_id() {
		return campus_id;
	}
	public void setCampus_id(String campus_id) {
		this.campus_id = campus_id;
	}
	public String getAudit_exp() {
		return audit_exp;
	}
	public void setAudit_exp(String audit_exp) {
		this.audit_exp = audit_exp;
	}
	
	public String getLevel_name() {
		return level_name;
	}
	public void setLevel_name(String level_name) {
		this.level_name = level_name;
	}
	/**
	 * Leaves every field null for setter-based filling.
	 */
	public SrTask(){}
	
	/**
	 * The parameter order differs from the field order: level_id comes fifth, right after
	 * participant, while level_name sits between audit_exp and region. With twenty-one String
	 * parameters, a misplaced argument still compiles and silently lands in the wrong field.
	 */
	public SrTask(String id,String task_name,String host,String participant,String level_id,String research_period,
				 String appropriation_budget,String expected_results,String audit_state,String audit_person,String audit_time,
				 String declaration_time,String campus_id,String audit_exp,String level_name,String region,
				 String province_id,String city_id,String area_id,String town_id,String campus_name){
		this.id = id;				
	    this.task_name = task_name;    //任务名称
	    this.host = host;    //主持人
	    this.participant = participant;  //参与人数
	    this.research_period = research_period;   //研究时长
	    this.appropriation_budget = appropriation_budget; //拨款预算
	    this.expected_results = expected_results;  //预期结果
	    this.audit_state = audit_state;   //审核状态：0待审核，1审核通过，2未通过，3完成，4未完成
	    this.audit_person = audit_person;  //审核人
	    this.audit_time = audit_time;    //审核时间
	    this.declaration_time = declaration_time;  //申报时间
	    this.campus_id = campus_id;  //校区id
	    this.audit_exp = audit_exp;  //审核未通过意见
	    this.level_name = level_name; //级别名称
	    this.level_id = level_id;  //级别							
	    this.region = region;
	    this.province_id = province_id;
	    this.city_id = city_id;
	    this.area_id =area_id;
	    this.town_id = town_id;
	    this.campus_name = campus_name;
		
	}
}
