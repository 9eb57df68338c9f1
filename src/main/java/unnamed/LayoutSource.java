package unnamed;

/**
 * The layout a DataSourceHolder names.
 */
public interface LayoutSource {
}
