/*
 * Declares the user account operations: credential checks by password, super password or safety
 * answer, name availability checks, creation or update, removal, lookups, enabling and password
 * reset. Each validUser variant and the super password and safety answer checks return the matched
 * UserLogin or throw InvalidUser.
 */
package com.ir.basic.service;

import com.ir.basic.bo.UserLogin;
import com.ir.basic.exception.InvalidUser;

import java.util.List;

/** 用户服务接口类：完成用户合法性等一系列操作验证 */
public interface UserService
{
	public UserLogin validUser(String username, String password)
			throws InvalidUser;

	public UserLogin validUser(String username, String password,
			Integer companyId) throws InvalidUser;

	public boolean validLoginname(String loginName);

	public UserLogin validUserBySuper(String loginName, String passwordSuper)
			throws InvalidUser;

	public boolean validUserName(String userName);

	/**
	 * A null id creates a new account; otherwise the stored account with that id is updated (see
	 * UserServiceImpl).
	 */
	public UserLogin saveOrUpdateUser(String id, UserLogin user)
			throws InvalidUser;

	public void deleteUser(String id);

	public UserLogin findUserById(String id);

	public List<UserLogin> findAllUser();

	public List<UserLogin> findUserByCompany(Integer companyId);

	public List<UserLogin> findUserByType(Integer type);

	public void publishUser(String id, boolean flag);

	public void initPassword(String id);

	public void updateUserSafetyEmail(String userId, String email);

	public void updateUserIdentification(String userId, String identification);

	public UserLogin validUserBySafety(String loginName, String safetyQuestion,
			String safetyAnswer) throws InvalidUser;
}
