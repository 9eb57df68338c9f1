/*
 * Proxy handler that creates its target by class name, through the public no-argument constructor,
 * on the first proxied call. It then forwards every call to that target.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LazyInvocationHandler implements InvocationHandler {
    public final String className;
    public volatile Object instance;

    public LazyInvocationHandler(String className) {
        this.className = className;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (instance == null) {
            synchronized (this) {
                // Checked again under the lock together with the volatile field, so concurrent
                // first calls create only one target.
                if (instance == null) {
                    instance = Class.forName(className).getConstructor().newInstance();
                }
            }
        }
        try {
            return method.invoke(instance, args);
        } catch (InvocationTargetException e) {
            // Rethrows the target's own exception in place of the reflection wrapper.
            throw e.getCause();
        }
    }
}
