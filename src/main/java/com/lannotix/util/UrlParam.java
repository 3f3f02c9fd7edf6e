/*
 * Holds the settings of one request: the endpoint handle, string parameters, extra non-string
 * objects, login switches and the integer codes to report as Message.what. UrlConnectionHandle
 * delegates its own builder methods to it. Some setters return the instance for chaining and
 * others return void. It also defines the reply prefixes and markers shared with the connection
 * code, and the default integer codes.
 */
package com.lannotix.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Fields are plain and unsynchronized, and the handle reads them on its worker thread, so finish
 * configuring before the request starts.
 */
public class UrlParam {

	// -----------------------------------------------------------------------
	// ------这里是常量设定的定义的-----------------------------------------------------
	// -----------------------------------------------------------------------

	// 前面加网络访问异常
	public static final String prefix_net_error = "netError:";
	// 前面加上 异常
	public static final String prefix_web_error = "error:";

	// 默认的返回值
	// 成功
	public static final String return_success = "saveSuccess";
	// 会话过期
	public static final String return_sessionOver = "sessionOver";
	// 没有查询到数据
	public static final String return_noQuery = "noQuery";
	// 没有返回结果
	public static final String return_noResult = "noResult";

	/**
	 * These are the defaults for the msg fields below; in the handle, getResultData reads only
	 * msgSuccess, as the Message what.
	 */
	public static final int SUCCESS = 1;
	public static final int FAILURE = -1;
	public static final int NOQUERY = -99;
	public static final int NORESULT = -88;
	public static final int NETERROR = -999;
	public static final int SESSIONOVER = -110;

	// -----------------------------------------------------------------------
	// ------这里是属性的定义的-------------------------------------------------------
	// -----------------------------------------------------------------------

	// 处理样式，urlConnection的方式名称
	private String handle = null;

	// 标记是否进行登入处理
	private boolean loginHandleFlag = false;

	// 标记是否自动刷新登入
	// 需要在 loginHandleFlag为true的情况下
	private boolean autoLoginFlag = false;

	// 和服务器交流，所用的参数
	private Map<String, String> param = new HashMap<String, String>();

	// 可有可无，用于非普通参数的传递
	private Map<String, Object> annexMap = new HashMap<String, Object>();

	/**
	 * Each per-request code starts from its matching constant and can be changed through the
	 * setters.
	 */
	private int msgSuccess = SUCCESS;
	private int msgFailure = FAILURE;
	private int msgNoResult = NORESULT;
	private int msgNoQuery = NOQUERY;
	private int msgSessionOver = SESSIONOVER;

	// 出错或无网络时返回本实例，而不是空字符串
	private boolean returnParamFlag = false;

	public UrlParam() {
		super();
	}

	public UrlParam(String handle) {
		super();
		this.handle = handle;
	}

	/**
	 * autoLoginFlag is read by the handle only in login mode, so it matters only when
	 * loginHandleFlag is true.
	 */
	public UrlParam(String handle, boolean loginHandleFlag, boolean autoLoginFlag) {
		super();
		this.handle = handle;
		this.loginHandleFlag = loginHandleFlag;
		this.autoLoginFlag = autoLoginFlag;
	}

	/**
	 * The map is a HashMap, so a repeated name replaces the earlier value, entry order is not
	 * kept, and null names or values are accepted.
	 */
	public UrlParam addParam(String name, String value) {
		param.put(name, value);

		return this;
	}

	/**
	 * Duplicates follow the same rule as addParam: the later value replaces the earlier one.
	 */
	public UrlParam addAnnex(String name, Object value) {
		annexMap.put(name, value);

		return this;
	}

	/**
	 * Returns the live map rather than a copy, so changes the caller makes affect the request.
	 */
	public Map<String, String> getParam() {
		return param;
	}

	public int getMsgSuccess() {
		return msgSuccess;
	}

	public UrlParam setMsgSuccess(int msgSuccess) {
		this.msgSuccess = msgSuccess;

		return this;
	}

	public UrlParam setMsgFailure(int msgFailure) {
		this.msgFailure = msgFailure;

		return this;
	}

	public UrlParam setMsgNoQuery(int msgNoQuery) {
		this.msgNoQuery = msgNoQuery;

		return this;
	}

	public UrlParam setMsgSessionOver(int msgSessionOver) {
		this.msgSessionOver = msgSessionOver;

		return this;
	}

	public int getMsgFailure() {
		return msgFailure;
	}

	public int getMsgNoQuery() {
		return msgNoQuery;
	}

	public String getHandle() {
		return handle;
	}

	public boolean isReturnParamFlag() {
		return returnParamFlag;
	}

	/**
	 * This setter is not chainable; UrlConnectionHandle.setReturnParamFlag wraps it and returns
	 * the handle instead.
	 */
	public void setReturnParamFlag(boolean returnParamFlag) {
		this.returnParamFlag = returnParamFlag;
	}

	public int getMsgSessionOver() {
		return msgSessionOver;
	}

	public boolean isLoginHandleFlag() {
		return loginHandleFlag;
	}

	public boolean isAutoLoginFlag() {
		return autoLoginFlag;
	}

	public Map<String, Object> getAnnexMap() {
		return annexMap;
	}

	public void setHandle(String handle) {
		this.handle = handle;
	}

	public int getMsgNoResult() {
		return msgNoResult;
	}

	public void setMsgNoResult(int msgNoResult) {
		this.msgNoResult = msgNoResult;
	}

	public void setLoginHandleFlag(boolean loginHandleFlag) {
		this.loginHandleFlag = loginHandleFlag;
	}

	public void setAutoLoginFlag(boolean autoLoginFlag) {
		this.autoLoginFlag = autoLoginFlag;
	}

}
