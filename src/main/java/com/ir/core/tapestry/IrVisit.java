/*
 * Serializable visit object with no fields, held as session state.
 */
package com.ir.core.tapestry;

import java.io.Serializable;

/**
 * 会话状态对象（ASO "irVisit"），由IrBasePage注入
 */
public class IrVisit implements Serializable {
	private static final long serialVersionUID = 1L;
}
