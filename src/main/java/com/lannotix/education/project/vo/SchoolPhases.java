/*
 * Serializable pair of a school phase's display name and numeric id, with a getter and setter for
 * each and no other logic.
 */
package com.lannotix.education.project.vo;

import java.io.Serializable;

public class SchoolPhases implements Serializable {
	private static final long serialVersionUID = 1L;
	private String Name;
	private int SchoolPhaseId;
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
}
