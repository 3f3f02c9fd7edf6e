/*
 * Seeds the database with one administrator login: initDate opens a session from the MySQL
 * Hibernate configuration, runs initUser inside a single transaction, commits, then closes the
 * session and the helper.
 */
package com.ir.core.init;

import com.ir.basic.bo.UserLogin;
import com.ir.core.util.EncodeStr;
import com.ir.core.util.HibernateUtil;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 初始化数据初始化类
 */
public class InitBasicData {
	/**
	 * 初始化用户
	 */
	public static String initUser(Session session) {
		UserLogin user = new UserLogin();
		user.setLoginName("admin");
		user.setPassword(EncodeStr.getEncodePassword("CHANGE_ME"));
		user.setUserName("超级管理员");
		user.setTypeId(1);
		user.setCreatedDate(new java.util.Date());
		user.setValidFlag(true);
		session.save(user);

		// save assigns the identifier, so the id is read only after it.
		return user.getId();
	}

	/**
	 * 初始化基础数据
	 */
	public static void initDate() {
		System.out.println("开始初始化数据～");
		HibernateUtil hu = new HibernateUtil("hibernate_mysql.cfg.xml");
		Session session = hu.openSession();
		Transaction tx = session.beginTransaction();
		initUser(session);
		
		// The saved user is made durable only by this commit, which must run before the session is
		// closed.
		tx.commit();
		session.close();
		hu.closeSession();
		System.out.println("初始化数据结束～");
	}

	public static void main(String[] args) {
		initDate();
	}
}
