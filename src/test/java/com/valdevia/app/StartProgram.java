package com.valdevia.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppLifecycleService;
import unnamed.ComponentManager;
import unnamed.ServiceDescriptor;

/**
 * The README's start command: Robolectric boots MapApplication in the main process; this prints
 * each lifecycle service the start created and called onAppCreate on, in that order.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void start() {
        System.out.println("MapApplication started in the main process; lifecycle services created, then onAppCreate, in order:");
        int n = 0;
        for (AppLifecycleService service : MapApplication.started.get("main")) {
            int priority = 0;
            for (ServiceDescriptor desc : ComponentManager.find(AppLifecycleService.class, null)) {
                if (desc.getImplClass() == service.getClass()) {
                    priority = desc.priority;
                }
            }
            System.out.printf("%2d. priority %4d  %s%n", ++n, priority, service.getClass().getName());
        }
    }
}
