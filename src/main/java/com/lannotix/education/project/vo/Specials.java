/*
 * Serializable record of one special entry: its id, name, the school phase and subject ids it
 * belongs to, a parent id and an order value, each with plain accessors.
 */
package com.lannotix.education.project.vo;

import java.io.Serializable;

public class Specials implements Serializable {
	private static final long serialVersionUID = 1L;
	private int SpecialId;
	private String Name;
	private int SchoolPhaseId;
	private int SubjectId;
	/**
	 * ParentId and Order are plain ints defaulting to 0; this class neither resolves the parent
	 * nor sorts by Order.
	 */
	private int ParentId;
	private int Order;
	public int getSpecialId() {
		return SpecialId;
	}
	public void setSpecialId(int specialId) {
		SpecialId = specialId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getSchoolPhaseId() {
		return SchoolPhaseId;
	}
	public void setSchoolPhaseId(int schoolPhaseId) {
		SchoolPhaseId = schoolPhaseId;
	}
	public int getSubjectId() {
		return SubjectId;
	}
	public void setSubjectId(int subjectId) {
		SubjectId = subjectId;
	}
	public int getParentId() {
		return ParentId;
	}
	public void setParentId(int parentId) {
		ParentId = parentId;
	}
	public int getOrder() {
		return Order;
	}
	public void setOrder(int order) {
		Order = order;
	}
}
