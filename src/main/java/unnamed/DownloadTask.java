package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One download: the URL, the file it is saved to, its request headers and options.
 */
public class DownloadTask {
    public final String filePath;
    public String url;
    public int priority;
    public int channel;
    public Map<String, String> headers = new HashMap<>();
    public boolean needCheckNetworkType;
    public boolean supportRange;
    public String md5;
    public volatile boolean cancelled;

    public DownloadTask(String filePath) {
        this.filePath = filePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setNeedCheckNetworkType(boolean needCheckNetworkType) {
        this.needCheckNetworkType = needCheckNetworkType;
    }

    public void setSupportRange(boolean supportRange) {
        this.supportRange = supportRange;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
