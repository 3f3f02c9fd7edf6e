package com.lannotix.educaiton.activity;

import com.lannotix.app.MyApplication;

import fenviLia.Bean.Login.LoginUser;

/** Signs in the education user that the archive's screens read, as the education login leaves it. */
final class SignedIn
{
	/** A teacher of school cs1. */
	static LoginUser teacher()
	{
		return as("2", "t3");
	}

	/** The account of school cs1 itself (level 1, no teacher id). */
	static LoginUser school()
	{
		return as("1", "");
	}

	/** A county education bureau (level 3): its province, city and county are fixed, the town is to pick. */
	static LoginUser county()
	{
		LoginUser user = as("3", "");
		user.setProvince_id("52");
		user.setProvince_name("贵州");
		user.setCity_id("5203");
		user.setCity_name("遵义");
		user.setArea_id("520381");
		user.setArea_name("赤水");
		return user;
	}

	/**
	 * Every account is user u7 of school cs1, and only the level and teacher id differ. The user
	 * is set on the application before it is returned, so screens built afterwards read it.
	 */
	private static LoginUser as(String level, String teachId)
	{
		LoginUser user = new LoginUser();
		user.setUser_id("u7");
		user.setUser_level(level);
		user.setUser_level_id("cs1");
		user.setTeach_id(teachId);
		MyApplication.getInstance().setUser(user);
		return user;
	}
}
