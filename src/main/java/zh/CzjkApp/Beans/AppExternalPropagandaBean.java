/*
 * Serializable holder for one propaganda entry under a platform column, carrying ids, names,
 * title, click count, add time, display and push fields as Strings plus one untyped content field.
 * Accessors only store and return values; no field is derived from another.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;

/**
 * 云平台栏目风采
 */
public class AppExternalPropagandaBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String propagandaContentText;
	private String externalPropagandaId;
	private String cloudName;
	private String columName;
	private String externalPropagandaTitle;
	private String columnId;
	private String clickNum;
	private String addTime;
	private String addUsers;
	/**
	 * Three content fields coexist: this String, a Text variant and an Object-typed one; nothing
	 * here keeps them in step, so setting one leaves the others unchanged.
	 */
	private String propagandaContent;
	private String eOrder;
	private String showUrl;
	private String push;
	private String pushName;
	/**
	 * Typed Object, so any value fits and readers must cast it; serializing the bean also needs
	 * whatever is stored here to be serializable.
	 */
	private Object externalPropagandaContent;
	
	public Object getExternalPropagandaContent() {
		return externalPropagandaContent;
	}
	public void setExternalPropagandaContent(Object externalPropagandaContent) {
		this.externalPropagandaContent = externalPropagandaContent;
	}
	public String getColumnId() {
		return columnId;
	}
	public void setColumnId(String columnId) {
		this.columnId = columnId;
	}
	public String getAddUsers() {
		return addUsers;
	}
	public void setAddUsers(String addUsers) {
		this.addUsers = addUsers;
	}
	public String getPropagandaContent() {
		return propagandaContent;
	}
	public void setPropagandaContent(String propagandaContent) {
		this.propagandaContent = propagandaContent;
	}
	/**
	 * The accessor pair keeps the lowercase e, so java.beans introspection names the property
	 * eOrder; renaming the methods to getEOrder and setEOrder would change that name to EOrder.
	 */
	public String geteOrder() {
		return eOrder;
	}
	public void seteOrder(String eOrder) {
		this.eOrder = eOrder;
	}
	public String getShowUrl() {
		return showUrl;
	}
	public void setShowUrl(String showUrl) {
		this.showUrl = showUrl;
	}
	public String getPush() {
		return push;
	}
	public void setPush(String push) {
		this.push = push;
	}
	public String getPushName() {
		return pushName;
	}
	public void setPushName(String pushName) {
		this.pushName = pushName;
	}
	public String getExternalPropagandaId() {
		return externalPropagandaId;
	}
	public void setExternalPropagandaId(String externalPropagandaId) {
		this.externalPropagandaId = externalPropagandaId;
	}
	public String getCloudName() {
		return cloudName;
	}
	public void setCloudName(String cloudName) {
		this.cloudName = cloudName;
	}
	public String getColumName() {
		return columName;
	}
	public void setColumName(String columName) {
		this.columName = columName;
	}
	public String getExternalPropagandaTitle() {
		return externalPropagandaTitle;
	}
	public void setExternalPropagandaTitle(String externalPropagandaTitle) {
		this.externalPropagandaTitle = externalPropagandaTitle;
	}
	public String getClickNum() {
		return clickNum;
	}
	public void setClickNum(String clickNum) {
		this.clickNum = clickNum;
	}
	public String getAddTime() {
		return addTime;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getPropagandaContentText() {
		return propagandaContentText;
	}
	public void setPropagandaContentText(String propagandaContentText) {
		this.propagandaContentText = propagandaContentText;
	}	
	
}
