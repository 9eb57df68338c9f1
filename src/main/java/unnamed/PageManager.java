package unnamed;

/**
 * Keeps the page on top.
 */
public class PageManager {
    public static volatile Page currentPage;

    public static Page getCurrentPage() {
        return currentPage;
    }
}
