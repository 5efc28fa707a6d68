/*
 * Registers a LoggingBeanPostProcessor as a bean in the Spring context.
 */
package vip.breakpoint.config;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import vip.breakpoint.process.LoggingBeanPostProcessor;

/**
 * （Logging）组件 配置类
 */
@Configuration
public class WebLoggingAutoConfiguration{
    /**
     * Static, so Spring can create this post-processor early without first instantiating the
     * enclosing configuration class.
     */
    @Bean
    public static LoggingBeanPostProcessor loggingBeanPostProcessor(){
        return new LoggingBeanPostProcessor();
    }
}
