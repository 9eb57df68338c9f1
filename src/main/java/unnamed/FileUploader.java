package unnamed;

import java.io.File;

/**
 * The security SDK's network: file downloads, model fetches and result uploads.
 */
public interface FileUploader {

    void downloadFile(String url, File dest, DownloadCallback callback);

    void fetchModel(String url, String key, String version, SecurityCallback callback);

    void dispatchSecurityResult(SecurityRecord record, SecurityCallback callback);
}
