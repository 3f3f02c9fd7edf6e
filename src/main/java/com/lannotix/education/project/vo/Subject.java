/*
 * Serializable record of a subject's name, cover URL string, id and order value, with plain
 * accessors and no validation.
 */
package com.lannotix.education.project.vo;

import java.io.Serializable;

public class Subject implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Name;
	private String CoverUrl;
	private int SubjectId;
	/**
	 * Order is an int defaulting to 0; nothing here sorts by it.
	 */
	private int Order;
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getCoverUrl() {
		return CoverUrl;
	}
	public void setCoverUrl(String coverUrl) {
		CoverUrl = coverUrl;
	}
	public int getOrder() {
		return Order;
	}
	public void setOrder(int order) {
		Order = order;
	}
	public int getSubjectId() {
		return SubjectId;
	}
	public void setSubjectId(int subjectId) {
		SubjectId = subjectId;
	}
}
