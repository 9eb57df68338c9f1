package unnamed;

/**
 * Progress of a request's transfer, as HurlNetworkImpl reports it.
 */
public interface Event {

    void onProgress(BaseRequest2 request, long progress, long total);
}
