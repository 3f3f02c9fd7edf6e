/*
 * Holds one Hibernate transaction and a rollback-only flag as instance state. begin opens the
 * transaction on the DAO's session, isActive reports whether one is held, and commit or rollback
 * ends it and closes the DAO session in finally.
 */
package com.ir.core.interceptor;

import com.ir.core.hibernate.HibernateSupportDao;

import org.hibernate.Transaction;

/**
 * 事务连接器接口实现类
 */
public class HibernateInterceptorServiceImpl implements
		HibernateInterceptorService {
	private boolean _rolbackOnly;
	private HibernateSupportDao _supportDao;
	private Transaction _transaction;

	public HibernateInterceptorServiceImpl() {
	}

	public boolean isRollbackOnly() {
		return _rolbackOnly;
	}

	public void setRollbackOnly() {
		_rolbackOnly = true;
	}

	public boolean isActive() {
		return _transaction != null;
	}

	public void begin() {
		_transaction = _supportDao.getOpenSession().beginTransaction();
		// Reset here so a flag left by an earlier failed call cannot roll back the new
		// transaction.
		_rolbackOnly = false;
	}

	public void flush() {
		
	}

	public void commit() throws Exception {
		try {
			if (_transaction != null)
				_transaction.commit();
		} catch (Exception exception) {
			_transaction.rollback();
			throw exception;
		} finally {
			_transaction = null;
			_supportDao.closeSession();
		}
	}

	public void rollback() {
		try {
			_transaction.rollback();
			_transaction = null;
		} finally {
			_supportDao.closeSession();
		}
	}

	public void setSupportDao(HibernateSupportDao supportDao) {
		_supportDao = supportDao;
	}
}
