/*
 * Runs RemoteCmd objects on a bound Android service, binding it on first use and caching the
 * HostService for each service name in static maps. execute looks up a cached binder. If there is
 * none and no bind is in flight, it marks the name as connecting and calls bindService with a new
 * connection; while a bind is in flight, later commands are queued. onServiceConnected caches the
 * binder and calls the callback, which runs the first command and then flushes the queue.
 * onServiceDisconnected drops all state for the name and finishes its registered TaskCallbacks.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.valdevia.router.remote.RemoteCmd;
import com.valdevia.router.remote.RemoteResult;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteServiceConnection implements ServiceConnection {

    /**
     * Connected binders keyed by service name; an entry here lets execute call the service without
     * binding.
     */
    public static final Map<String, HostService> binders = new ConcurrentHashMap<String, HostService>();

    // Commands queued while the service is still being bound
    public static final Map<String, LinkedList<RemoteCmd>> pendingCommands = new ConcurrentHashMap<String, LinkedList<RemoteCmd>>();

    /**
     * Callbacks are removed and told onFinish only in onServiceDisconnected for their service
     * name.
     */
    public static final Map<String, List<TaskCallback>> pendingListeners = new ConcurrentHashMap<String, List<TaskCallback>>();

    // Services with a bind request in progress
    public static final Map<String, Boolean> connecting = new ConcurrentHashMap<String, Boolean>();

    public HostService binder;
    public final String serviceName;
    /**
     * Set by execute after construction; onServiceConnected needs it to start the service
     * in-process when the bind returns no IBinder.
     */
    public Class<?> serviceClass;
    public final ConnectionCallback callback;

    public static HostService getBinder(String serviceKey) {
        return binders.get(serviceKey);
    }

    public static void removeBinder(String serviceKey) {
        binders.remove(serviceKey);
    }

    public RemoteServiceConnection(String serviceKey, ConnectionCallback callback) {
        this.serviceName = serviceKey;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service == null) {
            // No process answered the bind: the program runs in one JVM (as under Robolectric),
            // so the process and its service are started here.
            try {
                service = LocalProcessHost.bind(serviceName, serviceClass);
            } catch (Exception e) {
                throw new IllegalStateException("cannot start process " + serviceName, e);
            }
        }
        // asInterface gives a proxy for a remote binder, or the object itself within one process,
        // so the rest of the code works the same either way.
        binder = HostService.Stub.asInterface(service);
        binders.put(serviceName, binder);
        // The binder is cached before the connecting flag is cleared, so an execute that checks in
        // between finds the binder and does not start a second bind.
        connecting.remove(serviceName);
        callback.onConnected(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Unbinds and clears every entry for this name so the next execute starts a fresh bind;
        // queued commands that never ran are dropped.
        Logs.verbose("[client] onServiceDisconnected: " + name);
        AppContext.getApplication().unbindService(this);
        connecting.remove(serviceName);
        binder = null;
        pendingCommands.remove(serviceName);
        binders.remove(serviceName);

        // Each callback registered through addListener for this name gets onFinish once, and then
        // the list is gone.
        List<TaskCallback> cbs = pendingListeners.remove(serviceName);
        if (cbs != null) {
            for (TaskCallback cb : cbs) {
                cb.onFinish();
            }
        }
    }

    /**
     * The command's result when the service was bound already; null when the command waits for
     * the binding (it runs once connected) or could not be sent.
     */
    public static RemoteResult execute(String serviceName, Class<?> serviceClass, RemoteCmd command) {
        // The anonymous callback cannot assign a local variable, so it writes into this
        // one-element array.
        RemoteResult[] result = new RemoteResult[1];
        execute(serviceName, serviceClass, command, new ConnectionCallback() {
            @Override
            public void onConnected(HostService binder) {
                if (binder == null) {
                    // With no binder the command cannot run, so any TaskHandle arguments are
                    // closed here instead of being left open.
                    closeAll(command.args);
                    Logs.verbose("[Client] \"%s\" finish, server binder is null", command);
                    return;
                }
                try {
                    result[0] = binder.execute(command);
                } catch (RemoteException e) {
                    // A failed call drops the cached binder so the next execute binds again.
                    removeBinder(serviceName);
                    Logs.verbose("[Client] \"%s\" finish, RemoteException: %s", command, e);
                }
                // Runs after this command, so commands queued during binding run after the first
                // one, in the order they were queued.
                flushCommands(serviceName, binder);
            }
        });
        return result[0];
    }

    public static void flushCommands(final String serviceName, final HostService binder) {
        LinkedList<RemoteCmd> cmds;
        // The list is removed under the lock that execute holds when it queues, so each command
        // either lands in this batch or goes into a new list.
        synchronized (RemoteCmd.class) {
            cmds = pendingCommands.remove(serviceName);
        }
        if (cmds != null && !cmds.isEmpty()) {
            // Iterates over a copy and discards the results; a failing command does not stop the
            // rest, though it clears the cached binder.
            for (final RemoteCmd command : new ArrayList<RemoteCmd>(cmds)) {
                try {
                    binder.execute(command);
                } catch (RemoteException e) {
                    removeBinder(serviceName);
                    Logs.verbose("[Client] \"%s\" finish, RemoteException: %s", command, e);
                }
            }
        }
    }

    public static void execute(String serviceName, Class<?> serviceClass, RemoteCmd command, ConnectionCallback callback) {
        // Fast path without locking; the check is repeated inside the lock because another thread
        // may have connected in the meantime.
        HostService binder = getBinder(serviceName);
        if (binder != null) {
            callback.onConnected(binder);
        } else {
            synchronized (RemoteCmd.class) {
                binder = getBinder(serviceName);
                if (binder != null) {
                    callback.onConnected(binder);
                    return;
                }
                Boolean b = connecting.get(serviceName);
                // A bind for this name is already in flight: only the command is queued, and this
                // callback is not called.
                if (b != null && b) {
                    queueCommand(serviceName, command);
                    return;
                }
                // Set before bindService so every execute for the same name until
                // onServiceConnected queues its command instead of binding again.
                connecting.put(serviceName, true);
                Application app = AppContext.getApplication();
                final Context context = app.getApplicationContext();
                Intent i = new Intent(context, serviceClass);
                RemoteServiceConnection c = new RemoteServiceConnection(serviceName, callback);
                c.serviceClass = serviceClass;
                // BIND_AUTO_CREATE creates the service if needed; the callback runs later, from
                // onServiceConnected.
                app.bindService(i, c, Context.BIND_AUTO_CREATE);
            }
        }
    }

    /**
     * In the shown code this is called only with the RemoteCmd.class lock held, which guards the
     * get-then-put and the LinkedList.
     */
    public static void queueCommand(String serviceName, RemoteCmd command) {
        LinkedList<RemoteCmd> cmds = pendingCommands.get(serviceName);
        if (cmds == null) {
            cmds = new LinkedList<RemoteCmd>();
            pendingCommands.put(serviceName, cmds);
        }
        cmds.add(command);
    }

    /**
     * Closes each TaskHandle among the arguments; other arguments are skipped, and so is a null
     * array.
     */
    public static void closeAll(Object[] args) {
        if (args == null) {
            return;
        }
        for (Object arg : args) {
            if (arg instanceof TaskHandle) {
                ((TaskHandle) arg).close();
            }
        }
    }

    /**
     * Locks the map itself so that get-or-create and add happen together; the callbacks run only
     * when serviceName disconnects.
     */
    public static void addListener(String serviceName, @NonNull TaskCallback callback) {
        synchronized (pendingListeners) {
            List<TaskCallback> list = pendingListeners.get(serviceName);
            if (list == null) {
                list = new LinkedList<>();
                pendingListeners.put(serviceName, list);
            }
            list.add(callback);
        }
    }

    /**
     * Receives the binder: synchronously when it is already cached, otherwise from
     * onServiceConnected.
     */
    public interface ConnectionCallback {
        void onConnected(HostService binder);
    }
}
