/*
 * Static lookup from a service interface to its implementation class, filled when the class loads.
 * Any class without a mapping resolves to null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ClassMappingResolver implements ClassMapper {

    public static final Map<Class<?>, Class<?>> classMapping = new HashMap<>();

    static {
        classMapping.put(FileUploadService.class, FileUploadServiceImpl.class);
        classMapping.put(BannerService.class, BannerServiceImpl.class);
    }

    @Override
    public Class getMapped(Class originClass) {
        return classMapping.get(originClass);
    }
}
