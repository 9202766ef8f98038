/*
 * One shared HandlerExecutor slot. It is null until assigned, and volatile so that a write on one
 * thread is visible to reads on others.
 */
package ixrerex.core;

public abstract class HandlerExecutorHolder {
    public static volatile HandlerExecutor instance;
}
