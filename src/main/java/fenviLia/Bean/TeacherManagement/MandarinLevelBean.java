package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * 普通话水平等级类
 * 
 */
public class MandarinLevelBean implements Serializable {
	/**
	 * Fixed at 1L, so serialized forms read back across field changes.
	 */
	private static final long serialVersionUID = 1L;
	/** 普通话水平等级唯一编码 **/
	private String mlid;

	/** 普通话水平等级名称 **/
	private String mlname;

	/** 排序号 **/
	private Integer mlorder;

	
	/** 获取：普通话水平等级唯一编码
	 * @return */
	public String getMlid() {
		return mlid;
	}

	
	/** 设置：普通话水平等级唯一编码
	 * @param mlid */
	public void setMlid(String mlid) {
		this.mlid = mlid;
	}

	/** 获取：普通话水平等级名称
	 * @return */
	public String getMlname() {
		return mlname;
	}

	
	/** 设置：普通话水平等级名称
	 * @param mlname */
	public void setMlname(String mlname) {
		this.mlname = mlname;
	}

	/** 获取：排序号
	 * @return */
	public Integer getMlorder() {
		return mlorder;
	}

	
	/** 设置：排序号
	 * @param mlorder */
	public void setMlorder(Integer mlorder) {
		this.mlorder = mlorder;
	}

	/**
	 * Leaves all fields null, including mlorder, until the setters are called.
	 */
	public MandarinLevelBean() {
	}

	/**
	 * @param mlid(普通话水平等级唯一编码),mlname(普通话水平等级名称),mlorder(排序号)
	 */
	public MandarinLevelBean(String mlid, String mlname, Integer mlorder) {
		// Values are stored as given. mlorder may be null, so sorting on it must handle null.
		this.mlid = mlid;
		this.mlname = mlname;
		this.mlorder = mlorder;
	}

}
