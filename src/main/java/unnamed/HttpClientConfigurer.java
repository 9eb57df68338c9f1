/*
 * Hook for adjusting an OkHttpClient, plus an IOException carrying a retry flag and an error code.
 */
package unnamed;

import java.io.IOException;

import okhttp3.OkHttpClient;

public interface HttpClientConfigurer {
	void configureClient(OkHttpClient client);

	public static class HttpSetupException extends IOException {
		public boolean retryable;
		public int errorCode;
	}
}
