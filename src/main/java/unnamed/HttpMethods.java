package unnamed;

/**
 * The HTTP method name of BaseRequest2's method id.
 */
public class HttpMethods {

    public static String toName(int method) {
        return UrlModifiers.fromId(method).name();
    }
}
