/*
 * Holds one training record with its audit details and attachment fields as a flat serializable
 * bean that other code fills and reads through accessors. It declares no constructor, so instances
 * start with every field null and are built up setter by setter. The class enforces nothing: ids
 * are boxed Long, while audit state, times, session and the picture count are plain Strings with
 * no format or range check. The annex list and PicNum are public fields as well as having
 * accessors, so both routes share the same values.
 */
package fenviLia.Bean.ContinuEdu;

import java.io.Serializable;
import java.util.List;

public class AppTrainingFileBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Public, and its setter's parameter differs only by case, so setPicNum assigns the field
	 * without this. The count is kept as text, not a number.
	 */
	public String PicNum;
	/**
	 * Stored by reference: setAnnex keeps the caller's list and getAnnex hands that same list
	 * back, so a change made through either is shared.
	 */
	public List<String> annex;
	private Long ceid;
	/**
	 * Both URL and name are stored exactly as passed. Nothing here checks that they are non-empty
	 * or point anywhere.
	 */
	private String cea_url;
	private String cea_name;
	private Long cea_id;
	private Long tnid;
	private Long tcid;
	private Long tf_id;
	private String audit_exp;
	private String tcname;
	/**
	 * A Long id here, unlike SrTask, which keeps its audit person as a String.
	 */
	private Long auditperson;
	/**
	 * Kept as text only, so an empty or malformed time is stored as given, with no date parsing.
	 */
	private String audit_time;
	/**
	 * A String here, while AppTrActivitiesBean keeps its audit state as an Integer, so a value
	 * moved between the two has to be converted.
	 */
	private String audit_state;
	private String tfname;
	private String tfstart_time;
	private String tfend_time;
	private String tfplace;
	private Long ttid;
	private String tt_name;
	private String tfcontent;
	private String tfsession;
	private Long peid;
	private Long cyid;
	private Long aaid;
	private String extra;
	/**
	 * A plain path string, set only through setPdfpath, with no check on its form.
	 */
	private String pdfpath;
	private String csname;
	private Long csid;
	private String dq;
	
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
	public Long getTf_id() {
		return tf_id;
	}
	public String getAudit_exp() {
		return audit_exp;
	}
	public void setAudit_exp(String audit_exp) {
		this.audit_exp = audit_exp;
	}
	public String getTcname() {
		return tcname;
	}
	public void setTcname(String tcname) {
		this.tcname = tcname;
	}
	public void setTf_id(Long tf_id) {
		this.tf_id = tf_id;
	}
	public Long getTcid() {
		return tcid;
	}
	public void setTcid(Long tcid) {
		this.tcid = tcid;
	}
	public Long getAuditperson() {
		return auditperson;
	}
	public void setAuditperson(Long auditperson) {
		this.auditperson = auditperson;
	}
	public String getAudit_time() {
		return audit_time;
	}
	public void setAudit_time(String audit_time) {
		this.audit_time = audit_time;
	}
	public String getAudit_state() {
		return audit_state;
	}
	public void setAudit_state(String audit_state) {
		this.audit_state = audit_state;
	}
	public String getTfname() {
		return tfname;
	}
	public void setTfname(String tfname) {
		this.tfname = tfname;
	}
	public String getTfstart_time() {
		return tfstart_time;
	}
	public void setTfstart_time(String tfstart_time) {
		this.tfstart_time = tfstart_time;
	}
	public String getTfend_time() {
		return tfend_time;
	}
	public void setTfend_time(String tfend_time) {
		this.tfend_time = tfend_time;
	}
	public String getTfplace() {
		return tfplace;
	}
	public void setTfplace(String tfplace) {
		this.tfplace = tfplace;
	}
	public Long getTtid() {
		return ttid;
	}
	public void setTtid(Long ttid) {
		this.ttid = ttid;
	}
	public String getTfcontent() {
		return tfcontent;
	}
	public void setTfcontent(String tfcontent) {
		this.tfcontent = tfcontent;
	}
	public String getTfsession() {
		return tfsession;
	}
	public void setTfsession(String tfsession) {
		this.tfsession = tfsession;
	}
	public String getTt_name() {
		return tt_name;
	}
	public void setTt_name(String tt_name) {
		this.tt_name = tt_name;
	}
	public String getCsname() {
		return csname;
	}
	public void setCsname(String csname) {
		this.csname = csname;
	}
	public Long getCsid() {
		return csid;
	}
	public void setCsid(Long csid) {
		this.csid = csid;
	}
	public String getDq() {
		return dq;
	}
	public void setDq(String dq) {
		this.dq = dq;
	}
	public Long getPeid() {
		return peid;
	}
	public void setPeid(Long peid) {
		this.peid = peid;
	}
	public Long getCyid() {
		return cyid;
	}
	public void setCyid(Long cyid) {
		this.cyid = cyid;
	}
	public Long getAaid() {
		return aaid;
	}
	public void setAaid(Long aaid) {
		this.aaid = aaid;
	}
	public Long getTnid() {
		return tnid;
	}
	public void setTnid(Long tnid) {
		this.tnid = tnid;
	}
	public Long getCea_id() {
		return cea_id;
	}
	public void setCea_id(Long cea_id) {
		this.cea_id = cea_id;
	}
	public String getCea_name() {
		return cea_name;
	}
	public void setCea_name(String cea_name) {
		this.cea_name = cea_name;
	}
	public String getCea_url() {
		return cea_url;
	}
	public void setCea_url(String cea_url) {
		this.cea_url = cea_url;
	}
	public Long getCeid() {
		return ceid;
	}
	public void setCeid(Long ceid) {
		this.ceid = ceid;
	}
	public String getExtra() {
		return extra;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
	public String getPdfpath() {
		return pdfpath;
	}
	public void setPdfpath(String pdfpath) {
		this.pdfpath = pdfpath;
	}

}
