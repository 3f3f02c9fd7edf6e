package com.lannotix.education.project.vo;

import java.io.Serializable;

/**
 * Serializable textbook column entry; ParentId is 0 for a top-level column, otherwise the ClassId
 * of its parent.
 */
public class Cloumn implements Serializable {
	private static final long serialVersionUID = 1L;
	private int ClassId;
	private String Name;
	/**
	 * 0 marks a top-level column; any other value is the parent's ClassId, so a column's children
	 * are found by matching ParentId to its ClassId.
	 */
	private int ParentId;
	public int getClassId() {
		return ClassId;
	}
	public void setClassId(int classId) {
		ClassId = classId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public int getParentId() {
		return ParentId;
	}
	public void setParentId(int parentId) {
		ParentId = parentId;
	}
}
