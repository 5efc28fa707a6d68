/*
 * Reads poolSize from the EnableLoggingConfiguration annotation on the importing configuration
 * class and registers a LoggingBeanPostProcessor bean definition under a fixed name, passing that
 * size as its constructor argument.
 */
package vip.breakpoint.config;

import org.springframework.beans.factory.support.BeanDefinitionBuilder;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.context.annotation.ImportBeanDefinitionRegistrar;
import org.springframework.core.type.AnnotationMetadata;

import vip.breakpoint.annotion.EnableLoggingConfiguration;
import vip.breakpoint.process.LoggingBeanPostProcessor;

/**
 * 按注解的线程池大小注册日志处理器
 */
public class LoggingBeanDefinitionRegistrar implements ImportBeanDefinitionRegistrar {
    @Override
    public void registerBeanDefinitions(AnnotationMetadata metadata, BeanDefinitionRegistry registry) {
        // The value stays an Object and is matched to the int constructor when the bean is
        // created.
        Object poolSize = metadata.getAnnotationAttributes(EnableLoggingConfiguration.class.getName()).get("poolSize");
        registry.registerBeanDefinition("loggingBeanPostProcessor", BeanDefinitionBuilder
                .genericBeanDefinition(LoggingBeanPostProcessor.class).addConstructorArgValue(poolSize).getBeanDefinition());
    }
}
