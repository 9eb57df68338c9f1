package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Parcel;

import com.valdevia.app.MapApplication;
import com.valdevia.remote.MultiProcessIMService;
import com.valdevia.remote.MultiProcessRecordService;
import com.valdevia.remote.MultiProcessTTSService;
import com.valdevia.router.remote.RemoteCmd;
import com.valdevia.router.remote.RemoteResult;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The cross-process call path: proxy, RemoteServiceConnection, the remote process's RemoteService
 * and its HostService binder, and what travels across a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreRemoteJobsTest {
    static final String RECORD = "blmRemoteRecordService";
    static final String IM = "blmRemoteIMService";

    /** A service call in the main process, bound like Android would: the proxy's first call binds. */
    static StartupModule bindRecordProcess() {
        StartupModule module = ServiceLocator.get(StartupModule.class);
        assertTrue(Proxy.isProxyClass(module.getClass()));
        module.recordTrace("first");
        ShadowLooper.idleMainLooper();
        return module;
    }

    static RemoteResult call(Class<?> serviceClass, String methodName, Object... args) {
        RemoteCmd cmd = new RemoteCmd();
        cmd.serviceClass = serviceClass;
        cmd.methodName = methodName;
        cmd.args = args;
        return RemoteServiceConnection.execute(RECORD, MultiProcessRecordService.class, cmd);
    }

    @Test
    public void callOnARemoteServiceRunsOnTheRealServiceOfItsProcess() {
        assertNull(MapApplication.started.get(RECORD));
        List<String> traces = new ArrayList<>();
        Logs.Logger previous = Logs.logger;
        Logs.logger = (Logs.Logger) Proxy.newProxyInstance(Logs.Logger.class.getClassLoader(),
                new Class<?>[]{Logs.Logger.class}, (proxy, method, args) -> {
                    if (method.getName().equals("info")) {
                        traces.add(String.format((String) args[0], (Object[]) args[1])
                                + " in " + ProcessUtils.getCurrentProcessName());
                    }
                    return null;
                });
        try {
            StartupModule module = bindRecordProcess();
            module.recordTrace("second");
            String process = RuntimeEnvironment.getApplication().getPackageName() + ":" + RECORD;
            assertEquals(Arrays.asList("trace: first in " + process, "trace: second in " + process), traces);
        } finally {
            Logs.logger = previous;
        }
        // The remote process started as Android starts it, with its own lifecycle services.
        assertTrue(MapApplication.started.get(RECORD).get(0) instanceof CroServiceImpl);
        // The value comes back: the real service ran the command, not another proxy.
        RemoteResult result = call(StartupModule.class, "getClass");
        assertEquals("success", result.message);
        assertEquals(CroServiceImpl.class, result.value);
        assertEquals(Boolean.FALSE, call(AppLifecycleService.class, "onSplashBackPressed").value);
    }

    @Test
    public void pushCallAnswersThroughItsCallbackInTheCallersProcess() {
        List<String> answers = new ArrayList<>();
        ServiceLocator.get(PushService.class).isLogin(result -> answers.add(
                result.getBoolean("result") + " in " + ProcessUtils.getCurrentProcessName()));
        ShadowLooper.idleMainLooper();
        // The main process reaches the IM process's binder only through a Parcel.
        assertTrue(RemoteServiceConnection.getBinder(IM) instanceof HostService.Proxy);
        assertEquals(Arrays.asList("false in " + RuntimeEnvironment.getApplication().getPackageName()), answers);
    }

    @Test
    public void consentOnTheSplashReachesAStartedImProcessThroughItsBinder() {
        ServiceLocator.get(PushService.class).isLogin(result -> { });
        ShadowLooper.idleMainLooper();
        HostService binder = RemoteServiceConnection.getBinder(IM);
        List<String> sent = new ArrayList<>();
        RemoteServiceConnection.binders.put(IM, (HostService) Proxy.newProxyInstance(
                HostService.class.getClassLoader(), new Class<?>[]{HostService.class}, (proxy, method, args) -> {
                    if (args != null && args[0] instanceof RemoteCmd) {
                        sent.add(((RemoteCmd) args[0]).methodName);
                    }
                    return method.invoke(binder, args);
                }));
        new PrivacyHelper(AppContext.getInstance()).agree();
        assertEquals(Arrays.asList("onAgreePrivacy"), sent);
    }

    @Test
    public void remoteServicePostsItsOngoingCarNotification() throws Exception {
        bindRecordProcess();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(10000);
        assertNotNull(notification);
        assertEquals("car", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(manager.getNotificationChannel("car"));
        // From target 34 startForeground needs the service's type and that type's permission.
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> requested = Arrays.asList(pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        Object[][] types = {
                {MultiProcessRecordService.class, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE, "MICROPHONE"},
                {MultiProcessTTSService.class, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, "MEDIA_PLAYBACK"},
                {MultiProcessIMService.class, ServiceInfo.FOREGROUND_SERVICE_TYPE_REMOTE_MESSAGING, "REMOTE_MESSAGING"}};
        for (Object[] type : types) {
            ServiceInfo info = pm.getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(),
                    (Class<?>) type[0]), 0);
            assertEquals(type[1], info.getForegroundServiceType());
            assertTrue(requested.contains("android.permission.FOREGROUND_SERVICE_" + type[2]));
        }
    }

    @Test
    public void callBeforeTheRemoteStartReleasesInitLatchWaitsForIt() throws Exception {
        bindRecordProcess();
        InitLatch.ready = false;
        AtomicReference<RemoteResult> result = new AtomicReference<>();
        Thread caller = new Thread(() -> result.set(call(StartupModule.class, "getClass")));
        caller.start();
        while (caller.isAlive() && caller.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }
        assertNull(result.get());
        InitLatch.release();
        caller.join(5000);
        assertEquals(CroServiceImpl.class, result.get().value);
    }

    @Test
    public void lookupFailureAnswersFail() {
        bindRecordProcess();
        assertEquals("fail", call(Runnable.class, "run").message);
        // A registration whose class cannot be made throws in the lookup itself.
        ComponentManager.register(Runnable.class, "broken", RECORD, MultiProcessRecordService.class,
                Runnable.class, 0, true, false);
        try {
            assertEquals("fail", call(Runnable.class, "run").message);
        } finally {
            ComponentManager.registrations.remove(ComponentManager.registrations.size() - 1);
        }
    }

    @Test
    public void remoteTransferCarriesValuesAndCallbacksAcrossAParcel() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "x");
        map.put("list", new ArrayList<>(Arrays.asList(1, "two", 3.5)));
        List<String> heard = new ArrayList<>();
        ResultCallback3 answer = new ResultCallback3() {
            @Override
            public void onResult(Bundle result) {
                heard.add(result.getString("text") + " in " + ProcessUtils.getCurrentProcessName());
            }

            @Override
            public boolean isRetainable() {
                return true;
            }
        };
        RemoteCmd cmd = new RemoteCmd();
        cmd.serviceClass = StartupModule.class;
        cmd.methodName = "m";
        cmd.tag = "t";
        cmd.args = new Object[]{"s", 7, 8L, 2.5d, true, new int[]{1, 2}, new String[]{"a", "b"},
                new Integer[]{4, 5}, map, answer, null};
        Parcel parcel = Parcel.obtain();
        cmd.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        String main = RuntimeEnvironment.getApplication().getPackageName();
        String record = main + ":" + RECORD;
        RemoteCmd read = ProcessUtils.runAs(record, () -> RemoteCmd.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        assertEquals(StartupModule.class, read.serviceClass);
        assertEquals("m", read.methodName);
        assertEquals("t", read.tag);
        Object[] args = read.args;
        assertEquals(Arrays.asList("s", 7, 8L, 2.5d, true), Arrays.asList(args).subList(0, 5));
        assertTrue(Arrays.equals(new int[]{1, 2}, (int[]) args[5]));
        assertTrue(Arrays.equals(new String[]{"a", "b"}, (String[]) args[6]));
        assertEquals(Integer[].class, args[7].getClass());
        assertTrue(Arrays.equals(new Integer[]{4, 5}, (Integer[]) args[7]));
        assertEquals(map, args[8]);
        assertNull(args[10]);
        // In the other process the callback is a stub that calls back, across a Parcel, into the
        // sender's object in the sender's process.
        assertTrue(Proxy.isProxyClass(args[9].getClass()));
        Bundle text = new Bundle();
        text.putString("text", "n");
        ProcessUtils.runAs(record, () -> {
            ((ResultCallback3) args[9]).onResult(text);
            return null;
        });
        assertEquals(Arrays.asList("n in " + main), heard);
        assertTrue(((ResultCallback3) args[9]).isAvailable());
    }
}
