/*
 * Implements UserDao on Hibernate, with every method taking its session from the injected
 * HibernateSupportDao. The two credential checks build Criteria from UserLogin's property-name
 * constants. The name checks run an HQL count. findUser and countUser assemble the same HQL filter
 * text, so the count matches the full result set that findUser pages through.
 */
package com.ir.basic.dao.impl;

import com.ir.basic.bo.UserLogin;
import com.ir.basic.dao.UserDao;
import com.ir.basic.exception.InvalidUser;
import com.ir.basic.status.UserStatus;
import com.ir.core.hibernate.HibernateSupportDao;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;

public class UserDaoImpl implements UserDao {
	/**
	 * Stays null until setHibernateSupportDao is called, so that setter must run before any query
	 * method.
	 */
	private HibernateSupportDao _hibernateSupportDao;

	public void setHibernateSupportDao(HibernateSupportDao hibernateSupportDao) {
		_hibernateSupportDao = hibernateSupportDao;
	}

	// 验证用户
	@SuppressWarnings("unchecked")
	public UserLogin validUser(String loginname, String password,
			Integer companyId) throws InvalidUser {
		Session sess = _hibernateSupportDao.getOpenSession();
		Criteria criteria = sess.createCriteria(UserLogin.class);
		criteria.add(Restrictions.eq(UserLogin.PROP_LOGIN_NAME, loginname));
		criteria.add(Restrictions.eq(UserLogin.PROP_PASSWORD, password));
		criteria.add(Restrictions.eq(UserLogin.PROP_COMPANY_ID, companyId));
		// All restrictions are combined with AND. A disabled account fails with the same
		// InvalidUser as a wrong password.
		criteria.add(Restrictions.eq(UserLogin.PROP_VALID_FLAG, true));

		List<UserLogin> loginUser = criteria.list();
		// No match throws InvalidUser. If several rows match, the first is returned; the query has
		// no ordering, so which row that is is not fixed.
		if (loginUser.size() <= 0) {
			throw new InvalidUser("登录失败：用户名或密码错误！");
		}

		UserLogin user = (UserLogin) loginUser.get(0);

		return user;
	}

	// 验证用户（不限公司）
	@SuppressWarnings("unchecked")
	public UserLogin validUser(String username, String password)
			throws InvalidUser {
		// There is no company restriction, so a login name and password pair stored under several
		// companies can match any of them.
		Session sess = _hibernateSupportDao.getOpenSession();
		Criteria criteria = sess.createCriteria(UserLogin.class);
		criteria.add(Restrictions.eq(UserLogin.PROP_LOGIN_NAME, username));
		criteria.add(Restrictions.eq(UserLogin.PROP_PASSWORD, password));
		criteria.add(Restrictions.eq(UserLogin.PROP_VALID_FLAG, true));

		List<UserLogin> loginUser = criteria.list();
		if (loginUser.size() <= 0) {
			throw new InvalidUser("登录失败：用户名或密码错误！");
		}

		UserLogin user = (UserLogin) loginUser.get(0);

		return user;
	}

	// 验证用户名是否重复
	public boolean validLoginName(String loginName) {
		// Counts exact login-name matches, and true means the name is free: an existing "alice"
		// gives a count of 1, so the result is false.
		String hql = "select count(user.Id) from UserLogin user where user.LoginName=:loginName";
		Session sess = _hibernateSupportDao.getOpenSession();
		Query query = sess.createQuery(hql).setString("loginName", loginName);
		List<Integer> list = query.list();
		return list.get(0) == 0;
	}

	// 验证真实用户名是否重复
	public boolean validUserName(String userName) {
		// The value is bound to LIKE as given, with no wildcards added. Without % or _ it behaves
		// as an exact match, but those characters act as wildcards if present.
		String hql = "select count(user.Id) from UserLogin user where user.UserName like :userName";
		Session sess = _hibernateSupportDao.getOpenSession();
		Query query = sess.createQuery(hql).setString("userName", userName);
		List<Integer> list = query.list();
		return list.get(0) == 0;
	}

