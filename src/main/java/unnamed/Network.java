package unnamed;

/**
 * Sends one request and hands back the server's reply (HurlNetworkImpl).
 */
public interface Network {

    HttpResponse performRequest(BaseRequest2 request) throws Exception;
}
