package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * 职称职级类
 * 
 */
public class PtpositionsBean  implements Serializable {
	/**
	 * Fixed at 1L, so serialized forms read back across field changes.
	 */
	private static final long serialVersionUID = 1L;
	/** 职称职级唯一编码 **/
	private String ptpid;

	/** 职称职级名称 **/
	private String ptpname;

	/** 排序号 **/
	private Integer ptporder;

	
	/** 获取：职称职级唯一编码
	 * @return */
	public String getPtpid() {
		return ptpid;
	}

	
	/** 设置：职称职级唯一编码
	 * @param ptpid */
	public void setPtpid(String ptpid) {
		this.ptpid = ptpid;
	}

	/** 获取：职称职级名称
	 * @return */
	public String getPtpname() {
		return ptpname;
	}

	
	/** 设置：职称职级名称
	 * @param ptpname */
	public void setPtpname(String ptpname) {
		this.ptpname = ptpname;
	}

	/** 获取：排序号
	 * @return */
	public Integer getPtporder() {
		return ptporder;
	}

	
	/** 设置：排序号
	 * @param ptporder */
	public void setPtporder(Integer ptporder) {
		this.ptporder = ptporder;
	}

	/**
	 * Leaves all fields null, including ptporder, until the setters are called.
	 */
	public PtpositionsBean() {
	}

	/**
	 * @param ptpid(职称职级唯一编码),ptpname(职称职级名称),ptporder(排序号)
	 */
	public PtpositionsBean(String ptpid, String ptpname, Integer ptporder) {
		// Values are stored as given. ptporder may be null, so sorting on it must handle null.
		this.ptpid = ptpid;
		this.ptpname = ptpname;
		this.ptporder = ptporder;
	}

}
