/*
 * Keeps a security config file and a mode archive under the tracker's storage root. Each is
 * downloaded to a temp file when the local copy is missing or its digest differs from the expected
 * md5. Each download's listener clears the matching in-progress flag, checks the digest and only
 * then promotes the temp file. The mode archive is also unzipped through a staging directory into
 * the mode directory, and getMode callers receive that directory's path rather than file contents.
 */
package unnamed;

import android.text.TextUtils;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.annotations.Nullable;

import java.io.File;

public class SecurityFileManager {

  /**
   * Set under the monitor by getConfig before a download and cleared by that download's finish or
   * error callback, which may run on another thread, hence volatile.
   */
  public volatile boolean configDownloading;

  /**
   * Same role as configDownloading, for the mode archive download started by getMode.
   */
  public volatile boolean modeDownloading;

  /**
   * Creates the security and mode directories up front; the staging directory is created only when
   * unzipping.
   */
  public SecurityFileManager() {
    ensureSecurityDir();
    ensureModeDir();
  }

  /**
   * On success receives either the config text or the mode directory path; on failure receives a
   * message.
   */
  public interface ContentCallback {
    void onError(String message);

    void onSuccess(String result);
  }

  /**
   * Holder class so the shared instance, and the directory creation in its constructor, happens on
   * the first getInstance call.
   */
  public static final class InstanceHolder {
    public static final SecurityFileManager INSTANCE = new SecurityFileManager();

    public static SecurityFileManager getInstance() {
      return INSTANCE;
    }
  }

  public static SecurityFileManager getInstance() {
    return InstanceHolder.getInstance();
  }

  /**
   * Every path is rebuilt from the tracker's current storage root on each call rather than cached.
   */
  public String getSecurityDirPath() {
    return LocationTracker.getInstance().getStorage().getRootDir() + File.separator + "security";
  }

  public String getModeDirPath() {
    return LocationTracker.getInstance().getStorage().getRootDir() + File.separator + "securityDeco";
  }

  /**
   * Staging directory for unzipping, kept apart so a failed extraction leaves the mode directory
   * untouched.
   */
  public String getModeTempDirPath() {
    return LocationTracker.getInstance().getStorage().getRootDir()
        + File.separator
        + "securityDecoTemp";
  }

  public final void ensureSecurityDir() {
    String securityDirPath = getSecurityDirPath();
    File file = new File(securityDirPath);
    if (!file.exists()) {
      file.mkdirs();
    }
  }

  public final void ensureModeDir() {
    String modeDirPath = getModeDirPath();
    File file = new File(modeDirPath);
    if (!file.exists()) {
      file.mkdirs();
    }
  }

  public final void ensureModeTempDir() {
    String modeTempDirPath = getModeTempDirPath();
    File file = new File(modeTempDirPath);
    if (!file.exists()) {
      file.mkdirs();
    }
  }

  /**
   * The config, the mode archive and both their temp files sit directly in the security directory.
   */
  @NonNull
  public File getConfigFile() {
    return new File(getSecurityDirPath(), "config");
  }

  @NonNull
  public File getConfigTempFile() {
    return new File(getSecurityDirPath(), "configTemp");
  }

