/*
 * Gives empty bodies for the three short EasyLoggingHandle callbacks, so a subclass overrides only
 * the hooks it needs.
 */
package vip.breakpoint.factory;

public abstract class EasyLoggingHandleAdaptor implements EasyLoggingHandle {

    @Override
    public void invokeBefore(String methodName, Object[] methodArgs) {

    }

    @Override
    public void invokeAfter(String methodName, Object[] methodArgs, Object resVal) {

    }

    /**
     * Does not rethrow e by default; rethrowing is left to an overriding subclass.
     */
    @Override
    public void invokeOnThrowing(String methodName, Object[] methodArgs, Throwable e) throws Throwable {

    }

}
