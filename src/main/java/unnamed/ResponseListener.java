package unnamed;

/**
 * HttpService's name of DownloadListener.
 */
public interface ResponseListener extends DownloadListener {
}
