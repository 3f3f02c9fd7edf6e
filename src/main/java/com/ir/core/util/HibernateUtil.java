/*
 * Builds a SessionFactory from a named classpath config file and hands out sessions from it. The
 * factory is built once in the constructor, so a bad config fails there; closeSession has an
 * effect only after openSession.
 */
package com.ir.core.util;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

/**
 * 按指定的配置文件（classpath中的资源）建立SessionFactory并打开Session
 */
public class HibernateUtil {

	private SessionFactory sessionFactory;

	/**
	 * Only the latest session from openSession; an earlier one is no longer reachable by
	 * closeSession.
	 */
	private Session session;

	/**
	 * @param cfgResource	Hibernate配置文件，如 hibernate_mysql.cfg.xml
	 */
	public HibernateUtil(String cfgResource) {
		sessionFactory = new Configuration().configure(cfgResource)
				.buildSessionFactory();
	}

	public Session openSession() {
		session = sessionFactory.openSession();
		return session;
	}

	/**
	 * 关闭openSession打开的Session（已关闭时不做处理）
	 */
	public void closeSession() {
		if (session != null && session.isOpen())
			session.close();
	}
}
