/*
 * Static start-up routines that set up global application state and build module managers.
 * initGlobals stores the application in AMapAppGlobal, and initNavigation and initLight read it
 * back from there, so initGlobals must run before them. Each manager is built from its modules and
 * started, and afterwards the service registry is filled.
 */
package unnamed;

import android.app.Application;

import com.valdevia.app.MapApplication;
import com.valdevia.global.AMapAppGlobal;

public class AppInitializer2 {
   public static void initGlobals(Application application) {
      AMapAppGlobal.setApplication(application);
      ApplicationSetup.init(application);
      ApplicationRegistry.getInstance().init(application);
      ApplicationHooks.init(application);
   }

   public static void initNavigation() {
      ModuleManager.Builder builder = new ModuleManager.Builder();
      builder.addModule(new NavigationModule());
      ModuleManager manager = builder.build(AMapAppGlobal.getApplication());
      manager.start();
      manager.init();
      ServiceRegistry.getInstance().register(NavigationModule.class);
   }

   public static void initMapApp(MapApplication mapApplication) {
      ModuleManager.Builder builder = new ModuleManager.Builder();
      builder.addModule(new WebViewDataDirFix());
      builder.addModule(new MapAppModule());
      ModuleManager manager = builder.build(mapApplication);
      manager.start();
      manager.init();
      ServiceRegistry.getInstance().registerAll();
   }

   /**
    * Only starts the manager: it is not initialised and nothing is registered.
    */
   public static void initLight() {
      ModuleManager.Builder builder = new ModuleManager.Builder();
      builder.addModule(new LightModule());
      builder.build(AMapAppGlobal.getApplication()).start();
   }
}
