/*
 * Builds a HiveMind registry from the module descriptor at META-INF/hivemodule.xml on the
 * classpath. It then fetches the BasicDao service and prints the user name of each UserLogin
 * entity it finds.
 */
package com.ir.core.test;

import com.ir.basic.bo.UserLogin;
import com.ir.core.hibernate.basic.BasicDao;
import com.ir.core.hibernate.basic.EntityFilter;

import java.util.List;
import java.util.Locale;

import org.apache.hivemind.Registry;
import org.apache.hivemind.impl.DefaultClassResolver;
import org.apache.hivemind.impl.RegistryBuilder;
import org.apache.hivemind.impl.XmlModuleDescriptorProvider;

public class TestHivemind {
	public static void main(String args[]){
		RegistryBuilder builder = new RegistryBuilder();
		DefaultClassResolver resolver = new DefaultClassResolver();
        
		builder.addModuleDescriptorProvider(new XmlModuleDescriptorProvider(
				resolver, "META-INF/hivemodule.xml"));
        
        Registry registry = builder.constructRegistry(Locale.getDefault());
        
        // The service id and the BasicDao interface must both match a service declared in the
        // loaded module descriptor.
        BasicDao dao = (BasicDao) registry.getService("ir.core.hibernate.BasicDao",BasicDao.class);
        // The filter is built from the entity class alone, with no further conditions added before
        // the query.
        EntityFilter filter = new EntityFilter(UserLogin.class);
        List<UserLogin> list = dao.findEntity(filter);
        for(UserLogin userLogin : list){
        	System.out.println(userLogin.getUserName());
        }
        
        
	}
}
