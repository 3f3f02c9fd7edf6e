/*
 * Maps one row of the woman_infor table onto a plain object whose annotated fields xUtils'
 * database layer reads and writes, with a getter and setter for each column.
 */
package com.lannotix.sanguanai.db.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "woman_infor")
public class TableWomanInfor {
	/**
	 * The key has autoGen false, so the database never generates it and a caller must set it
	 * before the row is saved.
	 */
	@Column(name = "lwoid", isId = true, autoGen = false)
	private Long lwoid;
	@Column(name = "lwoname")
	private String lwoname;
	@Column(name = "lwobirth")
	private String lwobirth;
	@Column(name = "lwocard")
	private String lwocard;
	@Column(name = "lwohjszd")
	private String lwohjszd;
	@Column(name = "lwopic")
	private String lwopic;
	@Column(name = "lwopkh")
	private String lwopkh;
	@Column(name = "betname")
	private String betname;
	/**
	 * Times and dates are held as plain strings, so no parsing or format check happens here, and
	 * ordering by these columns is textual.
	 */
	@Column(name = "lwosettime")
    private String lwosettime;
	/**
	 * Like lwoid, region_id is a boxed Long, so null can be stored and read back; unboxing a null
	 * value throws NullPointerException.
	 */
	@Column(name = "region_id")
    private Long region_id;
	@Column(name = "update_time")
    private String update_time;
	public Long getLwoid() {
		return lwoid;
	}
	public void setLwoid(Long lwoid) {
		this.lwoid = lwoid;
	}
	public String getLwoname() {
		return lwoname;
	}
	public void setLwoname(String lwoname) {
		this.lwoname = lwoname;
	}
	public String getLwobirth() {
		return lwobirth;
	}
	public void setLwobirth(String lwobirth) {
		this.lwobirth = lwobirth;
	}
	public String getLwocard() {
		return lwocard;
	}
	public void setLwocard(String lwocard) {
		this.lwocard = lwocard;
	}
	public String getLwohjszd() {
		return lwohjszd;
	}
	public void setLwohjszd(String lwohjszd) {
		this.lwohjszd = lwohjszd;
	}
	public String getLwopic() {
		return lwopic;
	}
	public void setLwopic(String lwopic) {
		this.lwopic = lwopic;
	}
	public String getLwopkh() {
		return lwopkh;
	}
	public void setLwopkh(String lwopkh) {
		this.lwopkh = lwopkh;
	}
	public String getBetname() {
		return betname;
	}
	public void setBetname(String betname) {
		this.betname = betname;
	}
	public String getLwosettime() {
		return lwosettime;
	}
	public void setLwosettime(String lwosettime) {
		this.lwosettime = lwosettime;
	}
	public Long getRegion_id() {
		return region_id;
	}
	public void setRegion_id(Long region_id) {
		this.region_id = region_id;
	}
	public String getUpdate_time() {
		return update_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
}
