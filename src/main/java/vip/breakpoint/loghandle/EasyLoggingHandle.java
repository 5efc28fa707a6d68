package vip.breakpoint.loghandle;

import java.lang.annotation.Annotation;

/**
 * Callback contract for logged methods: before the call, after a normal return, and on a thrown
 * exception, each receiving the method name, arguments and annotations.
 */
public interface EasyLoggingHandle {
    /**
     * @param methodName  方法名
     * @param annotations @easyLog的元注解属性值组，默认就是easyLog的所有默认参数
     */
    void invokeBefore(String methodName, Object[] methodArgs, Annotation[] annotations);

    /**
     * @param methodName  方法名
     * @param resVal      原始方法的返回值
     * @param annotations @easyLog的元注解属性值组，默认就是easyLog的所有默认参数
     */
    void invokeAfter(String methodName, Object[] methodArgs, Object resVal, Annotation[] annotations);

    /**
     * @param methodName  方法名
     * @param e           原始方法的异常
     * @param annotations @easyLog的元注解属性值组，默认就是easyLog的所有默认参数
     */
    void invokeOnThrowing(String methodName, Object[] methodArgs, Annotation[] annotations, Throwable e) throws Throwable;
}