  /**
   * Delivers config text through the callback: from the local file when url or md5 is empty or the
   * local digest matches md5, otherwise after a download. The local paths call the callback
   * directly, so it must be non-null there.
   */
  public synchronized void getConfig(String url, String md5, final ContentCallback contentCallback) {
    boolean isEmpty = TextUtils.isEmpty(url);
    // Without a url and md5 nothing can be verified, so an existing local file is returned as is,
    // and only a missing one is an error.
    if (isEmpty || TextUtils.isEmpty(md5)) {
      logInfo("SecurityFileUtils#getConfig url or md5 empty");
      File configFile = getConfigFile();
      logInfo("SecurityFileUtils#getConfig filePath: " + configFile.getAbsolutePath());
      if (configFile.exists()) {
        logInfo("SecurityFileUtils#getConfig url or md5 empty read from local file.");
        contentCallback.onSuccess(FileUtils3.readFileToString(configFile.getAbsolutePath()));
      } else {
        contentCallback.onError("url or md5 empty");
      }
      return;
    }
    final File configFile2 = getConfigFile();
    logInfo("SecurityFileUtils#getConfig filePath: " + configFile2.getAbsolutePath());
    // A local file whose digest differs from md5 is treated exactly like a missing one and
    // triggers a new download.
    if (!configFile2.exists()
        || !TextUtils.equals(Md5Calculator.calculate(configFile2), md5)) {
      final File configTempFile = getConfigTempFile();
      logInfo("SecurityFileUtils#getConfig fileTempPath: " + configTempFile.getAbsolutePath());
      // A second request made while a download runs returns without any callback; only the first
      // request's callback hears the result.
      if (this.configDownloading) {
        return;
      }
      // Removes a leftover temp file; a successful download keeps its temp file after copying it.
      if (configTempFile.exists()) {
        FileUtils3.deleteFile(configTempFile);
      }
      this.configDownloading = true;
      logInfo("SecurityFileUtils#getConfig download url: " + url);
      SecurityUploadUtils.uploadFile(
          url,
          configTempFile,
          new PlaybackListener() {

            // Both helpers tolerate a null callback, unlike the local-read paths.
            public final void notifyError(String message) {
              ContentCallback callback = contentCallback;
              if (callback != null) {
                callback.onError(message);
              }
            }

            public final void notifySuccess(String content) {
              ContentCallback callback = contentCallback;
              if (callback != null) {
                callback.onSuccess(content);
              }
            }

            @Override
            public void onSeek(long total, int responseCode) {
              SecurityFileManager.logStatic(
                  SecurityFileManager.this, "SecurityFileUtils#getConfig onStart");
            }

            @Override
            public void onProgressLong(long position, long total) {
              SecurityFileManager.logStatic(
                  SecurityFileManager.this,
                  "SecurityFileUtils#getConfig onProgressUpdate position="
                      + position
                      + ", total="
                      + total);
            }

            @Override
            public void onFinish() {
              // The flag is cleared before any check, so whatever the outcome, a later getConfig
              // may start a new download.
              SecurityFileManager.setConfigDownloading(SecurityFileManager.this, false);
              SecurityFileManager.logStatic(
                  SecurityFileManager.this,
                  "SecurityFileUtils#getConfig onFinish currentThread: "
                      + Thread.currentThread().getName());
              if (!configTempFile.exists()) {
                SecurityFileManager.logStatic(
                    SecurityFileManager.this,
                    "SecurityFileUtils#getConfig onFinish config download failed!");
                notifyError("config download failed!");
              } else if (!TextUtils.equals(Md5Calculator.calculate(configTempFile), md5)) {
                // A digest mismatch discards the temp file and leaves the existing config file
                // unchanged.
                SecurityFileManager.logStatic(
                    SecurityFileManager.this,
                    "SecurityFileUtils#getConfig onFinish md5 not matched!");
                notifyError("md5 not matched!");
                FileUtils3.deleteFile(configTempFile.getAbsolutePath());
              } else {
                // The verified temp file is copied over the config file, and the reported text is
                // read back from the config file.
                FileUtils3.copyFile(configTempFile, configFile2);
                String readFileToString = FileUtils3.readFileToString(configFile2.getAbsolutePath());
                SecurityFileManager.logStatic(
                    SecurityFileManager.this,
                    "SecurityFileUtils#getConfig onSuccess content: " + readFileToString);
                notifySuccess(readFileToString);
              }
            }

            // Error path: clears the flag, reports both codes and deletes any partial temp file.
            @Override
            public void onProgressInt(int errorCode, int statusCode) {
              SecurityFileManager.setConfigDownloading(SecurityFileManager.this, false);
              SecurityFileManager.logStatic(
                  SecurityFileManager.this,
                  "SecurityFileUtils#getConfig onError currentThread: "
                      + Thread.currentThread().getName()
                      + ", errorCode="
                      + errorCode
                      + ", statusCode="
                      + statusCode);
              notifyError("config download error! errorCode=" + errorCode + ", statusCode=" + statusCode);
              FileUtils3.deleteFile(configTempFile);
            }
          });
      return;
    }
    // The local file already matches md5, so no download is needed.
    logInfo("SecurityFileUtils#getConfig read from local file.");
    contentCallback.onSuccess(FileUtils3.readFileToString(configFile2.getAbsolutePath()));
  }

