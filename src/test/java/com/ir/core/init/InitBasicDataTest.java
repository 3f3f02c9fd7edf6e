/*
 * Runs InitBasicData.main on newly created tables, then logs in through a new registry with the
 * admin account it should create. It checks that account's name, TypeId 1 and creation date, and
 * the registry is shut even when a check fails.
 */
package com.ir.core.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ir.IrDatabase;
import com.ir.basic.bo.UserLogin;
import com.ir.basic.service.UserService;

import org.apache.hivemind.Registry;
import org.junit.Test;

public class InitBasicDataTest {
	@Test
	public void createsAnAdminWhoCanLogIn() throws Exception {
		IrDatabase.createTables();
		InitBasicData.main(new String[0]);

		Registry registry = IrDatabase.registry();
		try {
			UserService users = (UserService) registry.getService("ir.basic.UserService", UserService.class);
			UserLogin admin = users.validUser("admin", "CHANGE_ME");
			assertEquals("超级管理员", admin.getUserName());
			assertEquals(Integer.valueOf(1), admin.getTypeId());
			assertNotNull(admin.getCreatedDate());
		} finally {
			registry.shutdown();
		}
	}
}
