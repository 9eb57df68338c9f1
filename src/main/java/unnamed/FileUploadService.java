package unnamed;

/**
 * Uploads files.
 */
public interface FileUploadService {
}
