/*
 * Holds one teacher's tcid, name, nickname and sex as a small serializable bean. It is built
 * either empty and filled by setters, or in one call with all four values.
 */
package fenviLia.Bean.ContinuEdu;

import java.io.Serializable;

public class SelectTeacherBean implements Serializable 
{
	private static final long serialVersionUID = 1L;
	
	private Long tcid;
	private String tcname;
	private String nickname;
	private String tcsex;
	public Long getTcid() {
		return tcid;
	}
	public void setTcid(Long tcid) {
		this.tcid = tcid;
	}
	public String getTcname() {
		return tcname;
	}
	public void setTcname(String tcname) {
		this.tcname = tcname;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getTcsex() {
		return tcsex;
	}
	public void setTcsex(String tcsex) {
		this.tcsex = tcsex;
	}
	/**
	 * The explicit super() call only runs Object's constructor, the same as leaving it out.
	 */
	public SelectTeacherBean(Long tcid, String tcname, String nickname,String tcsex) {
		super();
		this.tcid = tcid;
		this.tcname = tcname;
		this.nickname = nickname;
		this.tcsex = tcsex;
	}
	public SelectTeacherBean() {
		super();
	}
	
	
}
