/*
 * Checks that CopyDataUtil.copy fills a new TableHeartUser from a UsersBean. The usid, uslxr and
 * aaid set on the bean must come back on the copy with the same values. Both classes are passed
 * explicitly along with the two objects.
 */
package com.lannotix.util;

import static org.junit.Assert.assertEquals;

import com.lannotix.sanguanai.db.entity.TableHeartUser;

import org.junit.Test;

import zh.App.Beans.UsersBean;

public class CopyDataUtilTest
{
	/** The heart-care login keeps the signed-in user in the local table this way. */
	@Test
	public void copiesTheSameNamedPropertiesOfTheServersUserIntoTheLocalTable()
	{
		UsersBean user = new UsersBean();
		user.setUsid(7L);
		user.setUslxr("张三");
		user.setAaid("5203810101");

		TableHeartUser row = (TableHeartUser) CopyDataUtil.copy(user, UsersBean.class, new TableHeartUser(),
				TableHeartUser.class);

		// usid is compared as a Long, 7, so the copy keeps the number's value.
		assertEquals(Long.valueOf(7), row.getUsid());
		assertEquals("张三", row.getUslxr());
		assertEquals("5203810101", row.getAaid());
	}
}
