/*
 * Describes one attachment as six public Strings, set field by field or all at once through the
 * six-argument constructor. It has the same fields and constructor order as ResearchProjectAnnex
 * but is a separate type, so one cannot be passed where the other is expected.
 */
package fenviLia.Bean.ContinuEdu;

import java.io.Serializable;

public class Dtannex implements Serializable{

	private static final long serialVersionUID = 1L;
	
	public String annex_id;//	附件id
	public String annex_name;//	附件名称
	public String annex_url;//	附件地址
	public String id;//	所属表id
	public String annex_extra; // 附件类型
	public String pdf_path; // pdf文件路径		
	
	public String getAnnex_id() {
		return annex_id;
	}
	public void setAnnex_id(String annex_id) {
		this.annex_id = annex_id;
	}
	public String getAnnex_name() {
		return annex_name;
	}
	public void setAnnex_name(String annex_name) {
		this.annex_name = annex_name;
	}
	public String getAnnex_url() {
		return annex_url;
	}
	public void setAnnex_url(String annex_url) {
		this.annex_url = annex_url;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public String getAnnex_extra() {
		return annex_extra;
	}
	public void setAnnex_extra(String annex_extra) {
		this.annex_extra = annex_extra;
	}
	public String getPdf_path() {
		return pdf_path;
	}
	public void setPdf_path(String pdf_path) {
		this.pdf_path = pdf_path;
	}
	/**
	 * Leaves all six fields null until they are set.
	 */
	public Dtannex(){}
	
	/**
	 * All six arguments are Strings, with id fourth, so the compiler does not catch a misplaced
	 * argument.
	 */
	public Dtannex(String annex_id,String annex_name,String annex_url,String id, String annex_extra,String pdf_path){
		this.annex_id = annex_id;
		this.annex_name= annex_name;
		this.annex_url= annex_url;
		this.id= id;
		this.annex_extra = annex_extra;
		this.pdf_path = pdf_path;
	}
}