	// 查询用户
	@SuppressWarnings("unchecked")
	public List<UserLogin> findUser(String userName, int userType,
			int userFlag, Date dateStart, Date dateEnd, int orderBy,
			boolean asc, int everyPage, int pageNo) {
		Query query = null;
		// The "1=1" lets every optional filter below start with "and", whichever of them apply.
		String hql = "select user from UserLogin user where 1=1 ";

		// A blank or whitespace-only name adds no filter. The same test at the query step decides
		// whether :userName is bound, so the two tests must stay identical.
		if (userName != null && !userName.trim().equals("")) {
			hql += "and user.UserName like :userName ";
		}

		// USER_TYPE_ALL selects every type except admin. Any other value is matched exactly
		// against TypeId.
		if (userType == UserStatus.USER_TYPE_ALL.getIntValue()) {
			hql += "and user.TypeId<>" + UserStatus.USER_TYPE_ADMIN.getId()
					+ " ";
		} else {
			hql += "and user.TypeId=" + userType + " ";
		}

		// Flag values other than valid and invalid add no ValidFlag filter.
		if (userFlag == UserStatus.USER_FLAG_VALID.getIntValue()) {
			hql += "and user.ValidFlag=true ";
		}
		if (userFlag == UserStatus.USER_FLAG_INVALID.getIntValue()) {
			hql += "and user.ValidFlag=false ";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The start is moved to 00:00:00 and the end to 23:59:59 of their days, so both bounds
		// include whole days. A start at noon becomes midnight of that same day.
		if (dateStart != null) {
			Calendar ca = Calendar.getInstance();
			ca.setTime(dateStart);
			ca.set(Calendar.HOUR_OF_DAY, 00);
			ca.set(Calendar.MINUTE, 00);
			ca.set(Calendar.SECOND, 00);
			hql += "and user.CreatedDate>='" + sdf.format(ca.getTime()) + "'"
					+ " ";
		}
		if (dateEnd != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(dateEnd);
			cal.set(Calendar.HOUR_OF_DAY, 23);
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 59);
			hql += "and user.CreatedDate<='" + sdf.format(cal.getTime()) + "'"
					+ " ";
		}

		// orderBy must be one of these two values, because the direction keyword appended next
		// needs an order-by clause before it.
		if (orderBy == UserStatus.ORDER_CREATED_DATE.getIntValue()) {
			hql += "order by user.CreatedDate";
		}
		if (orderBy == UserStatus.ORDER_USER_NAME.getIntValue()) {
			hql += "order by user.UserName";
		}
		if (asc == true) {
			hql += " asc";
		} else {
			hql += " desc";
		}

		if (userName != null && !userName.trim().equals("")) {
			// Wrapping the name in % turns the LIKE into a substring match.
			query = _hibernateSupportDao.getOpenSession().createQuery(hql)
					.setString("userName", "%" + userName + "%");
		} else {
			query = _hibernateSupportDao.getOpenSession().createQuery(hql);
		}

		// pageNo is zero-based: with everyPage 10 and pageNo 2, rows 21 to 30 are returned.
		query.setMaxResults(everyPage);
		query.setFirstResult(everyPage * pageNo);

		return query.list();
	}

	// 统计用户
	@SuppressWarnings("unchecked")
	public int countUser(String userName, int userType, int userFlag,
			Date dateStart, Date dateEnd) {
		Query query = null;
		// Uses the same filters as findUser but has no ordering or paging, so it gives the total
		// used to page those results.
		String hql = "select count(user.Id) from UserLogin user where 1=1 ";

		if (userName != null && !userName.trim().equals("")) {
			hql += "and user.UserName like :userName ";
		}
		if (userType == UserStatus.USER_TYPE_ALL.getIntValue()) {
			hql += "and user.TypeId<>" + UserStatus.USER_TYPE_ADMIN.getId()
					+ " ";
		} else {
			hql += "and user.TypeId=" + userType + " ";
		}
		if (userFlag == UserStatus.USER_FLAG_VALID.getIntValue()) {
			hql += "and user.ValidFlag=true ";
		}
		if (userFlag == UserStatus.USER_FLAG_INVALID.getIntValue()) {
			hql += "and user.ValidFlag=false ";
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (dateStart != null) {
			Calendar ca = Calendar.getInstance();
			ca.setTime(dateStart);
			ca.set(Calendar.HOUR_OF_DAY, 00);
			ca.set(Calendar.MINUTE, 00);
			ca.set(Calendar.SECOND, 00);
			hql += "and user.CreatedDate>='" + sdf.format(ca.getTime()) + "'"
					+ " ";
		}
		if (dateEnd != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(dateEnd);
			cal.set(Calendar.HOUR_OF_DAY, 23);
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 59);
			hql += "and user.CreatedDate<='" + sdf.format(cal.getTime()) + "'"
					+ " ";
		}

		if (userName != null && !userName.trim().equals("")) {
			query = _hibernateSupportDao.getOpenSession().createQuery(hql)
					.setString("userName", "%" + userName + "%");
		} else {
			query = _hibernateSupportDao.getOpenSession().createQuery(hql);
		}

		// The aggregate query yields a single row, and its first element is the count.
		List<Integer> list = query.list();

		return list.get(0);
	}

}
