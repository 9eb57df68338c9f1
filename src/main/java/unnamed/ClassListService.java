/*
 * Singleton service that supplies a list of service classes.
 */
package unnamed;

import com.autonavi.common.ISingletonService;

import java.util.List;

public interface ClassListService extends ISingletonService {
   List<Class<?>> getServiceClasses();
}
