/*
 * Wraps each initialized bean whose class carries Controller, directly or as a meta-annotation, in
 * a class-based proxy. The proxy logs each call's result or throwable on a fixed thread pool and
 * notifies the EasyLoggingHandle beans before the call, after a return and on a throw. The context
 * is stored through setApplicationContext and read on every call, so handles are looked up per
 * invocation. close shuts the pool down.
 */
package vip.breakpoint.process;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.aopalliance.intercept.MethodInterceptor;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.stereotype.Controller;

import vip.breakpoint.loghandle.EasyLoggingHandle;

/**
 * 给web控制器加日志代理，容器关闭时关闭打印线程池
 */
public class LoggingBeanPostProcessor implements BeanPostProcessor, ApplicationContextAware, AutoCloseable {
    /**
     * Shared by all proxies this processor creates, so log lines are written off the calling
     * thread.
     */
    private final ExecutorService loggingPool;
    private ApplicationContext applicationContext;

    public LoggingBeanPostProcessor() {
        this(50);
    }

    /**
     * @param poolSize 日志打印线程池大小
     */
    public LoggingBeanPostProcessor(int poolSize) {
        loggingPool = Executors.newFixedThreadPool(poolSize);
    }

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public Object postProcessAfterInitialization(Object bean, String beanName) {
        if (!AnnotatedElementUtils.hasAnnotation(bean.getClass(), Controller.class)) {
            return bean;
        }
        Log log = LogFactory.getLog(bean.getClass());
        ProxyFactory proxyFactory = new ProxyFactory(bean);
        // A subclass proxy lets the bean still be fetched and called by its concrete class, since
        // a controller need not implement an interface.
        proxyFactory.setProxyTargetClass(true);
        proxyFactory.addAdvice((MethodInterceptor) invocation -> {
            String methodName = invocation.getMethod().getName();
            Object[] methodArgs = invocation.getArguments();
            Annotation[] annotations = invocation.getMethod().getAnnotations();
            // Built before proceeding, so for example greet("Ann") gives greet[Ann], which is
            // later extended to greet[Ann] returned hello Ann.
            String call = methodName + Arrays.toString(methodArgs);
            var handles = applicationContext.getBeansOfType(EasyLoggingHandle.class).values();
            handles.forEach(handle -> handle.invokeBefore(methodName, methodArgs, annotations));
            Object resVal;
            try {
                resVal = invocation.proceed();
            } catch (Throwable e) {
                loggingPool.execute(() -> log.error(call + " threw", e));
                // With no handles, the original throwable reaches the caller unchanged.
                if (handles.isEmpty()) {
                    throw e;
                }
                // 处理器抛出的异常交给调用方，都不抛时吞掉异常
                for (EasyLoggingHandle handle : handles) {
                    handle.invokeOnThrowing(methodName, methodArgs, annotations, e);
                }
                // The caller sees null in place of the method's result.
                return null;
            }
            loggingPool.execute(() -> log.info(call + " returned " + resVal));
            handles.forEach(handle -> handle.invokeAfter(methodName, methodArgs, resVal, annotations));
            return resVal;
        });
        return proxyFactory.getProxy();
    }

    @Override
    public void close() {
        loggingPool.shutdown();
    }
}
