package vip.breakpoint.factory;

import java.lang.annotation.Annotation;

/**
 * Callback hooks around a logged method call. Names and arguments are passed as given; methodArgs
 * may be whatever array the caller holds, so implementations should not assume a copy.
 */
public interface EasyLoggingHandle extends vip.breakpoint.loghandle.EasyLoggingHandle {
    /**
     * 打印前调用
     *
     * @param methodName 方法名
     * @param methodArgs 方法参数
     */
    void invokeBefore(String methodName, Object[] methodArgs);

    /**
     * 打印后调用
     *
     * @param methodName 方法名
     * @param methodArgs 方法参数
     * @param resVal     方法返回值
     */
    void invokeAfter(String methodName, Object[] methodArgs, Object resVal);

    /**
     * 异常处理
     *
     * @param methodName 方法名
     * @param methodArgs 参数
     * @param e          异常信息
     * @throws Throwable 是否向上抛出异常(break断点)
     */
    void invokeOnThrowing(String methodName, Object[] methodArgs, Throwable e) throws Throwable;

    @Override
    default void invokeBefore(String methodName, Object[] methodArgs, Annotation[] annotations) {
        invokeBefore(methodName, methodArgs);
    }

    @Override
    default void invokeAfter(String methodName, Object[] methodArgs, Object resVal, Annotation[] annotations) {
        invokeAfter(methodName, methodArgs, resVal);
    }

    @Override
    default void invokeOnThrowing(String methodName, Object[] methodArgs, Annotation[] annotations, Throwable e) throws Throwable {
        invokeOnThrowing(methodName, methodArgs, e);
    }
}
