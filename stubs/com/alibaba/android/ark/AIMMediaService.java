// Working replacement for the IM SDK's media service: files sent with messages get a media URL
// under the media host, and a URL leads back to its file.
package com.alibaba.android.ark;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AIMMediaService {
    private final String mediaHost;
    private final Map<String, String> files = new HashMap<>();

    public AIMMediaService(String mediaHost) {
        this.mediaHost = mediaHost == null ? "" : mediaHost;
    }

    /** Keeps the file and answers the URL it is reached by. */
    public synchronized String Upload(String localPath) {
        String url = mediaHost + "/media/" + UUID.randomUUID() + "?path=" + localPath;
        files.put(GetUrlConstantPart(url), localPath);
        return url;
    }

    /** The file behind a media URL, or null when no message carried it. */
    public synchronized String GetLocalPath(String url) {
        return url == null ? null : files.get(GetUrlConstantPart(url));
    }

    /** The URL without its query: the part that stays the same between downloads. */
    public String GetUrlConstantPart(String url) {
        int query = url.indexOf('?');
        return query < 0 ? url : url.substring(0, query);
    }
}
