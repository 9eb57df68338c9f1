package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a stream to its end as UTF-8 text and closes it.
 */
public class AssetFileReader {
    public static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return new String(ByteStreams.readBytes(input), StandardCharsets.UTF_8);
        }
    }
}
