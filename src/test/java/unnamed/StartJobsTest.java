package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valdevia.app.MapApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start in the main process and the jobs of the start area.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void startCreatesEachLifecycleServiceOnceInPriorityOrder() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MapApplication);
        List<Class<?>> expected = new ArrayList<>();
        for (ServiceDescriptor desc : ComponentManager.find(AppLifecycleService.class, null)) {
            if ("main".equals(desc.getProcessName()) && !expected.contains(desc.getImplClass())) {
                expected.add(desc.getImplClass());
            }
        }
        List<Class<?>> created = new ArrayList<>();
        for (AppLifecycleService service : MapApplication.started.get("main")) {
            created.add(service.getClass());
            if (service instanceof AppServiceBase) {
                assertNotNull(service.getClass().getName(), ((AppServiceBase) service).mAppContext);
            }
        }
        assertEquals(expected, created);
        assertEquals(AppStartupService.class, created.get(0));
        assertEquals(FilePickerService.class, created.get(created.size() - 1));

        PayService pay = ServiceLocator.get(PayService.class);
        assertTrue(pay instanceof PayServiceFacade);
        assertTrue(MapApplication.started.get("main").contains(pay));
        assertSame(ServiceLocator.get(ActivityPickerApi.class), ServiceLocator.getService(AppLifecycleService.class,
                "MediaStoreService"));
        MapSettings settings = Services.findService(MapSettings.class);
        assertEquals("driver", settings.getClientType());
        assertEquals(36, settings.getRouteLineWidth());
    }
}
