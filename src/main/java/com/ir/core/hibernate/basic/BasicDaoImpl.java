/*
 * Implements the data-access contract over Hibernate, taking the session from the injected support
 * object on every call, so the setter must run before any method is used. Reads build a Criteria
 * or an HQL Query and may apply an EntityFilter's criteria, join fetches and orderings. Writes go
 * to the session's save, update or delete, or to a bulk HQL statement.
 */
package com.ir.core.hibernate.basic;

import com.ir.core.hibernate.HibernateSupportDao;

import java.io.Serializable;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.FetchMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

public class BasicDaoImpl implements BasicDao {
	/**
	 * Source of the Hibernate session; no method keeps a session of its own between calls.
	 */
	private HibernateSupportDao _hibernateSupportDao;

	public void setHibernateSupportDao(HibernateSupportDao hibernateSupportDao) {
		_hibernateSupportDao = hibernateSupportDao;
	}

	public List load(Class entity) {
		Session session = _hibernateSupportDao.getOpenSession();
		Criteria criteria = session.createCriteria(entity);

		return criteria.list();
	}

	public Object load(Class entity, Object id) {
		Session session = _hibernateSupportDao.getOpenSession();
		Criteria criteria = session.createCriteria(entity).add(Expression.idEq(id));

		// Returns null when no row has that id.
		return criteria.uniqueResult();
	}

	public List load(Class entity, String[] fetchPropertyList) {
		Session session = _hibernateSupportDao.getOpenSession();
		Criteria criteria = session.createCriteria(entity);
		// Each named property is fetched by outer join in the same query instead of lazily; an
		// empty array leaves plain loading.
		for (String e : fetchPropertyList)
			criteria.setFetchMode(e, FetchMode.JOIN);

		return criteria.list();
	}

	public Object load(Class entity, Object id, String[] fetchPropertyList) {
		Session session = _hibernateSupportDao.getOpenSession();
		Criteria criteria = session.createCriteria(entity).add(Expression.idEq(id));
		for (String e : fetchPropertyList)
			criteria.setFetchMode(e, FetchMode.JOIN);

		return criteria.uniqueResult();
	}

	public List findEntity(EntityFilter entityFilter) {
		Session session = _hibernateSupportDao.getOpenSession();
		Criteria criteria = session.createCriteria(entityFilter.getEntity());
		// Criteria are added in the order recorded and combined with AND; an empty list matches
		// every row.
		for (Criterion c : entityFilter.getCriterionList()) {

			criteria.add(c);

		}
		// The fetch and order lists stay null in EntityFilter until their first entry is added,
		// hence these checks.
		if (entityFilter.getFetchPropertyList() != null) {
			for (String property : entityFilter.getFetchPropertyList()) {

				criteria.setFetchMode(property, FetchMode.JOIN);
			}
		}
		if (entityFilter.getOrderPropertyList() != null) {
			for (Order o : entityFilter.getOrderPropertyList()) {
				criteria.addOrder(o);
			}
		}
		return criteria.list();
	}

	public List findEntity(String hql) {
		Session session = _hibernateSupportDao.getOpenSession();
		Query query = session.createQuery(hql);

		return query.list();
	}

	public List findEntity(EntityFilter entityFilter, int fetchSize, int firstResultNum) {
		Session session = _hibernateSupportDao.getOpenSession();
		Criteria criteria = session.createCriteria(entityFilter.getEntity());
		for (Criterion c : entityFilter.getCriterionList()) {

			criteria.add(c);

		}
		if (entityFilter.getFetchPropertyList() != null) {
			for (String property : entityFilter.getFetchPropertyList()) {

				criteria.setFetchMode(property, FetchMode.JOIN);
			}
		}
		if (entityFilter.getOrderPropertyList() != null) {
			for (Order o : entityFilter.getOrderPropertyList()) {
				criteria.addOrder(o);
			}
		}
		// The third argument is a zero-based page index: with fetchSize 20 and firstResultNum 2,
		// rows 40 to 59 are returned.
		criteria.setMaxResults(fetchSize);
		criteria.setFirstResult(fetchSize * firstResultNum);

		return criteria.list();
	}

	public List findEntity(String hql, int fetchSize, int firstResultNum) {
		Session session = _hibernateSupportDao.getOpenSession();
		Query query = session.createQuery(hql);
		query.setMaxResults(fetchSize);
		query.setFirstResult(fetchSize * firstResultNum);
		return query.list();
	}

	public void save(Serializable entity) {
		_hibernateSupportDao.getOpenSession().save(entity);
	}

	public void saveOrUpdate(Serializable entity) {
		_hibernateSupportDao.getOpenSession().saveOrUpdate(entity);
	}

	public void update(Serializable entity) {
		_hibernateSupportDao.getOpenSession().update(entity);
	}

	public void updateBeforePersist(Serializable entity) {
		// Both calls use the session from the support object, so the entity is managed by persist
		// before update runs on it.
		_hibernateSupportDao.getOpenSession().persist(entity);
		_hibernateSupportDao.getOpenSession().update(entity);
	}

	public void update(String hql) {
		// Runs as a bulk statement, and the count of affected rows is discarded.
		_hibernateSupportDao.getOpenSession().createQuery(hql).executeUpdate();
	}

	public void delete(Serializable entity) {
		_hibernateSupportDao.getOpenSession().delete(entity);
	}

	public void delete(Class entity, Object id) {
		// Loads by id first so that delete gets a loaded instance, and flushes pending session
		// changes before deleting. An unknown id does nothing.
		List list = _hibernateSupportDao.getOpenSession().createCriteria(entity).add(Expression.idEq(id)).list();
		_hibernateSupportDao.getOpenSession().flush();
		if (list.size() > 0) {
			_hibernateSupportDao.getOpenSession().delete(list.get(0));
		}
	}

	public void delete(String hql) {
		_hibernateSupportDao.getOpenSession().createQuery(hql).executeUpdate();
	}

	public Integer count(Class entity) {
		// For a class named a.b.Item this builds "select count(*) from a.b.Item entity", whose
		// single row holds the count.
		String hql = "select count(*) from " + entity.getName() + " entity";
		List list = _hibernateSupportDao.getOpenSession().createQuery(hql).list();
		return (Integer) list.get(0);
	}

	public Integer count(String hql) {

		// The query must put one scalar count in its first row, and that value is cast to Integer.
		List list = _hibernateSupportDao.getOpenSession().createQuery(hql).list();

		return (Integer) list.get(0);
	}
}
