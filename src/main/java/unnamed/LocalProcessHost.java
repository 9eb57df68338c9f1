package unnamed;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.IBinder;

import com.valdevia.app.MapApplication;

import java.lang.reflect.Method;

/**
 * Hosts another process of the program inside this JVM, for a bind that no process answered (as
 * under Robolectric, which starts no process): starts the process as Android would, creates its
 * RemoteService, and hands out that service's binder, whose calls run as that process.
 */
public class LocalProcessHost {

    public static IBinder bind(String group, Class<?> serviceClass) throws Exception {
        Application app = AppContext.getApplication();
        String processName = app.getPackageName() + ":" + group;
        AppContext caller = AppContext.sInstance;
        // The process's own binder: this process reaches it through a HostService.Proxy, so each
        // command and its result cross a Parcel as through a device's binder.
        return ProcessUtils.runAs(processName, () -> {
            MapApplication.startProcess(app, group);
            // The new process's AppContext is its own; the calling process keeps seeing its one.
            AppContext.sInstance = caller;
            Service service = (Service) serviceClass.getDeclaredConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(service, app);
            service.onCreate();
            return service.onBind(new Intent(app, serviceClass));
        });
    }
}