  /**
   * Returns the Md5Calculator digest of the stored config file, not its text, or an empty string
   * when the file is absent.
   */
  @Nullable
  public String readLocalConfig() {
    File configFile = getConfigFile();
    if (!configFile.exists()) {
      return "";
    }
    return Md5Calculator.calculate(configFile);
  }

  @NonNull
  public File getModeFile() {
    return new File(getSecurityDirPath(), "mode");
  }

  /**
   * Same as readLocalConfig, but for the downloaded mode archive.
   */
  @Nullable
  public String readModeFile() {
    File modeFile = getModeFile();
    if (!modeFile.exists()) {
      return "";
    }
    return Md5Calculator.calculate(modeFile);
  }

  @NonNull
  public File getModeTempFile() {
    return new File(getSecurityDirPath(), "modeTemp");
  }

  /**
   * True only when the mode directory exists and lists at least one entry; a null listing counts
   * as empty.
   */
  public final boolean hasModeFiles() {
    String modeDirPath = getModeDirPath();
    File file = new File(modeDirPath);
    logInfo("SecurityFileUtils#getMode modeDecoPath: " + modeDirPath);
    if (!file.exists()) {
      return false;
    }
    String[] list = file.list();
    boolean hasFiles = list != null && list.length > 0;
    logInfo("SecurityFileUtils#getMode onSuccess modeDecoPath: " + modeDirPath);
    return hasFiles;
  }

  /**
   * Works like getConfig, but the success value is the mode directory path, reported only when
   * that directory has entries. A verified local archive is re-extracted when the directory is
   * empty. An empty url or md5 skips verification and just reports the directory state.
   */
  public synchronized void getMode(String url, String md5, ContentCallback contentCallback) {
    boolean isEmpty = TextUtils.isEmpty(url);
    if (isEmpty || TextUtils.isEmpty(md5)) {
      logInfo("SecurityFileUtils#getMode url or md5 empty");
      resolveSecurityDir(contentCallback);
      return;
    }
    final File modeFile = getModeFile();
    logInfo("SecurityFileUtils#getMode filePath: " + modeFile.getAbsolutePath());
    if (!modeFile.exists()
        || !TextUtils.equals(Md5Calculator.calculate(modeFile), md5)) {
      final File modeTempFile = getModeTempFile();
      logInfo("SecurityFileUtils#getMode fileTempPath: " + modeTempFile.getAbsolutePath());
      // As with config, a request made while a mode download runs returns with no callback.
      if (this.modeDownloading) {
        return;
      }
      if (modeTempFile.exists()) {
        FileUtils3.deleteFile(modeTempFile);
      }
      this.modeDownloading = true;
      logInfo("SecurityFileUtils#getMode download url: " + url);
      SecurityUploadUtils.uploadFile(
          url,
          modeTempFile,
          new PlaybackListener() {

            public final void notifyError(String message) {
              ContentCallback callback = contentCallback;
              if (callback != null) {
                callback.onError(message);
              }
            }

            @Override
            public void onSeek(long total, int responseCode) {
              SecurityFileManager.logStatic(
                  SecurityFileManager.this,
                  "SecurityFileUtils#getMode onStart total=" + total + ", responseCode=" + responseCode);
            }

            @Override
            public void onProgressLong(long position, long total) {
              SecurityFileManager.logStatic(
                  SecurityFileManager.this,
                  "SecurityFileUtils#getMode onProgressUpdate position="
                      + position
                      + ", total="
                      + total);
            }

            @Override
            public void onFinish() {
              SecurityFileManager.setModeDownloading(SecurityFileManager.this, false);
              SecurityFileManager.logStatic(
                  SecurityFileManager.this,
                  "SecurityFileUtils#getMode onFinish currentThread: "
                      + Thread.currentThread().getName());
              if (!modeTempFile.exists()) {
                SecurityFileManager.logStatic(
                    SecurityFileManager.this,
                    "SecurityFileUtils#getMode onFinish config download failed!");
                notifyError("mode download failed!");
              } else if (!TextUtils.equals(Md5Calculator.calculate(modeTempFile), md5)) {
                SecurityFileManager.logStatic(
                    SecurityFileManager.this,
                    "SecurityFileUtils#getMode onFinish md5 not matched!");
                notifyError("md5 not matched!");
                FileUtils3.deleteFile(modeTempFile);
              } else {
                FileUtils3.copyFile(modeTempFile, modeFile);
                // The archive is copied into place before unzipping, so a later call can
                // re-extract it from the mode file without downloading.
                boolean unzipModeFile = SecurityFileManager.callUnzipModeFile(SecurityFileManager.this, modeFile);
                if (!unzipModeFile) {
                  // An extraction failure is recorded with code 4, but the callback still runs; it
                  // fails only if the mode directory has no entries from an earlier extraction.
                  LocationTracker.getInstance().recordFailure(4);
                }
                SecurityFileManager.notifyCallback(SecurityFileManager.this, contentCallback);
              }
            }

            @Override
            public void onProgressInt(int errorCode, int statusCode) {
              SecurityFileManager.setModeDownloading(SecurityFileManager.this, false);
              SecurityFileManager.logStatic(
                  SecurityFileManager.this,
                  "SecurityFileUtils#getMode onError currentThread: "
                      + Thread.currentThread().getName()
                      + ", errorCode="
                      + errorCode
                      + ", statusCode="
                      + statusCode);
              notifyError("mode download error! errorCode=" + errorCode + ", statusCode=" + statusCode);
              FileUtils3.deleteFile(modeTempFile);
            }
          });
      return;
    }
    logInfo("SecurityFileUtils#getMode read from local file.");
    // Re-extracts the verified archive only when the mode directory is empty.
    if (!hasModeFiles()) {
      unzipModeFile(modeFile);
    }
    resolveSecurityDir(contentCallback);
  }

