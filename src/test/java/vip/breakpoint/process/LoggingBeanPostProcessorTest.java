/*
 * Builds a fresh context for each test from a configuration class plus extra handle singletons and
 * calls the controller through it. Each test then checks handle callbacks, return values, thrown
 * exceptions and the log records written from the pool. A filter on the controller's
 * java.util.logging logger copies records into a shared queue that awaitRecord reads.
 */
package vip.breakpoint.process;

import static org.junit.Assert.*;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.*;

import org.junit.After;
import org.junit.Test;
import org.springframework.aop.support.AopUtils;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Import;

import vip.breakpoint.config.WebLoggingAutoConfiguration;
import vip.breakpoint.example.ExampleApplication;
import vip.breakpoint.example.ExampleApplication.GreetingController;
import vip.breakpoint.loghandle.EasyLoggingHandleAdaptor;

public class LoggingBeanPostProcessorTest {
    static final LinkedBlockingQueue<LogRecord> records = new LinkedBlockingQueue<>();
    static final Logger controllerLogger = Logger.getLogger(GreetingController.class.getName());

    static {
        // The filter returns the result of add, which is true, so records are still published as
        // well as queued; the tests expect the commons Log messages to arrive here.
        controllerLogger.setFilter(records::add);
    }

    @Import({WebLoggingAutoConfiguration.class, GreetingController.class})
    static class AutoConfigured {
    }

    final List<Object> calls = new ArrayList<>();
    AnnotationConfigApplicationContext context;
    GreetingController controller;

    void start(Class<?> config, Object... handles) {
        context = new AnnotationConfigApplicationContext();
        context.register(config);
        for (Object handle : handles) {
            // Handles become singletons named by their toString value before refresh, so a lookup
            // by type finds them.
            context.getBeanFactory().registerSingleton(handle.toString(), handle);
        }
        context.refresh();
        controller = context.getBean(GreetingController.class);
    }

    @After
    public void close() {
        context.close();
    }

    static LogRecord awaitRecord(String call) throws InterruptedException {
        LogRecord record;
        do {
            // Records come from the pool thread, so each wait is bounded to ten seconds, and
            // records from earlier calls or tests that don't match are skipped.
            record = records.poll(10, TimeUnit.SECONDS);
        } while (!record.getMessage().contains(call));
        return record;
    }

    @Test
    public void enabledConfigurationLogsCallsAndCallsBothKindsOfHandles() throws Exception {
        start(ExampleApplication.class, new EasyLoggingHandleAdaptor() {
            public void invokeBefore(String methodName, Object[] methodArgs, Annotation[] annotations) {
                calls.add(methodName + methodArgs[0] + annotations[0].annotationType().getSimpleName());
            }
        }, new vip.breakpoint.factory.EasyLoggingHandleAdaptor() {
            public void invokeBefore(String methodName, Object[] methodArgs) {
                calls.add(methodName);
            }

            public void invokeAfter(String methodName, Object[] methodArgs, Object resVal) {
                calls.add(resVal);
            }

            public void invokeOnThrowing(String methodName, Object[] methodArgs, Throwable e) throws Throwable {
                throw e;
            }
        });
        assertEquals("hello Ann", controller.greet("Ann"));
        // The first entry joins the method name, the first argument and the simple name of greet's
        // first annotation, Description.
        assertEquals(List.of("greetAnnDescription", "greet", "hello Ann"), calls);
        assertEquals(Level.INFO, awaitRecord("greet[Ann] returned hello Ann").getLevel());
        assertThrows(IllegalArgumentException.class, () -> controller.greet(" "));
    }

    @Test
    public void handlesThatReturnSwallowTheThrow() {
        start(ExampleApplication.class);
        // ExampleApplication's printing handle returns normally from invokeOnThrowing, so the
        // exception is swallowed and null comes back.
        assertNull(controller.greet(" "));
    }

    @Test
    public void autoConfigurationProxiesOnlyControllersAndPassesOnThrowWithoutHandles() throws Exception {
        start(AutoConfigured.class);
        assertTrue(AopUtils.isAopProxy(controller));
        // The configuration class is not a Controller, so it stays unproxied.
        assertFalse(AopUtils.isAopProxy(context.getBean(AutoConfigured.class)));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> controller.greet("\t"));
        LogRecord record = awaitRecord("greet[\t]");
        assertEquals(Level.SEVERE, record.getLevel());
        // No handles are registered, so the original exception is rethrown and the same instance
        // is attached to the SEVERE record.
        assertSame(e, record.getThrown());
    }
}
