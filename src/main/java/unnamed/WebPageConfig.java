package unnamed;

/**
 * How a web page is shown: title bar, progress, refresh and how it opens other pages.
 */
public interface WebPageConfig {

    enum TitleBarStyle { NORMAL, TRANSPARENT }

    boolean isSwipeBackEnabled();

    boolean isTitleVisible();

    TitleBarStyle getTitleBarStyle();

    boolean isStatusBarHidden();

    boolean isRefreshable();

    String getTitle();

    boolean isLoadingOverlay();

    boolean isProgressVisible();

    void launchPage(int requestCode, PageRouter.Request intent, PageContext context);
}
