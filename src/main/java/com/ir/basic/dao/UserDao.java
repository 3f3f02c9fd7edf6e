/*
 * Defines data access for user logins: credential checks that throw InvalidUser when nothing
 * matches, checks that a login name or real name is not yet taken, and a paged user search paired
 * with a count over the same filters.
 */
package com.ir.basic.dao;

import com.ir.basic.bo.UserLogin;
import com.ir.basic.exception.InvalidUser;

import java.util.Date;
import java.util.List;

public interface UserDao {
	// 验证用户（按公司）
	public UserLogin validUser(String username, String password,
			Integer companyId) throws InvalidUser;

	// 验证用户（不限公司）
	public UserLogin validUser(String username, String password)
			throws InvalidUser;

	// 验证用户名是否重复
	public boolean validLoginName(String loginName);

	// 验证真实用户名是否重复
	public boolean validUserName(String userName);

	// 查询用户
	public List<UserLogin> findUser(String userName, int userType,
			int userFlag, Date dateStart, Date dateEnd, int orderBy,
			boolean asc, int everyPage, int pageNo);

	// 统计用户
	public int countUser(String userName, int userType, int userFlag,
			Date dateStart, Date dateEnd);
}
