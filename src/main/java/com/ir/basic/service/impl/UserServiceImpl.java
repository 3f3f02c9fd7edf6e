/*
 * Implements user accounts over two DAOs: UserDao for encoded-password login and name checks,
 * BasicDao for EntityFilter lookups, entity save, load, update and delete, and raw HQL updates.
 * Registration and edits first reject a login name or nickname already held by another user of the
 * same company, then either create a new encoded, enabled account or copy selected fields onto the
 * stored one. Single-field updates are written as HQL strings whose values pass through escapeHql.
 */
package com.ir.basic.service.impl;

import com.ir.basic.bo.UserLogin;
import com.ir.basic.dao.UserDao;
import com.ir.basic.exception.InvalidUser;
import com.ir.basic.service.UserService;
import com.ir.basic.status.UserStatus;
import com.ir.core.hibernate.basic.BasicDao;
import com.ir.core.hibernate.basic.EntityFilter;
import com.ir.core.util.EncodeStr;

import java.util.Date;
import java.util.List;

public class UserServiceImpl implements UserService
{
	/**
	 * Both DAOs are injected through the setters below and must be set before any service call.
	 */
	private BasicDao basicDao;

	private UserDao userDao;

	public void setUserDao(UserDao userDao)
	{
		this.userDao = userDao;
	}

	public void setBasicDao(BasicDao basicDao)
	{
		this.basicDao = basicDao;
	}

	/** 转义HQL字符串字面量中的单引号 */
	private static String escapeHql(String value)
	{
		// Doubles each single quote so the value stays inside the quoted literal, e.g. O'Neil
		// becomes O''Neil; null stays null, which string concatenation then writes as the text
		// null.
		return value == null ? null : value.replace("'", "''");
	}

	/** 判断查询结果中是否存在除指定用户以外的记录 */
	private static boolean takenByOther(List list, String userId)
	{
		// With a null userId (creation) any row is a conflict; otherwise only a row whose id, as
		// text, differs from userId, so an update may keep its own names.
		for (Object o : list)
			if (userId == null
					|| !userId.equals(String.valueOf(((UserLogin) o).getId())))
				return true;
		return false;
	}

	public UserLogin validUser(String loginname, String password)
			throws InvalidUser
	{
		// Passes the encoded password to the DAO, the same encoding saveOrUpdateUser applies when
		// storing.
		return userDao.validUser(loginname, EncodeStr.getEncodePassword(password));
	}

	public UserLogin validUser(String loginname, String password,
			Integer companyId) throws InvalidUser
	{
		return userDao.validUser(loginname, EncodeStr.getEncodePassword(password),
				companyId);
	}

	public boolean validLoginname(String loginName)
	{
		return userDao.validLoginName(loginName);
	}

	public boolean validUserName(String userName)
	{
		return userDao.validUserName(userName);
	}

	public UserLogin validUserBySuper(String loginName, String passwordSuper)
			throws InvalidUser
	{
		// Unlike validUser, the super password is matched as given without encoding; if several
		// rows match, the first is returned.
		EntityFilter entityFilter = new EntityFilter(UserLogin.class);
		entityFilter.addEqual("LoginName", loginName);
		entityFilter.addEqual("PasswordSuper", passwordSuper);
		List<UserLogin> list = basicDao.findEntity(entityFilter);
		if (list.size() == 0)
			throw new InvalidUser("超级密码错误！");
		else
			return list.get(0);
	}

	public UserLogin validUserBySafety(String loginName,
			String safetyQuestion, String safetyAnswer) throws InvalidUser
	{
		// Login name, question and answer must all match exactly; the first matching row is
		// returned.
		EntityFilter entityFilter = new EntityFilter(UserLogin.class);
		entityFilter.addEqual("LoginName", loginName);
		entityFilter.addEqual("SafetyQuestion", safetyQuestion);
		entityFilter.addEqual("SafetyAnswer", safetyAnswer);
		List<UserLogin> list = basicDao.findEntity(entityFilter);
		if (list.size() == 0)
			throw new InvalidUser("密保问题答案错误！");
		else
			return list.get(0);
	}

