/*
 * Collects the parts of a Criteria query against one entity, which BasicDaoImpl.findEntity reads
 * back through the getters. Each add or is method wraps a Hibernate Restrictions factory and
 * appends the result to the criterion list, and the query ANDs all entries together. Join-fetch
 * properties and sort orders are kept in separate lists, applied in the order they were added.
 */
package com.ir.core.hibernate.basic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class EntityFilter {
	/**
	 * Created in the constructor, so it is never null; while empty it matches every row.
	 */
	private List<Criterion> _criterionList;
	/**
	 * Stays null, as does the order list, until the first addFetchProperty or addOrder call, so
	 * readers must check for null.
	 */
	private List<String> _fetchPropertyList;
	private List<Order> _orderPropertyList;
	/**
	 * Entity name given to createCriteria; the Class constructor stores the fully qualified class
	 * name.
	 */
	private String _entity;

	public EntityFilter(String entity) {
		_entity = entity;
		_criterionList = new ArrayList<Criterion>();
	}
	public EntityFilter(Class entity) {
		this(entity.getName());
	}
	public void add(Criterion criterion) {
		_criterionList.add(criterion);
	}

	public void addEqual(String propertyName, Object value) {
		_criterionList.add(Restrictions.eq(propertyName, value));
	}

	public void addNotEqual(String propertyName, Object value) {
		_criterionList.add(Restrictions.ne(propertyName, value));
	}

	public void addEqualProperty(String propertyName, String otherPropertyName) {
		_criterionList.add(Restrictions.eqProperty(propertyName, otherPropertyName));
	}

	public void addNotEqualProperty(String propertyName, String otherPropertyName) {
		_criterionList.add(Restrictions.neProperty(propertyName, otherPropertyName));
	}

	public void addBetween(String propertyName, Object lo, Object hi) {
		_criterionList.add(Restrictions.between(propertyName, lo, hi));
	}

	/**
	 * Groups two criteria into one entry; the list itself already joins its entries with AND.
	 */
	public void addAnd(Criterion lhs, Criterion rhs) {
		_criterionList.add(Restrictions.and(lhs, rhs));
	}

	/**
	 * The only way to express OR here, since list entries are otherwise ANDed.
	 */
	public void addOr(Criterion lhs, Criterion rhs) {
		_criterionList.add(Restrictions.or(lhs, rhs));
	}

	/**
	 * The value is matched as given, so any wildcards must be written into it; the MatchMode
	 * overload adds them instead.
	 */
	public void addLike(String propertyName, Object value) {
		_criterionList.add(Restrictions.like(propertyName, value));
	}

	public void addLike(String propertyName, String value, MatchMode matchMode) {
		_criterionList.add(Restrictions.like(propertyName, value, matchMode));
	}

	/**
	 * Same as addLike but compares without regard to case.
	 */
	public void addILike(String propertyName, Object value) {
		_criterionList.add(Restrictions.ilike(propertyName, value));
	}

	public void addILike(String propertyName, String value, MatchMode matchMode) {
		_criterionList.add(Restrictions.ilike(propertyName, value, matchMode));
	}

	/**
	 * Tests a collection property for having no elements, unlike isNull, which tests a single
	 * value.
	 */
	public void isEmpty(String propertyName) {
		_criterionList.add(Restrictions.isEmpty(propertyName));
	}

	public void isNotEmpty(String propertyName) {
		_criterionList.add(Restrictions.isNotEmpty(propertyName));
	}

	public void isNull(String propertyName) {
		_criterionList.add(Restrictions.isNull(propertyName));
	}

	public void isNotNull(String propertyName) {
		_criterionList.add(Restrictions.isNotNull(propertyName));
	}

	public void addLessThan(String propertyName, Object value) {
		_criterionList.add(Restrictions.lt(propertyName, value));
	}

	/**
	 * Compares two properties of the same row, true when propertyName is less than
	 * otherPropertyName.
	 */
	public void addLessProperty(String propertyName, String otherPropertyName) {
		_criterionList.add(Restrictions.ltProperty(propertyName, otherPropertyName));
	}

	public void addLessAndEqualThan(String propertyName, Object value) {
		_criterionList.add(Restrictions.le(propertyName, value));
	}

	public void addLessAndEqualProperty(String propertyName, String otherPropertyName) {
		_criterionList.add(Restrictions.leProperty(propertyName, otherPropertyName));
	}

	public void addGreaterThan(String propertyName, Object value) {
		_criterionList.add(Restrictions.gt(propertyName, value));
	}

	public void addGreaterProperty(String propertyName, String otherPropertyName) {
		_criterionList.add(Restrictions.gtProperty(propertyName, otherPropertyName));
	}

	public void addGreaterAndEqualThan(String propertyName, Object value) {
		_criterionList.add(Restrictions.ge(propertyName, value));
	}

	public void addGreaterAndEqualProperty(String propertyName, String otherPropertyName) {
		_criterionList.add(Restrictions.geProperty(propertyName, otherPropertyName));
	}

	public void addIn(String propertyName, Collection values) {
		_criterionList.add(Restrictions.in(propertyName, values));
	}

	public void addIn(String propertyName, Object[] values) {
		_criterionList.add(Restrictions.in(propertyName, values));
	}

	/**
	 * A List argument resolves to this overload rather than the Collection one because List is
	 * more specific, and its values are passed on as an array.
	 */
	public void addIn(String propertyName, List values) {

		_criterionList.add(Restrictions.in(propertyName, values.toArray()));
	}

	public void addFetchProperty(String property) {
		if (_fetchPropertyList == null)
			_fetchPropertyList = new ArrayList<String>();
		_fetchPropertyList.add(property);
	}

	/**
	 * Orders apply in the order added: addOrder("name", true) then addOrder("id", false) sorts by
	 * name ascending, then by id descending.
	 */
	public void addOrder(String propertyName, boolean ascending) {
		if (_orderPropertyList == null)
			_orderPropertyList = new ArrayList<Order>();
		Order order;
		if (ascending)
			order = Order.asc(propertyName);
		else
			order = Order.desc(propertyName);
		_orderPropertyList.add(order);
	}

	/**
	 * Each getter returns the live field, so changes made through it show up in later queries.
	 */
	public List<Criterion> getCriterionList() {
		return _criterionList;
	}

	public String getEntity() {
		return _entity;
	}

	public List<String> getFetchPropertyList() {
		return _fetchPropertyList;
	}

	public List<Order> getOrderPropertyList() {
		return _orderPropertyList;
	}
}
