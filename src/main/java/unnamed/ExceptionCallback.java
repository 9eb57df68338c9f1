package unnamed;

/**
 * Reports an exception together with the data source it concerns, so one callback can serve
 * several sources.
 */
public interface ExceptionCallback {
    /**
     * Callback indicating the given exception occurred.
     *
     * @param e          The exception that occurred.
     * @param dataSource The dataSource involved.
     */
    void onError(Exception e, DataSourceHolder dataSource);
}
