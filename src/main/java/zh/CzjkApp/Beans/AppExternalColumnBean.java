/*
 * Serializable holder for a column record: its id, the platform id it sits under, its name, when
 * it was added and by which user id, each kept as a String with plain getters and setters.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;

public class AppExternalColumnBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String columnId;
	private String platId;
	/**
	 * Spelled columName; the accessors keep that spelling, so bean tools see the property as
	 * columName, as in AppExternalPropagandaBean too.
	 */
	private String columName;
	private String addTime;
	private String adduserid;
		
	public String getAdduserid() {
		return adduserid;
	}
	public void setAdduserid(String adduserid) {
		this.adduserid = adduserid;
	}
	public String getColumnId() {
		return columnId;
	}
	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}
	public String getPlatId() {
		return platId;
	}
	public void setPlatId(String platId) {
		this.platId = platId;
	}
	public String getColumName() {
		return columName;
	}
	public void setColumName(String columName) {
		this.columName = columName;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	
}
