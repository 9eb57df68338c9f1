package unnamed;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

/**
 * Calls a method by name on an object, choosing the public overload whose parameters take the
 * arguments; makes objects with their no-argument constructor.
 */
public class MethodInvoker {

    public static Object invoke(Object target, String methodName, Object[] args) throws Exception {
        Object[] values = args == null ? new Object[0] : args;
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), values)) {
                return method.invoke(target, values);
            }
        }
        throw new NoSuchMethodException(target.getClass().getName() + "." + methodName);
    }

    public static boolean accepts(Class<?>[] types, Object[] values) {
        if (types.length != values.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i].isPrimitive()
                    ? MethodType.methodType(types[i]).wrap().returnType() : types[i];
            if (values[i] == null ? types[i].isPrimitive() : !type.isInstance(values[i])) {
                return false;
            }
        }
        return true;
    }

    public static Object newInstance(Class<?> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + type.getName(), e);
        }
    }
}
