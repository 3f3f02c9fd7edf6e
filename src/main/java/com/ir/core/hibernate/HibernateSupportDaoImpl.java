/*
 * Holds one Hibernate session over an injected factory; getOpenSession reuses it while open and
 * opens a fresh one otherwise. The session is an unsynchronized field shared by all callers of
 * this object.
 */
package com.ir.core.hibernate;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

public class HibernateSupportDaoImpl implements HibernateSupportDao
{
	private Session _session;

	private SessionFactory _sessionFactory;

	public void setSessionFactory(SessionFactory sessionFactory)
	{
		_sessionFactory = sessionFactory;
	}

	public SessionFactory getSessionFactory()
	{
		return _sessionFactory;
	}

	public void openSession()
	{
		_session = _sessionFactory.openSession();
	}

	public Session getOpenSession()
	{
		if (_session == null || !_session.isOpen())
			openSession();
		return _session;
	}

	public void closeSession()
	{
		// Requires a session opened earlier, since _session starts as null.
		if (_session.isOpen())
			_session.close();
	}
}
