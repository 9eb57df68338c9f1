package unnamed;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/** Utilities related to the {@link Type} interface. */
public abstract class TypeResolver {

  static {
    // These maps are locals, discarded when the initializer ends.
    Map typeVariables = newMap();
    Map classRanks = newMap();
    Map cache = newMap();
    Map supertypes = newMap();
    Map rawTypes = newMap();
    Map resolvedTypes = newMap();
  }

  /** Delegates to the shared {@link SupertypeResolver}. */
  public static Type getSupertype(Type context, Class<?> contextClass, int supertype) {
    return SupertypeResolver.DEFAULT.getSupertype(context, contextClass, supertype);
  }

  /** Returns a new {@link HashMap} cast to the requested type. */
  public static <T> T newMap() {
    // Unchecked cast: a caller assigning to a non-Map type gets ClassCastException.
    return (T) new HashMap<>();
  }

}
