package unnamed;

/**
 * A GET of its URL.
 */
public class GetRequest extends BaseRequest2 {

    public GetRequest() {
        method = 0;
        urlState.modifiers = UrlModifiers.fromId(0);
    }
}
