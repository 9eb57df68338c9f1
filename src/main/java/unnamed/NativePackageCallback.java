package unnamed;

/**
 * Progress of a native package download, as JSON {state,currentProgress,totalProgress,downloadDir,originErrorCode}.
 */
public interface NativePackageCallback {
    void callback(String progressJson);
}
