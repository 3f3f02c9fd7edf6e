/*
 * Declares generic Hibernate data access for any mapped entity. It covers loading all rows or one
 * by id, optionally with join-fetched properties, and filtered or HQL queries with optional
 * paging. It also covers single-entity writes, bulk HQL updates and deletes, and row counts.
 */
package com.ir.core.hibernate.basic;

import java.io.Serializable;
import java.util.List;

public interface BasicDao {
	public List load(Class entity);

	public Object load(Class entity, Object id);

	public List load(Class entity, String[] fetchPropertyList);

	public Object load(Class entity, Object id, String[] fetchPropertyList);

	public List findEntity(EntityFilter entityFilter);

	public List findEntity(String hql);

	/**
	 * pageNo counts from zero, and the first row returned is at position maxResult times pageNo.
	 */
	public List findEntity(EntityFilter entityFilter, int maxResult, int pageNo);

	public List findEntity(String hql, int maxResult, int pageNo);

	public void save(Serializable entity);

	public void saveOrUpdate(Serializable entity);

	public void update(Serializable entity);

	public void updateBeforePersist(Serializable entity);

	public void update(String hql);

	public void delete(Serializable entity);

	public void delete(Class entity, Object id);

	public void delete(String hql);

	public Integer count(Class entity);

	public Integer count(String hql);
}
