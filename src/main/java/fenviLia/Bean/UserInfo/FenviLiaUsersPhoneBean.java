/*
 * Holds one user phone-number record with plain getters, setters and two constructors; no value is
 * checked or normalised.
 */
package fenviLia.Bean.UserInfo;

import java.io.Serializable;

/**
 * 手机号
 */
public class FenviLiaUsersPhoneBean implements Serializable{
	/**
	 * No serialVersionUID is declared, so the JVM derives one from the class shape and any member
	 * change alters it, breaking deserialization of older streams.
	 */
	private String upid;  //手机号主键id
	private Long usid;    //用户id
	private String phone; //手机号
	/**
	 * An Integer, so a code whose digits start with zero, such as 0123, is held as 123.
	 */
	private Integer code; //手机号验证码
	private String uptime; //修改时间
	/**
	 * Null when unset, which differs from 0; unboxing a null state to int throws
	 * NullPointerException.
	 */
	private Integer upstate;  //手机号的状态0：未绑定,1：已绑定,2：手机号失效
	
	public String getUpid() {
		return upid;
	}
	public void setUpid(String upid) {
		this.upid = upid;
	}
	public Long getUsid() {
		return usid;
	}
	public void setUsid(Long usid) {
		this.usid = usid;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public Integer getCode() {
		return code;
	}
	public void setCode(Integer code) {
		this.code = code;
	}
	public String getUptime() {
		return uptime;
	}
	public void setUptime(String uptime) {
		this.uptime = uptime;
	}
	public Integer getUpstate() {
		return upstate;
	}
	public void setUpstate(Integer upstate) {
		this.upstate = upstate;
	}
	
	public FenviLiaUsersPhoneBean() {
		super();
	}
    
	public FenviLiaUsersPhoneBean(String upid, Long usid, String phone, Integer code, String uptime, Integer upstate) {
		super();
		this.upid = upid;
		this.usid = usid;
		this.phone = phone;
		this.code = code;
		this.uptime = uptime;
		this.upstate = upstate;
	}
	
	
	
	
	
}
