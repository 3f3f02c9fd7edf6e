/*
 * Transaction steps the interceptor drives: check active, begin, mark rollback-only, then commit
 * or roll back.
 */
package com.ir.core.interceptor;

/**
 * 事务连接器接口类
 */
public interface HibernateInterceptorService {

    void setRollbackOnly();

    boolean isRollbackOnly();

    boolean isActive();

    void begin();

    void commit() throws Exception;

    void rollback();
}
