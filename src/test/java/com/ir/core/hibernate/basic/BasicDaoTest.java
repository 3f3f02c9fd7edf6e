/*
 * Checks BasicDao against five UserLogin rows saved before each test: paged and filtered queries,
 * counts, a rollback through the Hibernate interceptor, and what CoreConfiguration hands out.
 * setUp builds a new registry from the test contributions and tearDown shuts it, so each test gets
 * its own services.
 */
package com.ir.core.hibernate.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ir.IrDatabase;
import com.ir.basic.bo.UserLogin;
import com.ir.core.infrastructure.CoreConfiguration;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.apache.hivemind.Registry;
import org.hibernate.criterion.MatchMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class BasicDaoTest {
	private static final String VALID = "select count(*) from UserLogin u where u.ValidFlag=true";

	private Registry registry;
	private BasicDao dao;

	@Before
	public void setUp() {
		IrDatabase.createTables();
		registry = IrDatabase.registry("com/ir/core/hibernate/basic/contributions.xml");
		dao = (BasicDao) registry.getService("ir.core.hibernate.BasicDao", BasicDao.class);
		// In this order Eve gets TypeId 2 and ValidFlag false (i=0), then Bob 3, Dave 2, Alice 3
		// and Carol 2, all valid, so there are 5 rows and 4 valid ones, as the counts below
		// expect.
		String[] names = { "Eve", "Bob", "Dave", "Alice", "Carol" };
		for (int i = 0; i < names.length; i++)
			dao.save(new UserLogin(null, names[i].toLowerCase(), names[i], "x", i % 2 + 2, new Date(), i > 0));
	}

	@After
	public void tearDown() {
		registry.shutdown();
	}

	/**
	 * Casts each element to UserLogin and prints the user names in list order, as "[a, b]".
	 */
	private static String names(List<?> users) {
		List<String> names = new ArrayList<String>();
		for (Object user : users)
			names.add(((UserLogin) user).getUserName());
		return names.toString();
	}

	@Test
	public void filtersPagesAndCounts() {
		EntityFilter all = new EntityFilter(UserLogin.class);
		all.addOrder("UserName", true);
		// The third argument counts pages, not rows. With two per page over Alice..Eve, page 0 is
		// Alice and Bob, and page 2 starts at row 4 and holds only Eve.
		assertEquals("[Alice, Bob]", names(dao.findEntity(all, 2, 0)));
		assertEquals("[Eve]", names(dao.findEntity(all, 2, 2)));
		// Descending order gives Eve, Dave, Carol and so on, so page 1 of size 1 is the second
		// row, Dave.
		assertEquals("[Dave]", names(dao.findEntity("from UserLogin u order by u.UserName desc", 1, 1)));

		EntityFilter filter = new EntityFilter(UserLogin.class);
		filter.addEqual("TypeId", 2);
		filter.addLike("LoginName", "e", MatchMode.END);
		filter.addOrder("UserName", false);
		// TypeId 2 leaves Eve, Dave and Carol, and of their login names only eve and dave end in
		// e.
		assertEquals("[Eve, Dave]", names(dao.findEntity(filter)));

		assertEquals(Integer.valueOf(5), dao.count(UserLogin.class));
		assertEquals(Integer.valueOf(4), dao.count(VALID));
	}

	@Test
	public void rollsBackTheWholeTransactionOnError() throws Throwable {
		MethodInterceptor transaction = (MethodInterceptor) registry.getService(
				"ir.core.hibernate.HibernateInterceptor", MethodInterceptor.class);
		try {
			transaction.invoke(new MethodInvocation() {
				public Object proceed() {
					dao.update("update UserLogin set ValidFlag=false");
					throw new IllegalStateException("stop");
				}

				public Method getMethod() {
					return null;
				}

				public Object[] getArguments() {
					return new Object[0];
				}

				public Object getThis() {
					return null;
				}

				public AccessibleObject getStaticPart() {
					return null;
				}
			});
			// fail throws AssertionError, which the catch below does not take, so a missing
			// exception fails the test.
			fail("no error");
		} catch (IllegalStateException e) {
			// Four valid rows still means the update made inside proceed was undone when proceed
			// threw.
			assertEquals(Integer.valueOf(4), dao.count(VALID));
		}
	}

	@Test
	public void givesTheContributedObjectsOverridesFirst() {
		CoreConfiguration core = (CoreConfiguration) registry.getService(CoreConfiguration.class);
		assertSame(dao, core.getBasicDao());
		assertEquals("2.0", core.getProperty("Version"));
		try {
			core.getProperty("Nothing");
			fail("found");
		} catch (RuntimeException e) {
			assertEquals("CoreConfiguration中无指定对象：Nothing", e.getMessage());
		}
	}
}
