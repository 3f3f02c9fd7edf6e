package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * Degree type. dorder is the sort key and may be null, so compare it null-safely.
 */
public class DegreeBean implements Serializable {
	/**
	 * Fixed at 1L, so serialized forms read back across field changes.
	 */
	private static final long serialVersionUID = 1L;
	private String dcode;
	private String dname;
	private Integer dorder;
	/**
	 * 学位编号
	 * @return
	 */
	public String getDcode() {
		return dcode;
	}
	/**
	 * 学位编号
	 * @param dcode
	 */
	public void setDcode(String dcode) {
		this.dcode = dcode;
	}
	/**
	 * 学位名称
	 * @return
	 */
	public String getDname() {
		return dname;
	}
	/**
	 * 学位名称
	 * @param dname
	 */
	public void setDname(String dname) {
		this.dname = dname;
	}
	/**
	 * 学位排序号
	 * @return
	 */
	public Integer getDorder() {
		return dorder;
	}
	/**
	 * 学位排序号
	 * @param dorder
	 */
	public void setDorder(Integer dorder) {
		this.dorder = dorder;
	}
	
	public DegreeBean() {
	}
	/**
	 * 学位类型类
	 * @param dcode(学位编号), dname(学位名称), dorder(排列号)
	 */
	public DegreeBean(String dcode, String dname, Integer dorder) {
		// Values are stored as given, with no checks for null or duplicate codes.
		this.dcode = dcode;
		this.dname = dname;
		this.dorder = dorder;
	}
	
	
	
}
