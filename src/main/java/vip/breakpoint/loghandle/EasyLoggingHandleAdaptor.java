package vip.breakpoint.loghandle;

import java.lang.annotation.Annotation;

/**
 * All three callbacks are empty here, so a subclass overrides only the ones it needs; the default
 * invokeOnThrowing does nothing with the exception and does not rethrow it.
 */
public abstract class EasyLoggingHandleAdaptor implements EasyLoggingHandle {
    /**
     * @param methodName  方法名
     * @param annotations @easyLog的元注解属性值组，默认就是easyLog的所有默认参数
     */
    @Override
    public void invokeBefore(String methodName, Object[] methodArgs, Annotation[] annotations) {

    }

    /**
     * @param methodName  方法名
     * @param resVal      原始方法的返回值
     * @param annotations @easyLog的元注解属性值组，默认就是easyLog的所有默认参数
     */
    @Override
    public void invokeAfter(String methodName, Object[] methodArgs,Object resVal, Annotation[] annotations) {

    }

    /**
     * @param methodName  方法名
     * @param e           原始方法的异常
     * @param annotations @easyLog的元注解属性值组，默认就是easyLog的所有默认参数
     */
    @Override
    public void invokeOnThrowing(String methodName, Object[] methodArgs, Annotation[] annotations, Throwable e) throws Throwable {

    }
}
