package unnamed;

import java.lang.reflect.Type;

/**
 * Finds the generic supertype of a class: the one the given number of levels above it.
 */
public class SupertypeResolver {
    public static final SupertypeResolver DEFAULT = new SupertypeResolver();

    public Type getSupertype(Type context, Class<?> contextClass, int levels) {
        Type type = context;
        Class<?> raw = contextClass;
        for (int i = 0; i < levels && raw != null; i++) {
            type = raw.getGenericSuperclass();
            raw = raw.getSuperclass();
        }
        return type;
    }
}
