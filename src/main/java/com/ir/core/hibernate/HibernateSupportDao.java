/*
 * Contract for opening, fetching and closing a Hibernate session built from the exposed factory.
 */
package com.ir.core.hibernate;

import org.hibernate.Session;
import org.hibernate.SessionFactory;

public interface HibernateSupportDao
{
	public SessionFactory getSessionFactory();

	public void openSession();

	public Session getOpenSession();

	public void closeSession();
}
