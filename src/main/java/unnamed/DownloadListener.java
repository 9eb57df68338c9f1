package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Events of one download: start (length, headers, status), progress, error and the finished
 * file.
 */
public interface DownloadListener {

    void onStart(long fileLength, Map<String, List<String>> headers, int code);

    void onProgress(long progress, long total);

    void onError(int code, int statusCode);

    void onFinish(DownloadResult result);
}
