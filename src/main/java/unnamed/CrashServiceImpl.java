package unnamed;

/**
 * Reports every uncaught exception as the app's error, then hands it to the handler that was there before.
 */
public class CrashServiceImpl extends AppServiceBase implements CrashService {
    @Override
    public void onAppCreate(AppContext context) {
        super.onAppCreate(context);
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            ErrorReporter2.report(throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
