package unnamed;

/**
 * Records security failures as the app's errors.
 */
public class BusinessServiceImpl implements SecurityLogger {
    @Override
    public void log(Throwable throwable) {
        ErrorReporter2.report(throwable);
    }
}
