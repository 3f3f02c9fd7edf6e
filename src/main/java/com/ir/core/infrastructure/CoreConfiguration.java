/*
 * Registry of named objects that also exposes the Hibernate session factory, support object and
 * basic data-access object through typed getters.
 */
package com.ir.core.infrastructure;

import com.ir.core.hibernate.HibernateSupportDao;
import com.ir.core.hibernate.basic.BasicDao;

import org.hibernate.SessionFactory;

public interface CoreConfiguration {
	public Object getProperty(String property);

	public SessionFactory getSessionFactory();

	public HibernateSupportDao getHibernateSupportDao();

	public BasicDao getBasicDao();
}
