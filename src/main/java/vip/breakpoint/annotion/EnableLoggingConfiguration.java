package vip.breakpoint.annotion;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

import vip.breakpoint.config.LoggingBeanDefinitionRegistrar;

/**
 * 监控web请求日志 请在配置类使用或SpringBootApplication模块中使用
 */
@Target(value = {ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(value = {LoggingBeanDefinitionRegistrar.class})
public @interface EnableLoggingConfiguration {
    /**
     * 日志打印线程池大小
     */
    int poolSize() default 50;
}
