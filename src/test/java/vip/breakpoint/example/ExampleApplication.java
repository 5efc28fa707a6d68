/*
 * Configures a context with the logging processor on two threads, one controller and a handle that
 * prints failures, then calls the controller once per command-line argument.
 */
package vip.breakpoint.example;

import java.lang.annotation.Annotation;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Description;
import org.springframework.stereotype.Controller;

import vip.breakpoint.annotion.EnableLoggingConfiguration;
import vip.breakpoint.loghandle.EasyLoggingHandleAdaptor;

/**
 * 示例：每个命令行参数调用一次控制器
 */
@Configuration
@EnableLoggingConfiguration(poolSize = 2)
public class ExampleApplication {
    @Controller
    public static class GreetingController {
        @Description("打招呼")
        public String greet(String name) {
            if (name.isBlank()) {
                throw new IllegalArgumentException("name is blank");
            }
            return "hello " + name;
        }
    }

    @Bean
    public EasyLoggingHandleAdaptor printingHandle() {
        // Only the throw callback is overridden; because it returns normally, the proxy swallows
        // the exception and the call yields null.
        return new EasyLoggingHandleAdaptor() {
            @Override
            public void invokeOnThrowing(String methodName, Object[] methodArgs, Annotation[] annotations, Throwable e) {
                System.out.println(methodName + " failed: " + e.getMessage());
            }
        };
    }

    public static void main(String[] args) {
        // Closing the context also shuts down the logging pool through the processor's close.
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(ExampleApplication.class)) {
            for (String name : args) {
                // For the arguments Bob and a blank string, this prints hello Bob, then greet
                // failed: name is blank, then null.
                System.out.println(context.getBean(GreetingController.class).greet(name));
            }
        }
    }
}
