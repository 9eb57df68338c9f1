package unnamed;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection for the remote path: calls a method named in a RemoteCmd and makes containers that
 * arrive by class.
 */
public class MethodInvoker {

    /** Calls the public method of that name whose parameters take the arguments. */
    public static Object invoke(Object target, String methodName, Object[] args) throws Exception {
        Object[] params = args == null ? new Object[0] : args;
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), params)) {
                method.setAccessible(true);
                try {
                    return method.invoke(target, params);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof Exception ? (Exception) cause : e;
                }
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + methodName);
    }

    public static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (args[i] == null ? type.isPrimitive() : !box(type).isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    public static Class<?> box(Class<?> type) {
        return type.isPrimitive() ? valueFor(type, null).getClass() : type;
    }

    /** The value a call answers as its return type: a missing primitive becomes 0 or false. */
    public static Object valueFor(Class<?> type, Object value) {
        if (value != null || !type.isPrimitive() || type == void.class) {
            return value;
        }
        return Array.get(Array.newInstance(type, 1), 0);
    }

    /** equals, hashCode and toString of a call proxy, answered locally: it equals only itself. */
    public static Object objectMethod(Object proxy, Method method, Object[] args, String name) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return name;
        }
    }

    /** A new instance through the class's no-argument constructor. */
    public static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + type.getName(), e);
        }
    }
}
