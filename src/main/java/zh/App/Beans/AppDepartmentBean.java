/*
 * Holder for one department scheme row: a Long id plus name, pid and rgid as strings. Unlike the
 * other beans in this package, it does not implement Serializable.
 */
package zh.App.Beans;

/**
 * 部门方案实体类
 */
public class AppDepartmentBean{
	private Long dtid;
	private String dtname;
	private String pid;
	private String rgid;
	
	public Long getDtid() {
		return dtid;
	}
	public void setDtid(Long dtid) {
		this.dtid = dtid;
	}
	public String getDtname() {
		return dtname;
	}
	public void setDtname(String dtname) {
		this.dtname = dtname;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public String getRgid() {
		return rgid;
	}
	public void setRgid(String rgid) {
		this.rgid = rgid;
	}
	
	
}
