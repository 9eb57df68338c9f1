package unnamed;

/**
 * One registration of the router: an interface, its key, the process it runs in (with that
 * process's service class), the implementing class, its priority and whether it is a singleton.
 */
public class ServiceDescriptor {
    public final Class<?> serviceClass;
    public final String key;
    public final String processName;
    public final Class<?> processServiceClass;
    public final Class<?> implClass;
    public final int priority;
    public final boolean singleton;
    public final boolean multiProcess;

    public ServiceDescriptor(Class<?> serviceClass, String key, String processName, Class<?> processServiceClass,
            Class<?> implClass, int priority, boolean singleton, boolean multiProcess) {
        this.serviceClass = serviceClass;
        this.key = key;
        this.processName = processName;
        this.processServiceClass = processServiceClass;
        this.implClass = implClass;
        this.priority = priority;
        this.singleton = singleton;
        this.multiProcess = multiProcess;
    }

    public Class<?> getImplClass() {
        return implClass;
    }

    public Class<?> getServiceClass() {
        return serviceClass;
    }

    public String getImplName() {
        return implClass.getName();
    }

    public Class<?> getParamClass() {
        return processServiceClass;
    }

    public String getProcessName() {
        return processName;
    }

    /** A service of the main process is made wherever it is looked up. */
    public boolean isInProcess() {
        return "main".equals(processName);
    }
}
