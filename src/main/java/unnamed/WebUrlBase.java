package unnamed;

/**
 * Base of a web page's settings: no title of its own, pages opened through the router.
 */
public abstract class WebUrlBase implements WebPageConfig {
    public final PageRouter pageLauncher = new PageRouter();

    @Override
    public String getTitle() {
        return "";
    }
}
