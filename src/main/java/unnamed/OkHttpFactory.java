package unnamed;

import okhttp3.OkHttpClient;

/**
 * The program's one OkHttp client.
 */
public class OkHttpFactory {
    private static final OkHttpFactory INSTANCE = new OkHttpFactory();

    public final OkHttpClient client = new OkHttpClient();

    public static OkHttpFactory getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
