/*
 * HiveMind service factory that builds one Hibernate SessionFactory from the configured location
 * plus three mapping resources, returns that same instance for every service it creates, and
 * closes it at registry shutdown. setLocation must run before init, and init before
 * createCoreServiceImplementation; if building fails, the error is only printed and the factory
 * then returns null.
 */
package com.ir.core.hibernate;

import org.apache.hivemind.ServiceImplementationFactory;
import org.apache.hivemind.ServiceImplementationFactoryParameters;
import org.apache.hivemind.events.RegistryShutdownListener;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;

public class BuildSessionFactory implements ServiceImplementationFactory, RegistryShutdownListener
{
	private String _location;

	private SessionFactory _sessionFactory;

	public void init()
	{
		try
		{
			Configuration config = new Configuration();
			config.configure(_location);
			config.addResource("com/ir/basic/bo/mapping/UserLogin.hbm.xml")
					.addResource("com/ir/basic/bo/mapping/NationCode.hbm.xml")
					.addResource("com/ir/basic/bo/mapping/RegionCode.hbm.xml");
			_sessionFactory = config.buildSessionFactory();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public Object createCoreServiceImplementation(
			ServiceImplementationFactoryParameters parameters)
	{
		return _sessionFactory;
	}

	public void registryDidShutdown()
	{
		_sessionFactory.close();
	}

	public void setLocation(String location)
	{
		_location = location;
	}
}