	public UserLogin saveOrUpdateUser(String userId, UserLogin user)
			throws InvalidUser
	{
		// Both uniqueness checks run before any write and are scoped to the company, so the same
		// name may exist in different companies.
		EntityFilter entityFilter = new EntityFilter(UserLogin.class);
		// 判断登陆名是否已被注册
		entityFilter.addEqual("LoginName", user.getLoginName());
		entityFilter.addEqual("CompanyId", user.getCompanyId());
		List list = basicDao.findEntity(entityFilter);
		if (takenByOther(list, userId))
			throw new InvalidUser("操作失败：此用户名已被注册！");
		// 判断昵称是否已被注册
		EntityFilter entityFilter2 = new EntityFilter(UserLogin.class);
		entityFilter2.addEqual("UserName", user.getUserName());
		entityFilter2.addEqual("CompanyId", user.getCompanyId());
		List list2 = basicDao.findEntity(entityFilter2);
		if (takenByOther(list2, userId))
			throw new InvalidUser("操作失败：此昵称已被注册！");
		// Creation path: a type is required, and every type other than the admin id also needs a
		// company.
		if (userId == null)
		{
			if (user.getTypeId() == null)
				throw new InvalidUser("未指定用户类型！");
			// getIntValue returns int, so TypeId is unboxed and compared by value.
			if (user.getTypeId() != UserStatus.USER_TYPE_ADMIN.getIntValue())
				if (user.getCompanyId() == null)
					throw new InvalidUser("未指定所属公司！");
			// The incoming password must be plain text; it is encoded exactly once here.
			user.setPassword(EncodeStr.getEncodePassword(user.getPassword()));
			user.setCreatedDate(new Date());
			user.setValidFlag(true);
			basicDao.save(user);
		} else
		{
			// Update path copies only login name, company, password and nickname onto the loaded
			// record; other fields of the passed user, such as type, are not applied.
			UserLogin userLogin = (UserLogin) basicDao.load(UserLogin.class,
					userId);
			userLogin.setLoginName(user.getLoginName());
			userLogin.setCompanyId(user.getCompanyId() == null ? userLogin
					.getCompanyId() : user.getCompanyId());
			// A null password keeps the stored encoded value.
			if (user.getPassword() != null)
			{
				userLogin.setPassword(EncodeStr.getEncodePassword(user.getPassword()));
			}
			userLogin.setUserName(user.getUserName());
			basicDao.update(userLogin);
			// Returns the persisted record, so callers see the stored values of fields that were
			// not copied.
			user = userLogin;
		}
		return user;
	}

	public void deleteUser(String id)
	{
		basicDao.delete(UserLogin.class, id);
	}

	public UserLogin findUserById(String id)
	{
		return (UserLogin) basicDao.load(UserLogin.class, id);
	}

	public List<UserLogin> findAllUser()
	{
		return basicDao.load(UserLogin.class);
	}

	public List<UserLogin> findUserByCompany(Integer companyId)
	{
		EntityFilter entityFilter = new EntityFilter(UserLogin.class);
		entityFilter.addEqual("CompanyId", companyId);
		return basicDao.findEntity(entityFilter);
	}

	public void publishUser(String id, boolean flag)
	{
		// Bulk HQL update by id without loading the entity; the boolean is written into the query
		// as true or false.
		String hql = "update UserLogin set ValidFlag=" + flag + " where Id='"
				+ escapeHql(id) + "'";
		basicDao.update(hql);
	}

	public void initPassword(String id)
	{
		// Resets the password to the encoded form of a fixed default string.
		String hql = "update UserLogin set Password='"
				+ EncodeStr.getEncodePassword("123456") + "' where Id='" + escapeHql(id) + "'";
		basicDao.update(hql);
	}

	public void updateUserSafetyEmail(String userId, String email)
	{
		String hql = "update UserLogin set SafetyEmail='" + escapeHql(email)
				+ "' where Id='" + escapeHql(userId) + "'";
		basicDao.update(hql);
	}

	public void updateUserIdentification(String userId, String identification)
	{
		String hql = "update UserLogin set Identification='" + escapeHql(identification)
				+ "' where Id='" + escapeHql(userId) + "'";
		basicDao.update(hql);
	}

	public List<UserLogin> findUserByType(Integer type)
	{
		EntityFilter entityFilter = new EntityFilter(UserLogin.class);
		// A null type skips the filter so every user is listed, ordered by UserName.
		if (type != null)
			entityFilter.addEqual("TypeId", type);
		entityFilter.addOrder("UserName", true);
		return basicDao.findEntity(entityFilter);
	}
}
