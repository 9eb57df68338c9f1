/*
 * Performs registration by calling one static method on each of 44 registrar classes, one after
 * another, from the single init method. The class keeps no state of its own, so every call to init
 * runs the full sequence again, and what a repeated call does depends on each registrar. Calls run
 * synchronously on the caller's thread. An exception from any registrar leaves init at that point
 * and skips all those after it.
 */
package com.valdevia.router.generated;

import unnamed.ComponentRegistrar4;
import unnamed.ComponentRegistrar5;
import unnamed.RemoteComponentRegistry;
import unnamed.ComponentRegistrar6;
import unnamed.RemoteServiceRegistrar;
import unnamed.MapOverlayServiceRegistrar;
import unnamed.MainServiceRegistry;
import unnamed.RecordServiceRegistry;
import unnamed.ComponentRegistrar7;
import unnamed.ComponentRegistrar8;
import unnamed.MediaStoreServiceRegistrar;
import unnamed.MapComponentRegistrar;
import unnamed.FaceComponentRegistry;
import unnamed.PrivacyComponentRegistry;
import unnamed.ComponentRegistrar9;
import unnamed.ComponentRegistrar;
import unnamed.ComponentRegistrar10;
import unnamed.ComponentRegistrar11;
import unnamed.ComponentRegistrar2;
import unnamed.UpgradeRegistrar;
import unnamed.MultiCloudServiceRegistrar;
import unnamed.DatabaseServiceRegistrar;
import unnamed.BundleMigrateRegistrar;
import unnamed.PayServiceRegistrar;
import unnamed.CrashComponentRegistry;
import unnamed.DeviceIdComponentRegistry;
import unnamed.ComponentRegistrar12;
import unnamed.ComponentRegistrar13;
import unnamed.ComponentRegistrar14;
import unnamed.ComponentRegistrar15;
import unnamed.ComponentRegistrar16;
import unnamed.KeepAliveRegistrar;
import unnamed.ComponentRegistrar17;
import unnamed.ServiceRegistrar;
import unnamed.ComponentRegistrar18;
import unnamed.ComponentRegistrar19;
import unnamed.ComponentRegistrar20;
import unnamed.ComponentRegistrar21;
import unnamed.ComponentRegistrar22;
import unnamed.ComponentRegistrar3;
import unnamed.ComponentRegistrar23;
import unnamed.ComponentRegistrar24;
import unnamed.ComponentRegistrar25;
import unnamed.ComponentRegistrar26;

public class ServiceLoaderInit {

    /**
     * The order follows neither the numbering nor the alphabet, so it cannot be re-derived; any
     * dependency of one registrar on another's earlier registration rests on this sequence, so
     * insert new calls without moving existing ones.
     */
    public static void init() {
        // Each imported registrar appears exactly once below; a new registrar needs both an import
        // and a call here, or init does not invoke it.
        ComponentRegistrar13.registerComponents();
        ComponentRegistrar21.registerComponents();
        ComponentRegistrar7.registerComponents();
        ComponentRegistrar12.registerComponents();
        UpgradeRegistrar.registerComponents();
        PrivacyComponentRegistry.registerPrivacyComponent();
        ComponentRegistrar16.registerComponents();
        ComponentRegistrar9.registerComponents();
        FaceComponentRegistry.registerFaceComponents();
        ComponentRegistrar10.registerComponents();
        RemoteServiceRegistrar.registerRemoteServices();
        ComponentRegistrar17.registerComponents();
        ComponentRegistrar5.registerComponents();
        ComponentRegistrar4.registerComponents();
        KeepAliveRegistrar.registerKeepAlive();
        ComponentRegistrar3.registerComponents();
        ComponentRegistrar8.registerComponents();
        ServiceRegistrar.register();
        ComponentRegistrar15.registerComponents();
        ComponentRegistrar19.registerComponents();
        MapOverlayServiceRegistrar.registerMapOverlayServices();
        BundleMigrateRegistrar.register();
        RemoteComponentRegistry.registerRemoteServices();
        ComponentRegistrar23.registerComponents();
        ComponentRegistrar18.registerComponents();
        PayServiceRegistrar.register();
        CrashComponentRegistry.registerCrashService();
        ComponentRegistrar24.registerComponents();
        ComponentRegistrar20.registerComponents();
        MapComponentRegistrar.registerMapComponents();
        ComponentRegistrar25.registerComponents();
        DeviceIdComponentRegistry.registerDeviceId();
        ComponentRegistrar11.registerComponents();
        MediaStoreServiceRegistrar.registerMediaStoreService();
        ComponentRegistrar2.registerComponents();
        ComponentRegistrar22.registerComponents();
        // The entry method differs per class: this one is registerApmComponents, others in the
        // list use register, registerServices or registerDeviceId.
        ComponentRegistrar.registerApmComponents();
        ComponentRegistrar26.registerComponents();
        RecordServiceRegistry.register();
        ComponentRegistrar14.registerComponents();
        MainServiceRegistry.register();
        MultiCloudServiceRegistrar.registerServices();
        ComponentRegistrar6.registerComponents();
        DatabaseServiceRegistrar.registerServices();
    }
}
