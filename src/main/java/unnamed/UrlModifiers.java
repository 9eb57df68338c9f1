package unnamed;

/**
 * The request method a request's URL is sent with, by its id (0 GET, 1 POST, 2 HEAD).
 */
public enum UrlModifiers {
    GET, POST, HEAD;

    public static UrlModifiers fromId(int id) {
        return id == 0 ? GET : id == 1 ? POST : HEAD;
    }
}
