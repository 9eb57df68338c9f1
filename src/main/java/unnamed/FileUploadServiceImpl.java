package unnamed;

/**
 * The app's FileUploadService.
 */
public class FileUploadServiceImpl implements FileUploadService {
}
