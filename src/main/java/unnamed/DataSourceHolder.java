/*
 * Interface extending BaseView that exposes a priority, a layout source and an HttpHeaders source.
 */
package unnamed;

public interface DataSourceHolder extends BaseView {
    int getPriority();
    LayoutSource getLayout();
    HttpHeaders getSource();
}
