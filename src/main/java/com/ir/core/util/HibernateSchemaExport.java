/*
 * Creates database tables from the Hibernate mapping that src/hibernate_mysql.cfg.xml configures,
 * then opens a session and commits an empty transaction. The session and session factory are
 * closed in the finally block, whatever happened before.
 */
package com.ir.core.util;

import java.io.File;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.tool.hbm2ddl.SchemaExport;

/**
 * <p>
 * Builds database tables based on Hibernate mapping files.
 */
public class HibernateSchemaExport {
	
	public static void main(String[] args) {
	SessionFactory sessionFactory = null;;
	Session session = null;
	try {
//	Create the tables from the schema in hibernate_mysql.cfg.xml.
	Transaction tx = null;
	try {
	File file = new File("src/hibernate_mysql.cfg.xml");
	Configuration config = new Configuration().configure(file);
	
	
	SchemaExport schemaExport = new SchemaExport(config);
	// The first flag prints the DDL to the console and the second runs it against the database,
	// creating the tables from the mapping.
	schemaExport.create(true, true);
	
	sessionFactory = config.buildSessionFactory();
	session = sessionFactory.openSession();
	// An empty transaction is begun and committed to check that sessions work against the new
	// schema.
	tx = session.beginTransaction();
	tx.commit();
	} catch (HibernateException e) {
	e.printStackTrace();
	// If a Hibernate error happens after the transaction began, it is rolled back, and a failure
	// in the rollback is also only printed.
	try {
	if (tx != null)
	tx.rollback();
	} catch (HibernateException e1) {
	e1.printStackTrace();
	}
	}
	} 
	finally {
	if (session != null)
	session.close();
	if (sessionFactory != null)
	sessionFactory.close();
	}
	}
}
