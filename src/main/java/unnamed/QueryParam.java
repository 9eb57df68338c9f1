package unnamed;

/**
 * UrlEncoder's name of NameValuePair: one query parameter.
 */
public class QueryParam extends NameValuePair {

    public QueryParam(String name, String value) {
        super(name, value);
    }
}
