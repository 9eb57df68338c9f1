/*
 * Stores the OkHttpClient passed to configureClient so it can be read back later.
 */
package unnamed;

import okhttp3.OkHttpClient;

public class HttpClientHolder implements HttpClientConfigurer {
    public OkHttpClient client;
    @Override
    public void configureClient(OkHttpClient client) {
        this.client = client;
    }
}
