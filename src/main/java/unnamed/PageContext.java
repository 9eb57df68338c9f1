package unnamed;

/**
 * A page that can open another page and hear its result.
 */
public interface PageContext {

    void startPageForResult(PageRouter.Request request, int requestCode);
}
