/*
 * Holds one evaluation record as a plain serializable value. Each of its eleven fields has a
 * getter and setter pair. A caller fills it either field by field after the no-argument
 * constructor or all at once through the full constructor. No method checks or transforms input,
 * so nulls, blanks and duplicates pass through unchanged.
 */
package fenviLia.Bean.ConvenienteValuate;

import java.io.Serializable;
import java.util.List;

/**
 * 便民公共评价表
 * 
 *
 */
public class FenviLiaConvenienteValuateBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String            ceid;                 //便民评价id	String	Y		
    private String            bsid;             //被评价人id（学生 / 老师 / 宿管等工作人员）	String	Y	
    private String            srid;             //学生id（用于查询评价当前的被评价人是否在当前修改评价学生的可查看权限内）	String	Y	
    private String            tcid;             //评价人id（老师 / 宿管等工作人员）	String	Y	
    private String            cetime;             //评价时间	String	Y	
    private String            cecom;             //评价内容	String	Y	
    /**
     * This is the only list field. The constructor and setter store the caller's list reference
     * itself, and the getter hands that same reference back, so changes made to the list from
     * outside show up in this bean.
     */
    private List<String>            cepic;             //评价图片	String	N	
    private String            tcname;             //老师姓名	String	Y	
    private String            njname;             //年级	String	Y	
    private String            bjname;             //班级	String	Y	
    private String            srname;             //学生姓名	String	Y	

    
	/**
	 * Static accessor for the fixed constant 1L; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCeid() {
		return ceid;
	}

	public void setCeid(String ceid) {
		this.ceid = ceid;
	}

	public String getBsid() {
		return bsid;
	}

	public void setBsid(String bsid) {
		this.bsid = bsid;
	}

	public String getSrid() {
		return srid;
	}

	public void setSrid(String srid) {
		this.srid = srid;
	}

	public String getTcid() {
		return tcid;
	}

	public void setTcid(String tcid) {
		this.tcid = tcid;
	}

	public String getCetime() {
		return cetime;
	}

	public void setCetime(String cetime) {
		this.cetime = cetime;
	}

	public String getCecom() {
		return cecom;
	}

	public void setCecom(String cecom) {
		this.cecom = cecom;
	}

	public List<String> getCepic() {
		return cepic;
	}

	public void setCepic(List<String> cepic) {
		this.cepic = cepic;
	}

	public String getTcname() {
		return tcname;
	}

	public void setTcname(String tcname) {
		this.tcname = tcname;
	}

	public String getNjname() {
		return njname;
	}

	public void setNjname(String njname) {
		this.njname = njname;
	}

	public String getBjname() {
		return bjname;
	}

	public void setBjname(String bjname) {
		this.bjname = bjname;
	}

	public String getSrname() {
		return srname;
	}

	public void setSrname(String srname) {
		this.srname = srname;
	}
	

	/**
	 * Takes the fields in declaration order. Ten of the eleven parameters are Strings, so passing
	 * two of them in swapped positions still compiles and only shows up as wrong data.
	 */
	public FenviLiaConvenienteValuateBean(String ceid, String bsid, String srid, String tcid, String cetime, String cecom, List<String> cepic, String tcname,
			String njname, String bjname, String srname) {
		super();
		this.ceid = ceid;
		this.bsid = bsid;
		this.srid = srid;
		this.tcid = tcid;
		this.cetime = cetime;
		this.cecom = cecom;
		this.cepic = cepic;
		this.tcname = tcname;
		this.njname = njname;
		this.bjname = bjname;
		this.srname = srname;
	}

	
	/**
	 * Leaves every field null, including cepic, so code reading the list must handle null.
	 */
	public FenviLiaConvenienteValuateBean() {
		super();
	}
}
