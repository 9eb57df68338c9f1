/*
 * Creates service implementations from a ServiceDescriptor. A cached instance is returned first;
 * otherwise a new one is built by reflection. When multi-process mode is on and the descriptor is
 * not in-process, a service routed to another process gets a RemoteServiceProxy instead.
 */
package unnamed;

import androidx.annotation.NonNull;

public class DefaultInstantiator implements Instantiator {

    public static final DefaultInstantiator INSTANCE = new DefaultInstantiator();

    /**
     * 创建实例 (确保实例存在)
     *
     * @param desc 描述
     * @return 实例
     */
    @Override
    @NonNull
    public <T> T createInstance(@NonNull ServiceDescriptor desc)
            throws Exception {
        Class<T> clazz = (Class<T>) desc.getImplClass();
        Object instance = InstanceCache.get(clazz);
        if (instance != null) {
            return (T) instance;
        }
        if (MultiProcessConfig.isEnabled() && !desc.isInProcess()) {
            String routeGroup = desc.getProcessName();
            // Group "main" matches the main process; any other group matches a process whose name
            // ends with it.
            if (ProcessUtils.isMainProcess(AppContextHolder.getContext()) && "main".equals(routeGroup)) {
                return clazz.newInstance();
            } else if (ProcessUtils.getCurrentProcessName().endsWith(routeGroup)) {
                return clazz.newInstance();
            } else {
                // 目标进程不是当前进程时，通过跨进程代理获取实例
                return (T) RemoteServiceProxy.create(desc.getServiceClass(), desc.getImplName(),
                        desc.getParamClass(), routeGroup);
            }
        }
        return clazz.newInstance();
    }
}
