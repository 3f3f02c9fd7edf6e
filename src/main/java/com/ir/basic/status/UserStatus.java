/*
 * Enum mixing user types, validity flags and sort orders, each with a numeric id and display text.
 * Ids repeat across groups, so getStatus narrows by name prefix.
 */
package com.ir.basic.status;

import com.ir.basic.exception.StatusError;

public enum UserStatus
{
	USER_TYPE_ALL(0,"所有类型")
	,USER_TYPE_ADMIN(1,"超级管理员")
	,USER_TYPE_OA(2,"OA管理员")
	,USER_TYPE_FORUM(3,"普通会员")
	,USER_FLAG_VALID(1,"有效")
	,USER_FLAG_INVALID(0,"无效")
	,USER_FALG_ALL(2,"全部")
	,ORDER_USER_NAME(1,"【用户昵称】")
	,ORDER_CREATED_DATE(2,"【注册时间】");

	Integer _id;
	String _describe;

	private UserStatus(Integer id, String describe)
	{
		_id = id;
		_describe = describe;
	}

	public Integer getId()
	{
		return _id;
	}

	public int getIntValue()
	{
		return this.getId();
	}

	public String getDescribe()
	{
		return _describe;
	}

	/** 由类型前缀【USER_】和ID获得相应枚举类 */
	public static UserStatus getStatus(String prefix, Integer id)
			throws StatusError
	{
		for (UserStatus status : UserStatus.values())
		{
			// Declaration order decides ties: prefix USER_ with id 1 yields USER_TYPE_ADMIN, never
			// USER_FLAG_VALID; a null id throws.
			if (status.name().startsWith(prefix)
					&& status.getId().intValue() == id.intValue())
			{
				return status;
			}
		}
		throw new StatusError("类型错误：无ID为" + id + "的相关类型！");
	}
}
