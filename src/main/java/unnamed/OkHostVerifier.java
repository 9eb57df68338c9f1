/*
 * Checks the TLS session with OkHttp's OkHostnameVerifier against the host fixed at construction,
 * ignoring the hostname argument passed to verify.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

public class OkHostVerifier implements HostnameVerifier {

    public String host;

    public OkHostVerifier(String aHost) {
        host = aHost;
    }

    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return OkHostnameVerifier.INSTANCE.verify(host, sslSession);
    }
}
