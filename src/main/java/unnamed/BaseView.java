package unnamed;

/**
 * Base of DataSourceHolder.
 */
public interface BaseView {
}
