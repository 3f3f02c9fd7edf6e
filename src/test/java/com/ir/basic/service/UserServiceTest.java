/*
 * Exercises UserService against a fresh schema. setUp recreates the tables and builds a registry,
 * and tearDown shuts the registry down. The save helper creates a user with a fixed password, type
 * and company. assertRefused expects validUser to throw InvalidUser with an exact message. The
 * tests cover lookup, login-name checks, login, password reset, delete, refusals, duplicate names
 * and updates.
 */
package com.ir.basic.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ir.IrDatabase;
import com.ir.basic.bo.UserLogin;
import com.ir.basic.exception.InvalidUser;

import org.apache.hivemind.Registry;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UserServiceTest {
	private Registry registry;
	private UserService users;

	@Before
	public void setUp() {
		IrDatabase.createTables();
		registry = IrDatabase.registry();
		users = (UserService) registry.getService("ir.basic.UserService", UserService.class);
	}

	@After
	public void tearDown() {
		registry.shutdown();
	}

	private String save(String loginName, String userName) throws InvalidUser {
		UserLogin user = new UserLogin();
		user.setLoginName(loginName);
		user.setUserName(userName);
		user.setPassword("secret");
		user.setTypeId(2);
		user.setCompanyId(7);
		// A null id makes saveOrUpdateUser create the user; the returned id is what later lookups
		// use.
		return users.saveOrUpdateUser(null, user).getId();
	}

	private void assertRefused(String loginName, String password, String message) {
		try {
			users.validUser(loginName, password);
			// Reached only if validUser returns, which turns a missing refusal into a failure.
			fail("logged in");
		} catch (InvalidUser e) {
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void savesFindsValidatesResetsAndDeletesAUser() throws Exception {
		String id = save("zhang", "张三");
		assertEquals("张三", users.findUserById(id).getUserName());
		// validLoginname is false for a taken name and true for a free one.
		assertFalse(users.validLoginname("zhang"));
		assertTrue(users.validLoginname("li"));
		// The three-argument form also passes company 7, the company that save set.
		assertEquals(id, users.validUser("zhang", "secret", 7).getId());

		users.initPassword(id);
		// After initPassword, 123456 logs in instead of "secret".
		assertEquals(id, users.validUser("zhang", "123456").getId());

		users.deleteUser(id);
		assertNull(users.findUserById(id));
	}

	@Test
	public void refusesAWrongPasswordAndAnUnpublishedUser() throws Exception {
		String id = save("zhang", "张三");
		assertRefused("zhang", "wrong", "登录失败：用户名或密码错误！");

		users.publishUser(id, false);
		// An unpublished user gets the same message as a wrong password, so the two cases cannot
		// be told apart.
		assertRefused("zhang", "secret", "登录失败：用户名或密码错误！");
	}

	@Test
	public void refusesATakenLoginNameOrNickname() throws Exception {
		save("zhang", "张三");
		try {
			save("zhang", "李四");
			fail("saved");
		} catch (InvalidUser e) {
			assertEquals("操作失败：此用户名已被注册！", e.getMessage());
		}
		try {
			save("li", "张三");
			fail("saved");
		} catch (InvalidUser e) {
			assertEquals("操作失败：此昵称已被注册！", e.getMessage());
		}
		// Neither refused save left a row, so only the first user exists.
		assertEquals(1, users.findAllUser().size());
	}

	@Test
	public void updatesAUserKeepingItsOwnNames() throws Exception {
		String id = save("zhang", "张三");
		String other = save("li", "李四");
		UserLogin edit = new UserLogin();
		edit.setLoginName("zhang");
		edit.setUserName("张三");
		edit.setCompanyId(7);
		edit.setPassword("changed");
		// Reusing the user's own login and user name on update is accepted; names clash only with
		// other users.
		users.saveOrUpdateUser(id, edit);
		assertEquals(id, users.validUser("zhang", "changed").getId());

		edit.setUserName("李四");
		try {
			// Saving "other" with zhang's login name fails on the login name, though 李四 is other's
			// own nickname.
			users.saveOrUpdateUser(other, edit);
			fail("saved");
		} catch (InvalidUser e) {
			assertEquals("操作失败：此用户名已被注册！", e.getMessage());
		}
	}
}
