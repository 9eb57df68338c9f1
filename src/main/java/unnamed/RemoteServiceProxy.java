package unnamed;

import com.valdevia.router.remote.RemoteCmd;
import com.valdevia.router.remote.RemoteResult;

import java.lang.reflect.Proxy;

/**
 * Stands for a service that runs in another process: each call travels as a RemoteCmd through
 * RemoteServiceConnection to that process's RemoteService, and the RemoteResult's value comes
 * back. A call made while the process's service is still being bound is sent once it is bound
 * and answers null (0, false).
 */
public class RemoteServiceProxy {

    public static Object create(Class<?> serviceClass, String implName, Class<?> processServiceClass, String process) {
        // The command names the registration by its key, which the other process looks up.
        String tag = null;
        for (ServiceDescriptor desc : ComponentManager.find(serviceClass, null)) {
            if (desc.getImplName().equals(implName) && process.equals(desc.getProcessName())) {
                tag = desc.key;
            }
        }
        final String key = tag;
        return Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return MethodInvoker.objectMethod(proxy, method, args, implName + "@" + process);
                    }
                    RemoteCmd cmd = new RemoteCmd();
                    cmd.serviceClass = serviceClass;
                    cmd.tag = key;
                    cmd.methodName = method.getName();
                    cmd.args = args;
                    // A callback that asks to hear of its process going away is told when the
                    // process's service disconnects.
                    for (Object arg : args == null ? new Object[0] : args) {
                        if (arg instanceof ResultCallback3 && ((ResultCallback3) arg).isAvailable()) {
                            RemoteServiceConnection.addListener(process, new TaskCallback() {
                                @Override
                                public void onFinish() {
                                    ((ResultCallback3) arg).onSuccess();
                                }
                            });
                        }
                    }
                    RemoteResult result = RemoteServiceConnection.execute(process, processServiceClass, cmd);
                    return MethodInvoker.valueFor(method.getReturnType(), result == null ? null : result.value);
                });
    }
}
