package unnamed;

/**
 * Where a recorder writes: the output file's path.
 */
public class FileOutput {
    public final String path;

    public FileOutput(String path) {
        this.path = path;
    }
}
