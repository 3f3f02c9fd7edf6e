/*
 * Holds one grade with a numeric njid, its name, the csid of its school and an njorder. It has
 * both a no-argument and a full constructor.
 */
package fenviLia.Bean.Composition;

import java.io.Serializable;

public class NjBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A Long here, while FenviLiaNjBean keeps njid as a String, so ids cannot pass between the two
	 * grade beans without conversion.
	 */
	private Long njid;// 年级ID

	private String njname;//年级名称

	private Long csid;//学校

	private Integer njorder;//排序

	public Long getNjid() {
		return njid;
	}

	public void setNjid(Long njid) {
		this.njid = njid;
	}

	public String getNjname() {
		return njname;
	}

	public void setNjname(String njname) {
		this.njname = njname;
	}

	public Long getCsid() {
		return csid;
	}

	public void setCsid(Long csid) {
		this.csid = csid;
	}

	public Integer getNjorder() {
		return njorder;
	}

	public void setNjorder(Integer njorder) {
		this.njorder = njorder;
	}

	public NjBean() {
		super();
	}

	public NjBean(Long njid, String njname, Long csid,
			Integer njorder) {
		super();
		this.njid = njid;
		this.njname = njname;
		this.csid = csid;
		this.njorder = njorder;
	}

	

}