  /**
   * Returns false for a null file, or when unzipping yields no entries, and then removes the
   * staging directory. Otherwise it moves the staging directory onto the mode directory and
   * returns true.
   */
  public final boolean unzipModeFile(File file) {
    if (file == null) {
      return false;
    }
    String modeTempDirPath = getModeTempDirPath();
    logInfo("SecurityFileUtils#unZipModeFile decoTemp: " + modeTempDirPath);
    // Clears leftovers from an earlier extraction so only this archive's entries are staged.
    if (new File(modeTempDirPath).exists()) {
      FileUtils3.deleteDirectory(modeTempDirPath);
    }
    ensureModeTempDir();
    // An empty result from unzip counts as failure.
    if (FileUtils3.unzip(file.getAbsolutePath(), modeTempDirPath).size() == 0) {
      FileUtils3.deleteDirectory(modeTempDirPath);
      return false;
    }
    String modeDirPath = getModeDirPath();
    FileUtils3.moveFile(new File(modeTempDirPath), new File(modeDirPath));
    return true;
  }

  /**
   * Reports success with the mode directory path when the directory has entries, otherwise an
   * error naming that path; a null callback is ignored.
   */
  public final void resolveSecurityDir(ContentCallback contentCallback) {
    if (contentCallback == null) {
      return;
    }
    boolean hasModeFiles = hasModeFiles();
    String modeDirPath = getModeDirPath();
    if (hasModeFiles) {
      contentCallback.onSuccess(modeDirPath);
    } else {
      contentCallback.onError("no files in " + modeDirPath);
    }
  }

  /**
   * Used by the mode download listener to update the flag on the outer instance; returns the value
   * it stored.
   */
  public static boolean setModeDownloading(SecurityFileManager securityFileManager, boolean downloading) {
    securityFileManager.modeDownloading = downloading;
    return downloading;
  }

  public final void logInfo(String message) {
    LocationTracker.getInstance().logInfo(message);
  }

  public static boolean setConfigDownloading(SecurityFileManager securityFileManager, boolean downloading) {
    securityFileManager.configDownloading = downloading;
    return downloading;
  }

  /**
   * This method and the next two let the download listeners call unzipModeFile, resolveSecurityDir
   * and logInfo on the outer instance.
   */
  public static boolean callUnzipModeFile(SecurityFileManager securityFileManager, File file) {
    return securityFileManager.unzipModeFile(file);
  }

  public static void notifyCallback(SecurityFileManager securityFileManager, ContentCallback contentCallback) {
    securityFileManager.resolveSecurityDir(contentCallback);
  }

  public static void logStatic(SecurityFileManager securityFileManager, String message) {
    securityFileManager.logInfo(message);
  }
}
