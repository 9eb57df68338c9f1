/*
 * Runs a BaseRequest2 through HurlRequest and returns the result as a NetworkResponse.
 * createRequestInfo copies the request's settings. performRequest executes the request and records
 * timing, code, status, retry count and connection info in the request's urlState. onEvent holds
 * the last non-null Event weakly and passes it to each new ProgressListener. That listener
 * forwards progress only while both the request and the Event are still reachable.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;

public class HurlNetworkImpl implements Network,EventListener {

    public WeakReference<Event> listener = null;

    public static RequestInfo createRequestInfo(BaseRequest2 aBaseRequest) {
        RequestInfo requestInfo = new RequestInfo();
        // Params or a body are attached only for method code 1; any other code sends only headers,
        // retry count and timeout.
        if (aBaseRequest.getMethod() == 1) {
            if (aBaseRequest instanceof ParamsRequest) {
                requestInfo.setParams(((ParamsRequest)aBaseRequest).getParams());
            } else if (aBaseRequest instanceof ByteArrayRequest) {

                ByteArrayRequest hurlByteArrayRequest = (ByteArrayRequest) aBaseRequest;
                // A ByteArrayRequest with a null body is sent with no body instead of an empty
                // stream.
                if (hurlByteArrayRequest.getBody() != null) {
                    requestInfo.setBody(new ByteArrayInputStream(hurlByteArrayRequest.getBody()),
                            hurlByteArrayRequest.getContentType());
                }
            }
        }
        requestInfo.setHeaders(aBaseRequest.getHeaders());
        requestInfo.setMaxRetries(aBaseRequest.getMaxRetries());
        requestInfo.setTimeoutMillis(aBaseRequest.getTimeoutMillis());
        return requestInfo;
    }

    @Override
    public void onEvent(Event e) {
        if (e != null) {
            listener = new WeakReference<Event>(e);
        }
    }

    @Override
    public HttpResponse performRequest(BaseRequest2 aRequest) throws Exception {
        RequestInfo requestInfo = createRequestInfo(aRequest);
        final String method = HttpMethods.toName(aRequest.getMethod());
        String url = aRequest.getUrl();
        // create hurl request
        HurlRequest hurlRequest = new HurlRequest(url, method, requestInfo);
        hurlRequest.setHost(aRequest.getHeaders().get("Host"));
        // Captures the reference current at this moment, so a later onEvent call does not reach
        // this request's progress listener.
        hurlRequest.setProgressListener(new ProgressListener(aRequest, listener));

        if (NetLog.isLoggable(3)) {
            NetLog.debug("ANet-HurlNetworkImpl", "send hurl, url:" + url +
                    ", method:" + method + ", headers:" + requestInfo.getHeaders().toString());
        }

        aRequest.urlState.sendTime = System.currentTimeMillis();

        RawResponse rawResponse = null;
        try {
            rawResponse = hurlRequest.execute();
        }catch (Exception e){
            // Retry count and connection info are recorded before rethrowing, so a failed request
            // still carries them.
            aRequest.urlState.maxRetries = aRequest.getMaxRetries();
            aRequest.urlState.connectionInfo = hurlRequest.getConnectionInfo();
            throw e;
        }

        aRequest.urlState.maxRetries = aRequest.getMaxRetries();
        aRequest.urlState.connectionInfo = hurlRequest.getConnectionInfo();

        aRequest.urlState.responseTime = System.currentTimeMillis();
        int respCode = rawResponse.getResponseCode();
        aRequest.urlState.responseCode = respCode;
        // && binds tighter than ||, so success means 200..399 or the extra success code; for
        // example, 302 succeeds and 404 fails.
        if (respCode >= 200 && respCode< 400 || respCode == ResultStatus.EXTRA_SUCCESS_CODE){
            aRequest.urlState.resultStatus = ResultStatus.SUCCESS;
        }else {
            aRequest.urlState.resultStatus = ResultStatus.FAILURE;
        }

        return new NetworkResponse(rawResponse);
    }

    /**
     * Holds the request weakly too, so a pending progress callback does not keep the request
     * alive.
     */
    public static class ProgressListener implements ProgressCallback {

        public WeakReference<BaseRequest2> request = null;
        public WeakReference<Event> listener = null;

        public ProgressListener(BaseRequest2 aRequest, WeakReference<Event> l) {
            request = new WeakReference<BaseRequest2>(aRequest);
            listener = l;
        }

        @Override
        public void onProgress(long aProgress, long aTotal) {
            BaseRequest2 oRequest = request.get();
            Event oListener = listener == null ? null : listener.get();
            if (oRequest != null && oListener != null) {
                oListener.onProgress(oRequest, aProgress, aTotal);
            }
        }
    }
}
