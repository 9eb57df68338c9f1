/*
 * Registers DatabaseServiceImpl with ComponentRegistry under two service interfaces, ListQuery and
 * AppLifecycleService, each with the same name, group "main", parameter class Void and value 500.
 */
package unnamed;

public class DatabaseServiceRegistrar {
    public static void registerServices(){
        ComponentRegistry.register(ListQuery.class, "DatabaseServiceImpl",
                "main",
                Void.class,
                DatabaseServiceImpl.class,
                500,
                true, false);
        ComponentRegistry.register(AppLifecycleService.class, "DatabaseServiceImpl",
                "main",
                Void.class,
                DatabaseServiceImpl.class,
                500,
                true, false);
    }
}
