/*
 * Wraps each intercepted method call in a transaction through the injected service. If one is
 * already active, the call joins it. Otherwise a new one is begun and, when the call ends,
 * committed, or rolled back if the call threw an Exception.
 */
package com.ir.core.interceptor;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;

/**
 * 
 * 该拦截器为方法加事务，已有活动事务时直接在该事务中执行
 * 
 */
public class HibernateInterceptor implements MethodInterceptor {

	private HibernateInterceptorService _transactionService;

	public Object invoke(MethodInvocation methodInvocation) throws Throwable {
		try {
			if (_transactionService.isActive()) {
				return proceedWithInvocation(methodInvocation);
			}
			Object obj;
			try {
				_transactionService.begin();
				obj = proceedWithInvocation(methodInvocation);
			} finally {
				// This runs in finally, so the transaction is ended on success and failure alike;
				// only an Exception caught in proceedWithInvocation sets rollback-only.
				if (_transactionService.isRollbackOnly()) {
					_transactionService.rollback();
				} else {
					_transactionService.commit();
				}
			}
			return obj;
		} catch (Exception exception) {
			throw exception;
		}
	}

	public void setTransactionService(
			HibernateInterceptorService transactionService) {
		_transactionService = transactionService;
	}

	private Object proceedWithInvocation(MethodInvocation methodInvocation)
			throws Throwable {
		try {
			return methodInvocation.proceed();
		} catch (Exception callBackException) {
			_transactionService.setRollbackOnly();
			throw callBackException;
		}
	}
}
