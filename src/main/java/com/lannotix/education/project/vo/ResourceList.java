package com.lannotix.education.project.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable page of the resource list reply; the field name starts with a capital letter, like
 * the keys of the data it is filled from.
 */
public class ResourceList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Named List like the data's key; where a type is expected, List still means java.util.List.
	 */
	private List<Resource> List;
	public List<Resource> getList() {
		return List;
	}
	public void setList(List<Resource> list) {
		List = list;
	}
}
